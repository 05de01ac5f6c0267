/*
 * Toggles whether the command sender may fly and tells them the new state; each call flips the
 * current flag, so two calls in a row restore it.
 */
package cf.dragonlandia.staffutils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class fly implements CommandExecutor {

    main plugin;
    public fly(main pl) {
        this.plugin = pl;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player senderPlayer = (Player)sender;
        if(senderPlayer.getAllowFlight()) {
            senderPlayer.setAllowFlight(false);
            senderPlayer.sendMessage(ChatColor.GOLD + "Flying mode set off");
        } else {
            senderPlayer.setAllowFlight(true);
            senderPlayer.sendMessage(ChatColor.GOLD + "Flying mode set on");
        }
        // Returning true tells Bukkit the command was handled, so no usage message is shown.
        return true;
    }
}
