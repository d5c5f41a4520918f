// Stand-in: not Bukkit's real API.
package org.bukkit.event;

public enum EventPriority {
    MONITOR
}
