package org.bukkit.potion;

/** Stand-in for Bukkit's PotionEffect: an effect a player has, known by its type. */
public class PotionEffect {
	private final PotionEffectType type;

	public PotionEffect(PotionEffectType type) {
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}

	@Override
	public String toString() {
		return type.toString();
	}
}
