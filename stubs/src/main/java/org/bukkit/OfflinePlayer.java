package org.bukkit;

/** Stand-in for Bukkit's OfflinePlayer: a player known by name, online or not. */
public class OfflinePlayer {
	private final Server server;
	private final String name;

	public OfflinePlayer(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public void setBanned(boolean banned) {
		server.setBanned(name, banned);
	}
}
