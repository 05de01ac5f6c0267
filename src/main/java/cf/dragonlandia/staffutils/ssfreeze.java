/*
 * Screenshare freeze. Like freeze, it toggles a player between zero and default speeds, but on
 * freezing it also shows them a warning naming the configured screenshare server and registers an
 * ssfreezeleave listener for them. The leaveListeners map keeps one listener per frozen player so
 * that unfreezing can unregister it.
 */
package cf.dragonlandia.staffutils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ssfreeze implements CommandExecutor, Listener {
    main plugin;
    /**
     * Overwritten from the config on every command that names a player, before the warning is
     * sent.
     */
    static String ssServer = "the server's voice server";
    Player target;
    boolean frozen;
    /**
     * Holds the active leave listener for each frozen player; an entry is added on freeze and
     * removed on unfreeze.
     */
    Map<Player, ssfreezeleave> leaveListeners = new HashMap<>();
    public ssfreeze(main pl) {
        this.plugin = pl;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(args.length > 0) {
            ssServer = plugin.getConfig().getString("ScreenShare Server");
            if(plugin.getServer().getPlayerExact(args[0]) != null) {
                target = plugin.getServer().getPlayerExact(args[0]);
                // This is the same speed test as freeze, so a player frozen by either command is
                // unfrozen by either.
                if (target.getWalkSpeed() == 0.2f) {
                    target.setWalkSpeed(0f);
                    target.setFlySpeed(0f);
                    target.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, -100));
                    target.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "--------------------------------------");
                    target.sendMessage("");
                    target.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + " YOU HAVE BEEN SCREENSHARE FROZEN");
                    target.sendMessage("");
                    target.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + " DON'T LEAVE OR YOU'LL BE BANNED");
                    target.sendMessage("");
                    target.sendMessage(ChatColor.RED + " " + ChatColor.BOLD + ssServer);
                    target.sendMessage("");
                    target.sendMessage(ChatColor.WHITE + "" + ChatColor.STRIKETHROUGH + "--------------------------------------");
                    // Runs the configured command if the frozen player quits before this unfreezes them
                    ssfreezeleave leaveListener = new ssfreezeleave(target, plugin);
                    // put returns any listener already mapped to this player; unregistering it
                    // keeps only one listener per player active.
                    HandlerList.unregisterAll(leaveListeners.put(target, leaveListener));
                    plugin.getServer().getPluginManager().registerEvents(leaveListener, plugin);
                    return true;
                } else {
                    target.setWalkSpeed(0.2f);
                    target.setFlySpeed(0.1f);
                    target.removePotionEffect(PotionEffectType.JUMP);
                    // remove returns the listener registered at freeze time, which is unregistered
                    // so it no longer reacts to this player quitting.
                    HandlerList.unregisterAll(leaveListeners.remove(target));
                    return true;
                }
            }else{
                sender.sendMessage(ChatColor.RED + "The player could not be found");
            }
        }
        return false;
    }

}
