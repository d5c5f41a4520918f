// Stand-in for Bukkit's EventPriority: not the real API. Handlers run in this order.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, MONITOR
}
