// Stand-in: not a real Bukkit server. Usage: org.bukkit.Server PLUGIN.jar [no-vault]
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogManager;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final Map<String, Player> players = new HashMap<String, Player>();
    private final PluginManager pluginManager;
    private Map<?, ?> commands;
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        new Server(args.length < 2).run(new File(args[0]), new File("plugins"), new BufferedReader(new InputStreamReader(System.in)));
    }

    // Logs print as "[LEVEL] message". With vault, a plug-in named Vault is there.
    public Server(boolean vault) throws Exception {
        Bukkit.server = this;
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        LogManager.getLogManager().readConfiguration();
        pluginManager = new PluginManager(vault);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Returns the server itself; Bukkit returns a separate ServicesManager.
     */
    public Server getServicesManager() {
        return this;
    }

    /**
     * Ignores the requested class and always wraps a new Permission, even without Vault, so any
     * other service throws ClassCastException; Bukkit returns the registered provider or null.
     */
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return new RegisteredServiceProvider<T>(service.cast(new Permission()));
    }

    // Enables the plug-in in jar (a jar or folder), runs the lines until "stop" or their end, then disables it.
    public void run(File jar, File pluginsFolder, BufferedReader in) throws Exception {
        URLClassLoader classLoader = new URLClassLoader(new URL[] {jar.toURI().toURL()});
        Map<String, Object> yaml = new Yaml().load(classLoader.getResourceAsStream("plugin.yml"));
        commands = (Map<?, ?>) yaml.get("commands");
        plugin = (JavaPlugin) classLoader.loadClass((String) yaml.get("main")).newInstance();
        plugin.init(yaml, new File(pluginsFolder, (String) yaml.get("name")));
        plugin.setEnabled(true);
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split(" +");
            if (words.length == 2 && words[0].equals("join")) {
                players.put(words[1], new Player(words[1]));
                pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1])));
            } else if (words.length == 2 && words[0].equals("quit") && players.containsKey(words[1])) {
                pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1])));
            } else if (words.length > 1 && words[1].startsWith("/") && players.containsKey(words[0])) {
                command(players.get(words[0]), Arrays.copyOfRange(words, 1, words.length));
            } else if (!words[0].isEmpty()) {
                command(this::print, words);
            }
        }
        plugin.setEnabled(false);
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0].replace("/", "");
        Map<?, ?> command = (Map<?, ?>) commands.get(label.toLowerCase());
        if (command == null || !plugin.isEnabled()) {
            sender.sendMessage("Unknown command.");
        } else if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.get("usage").toString().replace("<command>", label));
        }
    }

    public void print(String message) {
        System.out.println(message.replaceAll("\u00a7.", ""));
    }
}
