/*
 * Keeps a player's state in fields that toString joins into the line "info NAME" prints, so tests
 * read a command's effect from that text.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for Bukkit's Player: an online player whose state is kept in memory. What the player
 * receives, a kick and a sound are printed with the player's name. An operator holds every
 * permission, others none.
 */
public class Player extends OfflinePlayer implements CommandSender {
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private boolean flying;
	private double health = 20;
	private double maxHealth = 20;
	private int foodLevel = 20;
	private int noDamageTicks;
	private Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);

	public Player(Server server, String name, Location location) {
		super(server, name);
		this.location = location;
	}

	public void sendMessage(String message) {
		getServer().print("[" + getName() + "] " + message);
	}

	public boolean hasPermission(String name) {
		return getServer().isOp(getName());
	}

	public void kickPlayer(String message) {
		getServer().print("[" + getName() + "] kicked: " + message);
		getServer().quit(getName());
	}

	/**
	 * Volume and pitch are ignored here; only the sound and the location are printed.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		getServer().print("[" + getName() + "] hears " + sound + " at " + location);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always succeeds and only stores the location, whereas on Bukkit a cancelled teleport returns
	 * false.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public boolean teleport(Player destination) {
		return teleport(destination.getLocation());
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	/** As on a server, health above the maximum is refused. */
	public void setHealth(double health) {
		// Only the upper bound is checked, whereas Bukkit also refuses a negative health.
		if (health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		}
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setNoDamageTicks(int ticks) {
		noDamageTicks = ticks;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	@Override
	public String toString() {
		return getName() + ": gamemode " + gameMode + ", allow flight " + allowFlight + ", flying " + flying
				+ ", health " + health + "/" + maxHealth + ", food " + foodLevel + ", no damage ticks "
				+ noDamageTicks + ", at " + location + ", inventory " + inventory + ", effects "
				+ effects.values() + "; world time " + getWorld().getTime();
	}
}
