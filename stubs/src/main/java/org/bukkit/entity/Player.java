// Stand-in for Bukkit's Player: not the real API. Messages print with the player's name in front.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final Server server;
    private final String name;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        server.print(name + ": " + message);
    }

    // The player is offline after it.
    public void kickPlayer(String message) {
        server.players.remove(name);
        server.print(name + " was kicked: " + message);
    }
}
