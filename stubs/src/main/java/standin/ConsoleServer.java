package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the host: a console server that loads one plug-in jar as a Bukkit server does, its
 * update folder being "update" beside the jar, and runs what is typed, a line each.
 */
public class ConsoleServer {
	static final String LINES = "Lines: NAME /command args, op NAME, deop NAME, info NAME, stop";

	private final Server server;
	private final JavaPlugin plugin;

	public ConsoleServer(PrintStream out, File jar) throws Exception {
		server = new Server(out, new File(jar.getAbsoluteFile().getParentFile(), "update"));
		plugin = JavaPlugin.load(server, jar);
		plugin.onEnable();
	}

	/** Usage: java -jar server.jar PLUGIN.jar, then the lines that {@link #run} takes. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		ConsoleServer console = new ConsoleServer(out, new File(args[0]));
		out.println(LINES);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && console.run(line)) {
		}
		console.plugin.onDisable();
	}

	public Server getServer() {
		return server;
	}

	/** Runs one typed line; returns false for "stop". */
	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) {
			return false;
		}
		if (words.length == 2 && (words[0].equals("op") || words[0].equals("deop"))) {
			server.setOp(words[1], words[0].equals("op"));
		} else if (words.length == 2 && words[0].equals("info")) {
			Player player = server.getPlayer(words[1]);
			server.print(player != null ? player.toString() : words[1] + " is not online");
		} else if (words.length >= 2 && words[1].startsWith("/")) {
			type(words[0], words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else if (!line.isBlank()) {
			server.print(LINES);
		}
		return true;
	}

	/** Player NAME, joining first if not online, types a command as on a server. */
	private void type(String name, String label, String[] args) {
		Player player = server.getPlayer(name);
		if (player == null && server.isBanned(name)) {
			server.print("[" + name + "] refused: You are banned from this server.");
			return;
		}
		if (player == null) {
			player = server.join(name);
		}
		Map<String, Object> declared = plugin.getDescription().getCommands().get(label.toLowerCase());
		if (declared == null) {
			player.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			if (!plugin.onCommand(player, new Command(label.toLowerCase()), label, args)) {
				for (String usage : declared.get("usage").toString().replace("<command>", label).split("\n")) {
					player.sendMessage(usage);
				}
			}
		} catch (RuntimeException e) {
			player.sendMessage("An internal error occurred while attempting to perform this command");
			server.print(e.toString());
		}
	}
}
