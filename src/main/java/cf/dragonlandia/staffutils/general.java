/*
 * Event handlers that act on the per-player YAML flags that the staff command writes: damage is
 * cancelled under Godmode, joining re-applies staff flight and the compass or turns flight off,
 * and right-clicks with the staff items teleport or toggle night vision. Each handler reloads the
 * file on every event, so a change made by the staff command applies from the next event on.
 */
package cf.dragonlandia.staffutils;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Applies each player's stored flags from playerdata/<name>.yml in the plugin's data
 * folder.
 */
public class general implements Listener {
    main plugin;
    public general(main main) {
        this.plugin = main;
    }

    @EventHandler
    public void onPlayerDamageEvent(EntityDamageEvent event){
       if(event.getEntityType() == EntityType.PLAYER) {
           Player p = (Player)event.getEntity();
           // The file is keyed by name, so it must match the name the staff command used when
           // writing it.
           File pFile = new File(plugin.getDataFolder() + "//playerdata//" + p.getName() + ".yml");
           if(pFile.exists()){
               YamlConfiguration pYaml = YamlConfiguration.loadConfiguration(pFile);
               // getBoolean gives false when the key is missing, so damage goes through.
               if(pYaml.getBoolean("Godmode") == true){
                   event.setCancelled(true);
               }
           }
       }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event){
        Player p = event.getPlayer();
        File pFile = new File(plugin.getDataFolder() + "//playerdata//" + p.getName() + ".yml");
        if(pFile.exists()){
            YamlConfiguration pYaml = YamlConfiguration.loadConfiguration(pFile);
            if(pYaml.getBoolean("Staffmode")){
                p.setAllowFlight(true);
                // Clearing removes only the live items; the Inventory list saved in the file
                // stays, so leaving staff mode later still restores it. The carpet is not handed
                // back here.
                p.getInventory().clear();
                ItemStack randomTp = new ItemStack(Material.COMPASS);
                ItemMeta randomTpMeta = randomTp.getItemMeta();
                randomTpMeta.setDisplayName(ChatColor.BLUE + "TP to random player");
                randomTp.setItemMeta(randomTpMeta);
                // Slot 8 is the last hotbar slot; slot and item are the same as the staff command's
                // compass, which onPlayerUse matches.
                p.getInventory().setItem(8, randomTp);
            }else{
                // Reached when Staffmode is false or absent; players with no file keep their
                // current flight setting.
                p.setAllowFlight(false);
            }
        }
    }

    @EventHandler
    public void onPlayerUse(PlayerInteractEvent event){
        Player player = event.getPlayer();
        File pFile = new File(plugin.getDataFolder() + "//playerdata//" + player.getName() + ".yml");
        // Loaded without an exists check; the Staffmode test below is what gates every action.
        YamlConfiguration pYaml = YamlConfiguration.loadConfiguration(pFile);

        // Both items are rebuilt with the staff command's material, data value and name, since
        // isSimilar compares those and ignores stack size.
        ItemStack randomTp = new ItemStack(Material.COMPASS);
        ItemMeta randomTpMeta = randomTp.getItemMeta();
        randomTpMeta.setDisplayName(ChatColor.BLUE + "TP to random player");
        randomTp.setItemMeta(randomTpMeta);

        ItemStack betterView = new ItemStack(Material.CARPET, 1, (short)7);
        ItemMeta betterViewItemMeta = betterView.getItemMeta();
        betterViewItemMeta.setDisplayName(ChatColor.BLUE + "Better view");
        betterView.setItemMeta(betterViewItemMeta);
        
        if(pYaml.getBoolean("Staffmode")) {
            if (event.getAction().equals(Action.RIGHT_CLICK_AIR)
                    || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                if (event.getPlayer().getItemInHand().isSimilar(randomTp)){
                    ArrayList<Player> players = new ArrayList<>();
                    for(Player online : plugin.getServer().getOnlinePlayers()){
                        // The user is left out. For example, with three players online the list
                        // holds two, and nextInt(2) picks index 0 or 1.
                        if(online != player){
                            players.add(online);
                        }
                    }
                    // With nobody else online, nextInt(0) would throw, so the click does nothing.
                    if (!players.isEmpty()) {
                        player.teleport(players.get(new Random().nextInt(players.size())));
                    }
                }else if(event.getPlayer().getItemInHand().isSimilar(betterView)){
                   // A second click removes the effect, making the carpet an on/off switch for
                   // night vision that lasts Integer.MAX_VALUE ticks.
                   if(player.hasPotionEffect(PotionEffectType.NIGHT_VISION)){
                    player.removePotionEffect(PotionEffectType.NIGHT_VISION);
                   }else{
                    player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 100));

                    }
                }
            }
        }
    }
}
