/*
 * Implements a Bukkit plugin whose single command handler answers a set of chat commands. These
 * cover help text, banning, unbanning and kicking by player name, and changes to the sender's own
 * inventory, potion effects, world time, game mode, hunger, flight and health. onEnable and
 * onDisable only write log lines, and all behaviour lives in onCommand. That method runs a chain
 * of independent if blocks, each matching one command name (case-insensitively) and an exact
 * argument count. Each block checks a permission node before acting and then replies with
 * colour-coded text.
 */
package com.dalvetix.reflectes;

import com.dalvetix.updater.Updater;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

/**
 * Bukkit creates one instance of this class when it loads the plugin; apart from the updater it
 * keeps no fields, so each command call works only from its arguments and live server state.
 */
public class ReflectEssentials extends JavaPlugin {
	
	/**
	 * Built as a field initializer, so the updater is constructed when Bukkit instantiates the
	 * plugin, before onEnable runs; nothing else in this class reads the field afterwards.
	 */
	Updater updater = new Updater(this, 101708, this.getFile(), Updater.UpdateType.DEFAULT, true);

	/**
	 * Only logs; no listeners or commands are registered here, so commands reach onCommand through
	 * the plugin's standard command dispatch.
	 */
	public void onEnable() {
		getLogger().info("Reflect Essentials Enabled.");
		getLogger().info("Report bugs at dev.bukkit.org/bukkit-plugins/reflect-essentials");
		getLogger().info("Made by exampledev. (ExampleStudio)");
	}

	public void onDisable() {
		getLogger().info("Reflect Essentials Disabled.");
	}

