// Stand-in server console: loads the plug-in jar named by the first argument, with the working
// folder as the server's folder, then takes one action a line from standard input until "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class console {

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Server server = new Server(new File("."));
        server.loadPlugin(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                run(server, line.trim());
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
    }

    static void run(Server server, String line) {
        String[] words = line.split(" +");
        Player player = server.getPlayerExact(words.length > 1 ? words[1] : "");
        if (line.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring(1));
        } else if (words.length > 1 && words[1].startsWith("/")) {
            server.dispatchCommand(server.getPlayerExact(words[0]), line.substring(line.indexOf('/') + 1));
        } else if (words[0].equals("join")) {
            server.join(words[1]);
        } else if (words[0].equals("quit")) {
            server.quit(words[1]);
        } else if (words[0].equals("give")) {
            int slot = Arrays.asList(player.getInventory().getContents()).indexOf(null);
            int amount = words.length > 3 ? Integer.parseInt(words[3]) : 1;
            player.getInventory().setItem(slot, new ItemStack(Material.valueOf(words[2]), amount, (short) 0));
        } else if (words[0].equals("hold")) {
            player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
        } else if (words[0].equals("use")) {
            server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
        } else if (words[0].equals("damage")) {
            EntityDamageEvent event = new EntityDamageEvent(player);
            server.getPluginManager().callEvent(event);
            System.out.println(words[1] + " damage cancelled: " + event.isCancelled());
        } else if (words[0].equals("look")) {
            System.out.println(words[1] + ": flight " + player.getAllowFlight() + ", walk " + player.getWalkSpeed()
                    + ", fly " + player.getFlySpeed() + ", effects " + player.getActivePotionEffects()
                    + ", position " + player.getPosition());
            ItemStack[] items = player.getInventory().getContents();
            for (int slot = 0; slot < items.length; slot++) {
                if (items[slot] != null) {
                    System.out.println("  slot " + slot + ": " + items[slot].getType() + ":" + items[slot].getDurability()
                            + " x" + items[slot].getAmount() + " " + items[slot].getItemMeta().getDisplayName());
                }
            }
        } else {
            System.out.println("Unknown action: " + line);
        }
    }
}
