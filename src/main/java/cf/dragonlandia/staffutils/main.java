/*
 * Plugin entry point. onEnable binds the four commands to their executors, registers the general
 * event listener, and writes the default config on first run, which supplies the keys that
 * ssfreeze and its leave listener read.
 */
package cf.dragonlandia.staffutils;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class main extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        // Each command must be declared in the plugin's plugin.yml, otherwise getPluginCommand
        // returns null here.
        this.getServer().getPluginCommand("fly").setExecutor(new fly(this));
        this.getServer().getPluginCommand("freeze").setExecutor(new freeze(this));
        this.getServer().getPluginCommand("ssfreeze").setExecutor(new ssfreeze(this));
        this.getServer().getPluginCommand("staff").setExecutor(new staff(this));
        this.getServer().getPluginManager().registerEvents(new general(this), this);
        File configFile = new File(getDataFolder(), "config.yml");
        // Checked first so that an edited config.yml on disk is never replaced by the bundled
        // default.
        if (!configFile.exists()) {
            this.saveDefaultConfig();
        }
        this.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "[StaffUtils]" + ChatColor.AQUA + "Please consider rating this plugin if you want more updates and to support me.");
        this.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "[StaffUtils]" + ChatColor.AQUA + "Author:"+ ChatColor.GREEN + " ExampleAuthor " + ChatColor.YELLOW + "| Spigot: " + ChatColor.GREEN + " members.example/exampleauthor/");
        this.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "[StaffUtils]" + ChatColor.AQUA + "Paypal:"+ ChatColor.GREEN + " donate.example/exampleauthor " + ChatColor.YELLOW + "| Twitter:" + ChatColor.GREEN + " social.example/exampleauthor");
    }
    @Override
    public void onDisable() {
    }
}
