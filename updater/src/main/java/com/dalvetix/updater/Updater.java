package com.dalvetix.updater;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * The update check. In the background, it reads the project's files list from the files API (the
 * system property updater.address, by default the public one), takes the newest file's version
 * from the text after the last " v" of its name, and when that is not the running version it
 * downloads the file into the server's update folder under the plug-in's jar name, where the
 * server installs it at its next start.
 */
public class Updater {

	public enum UpdateType {
		DEFAULT
	}

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		String address = System.getProperty("updater.address", "https://api.curseforge.com");
		new Thread(() -> {
			try {
				JSONArray files;
				try (Reader list = new InputStreamReader(
						new URL(address + "/servermods/files?projectIds=" + id).openStream(), StandardCharsets.UTF_8)) {
					files = (JSONArray) new JSONParser().parse(list);
				}
				JSONObject latest = (JSONObject) files.get(files.size() - 1);
				String name = (String) latest.get("name");
				String version = name.substring(name.lastIndexOf(" v") + 2);
				if (version.equals(plugin.getDescription().getVersion())) {
					if (announce) {
						plugin.getLogger().info("Version " + version + " is up to date.");
					}
					return;
				}
				File folder = plugin.getServer().getUpdateFolderFile();
				folder.mkdirs();
				try (InputStream download = new URL((String) latest.get("downloadUrl")).openStream()) {
					Files.copy(download, new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				if (announce) {
					plugin.getLogger().info("Downloaded version " + version + "; it installs at the next start.");
				}
			} catch (Exception e) {
				plugin.getLogger().warning("Could not check for updates: " + e);
			}
		}).start();
	}
}