	/**
	 * Bukkit passes the resolved command, the alias typed as label, and the words after it as
	 * args; blocks test cmd.getName(), so aliases land in the same block as the main name.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ehelp")) {
			
			// Only the bare /ehelp prints the list; any argument makes the block silently do
			// nothing.
			if (args.length == 0) {
				if (sender.hasPermission("e.help")) {
					
					sender.sendMessage("      §7[§cEssentials§7]  ");
					
					
					sender.sendMessage("§7- " + ChatColor.RED + "/ban §7bans a player.");
					sender.sendMessage("§7- " + ChatColor.RED + "/ci §7clears your inventory");
					sender.sendMessage("§7- " + ChatColor.RED + "/ce §7clears effects of potions.");
					sender.sendMessage("§7- " + ChatColor.RED + "/day §7sets the time to day.");					
					sender.sendMessage("§7- " + ChatColor.RED + "/effect §7gives you a random effect.");
					
					
					sender.sendMessage("§7- " + ChatColor.RED + "/gm §7easier way to change your gamemode.");
					sender.sendMessage("§7- " + ChatColor.RED + "/god §7allows you to be a god.");
					sender.sendMessage("§7- " + ChatColor.RED + "/feed §7feeds your hunger.");
					sender.sendMessage("§7- " + ChatColor.RED + "/fly §7allows you to fly.");
					sender.sendMessage("§7- " + ChatColor.RED + "/heal §7heals your wounds.");
					sender.sendMessage("§7- " + ChatColor.RED + "/kick §7kicks a player.");
					sender.sendMessage("§7- " + ChatColor.RED + "/unban §7unban any player.");
					sender.sendMessage("§7- " + ChatColor.RED + "/night §7sets the time to night.");
					sender.sendMessage("§7- " + ChatColor.RED + "/version §7shows the version of Essentials.");
				} else {
					sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/help");
				}
			}
		}

		// Requires exactly one argument, so /ban with no name or with extra words such as a reason
		// skips this block.
		if (cmd.getName().equalsIgnoreCase("ban") && args.length == 1) {
			if (sender.hasPermission("e.ban")) {

				// getPlayer looks only among online players and yields null otherwise, which ends
				// the call early with a notice.
				Player targetPlayer = sender.getServer().getPlayer(args[0]);
				if (targetPlayer == null) {
					sender.sendMessage("§7Player " + ChatColor.RED + args[0] + " §7is not online.");
					return false;
				}
				// The ban is recorded before the kick so that the player is already banned when
				// disconnected.
				targetPlayer.setBanned(true);
				targetPlayer.kickPlayer("§7The ban hammer has §cspoken.");
				
				// Uses the matched player's name rather than args[0], so the reply shows the name
				// the server resolved.
				sender.sendMessage("§7You have banned " + ChatColor.RED + targetPlayer.getName());
			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/ban");
			}
		}
		
		if (cmd.getName().equalsIgnoreCase("unban") && args.length == 1) {
			if (sender.hasPermission("e.ban")) {

				// getOfflinePlayer returns a player object rather than null for any name, so no
				// presence check is needed before clearing the ban.
				OfflinePlayer targetPlayer = sender.getServer().getOfflinePlayer(args[0]);
				targetPlayer.setBanned(false);
				
				sender.sendMessage("§7You have unbanned " + ChatColor.RED + targetPlayer.getName());
			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/ban");
			}
		}
		
		if (cmd.getName().equalsIgnoreCase("kick") && args.length == 1) {
			if (sender.hasPermission("e.kick")) {

				// Same online-only lookup as /ban; an offline name gets the same notice and early
				// return.
				Player targetPlayer = sender.getServer().getPlayer(args[0]);
				if (targetPlayer == null) {
					sender.sendMessage("§7Player " + ChatColor.RED + args[0] + " §7is not online.");
					return false;
				}
				targetPlayer.kickPlayer("§7You were kicked from server.");

			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/kick");
			}
		}

		// /clear and /ci do the same and share the e.clear permission; only the refusal text differs.
		// A change to one must be repeated in the other.
		if (cmd.getName().equalsIgnoreCase("clear") && args.length == 0) {
			if (sender.hasPermission("e.clear")) {

				Player p = (Player) sender;

				sender.sendMessage("§7You cleared your " + ChatColor.RED + "inventory.");
				p.getInventory().clear();

			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/clear");
			}
		}

		if (cmd.getName().equalsIgnoreCase("ci") && args.length == 0) {
			if (sender.hasPermission("e.clear")) {

				Player p = (Player) sender;

				sender.sendMessage("§7You cleared your " + ChatColor.RED + "inventory.");
				p.getInventory().clear();

			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/ci");
			}
		}

		// /cleareffects and /ce form another duplicated pair sharing e.ce, like /clear and /ci.
		if (cmd.getName().equalsIgnoreCase("cleareffects") && args.length == 0) {
			if (sender.hasPermission("e.ce")) {

				Player p = (Player) sender;

				// Removes each active effect by its type; with no effects active the loop does
				// nothing but the reply is still sent.
				for (PotionEffect effect : p.getActivePotionEffects()) {
					p.removePotionEffect(effect.getType());
				}
				sender.sendMessage("§7You cleared your " + ChatColor.RED + "effects");
			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/cleareffects");
			}
		}
		
		if (cmd.getName().equalsIgnoreCase("ce") && args.length == 0) {
			if (sender.hasPermission("e.ce")) {

				Player p = (Player) sender;

				for (PotionEffect effect : p.getActivePotionEffects()) {
					p.removePotionEffect(effect.getType());
				}
				sender.sendMessage("§7You cleared your " + ChatColor.RED + "effects");
			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/ce");
			}
		}

		if (cmd.getName().equalsIgnoreCase("day") && args.length == 0) {
			if (sender.hasPermission("e.time")) {

				Player p = (Player) sender;

				sender.sendMessage("§7You set the time to " + ChatColor.RED + "day.");
				// setTime takes ticks of the world's 24000-tick day; 1400 lands early in daylight,
				// while /night uses 14000, after dusk.
				p.getWorld().setTime(1400);
			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/day");
			}
		}

		if (cmd.getName().equalsIgnoreCase("effect") && args.length == 0) {
			if (sender.hasPermission("e.effect")) {

				Player p = (Player) sender;

				p.sendMessage("Feature isn't implemented");

			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/effect");
			}
		}

		if (cmd.getName().equalsIgnoreCase("gmc") && args.length == 0) {
			if (sender.hasPermission("e.gamemode")) {

				Player p = (Player) sender;

				// No setFlying call here, unlike /gms and /gma, since creative mode permits
				// flight.
				p.setGameMode(GameMode.CREATIVE);
				p.sendMessage("§7Your gamemode has been updated to " + ChatColor.RED + "Creative");

			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/gmc");
			}
		}
		
if (cmd.getName().equalsIgnoreCase("gms") && args.length == 0) {
			
			if (sender.hasPermission("e.gamemode")) {

				Player p = (Player) sender;
				
				p.setGameMode(GameMode.SURVIVAL);
				// Stops any flight in progress as part of switching to a mode without creative
				// flight.
				p.setFlying(false);
				p.sendMessage("§7Your gamemode has been updated to " + ChatColor.RED + "Survival");
				
				
				
			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/gms");
			}
		}
		
if (cmd.getName().equalsIgnoreCase("gma") && args.length == 0) {
			
			if (sender.hasPermission("e.gamemode")) {

				Player p = (Player) sender;
				
				p.setGameMode(GameMode.ADVENTURE);
				p.setFlying(false);
				p.sendMessage("§7Your gamemode has been updated to " + ChatColor.RED + "Adventure");
				
				
				
			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/gma");
			}
		}
		
if (cmd.getName().equalsIgnoreCase("gm") && args.length == 0) {
	
			
			if (sender.hasPermission("e.gamemode")) {

				Player p = (Player) sender;
				
				p.sendMessage("§7You forgot to add a identifier. Eg " + ChatColor.RED + "/gmc");
				
				
				
			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/gm");
			}
		}

		if (cmd.getName().equalsIgnoreCase("feed") && args.length == 0) {
			if (sender.hasPermission("e.feed")) {

				Player p = (Player) sender;

				// Twenty is the full hunger bar, the same value /heal and /god write.
				p.setFoodLevel(20);
				p.sendMessage("§7You are no longer " + ChatColor.RED + "hungry");
			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/feed");
			}
		}

		if (cmd.getName().equalsIgnoreCase("fly") && args.length == 0) {
			if (sender.hasPermission("e.fly")) {

				Player p = (Player) sender;

				// Toggles on the current allow-flight flag: false turns flight on, true turns it
				// off.
				if (p.getAllowFlight() == false) {

					p.setAllowFlight(true);
					p.sendMessage("§7Flight mode has been " + ChatColor.GREEN + "enabled.");
				} else {
					if (sender.hasPermission("e.fly")) {
						p.setAllowFlight(false);
					}
					p.sendMessage("§7Flight mode been " + ChatColor.RED + "disabled.");
				}
			}
		}

		if (cmd.getName().equalsIgnoreCase("heal") && args.length == 0) {
			if (sender.hasPermission("e.heal")) {

				Player p = (Player) sender;

				// Health is set before the maximum is lowered. After /god has raised the maximum
				// to 10000, the call sets health to 20 and then the maximum to 20, leaving both at
				// 20.
				p.setHealth(20);
				p.setMaxHealth(20);
				p.setFoodLevel(20);
				
				p.sendMessage("§7You are no longer " + ChatColor.RED + "wounded.");
			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/heal");
			}
		}

		if (cmd.getName().equalsIgnoreCase("night") && args.length == 0) {
			if (sender.hasPermission("e.time")) {

				Player p = (Player) sender;

				sender.sendMessage("§7You set the time to " + ChatColor.RED + "night.");
				p.getWorld().setTime(14000);
			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/night");
			}
		}

		// No cast to Player here, so this block also answers senders that are not players.
		if (cmd.getName().equalsIgnoreCase("version") && args.length == 0) {
			if (sender.hasPermission("e.version")) {

				sender.sendMessage("§7Version 0.23B by " + ChatColor.RED + "exampledev (ExampleStudio)");
				sender.sendMessage("§7This update includes a unban feature.");
			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/version");
			}
		}
		
		if (cmd.getName().equalsIgnoreCase("god") && args.length == 0) {
			if (sender.hasPermission("e.god")) {

				Player p = (Player) sender;
				
				// The maximum is raised first because Bukkit rejects a health value above the
				// current maximum; filling health to getMaxHealth() then gives 10000 of 10000.
				p.setMaxHealth(10000);
				p.setHealth(p.getMaxHealth());
				// Zero clears any remaining damage-immunity window rather than extending it.
				p.setNoDamageTicks(0);
				p.setFoodLevel(20);
				
				p.sendMessage("§7You are now a god.");
			} else {
				sender.sendMessage("§7You don't have permission to " + ChatColor.RED + "/god.");
			}
		}
		
		
		
		// Every path ends here or at an earlier return false. Bukkit treats false as a failed
		// command and then sends the usage text registered for it.
		return false;
	}
}
