/*
 * Freezes or unfreezes a named online player by switching their walk and fly speeds between zero
 * and the defaults. No freeze state is stored: the walk speed itself is the marker, and ssfreeze
 * uses the same one.
 */
package cf.dragonlandia.staffutils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class freeze implements CommandExecutor, Listener {

    main plugin;
    Player target;

    public freeze(main pl) {
        this.plugin = pl;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
             if(args.length > 0) {
                 // getPlayerExact matches only a full player name, so a partial name gets the
                 // error message.
                 if(plugin.getServer().getPlayerExact(args[0]) == null) {
                     sender.sendMessage(ChatColor.RED + "The player could not be found");
                     return true;
                 }
                 target = plugin.getServer().getPlayerExact(args[0]);
                    // A default walk speed means the player is not frozen yet
                    if (target.getWalkSpeed() == 0.2f) {
                        target.setWalkSpeed(0f);
                        target.setFlySpeed(0f);
                        target.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, -100));
                        return true;

                    } else {
                        // Any walk speed other than 0.2 ends up here. For example, a speed of 0.3
                        // set elsewhere is reset to the defaults of 0.2 walk and 0.1 fly instead
                        // of freezing the player.
                        target.setWalkSpeed(0.2f);
                        target.setFlySpeed(0.1f);
                        target.removePotionEffect(PotionEffectType.JUMP);
                        return true;
                    }
             }
        // With no argument, returning false makes Bukkit show the command's usage text.
        return false;
    }
}
