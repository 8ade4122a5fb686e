/*
 * Checks /tp and /tpo by typing lines into the console server through ServerTest.type, which
 * returns only what those lines printed. It then reads the chat lines, the sound and the location
 * that "info alice" prints.
 */
package com.dalvetix.reflectes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** /tp and /tpo, which 0.24 adds. */
class TeleportIT extends ServerTest {

	@BeforeEach
	void placeBob() throws Exception {
		// Opping alice and having both players type /ehelp makes them join at 0,64,0. It also
		// gives alice every permission, since the stub grants all of them to operators.
		type("op alice", "alice /ehelp", "bob /ehelp");
		// Moving bob off the spawn point makes a real teleport show in alice's info as "at
		// 100.0,70.0,-5.0,".
		player("bob").teleport(new Location(player("bob").getWorld(), 100, 70, -5));
	}

	@Test
	void tpMovesToThePlayerAndTellsBoth() throws Exception {
		String out = type("alice /tp bob", "info alice");
		assertTrue(out.contains("[alice] §7You teleported to §abob\n"), out);
		assertTrue(out.contains("[bob] §aalice §7has teleported to you.\n"), out);
		assertTrue(out.contains("[alice] hears BLOCK_GLASS_BREAK") && out.contains("at 100.0,70.0,-5.0,"), out);
	}

	@Test
	void tpoMovesWithoutTellingTheTarget() throws Exception {
		String out = type("alice /tpo bob", "info alice");
		assertTrue(out.contains("[alice] §7You teleported to §abob\n") && out.contains("at 100.0,70.0,-5.0,"), out);
		assertFalse(out.contains("[bob]"), out);
	}

	@Test
	void tpAndTpoToAnAbsentPlayerStay() throws Exception {
		String out = type("alice /tp carol", "alice /tpo carol", "info alice");
		// Splitting on the refusal gives 3 pieces only when it appears exactly twice, once for /tp
		// and once for /tpo.
		assertEquals(3, out.split("§acarol §7is not online.").length, out);
		// Alice must still be at the spawn point where she joined.
		assertTrue(out.contains("at 0.0,64.0,0.0,"), out);
	}

	@Test
	void tpWithoutANameAsksForOne() throws Exception {
		assertTrue(type("alice /tp").contains("[alice] §7You need to specify a §aname!\n"));
	}
}
