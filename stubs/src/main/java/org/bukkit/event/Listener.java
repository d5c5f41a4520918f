// Stand-in: not Bukkit's real API.
package org.bukkit.event;

public interface Listener {
}
