package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's Server: who is online, the ban list, the operators, one world and the
 * plug-ins' update folder, kept in memory. Names are matched without regard to case. Every line
 * the server or a player receives is printed.
 */
public class Server {
	private final PrintStream out;
	private final File updateFolder;
	private final World world = new World();
	private final Map<String, Player> online = new HashMap<>();
	private final Set<String> banned = new HashSet<>();
	private final Set<String> ops = new HashSet<>();

	public Server(PrintStream out, File updateFolder) {
		this.out = out;
		this.updateFolder = updateFolder;
	}

	public Player getPlayer(String name) {
		return online.get(name.toLowerCase());
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : new OfflinePlayer(this, name);
	}

	public File getUpdateFolderFile() {
		return updateFolder;
	}

	public Player join(String name) {
		Player player = new Player(this, name, new Location(world, 0, 64, 0));
		online.put(name.toLowerCase(), player);
		print(name + " joined the game");
		return player;
	}

	public void quit(String name) {
		online.remove(name.toLowerCase());
	}

	public boolean isBanned(String name) {
		return banned.contains(name.toLowerCase());
	}

	public void setBanned(String name, boolean ban) {
		mark(banned, name, ban);
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	public void setOp(String name, boolean op) {
		mark(ops, name, op);
	}

	private static void mark(Set<String> names, String name, boolean in) {
		if (in) {
			names.add(name.toLowerCase());
		} else {
			names.remove(name.toLowerCase());
		}
	}

	public void print(String line) {
		out.println(line);
	}
}
