/*
 * Toggles staff mode for the sender and keeps its state in playerdata/<name>.yml, which general
 * reads on join, damage and interaction. Entering sets Staffmode and Godmode to true and stores
 * the current inventory, then clears it and hands out the night-vision carpet and the
 * random-teleport compass. Leaving sets both flags to false and puts the stored items back slot by
 * slot.
 */
package cf.dragonlandia.staffutils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class staff implements CommandExecutor {

    main plugin;
    public staff(main main) {
        this.plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        Player player = (Player)sender;
        File file = new File(plugin.getDataFolder() + "//playerdata//" + player.getName() + ".yml");
        // Loaded before the file is touched, since the branch below needs the old Staffmode flag
        // and Inventory list.
        YamlConfiguration playerdata = YamlConfiguration.loadConfiguration(file);
        // The data is already loaded, so the file is recreated empty before saving again
        if(file.exists()){
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {}
        }else{
            try {
                file.createNewFile();
            } catch (IOException e) {}
        }
        // getBoolean gives false for a missing or new file, so the first use always enters staff
        // mode.
        if(playerdata.getBoolean("Staffmode") == true) {
            player.setAllowFlight(false);
            playerdata.set("Staffmode", false);
            playerdata.set("Godmode", false);
            player.getInventory().clear();
            List<?> items = playerdata.getList("Inventory");
            // Index i of the stored list is inventory slot i, because the list was built from
            // getContents in order; null entries are empty slots and are skipped.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    player.getInventory().setItem(i, (ItemStack) items.get(i));
                }
            }
            try {
                playerdata.save(file);
            } catch (IOException e) {}
            return true;
        }else{
            player.setAllowFlight(true);
            ArrayList<ItemStack> items = new ArrayList<>();
            playerdata.set("Staffmode", true);
            playerdata.set("Godmode", true);
            // The whole contents array, empty slots included, is stored so that slot positions
            // survive the round trip.
            ItemStack[] contents = player.getInventory().getContents();
            for (int i = 0; i < contents.length; i++){
                items.add(contents[i]);
            }
            playerdata.set("Inventory", items);
            // Saved before the clear below, so the stored list holds the real items.
            try {
                playerdata.save(file);
            } catch (IOException e) {}
            player.getInventory().clear();

            ItemStack betterView = new ItemStack(Material.CARPET, 1, (short)7);
            ItemMeta betterViewItemMeta = betterView.getItemMeta();
            betterViewItemMeta.setDisplayName(ChatColor.BLUE + "Better view");
            betterView.setItemMeta(betterViewItemMeta);
            player.getInventory().setItem(5, betterView);

            ItemStack randomTp = new ItemStack(Material.COMPASS);
            ItemMeta randomTpMeta = randomTp.getItemMeta();
            randomTpMeta.setDisplayName(ChatColor.BLUE + "TP to random player");
            randomTp.setItemMeta(randomTpMeta);

            player.getInventory().setItem(8, randomTp);
            return true;
        }
    }

}
