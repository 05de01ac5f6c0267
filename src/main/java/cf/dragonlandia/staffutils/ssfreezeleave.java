package cf.dragonlandia.staffutils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffectType;

/**
 * Listener bound to one frozen player. It reacts only when that player quits while still frozen,
 * that is with a walk speed other than the default 0.2.
 */
public class ssfreezeleave implements Listener {

    public Player frozen;
    main plugin;
    public ssfreezeleave(Player target, main pl) {
        frozen = target;
        plugin = pl;
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent event) {
        if (event.getPlayer() == frozen && frozen.getWalkSpeed() != 0.2f) {
            // The configured command runs from the console with %player% replaced by the frozen
            // player's name.
            String command = plugin.getConfig().getString("ssfreeze-on-leave-ccommand").replace("%player%", frozen.getName());
            plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), command);
            // The speeds and jump effect are restored after the command has been dispatched.
            frozen.setWalkSpeed(0.2f);
            frozen.setFlySpeed(0.1f);
            frozen.removePotionEffect(PotionEffectType.JUMP);
        }
    }
}
