/*
 * Runs the plug-in's update check against a local HTTP server that takes the place of the files
 * API. Each test publishes a files list, starts the console server so the plug-in begins its
 * background check, and polls the printed log for the outcome. The jar is first copied into a
 * temporary folder, so the update folder, "update" beside the jar, is made there. The
 * updater.address property points at the local server during a test and is put back afterwards.
 */
package com.dalvetix.reflectes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/** The update check as the plug-in starts it, against a files API on this machine. */
class UpdaterIT extends ServerTest {
	static final byte[] NEW_JAR = "the new jar".getBytes(StandardCharsets.UTF_8);

	@TempDir
	File plugins;
	HttpServer api;
	String address = System.getProperty("updater.address");

	@BeforeEach
	void serve() throws Exception {
		jar = Files.copy(jar.toPath(), new File(plugins, jar.getName()).toPath()).toFile();
		// Port 0 lets the system choose a free port, which the list and the address read back
		// through getAddress().getPort().
		api = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// Every download receives NEW_JAR, so the saved file can be checked byte for byte.
		api.createContext("/download", exchange -> reply(exchange, NEW_JAR));
		api.start();
		// Must be set before start, since the Updater reads this property when the plug-in
		// constructs it.
		System.setProperty("updater.address", "http://localhost:" + api.getAddress().getPort());
	}

	@AfterEach
	void restore() {
		api.stop(0);
		System.setProperty("updater.address", address);
	}

	void list(String... versions) {
		StringBuilder files = new StringBuilder();
		for (String version : versions) {
			// Each entry's name ends in " v" plus its version, and the updater takes the last
			// entry as the newest. For example, list("1.0", "0.99") makes "ReflectEssentials
			// v0.99" the one checked.
			files.append(files.length() == 0 ? "[" : ",").append("{\"name\":\"ReflectEssentials v").append(version)
					.append("\",\"downloadUrl\":\"http://localhost:").append(api.getAddress().getPort()).append("/download\"}");
		}
		String body = files + "]";
		// This context is made per test, after serve, because its body depends on the versions
		// passed in.
		api.createContext("/servermods/files", exchange -> reply(exchange, body.getBytes(StandardCharsets.UTF_8)));
	}

	static void reply(HttpExchange exchange, byte[] body) throws IOException {
		// The declared length is the exact byte count of the body that follows.
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Starts the server and waits for the update check's log line. */
	String logOf(String text) throws Exception {
		start();
		// The check runs on its own thread, so this polls up to 100 times at 100 ms, about ten
		// seconds. It returns the log either way, so a missing line fails in the assertion that
		// shows the log.
		for (int i = 0; i < 100 && !output.toString(StandardCharsets.UTF_8).contains(text); i++) {
			Thread.sleep(100);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	@Test
	void newerVersionIsDownloadedIntoTheUpdateFolder() throws Exception {
		list(VERSION, "0.99");
		String log = logOf("Downloaded version 0.99; it installs at the next start.");
		assertTrue(log.contains("Downloaded version 0.99"), log);
		assertArrayEquals(NEW_JAR, Files.readAllBytes(new File(plugins, "update/" + jar.getName()).toPath()));
	}

	@Test
	void runningVersionDownloadsNothing() throws Exception {
		list("0.01", VERSION);
		String log = logOf("is up to date.");
		assertTrue(log.contains("Version " + VERSION + " is up to date."), log);
		// The up-to-date branch returns before mkdirs, so no update folder may appear.
		assertFalse(new File(plugins, "update").exists());
	}

	@Test
	void addressThatAnswersNothingLeavesThePluginWorking() throws Exception {
		// With the API stopped before the server starts, the connection fails and the updater logs
		// a warning. The commands must still work afterwards.
		api.stop(0);
		String log = logOf("[WARNING]");
		assertTrue(log.contains("[WARNING] [ReflectEssentials] Could not check for updates"), log);
		assertTrue(type("op alice", "alice /gmc", "info alice").contains("gamemode CREATIVE"));
	}
}
