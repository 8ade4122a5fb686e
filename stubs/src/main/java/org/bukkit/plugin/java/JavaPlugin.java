package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarFile;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin. As on a server, the server, the jar file, the description and
 * the logger are ready while the plug-in is constructed, so its field initializers may use them.
 */
public class JavaPlugin {
	private static Server loadingServer;
	private static File loadingFile;
	private static PluginDescriptionFile loadingDescription;

	private final Server server = loadingServer;
	private final File file = loadingFile;
	private final PluginDescriptionFile description = loadingDescription;
	private final Logger logger = Logger.getAnonymousLogger();

	protected JavaPlugin() {
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				server.print("[" + record.getLevel() + "] [" + description.getName() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	/** Reads the jar's plugin.yml and constructs its main class with the jar's own class loader. */
	public static synchronized JavaPlugin load(Server server, File jar) throws Exception {
		try (JarFile jarFile = new JarFile(jar)) {
			loadingDescription = new PluginDescriptionFile(jarFile.getInputStream(jarFile.getEntry("plugin.yml")));
		}
		loadingServer = server;
		loadingFile = jar;
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		return Class.forName(loadingDescription.getMain(), true, loader).asSubclass(JavaPlugin.class)
				.getDeclaredConstructor().newInstance();
	}

	public Logger getLogger() {
		return logger;
	}

	protected File getFile() {
		return file;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
