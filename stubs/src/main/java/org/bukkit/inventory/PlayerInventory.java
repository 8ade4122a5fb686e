package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Bukkit's PlayerInventory: the names of the items a player carries. */
public class PlayerInventory {
	private final List<String> items = new ArrayList<>();

	public void addItem(String item) {
		items.add(item);
	}

	public void clear() {
		items.clear();
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
