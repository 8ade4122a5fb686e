/*
 * Runs each shared command as a player typing it into the console server. It then checks the chat
 * lines printed or the state that "info NAME" prints from Player.toString. JUnit makes a new
 * instance for each test, so the first type call in the setup starts a fresh server. The player
 * helper reaches into that server to set state up directly.
 */
package com.dalvetix.reflectes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The commands that both versions share, typed by players in the stand-in server. */
class CommandsIT extends ServerTest {

	@BeforeEach
	void opAlice() throws Exception {
		// Ops are kept by name, so alice can be opped before she joins. The /ehelp lines make both
		// players join, so later player(...) calls do not return null.
		type("op alice", "alice /ehelp", "bob /ehelp");
	}

	@Test
	void helpListsTheCommands() throws Exception {
		String out = type("alice /ehelp");
		assertTrue(out.contains("/ban §7bans a player.\n"), out);
		// The /version entry must be followed directly by alice's "/ehelp" line, which pins it as
		// the last one printed.
		assertTrue(out.contains("/version §7shows the version of Essentials.\n[alice] /ehelp\n"), out);
	}

	@Test
	void playerWithoutTheNodeIsRefused() throws Exception {
		String out = type("bob /gmc", "info bob");
		assertTrue(out.contains("[bob] §7You don't have permission to "), out);
		// Bob is not an operator, so the stub denies every permission and his game mode stays
		// SURVIVAL.
		assertTrue(out.contains("gamemode SURVIVAL"), out);
	}

	@Test
	void banKicksAndKeepsOutUntilUnban() throws Exception {
		String out = type("alice /ban bob", "bob /ehelp");
		assertTrue(out.contains("[bob] kicked: §7The ban hammer has "), out);
		// The kick took bob offline and he is banned, so ConsoleServer refuses him before he can
		// join.
		assertTrue(out.contains("[bob] refused: You are banned"), out);
		out = type("alice /unban bob", "bob /ehelp");
		assertTrue(out.contains("You have unbanned "), out);
		// Once unbanned, bob can join again, which the server prints.
		assertTrue(out.contains("bob joined the game"), out);
	}

	@Test
	void kickDisconnects() throws Exception {
		String out = type("alice /kick bob", "info bob");
		assertTrue(out.contains("[bob] kicked: §7You were kicked from server.") && out.contains("bob is not online"), out);
	}

	@Test
	void banAndKickOfAnAbsentPlayerSaySo() throws Exception {
		String out = type("alice /ban carol", "alice /kick carol");
		// Splitting gives 3 pieces only when the text appears exactly twice, once for /ban and
		// once for /kick.
		assertEquals(3, out.split("carol §7is not online.").length, out);
	}

	@Test
	void clearAndCiEmptyTheInventory() throws Exception {
		for (String command : new String[] {"/clear", "/ci"}) {
			// An item is added on each round, so "inventory []" shows that this command emptied
			// it.
			player("alice").getInventory().addItem("stone");
			String out = type("alice " + command, "info alice");
			assertTrue(out.contains("inventory []"), out);
		}
	}

	@Test
	void ceAndCleareffectsRemoveEveryEffect() throws Exception {
		for (String command : new String[] {"/ce", "/cleareffects"}) {
			player("alice").addPotionEffect(new PotionEffect(PotionEffectType.SPEED));
			player("alice").addPotionEffect(new PotionEffect(PotionEffectType.JUMP));
			String out = type("alice " + command, "info alice");
			assertTrue(out.contains("You cleared your ") && out.contains("effects []"), out);
		}
		// Bob has no permission, so his SPEED effect must survive /ce.
		player("bob").addPotionEffect(new PotionEffect(PotionEffectType.SPEED));
		String out = type("bob /ce", "info bob");
		assertTrue(out.contains("You don't have permission to ") && out.contains("effects [SPEED]"), out);
	}

	@Test
	void dayAndNightSetTheWorldTime() throws Exception {
		// The trailing newline makes the match exact, so a time of 14000 would not pass the first
		// check.
		assertTrue(type("alice /day", "info alice").contains("world time 1400\n"));
		assertTrue(type("alice /night", "info alice").contains("world time 14000\n"));
	}

	@Test
	void effectIsNotImplemented() throws Exception {
		assertTrue(type("alice /effect").contains("[alice] Feature isn't implemented"));
	}

	@Test
	void gamemodeCommands() throws Exception {
		assertTrue(type("alice /gmc", "info alice").contains("gamemode CREATIVE"));
		// Flying is switched on directly so the next line shows /gms clearing both flying and
		// allow flight.
		player("alice").setFlying(true);
		assertTrue(type("alice /gms", "info alice").contains("gamemode SURVIVAL, allow flight false, flying false"));
		player("alice").setFlying(true);
		assertTrue(type("alice /gma", "info alice").contains("gamemode ADVENTURE, allow flight false, flying false"));
		assertTrue(type("alice /gm").contains("You forgot to add a identifier."));
	}

	@Test
	void feedFillsTheHunger() throws Exception {
		player("alice").setFoodLevel(3);
		assertTrue(type("alice /feed", "info alice").contains("food 20,"));
	}

	@Test
	void flyToggles() throws Exception {
		String out = type("alice /fly", "info alice");
		assertTrue(out.contains("enabled.") && out.contains("allow flight true"), out);
		out = type("alice /fly", "info alice");
		assertTrue(out.contains("disabled.") && out.contains("allow flight false"), out);
	}

	@Test
	void godRaisesHealthAndFood() throws Exception {
		player("alice").setFoodLevel(3);
		player("alice").setNoDamageTicks(10);
		String out = type("alice /god", "info alice");
		// The stub's setHealth throws above the maximum, so health of 10000.0 shows that /god also
		// raised the maximum.
		assertTrue(out.contains("[alice] §7You are now a god.")
				&& out.contains("health 10000.0/10000.0, food 20, no damage ticks 0,"), out);
	}

	@Test
	void healRestoresHealthAndUndoesGod() throws Exception {
		type("alice /god");
		// 5 is below the god maximum, so setHealth accepts it. /heal must then bring both health
		// and its maximum back to 20.
		player("alice").setHealth(5);
		String out = type("alice /heal", "info alice");
		assertTrue(out.contains("wounded.") && out.contains("health 20.0/20.0, food 20,"), out);
	}

	@Test
	void versionNamesThisVersionThenTheUsage() throws Exception {
		String out = type("alice /version");
		// VERSION comes from the plugin.version system property, which ServerTest reads.
		assertTrue(out.contains("[alice] §7Version " + VERSION + " by "), out);
		// The usage line "/version" must be the very last thing printed.
		assertTrue(out.endsWith("[alice] /version\n"), out);
	}
}
