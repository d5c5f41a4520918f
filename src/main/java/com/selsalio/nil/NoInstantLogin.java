/*
 * A Bukkit plugin that keeps a saved list of player names and lets permitted senders add, remove
 * or list them with one command. On enable it writes default settings, makes sure the data file
 * exists, looks up the Vault permission service when permissions are on, loads the list through
 * nilIO and registers the player listener. The public static config and players fields are shared
 * state, so onEnable must run before onCommand or the listener uses them. Commands only work while
 * Main.UsePermissions is true.
 */
package com.selsalio.nil;

import com.selsalio.nil.libs.nilIO;
import com.selsalio.nil.listeners.nilPlayerListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class NoInstantLogin extends JavaPlugin {
    /**
     * Data file under the plugin folder. It is set once in onEnable and then used for the first
     * load and for every save.
     */
    private static File fileData;
    public static FileConfiguration config;
    /**
     * Replaced by the loaded list in onEnable. Command edits change it in place, so code reading
     * this static field sees them at once.
     */
    public static List<String> players = new ArrayList<String>();
    private static final Logger log = Logger.getLogger("Minecraft");
    private static Permission permission;
    private static String infoName;
    private static String infoVersion;

    public void onEnable() {
        PluginManager pm = getServer().getPluginManager();

        infoName = this.getDescription().getName();
        infoVersion = this.getDescription().getVersion();

        //Configuration
        config = this.getConfig();
        config.options().header(infoName + " - configuration");
        config.addDefault("Main.WaitTime", 900);
        config.addDefault("Main.KickMessage", "You can not enter the server within 15 minutes!");
        config.addDefault("Main.UsePermissions", true);
        // copyDefaults(true) adds only the keys missing from the existing config, so values an
        // admin has edited are kept when saveConfig writes the file.
        config.options().copyDefaults(true);
        this.saveConfig();

        //Load data file
        fileData = new File(this.getDataFolder() + "/noinstantlogin.txt");
        try {
            // createNewFile returns false and leaves the file alone if it already exists, so saved
            // names survive a restart.
            fileData.createNewFile();
        } catch(IOException ex) {
        }

        //Checking dependencies
        if (config.getBoolean("Main.UsePermissions")) {
            // Without Vault the plugin disables itself and returns early, so the list is never
            // loaded and the listener is never registered.
            if (pm.getPlugin("Vault") != null) {
                RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(Permission.class);
                permission = permissionProvider.getProvider();
            } else {
                log.warning(String.format("[%s v.%s] Vault not found! Disabling...", infoName, infoVersion));
                this.getPluginLoader().disablePlugin(this);
                return;
            }
        }

        //Loading players list
        players = nilIO.load(fileData);

        // Registered last, after the list is loaded, so the listener never sees the empty initial
        // list.
        pm.registerEvents(new nilPlayerListener(), this);
        log.info(String.format("[%s v.%s] Plugin was turned on!", infoName, infoVersion));
    }

    public void onDisable() {
        log.info(String.format("[%s v.%s] Plugin was turned off!", infoName, infoVersion));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("noinstantlogin")) {
            if (config.getBoolean("Main.UsePermissions")) {
                // The length check comes first so args[0] is never read when no arguments are
                // given. The subcommand match ignores case, so "ADD" works too.
                if (args.length > 0 && args[0].length() != 0 && args[0].equalsIgnoreCase("add")) {
                    // Each subcommand checks its own node: noinstantlogin.add, .remove or .list.
                    if (permission.has(sender, "noinstantlogin.add")) {
                        if (args.length > 1 && args[1].length() != 0) {
                            // contains compares exact strings, so "Steve" and "steve" count as two
                            // separate entries.
                            if (!players.contains(args[1])) {
                                players.add(args[1]);
                                sender.sendMessage(ChatColor.GREEN + "Player " + args[1] + " was added to list.");
                                //Saving data
                                nilIO.save(players, fileData);
                                // getPlayer returns null for players who are offline, so only an
                                // online player gets the notice.
                                Player toAdd = Bukkit.getPlayer(args[1]);
                                if (toAdd != null) {
                                    toAdd.sendMessage(ChatColor.GREEN + "Now, you do not have to wait after re-login. You was added to list!");
                                }
                                return true;
                            } else {
                                sender.sendMessage(ChatColor.RED + "Player " + args[1] + " is already on the list!");
                                return true;
                            }
                        } else {
                            sender.sendMessage(ChatColor.RED + "You must write player name!");
                            // Returning false makes Bukkit show the command's usage text, which
                            // also happens after the missing-name message.
                            return false;
                        }
                    } else {
                        sender.sendMessage(ChatColor.RED + "You have not permission to use this command!");
                        return true;
                    }
                } else if (args.length > 0 && args[0].length() != 0 && args[0].equalsIgnoreCase("remove")) {
                    if (permission.has(sender, "noinstantlogin.remove")) {
                        if (args.length > 1 && args[1].length() != 0) {
                            if (players.contains(args[1])) {
                                players.remove(args[1]);
                                sender.sendMessage(ChatColor.GREEN + "Player " + args[1] + " was removed from the list.");
                                // Remove clears the file before saving the list, while add saves
                                // without clearing it first.
                                nilIO.clear(fileData);
                                nilIO.save(players, fileData);
                                Player toRemove = Bukkit.getPlayer(args[1]);
                                if (toRemove != null) {
                                    toRemove.sendMessage(ChatColor.GREEN + "You was removed from the list. Now you must wait after re-login.");
                                }
                                return true;
                            } else {
                                sender.sendMessage(ChatColor.RED + "Player " + args[1] + " is not on the list!");
                                return true;
                            }
                        } else {
                            sender.sendMessage(ChatColor.RED + "You must write player name!");
                            return false;
                        }
                    } else {
                        sender.sendMessage(ChatColor.RED + "You have not permission to use this command!");
                        return true;
                    }
                } else if (args.length > 0 && args[0].length() != 0 && args[0].equalsIgnoreCase("list")) {
                    if (permission.has(sender, "noinstantlogin.list")) {
                        if (!players.isEmpty()) {
                            // Names are joined with a trailing separator. For example, [Alex, Sam]
                            // is sent as "Alex | Sam | ".
                            String list = "";
                            for (String player : players) {
                                list += player + " | ";
                            }
                            sender.sendMessage(ChatColor.GREEN + list);
                            return true;
                        } else {
                            sender.sendMessage(ChatColor.RED + "Nobody do not have to wait after re-login!");
                            return true;
                        }
                    } else {
                        sender.sendMessage(ChatColor.RED + "You have not permission to use this command!");
                        return true;
                    }
                } else {
                    // A missing or unknown subcommand returns false, so the sender sees the usage
                    // text.
                    return false;
                }
            } else {
                // When permissions are off, no subcommand runs at all, including list.
                sender.sendMessage(ChatColor.RED +"You do not using permissions." +
                        " Commands are unnecessary!");
                return true;
            }
        }
        // Reached only for commands whose name is not noinstantlogin.
        return false;
    }
}
