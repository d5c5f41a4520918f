// Stand-in for Vault's Permission: not the real Vault. The console has every permission, a player none.
package net.milkbowl.vault.permission;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Permission {
    public boolean has(CommandSender sender, String permission) {
        return !(sender instanceof Player);
    }
}
