package org.bukkit.potion;

/** Stand-in for Bukkit's PotionEffectType: a few of the game's effects. */
public enum PotionEffectType {
	SPEED, JUMP, REGENERATION
}
