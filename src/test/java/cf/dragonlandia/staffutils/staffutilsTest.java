/*
 * Runs the StaffUtils plug-in on the stub Bukkit Server and checks what its commands and event
 * handlers do to players, files and printed output. Each test gets a new Server over an empty
 * temporary folder and loads the compiled classes and plugin.yml from target/classes, which also
 * enables the plug-in. Players and the console print to System.out, so enable() sends that into a
 * buffer the tests search. noHandlerFailed() fails any test whose output contains "Exception",
 * because PluginManager prints the stack trace of a handler that throws.
 */
package cf.dragonlandia.staffutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The plug-in as the stand-in server loads it from target/classes. */
public class staffutilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private JavaPlugin plugin;

    @Before
    public void enable() throws Exception {
        // UTF-8 is used both here and in output(), so the section sign of colour codes decodes
        // intact; autoflush keeps nothing waiting in the stream.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Server(folder.getRoot());
        plugin = server.loadPlugin(new File("target/classes"));
    }

    @After
    public void noHandlerFailed() throws Exception {
        // The message is the whole output, so a failure shows the stack trace.
        assertFalse(output(), output().contains("Exception"));
    }

    private String output() throws Exception {
        return out.toString("UTF-8");
    }

    private Player staffMember() {
        Player alice = server.join("Alice");
        server.dispatchCommand(alice, "staff");
        // The display name changes only after staff mode is on, so later steps see a player whose
        // display name differs from the name her data was stored under.
        alice.setDisplayName("Ally");
        return alice;
    }

    private void use(Player player, int slot) {
        player.getInventory().setHeldItemSlot(slot);
        // The plug-in sees the item in the slot just selected through getItemInHand; an empty slot
        // reads as AIR.
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
    }

    private boolean damageCancelled(Player player) {
        EntityDamageEvent event = new EntityDamageEvent(player);
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    @Test
    public void enableRegistersCommandsWritesConfigAndPrintsCredits() throws Exception {
        for (String command : new String[] {"fly", "freeze", "ssfreeze", "staff"}) {
            assertNotNull(server.getPluginCommand(command));
        }
        assertTrue(new File(plugin.getDataFolder(), "config.yml").exists());
        // Splitting on the tag gives one piece more than the times it occurs, so 4 means the
        // [StaffUtils] tag was printed three times.
        assertEquals(4, output().split("\\[StaffUtils]").length);
    }

    @Test
    public void flyToggles() throws Exception {
        Player alice = server.join("Alice");
        server.dispatchCommand(alice, "fly");
        assertTrue(alice.getAllowFlight());
        assertTrue(output().contains("[Alice] \u00a76Flying mode set on"));
        server.dispatchCommand(alice, "fly");
        assertFalse(alice.getAllowFlight());
    }

    private void assertFreezeToggles(String command) throws Exception {
        Player alice = server.join("Alice");
        Player bob = server.join("Bob");
        server.dispatchCommand(alice, command + " Bob");
        assertEquals(0f, bob.getWalkSpeed() + bob.getFlySpeed(), 0);
        assertTrue(bob.hasPotionEffect(PotionEffectType.JUMP));
        server.dispatchCommand(alice, command + " Bob");
        // A second run with the same name unfreezes: the speeds return to Player's starting 0.2
        // and 0.1, and the jump effect goes.
        assertEquals(0.2f, bob.getWalkSpeed(), 0);
        assertEquals(0.1f, bob.getFlySpeed(), 0);
        assertFalse(bob.hasPotionEffect(PotionEffectType.JUMP));
        out.reset();
        server.dispatchCommand(alice, command + " Zed");
        assertTrue(output().contains("The player could not be found"));
        out.reset();
        server.dispatchCommand(alice, command);
        // With no name the executor returns false, and Command prints the plugin.yml usage with
        // <command> replaced by the label; that line must be the only output.
        assertEquals("[Alice] /" + command + " <player>" + System.lineSeparator(), output());
    }

    @Test
    public void freezeTogglesAndAnswersBadNames() throws Exception {
        assertFreezeToggles("freeze");
    }

    @Test
    public void ssfreezeTogglesAndAnswersBadNames() throws Exception {
        assertFreezeToggles("ssfreeze");
    }

    @Test
    public void editedConfigIsKeptAndNamesTheServerAndTheLeaveCommand() throws Exception {
        File config = new File(plugin.getDataFolder(), "config.yml");
        String edited = "ScreenShare Server: Mumble 1\nssfreeze-on-leave-ccommand: kick %player%\n";
        Files.write(config.toPath(), edited.getBytes());
        // A new Server over the same root finds the edited file in plugins/<name>/. Its
        // PluginManager takes over HandlerList.listeners, and events below reach only this load.
        server = new Server(folder.getRoot());
        server.loadPlugin(new File("target/classes"));
        assertEquals(edited, new String(Files.readAllBytes(config.toPath())));
        Player alice = server.join("Alice");
        server.join("Bob");
        server.join("Carol");
        server.join("Dave");
        // If both commands toggle one frozen state, Bob ends frozen by ssfreeze, Carol ends
        // unfrozen, and Dave ends frozen by a plain freeze; the leave command is expected for Bob
        // alone.
        String lines = "ssfreeze Bob,ssfreeze Carol,freeze Carol,ssfreeze Dave,freeze Dave,ssfreeze Dave,ssfreeze Dave,freeze Dave";
        for (String line : lines.split(",")) {
            server.dispatchCommand(alice, line);
        }
        assertTrue(output().contains("[Bob] \u00a7c \u00a7lMumble 1"));
        server.quit("Bob");
        server.quit("Carol");
        server.quit("Dave");
        assertTrue(output().contains("kick Bob"));
        // Two pieces means "kick" occurs exactly once in the output.
        assertEquals(2, output().split("kick").length);
    }

    @Test
    public void staffSavesGivesAndRestoresTheInventory() {
        Player alice = server.join("Alice");
        ItemStack stone = new ItemStack(Material.STONE, 3, (short) 0);
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        alice.getInventory().setItem(0, stone);
        alice.getInventory().setItem(8, sword);
        server.dispatchCommand(alice, "staff");
        assertTrue(alice.getAllowFlight());
        assertNull(alice.getInventory().getItem(0));
        assertEquals(Material.CARPET, alice.getInventory().getItem(5).getType());
        assertEquals(Material.COMPASS, alice.getInventory().getItem(8).getType());
        server.dispatchCommand(alice, "staff");
        assertFalse(alice.getAllowFlight());
        // ItemStack.equals compares type, durability, display name and amount, so the stack of 3
        // must come back whole.
        assertEquals(stone, alice.getInventory().getItem(0));
        assertEquals(sword, alice.getInventory().getItem(8));
        assertNull(alice.getInventory().getItem(5));
        YamlConfiguration data = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "playerdata/Alice.yml"));
        // getBoolean also reads false for a missing file or key, so this fails only if a flag was
        // left true.
        assertFalse(data.getBoolean("Staffmode") || data.getBoolean("Godmode"));
    }

    @Test
    public void damageIsCancelledOnlyWhileTheFileSaysGodmode() {
        Player alice = staffMember();
        assertTrue(damageCancelled(alice));
        assertFalse(damageCancelled(server.join("Bob")));
        server.dispatchCommand(alice, "staff");
        assertFalse(damageCancelled(alice));
    }

    @Test
    public void joinAppliesTheFile() {
        staffMember();
        server.quit("Alice");
        Player alice = server.join("Alice");
        Player bob = server.join("Bob");
        // The rejoin builds a new Player with flight off and an empty inventory, so flight and the
        // compass must come from her file.
        assertTrue(alice.getAllowFlight());
        use(alice, 8);
        assertEquals(bob.getPosition(), alice.getPosition());
        server.dispatchCommand(alice, "staff");
        // Flight is set by hand after staff mode ends, so the refired join event must turn it off
        // from the file rather than only grant it.
        alice.setAllowFlight(true);
        server.getPluginManager().callEvent(new PlayerJoinEvent(alice));
        assertFalse(alice.getAllowFlight());
    }

    @Test
    public void compassTeleportsToAnotherPlayerOnly() {
        Player alice = staffMember();
        int start = alice.getPosition();
        use(alice, 8);
        assertEquals(start, alice.getPosition());
        Player bob = server.join("Bob");
        use(alice, 8);
        // Server.join numbers positions in join order, so equal positions mean Alice was
        // teleported to Bob.
        assertEquals(bob.getPosition(), alice.getPosition());
    }

    @Test
    public void carpetTogglesNightVision() {
        Player alice = staffMember();
        use(alice, 5);
        assertTrue(alice.hasPotionEffect(PotionEffectType.NIGHT_VISION));
        use(alice, 5);
        assertFalse(alice.hasPotionEffect(PotionEffectType.NIGHT_VISION));
    }
}
