package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the colours the plug-in names, written as their chat codes. */
public enum ChatColor {
	RED('c'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
