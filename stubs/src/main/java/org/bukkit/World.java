package org.bukkit;

/** Stand-in for Bukkit's World: only its time of day, in ticks. */
public class World {
	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
