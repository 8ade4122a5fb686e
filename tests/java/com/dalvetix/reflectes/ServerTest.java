package com.dalvetix.reflectes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.entity.Player;

import standin.ConsoleServer;

/** Loads this version's jar in the stand-in server and types lines into it. */
abstract class ServerTest {
	static final String VERSION = System.getProperty("plugin.version");

	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	File jar = new File(System.getProperty("plugin.jar"));
	ConsoleServer console;

	void start() throws Exception {
		console = new ConsoleServer(new PrintStream(output, true, StandardCharsets.UTF_8), jar);
	}

	/** Types the lines, starting the server first if needed, and returns what they printed. */
	String type(String... lines) throws Exception {
		if (console == null) {
			start();
		}
		output.reset();
		for (String line : lines) {
			console.run(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	Player player(String name) {
		return console.getServer().getPlayer(name);
	}
}
