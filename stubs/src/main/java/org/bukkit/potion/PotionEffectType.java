package org.bukkit.potion;

/** Stand-in for Bukkit's PotionEffectType: two of the game's effects. */
public enum PotionEffectType {
	SPEED, JUMP
}
