// Stand-in: not Bukkit's real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;

public class JavaPlugin {
    private Map<String, Object> description;
    private File dataFolder;
    private FileConfiguration config;
    private boolean enabled;

    public void init(Map<String, Object> description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /**
     * Returns the plug-in itself instead of a PluginDescriptionFile.
     */
    public JavaPlugin getDescription() {
        return this;
    }

    public String getName() {
        return (String) description.get("name");
    }

    public String getVersion() {
        return description.get("version").toString();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * Gives the PluginManager, not Bukkit's PluginLoader.
     */
    public PluginManager getPluginLoader() {
        return getServer().getPluginManager();
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // No defaults come from the jar's own config.yml, unlike Bukkit.
            config = new FileConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
