// Stand-in: not Bukkit's real API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print(name + ": " + message);
    }

    /**
     * Fires no kick or quit event, unlike Bukkit.
     */
    public void kickPlayer(String message) {
        Bukkit.getServer().players.remove(name);
        Bukkit.getServer().print(name + " was kicked: " + message);
    }
}
