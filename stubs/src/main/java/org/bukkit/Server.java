// Stand-in for a Bukkit server: not the real server. It loads one plug-in jar, enables it, reads console lines
// until "stop" or the end of input, then disables it. Usage: java -jar bukkit-stand-in.jar PLUGIN.jar [no-vault]
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    final Map<String, Player> players = new HashMap<String, Player>();
    private final PluginManager pluginManager;
    private final ServicesManager servicesManager = new ServicesManager();
    private final PrintStream out;
    // The console has every permission (see the stand-in Permission).
    private final CommandSender console = this::print;
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out, args.length < 2);
        server.start(new File(args[0]));
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    // Plug-ins get their data folders in pluginsFolder; with vault, a plug-in named Vault serves Permission.
    public Server(File pluginsFolder, PrintStream out, boolean vault) {
        this.out = out;
        pluginManager = new PluginManager(this, pluginsFolder);
        Bukkit.server = this;
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        root.addHandler(new Handler() {
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + record.getMessage());
            }
            public void flush() {
            }
            public void close() {
            }
        });
        if (vault) {
            pluginManager.addPlugin("Vault", new JavaPlugin());
            servicesManager.register(Permission.class, new Permission());
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public void start(File jar) throws Exception {
        plugin = pluginManager.loadPlugin(jar);
        plugin.setEnabled(true);
    }

    public void run(BufferedReader in) throws Exception {
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            dispatch(line.trim());
        }
        pluginManager.disablePlugin(plugin);
    }

    public void dispatch(String line) throws Exception {
        String[] words = line.split(" +");
        if (words.length == 2 && words[0].equals("join")) {
            Player player = new Player(this, words[1]);
            players.put(words[1], player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words.length == 2 && words[0].equals("quit")) {
            Player player = players.remove(words[1]);
            if (player != null) {
                pluginManager.callEvent(new PlayerQuitEvent(player));
            }
        } else if (words.length > 1 && words[1].startsWith("/") && players.containsKey(words[0])) {
            command(players.get(words[0]), line.substring(line.indexOf('/') + 1).split(" +"));
        } else if (!line.isEmpty()) {
            command(console, words);
        }
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0].toLowerCase();
        Map<String, Object> command = plugin.getDescription().getCommands().get(label);
        if (command == null || !plugin.isEnabled()) {
            sender.sendMessage("Unknown command.");
        } else if (!plugin.onCommand(sender, new Command(label), words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", words[0]));
        }
    }

    public void kick(Player player, String reason) {
        players.remove(player.getName());
        print(player.getName() + " was kicked: " + reason);
    }

    // Colour codes are left out on the console.
    public void print(String message) {
        out.println(message.replaceAll("\u00a7.", ""));
    }
}
