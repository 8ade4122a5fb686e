package org.bukkit.potion;

/** Stand-in for Bukkit's PotionEffect: an effect of a type, for a number of ticks. */
public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;

	public PotionEffect(PotionEffectType type, int duration) {
		this.type = type;
		this.duration = duration;
	}

	public PotionEffectType getType() {
		return type;
	}

	@Override
	public String toString() {
		return type + " for " + duration + " ticks";
	}
}
