package com.selsalio.nil.listeners;

import com.selsalio.nil.NoInstantLogin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class nilPlayerListener  implements Listener {

    //Player name, nanoTime after which the player may rejoin
    private Map<String, Long> players = new HashMap<String, Long>();

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerQuit(PlayerQuitEvent ev) {
        // WaitTime is in seconds and becomes a nanoTime deadline, so 900 gives 900,000,000,000 ns,
        // or 15 minutes. The long literal keeps the product from overflowing int.
        long playTime = System.nanoTime() + (NoInstantLogin.config.getInt("Main.WaitTime") * 1000000000L);
        Player player = ev.getPlayer();
        String name = player.getName();

        if (players == null) {
            players.put(null, null);
        }

        // Listed players never get a deadline. A player who quits again before rejoining keeps the
        // first deadline.
        if (!NoInstantLogin.players.contains(name) && !players.containsKey(name)) {
            players.put(name, playTime);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerJoin(PlayerJoinEvent ev) {
        Player player = ev.getPlayer();
        String name = player.getName();

        //If the player is in the map and not listed, prevent login until the wait time has passed
        if (players.containsKey(name)) {

            long playtime = players.get(name);
            long now = System.nanoTime(); //now in nanoseconds

            // Deadlines exist only in memory and come from this JVM's nanoTime, so a server
            // restart clears every pending wait.
            if (now > playtime || NoInstantLogin.players.contains(name)) {
                //Can connect to the server
                players.remove(name);
            } else {
                //Kick
                player.kickPlayer(NoInstantLogin.config.getString("Main.KickMessage"));
            }
        }
    }
}
