/*
 * A Bukkit plugin that answers a set of admin and convenience chat commands from a single
 * onCommand handler. The server calls onEnable and onDisable only to log status lines, while every
 * command goes through onCommand. That method tests the command name and argument count in a chain
 * of independent if blocks, and at most one block acts because each command name is different.
 * Each block checks a permission node before it touches players, worlds or inventories, then
 * replies in colour-coded chat. Commands share no state, and the only field is an Updater built
 * when the plugin object is constructed.
 */
package com.dalvetix.reflectes;

import com.dalvetix.updater.Updater;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class ReflectEssentials extends JavaPlugin{
	/**
	 * This is a field initializer, so the Updater is created when the server instantiates the
	 * plugin, before onEnable runs. No other code in this class reads the field.
	 */
	Updater updater = new Updater(this, 101708, this.getFile(),
			Updater.UpdateType.DEFAULT, true);

	public void onEnable() {
		// The version text here is repeated in the /version reply, so the two must be edited
		// together.
		getLogger().info("Reflect Essentials v0.24");
		getLogger().info("Report bugs at plugins.example/reflect-essentials");
		getLogger().info("Made by jdoe. (ExampleDev)");
	}

	public void onDisable() {
		getLogger().info("Reflect Essentials Disabled.");
	}

	/**
	 * Dispatch uses cmd.getName(), the registered command name, so the alias typed in label plays
	 * no part. A command given the wrong number of arguments matches no block and reaches the
	 * final return false, which Bukkit answers by showing the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ehelp") && args.length == 0) {
			if (sender.hasPermission("e.help")) {
				sender.sendMessage("      §7[§aEssentials§7]  ");
				sender.sendMessage("§7- §a/ban §7bans a player.");
				sender.sendMessage("§7- §a/ci §7clears your inventory");
				sender.sendMessage("§7- §a/ce §7clears effects of potions.");
				sender.sendMessage("§7- §a/day §7sets the time to day.");
				sender.sendMessage("§7- §a/effect §7gives you a random effect.");
				sender.sendMessage("§7- §a/gm §7easier way to change your gamemode.");
				sender.sendMessage("§7- §a/god §7allows you to be a god.");
				sender.sendMessage("§7- §a/feed §7feeds your hunger.");
				sender.sendMessage("§7- §a/fly §7allows you to fly.");
				sender.sendMessage("§7- §a/heal §7heals your wounds.");
				sender.sendMessage("§7- §a/kick §7kicks a player.");
				sender.sendMessage("§7- §a/unban §7unban any player.");
				sender.sendMessage("§7- §a/night §7sets the time to night.");
				sender.sendMessage("§7- §a/tpo §7teleports a player to a player secretly.");
				sender.sendMessage("§7- §a/tp §7teleports a player to a player.");
				sender.sendMessage("§7- §a/version §7shows the version of Essentials.");
			} else {
				sender.sendMessage("§7You don't have permission to §a/help");
			}
		}
		if(cmd.getName().equalsIgnoreCase("ban") && args.length == 1) {
			if(sender.hasPermission("e.ban")){
				// getPlayer looks only among online players and returns null when none matches, so
				// a ban needs the target online. The early return stops before setBanned is
				// reached.
				Player targetPlayer = sender.getServer().getPlayer(args[0]);
				if(targetPlayer == null) {
					sender.sendMessage("§7Player §a" + args[0] + " §7is not online.");
					return false;
				}
				// The ban flag is set before the kick, so the player is already marked banned at
				// the moment they are disconnected.
				targetPlayer.setBanned(true);
				targetPlayer.kickPlayer("§7The ban hammer has §aspoken.");
				sender.sendMessage("§7You have banned " + ChatColor.RED + targetPlayer.getName());
			} else {
				sender.sendMessage("§7You don't have permission to §a/ban");
			}
		}
		if(cmd.getName().equalsIgnoreCase("unban") && args.length == 1) {
			if(sender.hasPermission("e.ban")){
				// getOfflinePlayer returns an object for any name, online or not, so no null check
				// is made here. An unknown name is unbanned without complaint.
				OfflinePlayer targetPlayer = sender.getServer().getOfflinePlayer(args[0]);
				targetPlayer.setBanned(false);
				sender.sendMessage("§7You have unbanned " + ChatColor.RED + targetPlayer.getName());
			} else {
				sender.sendMessage("§7You don't have permission to §a/ban");
			}
		}
		if(cmd.getName().equalsIgnoreCase("kick") && args.length == 1) {
			if(sender.hasPermission("e.kick")){
				Player targetPlayer = sender.getServer().getPlayer(args[0]);
				if(targetPlayer == null) {
					sender.sendMessage("§7Player §a" + args[0] + " §7is not online.");
					return false;
				}
				targetPlayer.kickPlayer("§7You were kicked from server.");
			} else {
				sender.sendMessage("§7You don't have permission to §a/kick");
			}
		}
		// clear and ci share the permission e.clear and do the same work; only their denial
		// messages differ.
		if(cmd.getName().equalsIgnoreCase("clear") && args.length == 0) {
			if(sender.hasPermission("e.clear")) {
				Player p = (Player) sender;
				sender.sendMessage("§7You cleared your §ainventory.");
				p.getInventory().clear();
			} else {
				sender.sendMessage("§7You don't have permission to §a/clear");
			}
		}
		if(cmd.getName().equalsIgnoreCase("ci") && args.length == 0) {
			if(sender.hasPermission("e.clear")) {
				Player p = (Player) sender;
				sender.sendMessage("§7You cleared your §ainventory.");
				p.getInventory().clear();
			} else {
				sender.sendMessage("§7You don't have permission to §a/ci");
			}
		}
		// cleareffects and ce are the same pair arrangement as clear and ci, both guarded by e.ce.
		if(cmd.getName().equalsIgnoreCase("cleareffects") && args.length == 0) {
			if(sender.hasPermission("e.ce")) {
				Player p = (Player) sender;
				// Each active effect is removed by its type, because removePotionEffect identifies
				// effects by type.
				for (PotionEffect effect : p.getActivePotionEffects()) {
					p.removePotionEffect(effect.getType());
				}
				sender.sendMessage("§7You cleared your §aeffects");
			} else {
				sender.sendMessage("§7You don't have permission to §a/cleareffects");
			}
		}
		if(cmd.getName().equalsIgnoreCase("ce") && args.length == 0) {
			if(sender.hasPermission("e.ce")) {
				Player p = (Player) sender;
				for (PotionEffect effect : p.getActivePotionEffects()) {
					p.removePotionEffect(effect.getType());
				}
				sender.sendMessage("§7You cleared your §aeffects");
			} else {
				sender.sendMessage("§7You don't have permission to §a/ce");
			}
		}
		if(cmd.getName().equalsIgnoreCase("day") && args.length == 0) {
			if(sender.hasPermission("e.time")) {
				Player p = (Player) sender;
				sender.sendMessage("§7You set the time to §aday.");
				// setTime takes the world time in ticks and changes only the world the sender is
				// in. The value here is 1400, while night uses 14000.
				p.getWorld().setTime(1400);
			} else {
				sender.sendMessage("§7You don't have permission to §a/day");
			}
		}
		if(cmd.getName().equalsIgnoreCase("effect") && args.length == 0) {
			if(sender.hasPermission("e.effect")) {
				Player p = (Player) sender;
				p.sendMessage("Feature isn't implemented");
			} else {
				sender.sendMessage("§7You don't have permission to §a/effect");
			}
		}
		// gmc, gms and gma share the permission e.gamemode, and only the survival and adventure
		// switches also call setFlying(false).
		if(cmd.getName().equalsIgnoreCase("gmc") && args.length == 0) {
			if(sender.hasPermission("e.gamemode")) {
				Player p = (Player) sender;
				p.setGameMode(GameMode.CREATIVE);
				p.sendMessage("§7Your gamemode has been updated to §aCreative");
			} else {
				sender.sendMessage("§7You don't have permission to §a/gmc");
			}
		}
		if(cmd.getName().equalsIgnoreCase("gms") && args.length == 0) {
			if(sender.hasPermission("e.gamemode")) {
				Player p = (Player) sender;
				p.setGameMode(GameMode.SURVIVAL);
				p.setFlying(false);
				p.sendMessage("§7Your gamemode has been updated to §aSurvival");
			} else {
				sender.sendMessage("§7You don't have permission to §a/gms");
			}
		}
		if(cmd.getName().equalsIgnoreCase("gma") && args.length == 0) {
			if(sender.hasPermission("e.gamemode")) {
				Player p = (Player) sender;
				p.setGameMode(GameMode.ADVENTURE);
				p.setFlying(false);
				p.sendMessage("§7Your gamemode has been updated to §aAdventure");
			} else {
				sender.sendMessage("§7You don't have permission to §a/gma");
			}
		}
		// A bare /gm changes nothing and only points the player to the suffixed forms.
		if(cmd.getName().equalsIgnoreCase("gm") && args.length == 0) {
			if(sender.hasPermission("e.gamemode")) {
				Player p = (Player) sender;
				p.sendMessage("§7You forgot to add a identifier. Eg §a/gmc");
			} else {
				sender.sendMessage("§7You don't have permission to §a/gm");
			}
		}
		if(cmd.getName().equalsIgnoreCase("feed") && args.length == 0) {
			if(sender.hasPermission("e.feed")) {
				Player p = (Player) sender;
				// 20 is a full hunger bar; saturation is left unchanged.
				p.setFoodLevel(20);
				p.sendMessage("§7You are no longer §ahungry");
			} else {
				sender.sendMessage("§7You don't have permission to §a/feed");
			}
		}
		if(cmd.getName().equalsIgnoreCase("fly") && args.length == 0) {
			if(sender.hasPermission("e.fly")) {
				Player p = (Player) sender;
				// The toggle reads the current allowFlight flag: false becomes true and true
				// becomes false, and each direction sends its own message.
				if(p.getAllowFlight() == false) {
					p.setAllowFlight(true);
					p.sendMessage("§7Flight mode has been §aenabled.");
				} else if(p.getAllowFlight() == true) {
					if(sender.hasPermission("e.fly")){
						p.setAllowFlight(false);
					}
					p.sendMessage("§7Flight mode been §adisabled.");

				}
			}
		}
		if(cmd.getName().equalsIgnoreCase("heal") && args.length == 0) {
			if(sender.hasPermission("e.heal")) {
				Player p = (Player) sender;
				// Health, max health and food are all set to 20, so a player raised to 10000 max
				// health by /god is brought back down to a maximum of 20 by /heal.
				p.setHealth(20);
				p.setMaxHealth(20);
				p.setFoodLevel(20);
				p.sendMessage("§7You are no longer §awounded.");
			} else {
				sender.sendMessage("§7You don't have permission to §a/heal");
			}
		}
		if(cmd.getName().equalsIgnoreCase("night") && args.length == 0) {
			if(sender.hasPermission("e.time")) {
				Player p = (Player) sender;
				sender.sendMessage("§7You set the time to §anight.");
				p.getWorld().setTime(14000);
			} else {
				sender.sendMessage("§7You don't have permission to §a/night");
			}
		}
		// With no arguments, tp only asks for a name. With one argument it teleports the sender to
		// the named online player, and with more than one it does nothing.
		if (cmd.getName().equalsIgnoreCase("tp")) {
			if (args.length == 0 && sender.hasPermission("e.tp")) {
				sender.sendMessage("§7You need to specify a §aname!");

			} else if (args.length == 1 && sender.hasPermission("e.tp")) {
				Player p = (Player) sender;
				Player targetPlayer = sender.getServer().getPlayer(args[0]);
				if (targetPlayer == null) {
					sender.sendMessage("§7Player §a" + args[0] + " §7is not online.");
					return false;
				}
				p.teleport(targetPlayer);
				// getLocation is read after the teleport, so the sound plays at the sender's new
				// position, and only the sender hears it.
				p.playSound(p.getLocation(), Sound.BLOCK_GLASS_BREAK, 10, 1.0F);
				targetPlayer.sendMessage("§a" + p.getName() + " §7has teleported to you.");
				sender.sendMessage("§7You teleported to §a" + targetPlayer.getName());
			}
		}
		// tpo matches tp step for step except that the target is not told someone arrived.
		if (cmd.getName().equalsIgnoreCase("tpo")) {
			if (args.length == 0 && sender.hasPermission("e.tp")) {
				sender.sendMessage("§7You need to specify a §aname!");

			} else if (args.length == 1 && sender.hasPermission("e.tp")) {
				Player p = (Player) sender;
				Player targetPlayer = sender.getServer().getPlayer(args[0]);
				if (targetPlayer == null) {
					sender.sendMessage("§7Player §a" + args[0] + " §7is not online.");
					return false;
				}
				p.teleport(targetPlayer);
				p.playSound(p.getLocation(), Sound.BLOCK_GLASS_BREAK, 10, 1.0F);
				sender.sendMessage("§7You teleported to §a" + targetPlayer.getName());
			}
		}
		if(cmd.getName().equalsIgnoreCase("version") && args.length == 0) {
			if(sender.hasPermission("e.version")) {
				sender.sendMessage("§7Version 0.24 by §ajdoe (ExampleDev)");
				sender.sendMessage("§7This update includes a tp command");
			} else {
				sender.sendMessage("§7You don't have permission to §a/version");
			}
		}
		// Max health is raised first because setHealth rejects values above the current maximum;
		// setting health to getMaxHealth then fills the new bar of 10000. setNoDamageTicks(0) ends
		// any current invulnerability period, and food is filled to 20 as in /feed.
		if(cmd.getName().equalsIgnoreCase("god") && args.length == 0) {
			if(sender.hasPermission("e.god")) {
				Player p = (Player) sender;
				p.setMaxHealth(10000);
				p.setHealth(p.getMaxHealth());
				p.setNoDamageTicks(0);
				p.setFoodLevel(20);
				p.sendMessage("§7You are now a god.");
			} else {
				sender.sendMessage("§7You don't have permission to §a/god.");
			}
		}
		return false;
	}
}
