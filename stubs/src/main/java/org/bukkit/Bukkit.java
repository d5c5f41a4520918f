// Stand-in: not Bukkit's real API.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Exact name only; Bukkit also matches a case-insensitive name prefix.
     */
    public static Player getPlayer(String name) {
        return server.players.get(name);
    }
}
