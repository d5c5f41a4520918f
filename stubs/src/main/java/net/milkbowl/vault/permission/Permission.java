// Stand-in: not Vault's real API.
package net.milkbowl.vault.permission;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Permission {
    /**
     * Vault asks the sender's own permissions; this denies every player and allows everything
     * else.
     */
    public boolean has(CommandSender sender, String permission) {
        return !(sender instanceof Player);
    }
}
