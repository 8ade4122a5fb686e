package org.bukkit;

/** Stand-in for Bukkit's Sound: the one sound the plug-in plays. */
public enum Sound {
	BLOCK_GLASS_BREAK
}
