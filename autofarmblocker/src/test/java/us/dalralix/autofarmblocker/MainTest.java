/*
 * Runs the plug-in end to end through the console Server: each test feeds script lines on standard
 * input, captures standard output and checks its tail against expected world dumps and messages.
 * check deletes the config first and runs a hook after onEnable, before any line is read.
 */
package us.dalralix.autofarmblocker;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.junit.*;

public class MainTest {
    static final File CONFIG = new File("plugins/AutoFarmBlocker/config.yml");

    // beforeLines runs once the plug-in is enabled.
    static void check(String outputEnd, Closeable beforeLines, String lines) throws Exception {
        CONFIG.delete();
        InputStream stdin = System.in;
        PrintStream stdout = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The empty first stream runs the hook on its first read, which Server.main makes only
        // after onEnable, then reports end of stream so the script follows.
        System.setIn(new SequenceInputStream(new InputStream() {
            public int read() throws IOException { beforeLines.close(); return -1; }
        }, new ByteArrayInputStream(lines.getBytes())));
        System.setOut(new PrintStream(output));
        try { Server.main(null); } finally { System.setIn(stdin); System.setOut(stdout); }
        assertTrue(output.toString(), output.toString().endsWith(outputEnd));
    }

    @Test
    public void enable() throws Exception {
        check("", () -> assertTrue(CONFIG.exists()), "");
    }

    @Test
    public void bucket() throws Exception {
        // Bucket on 0 0 0 turns the CROPS at 0 1 0 into AIR, while the STONE above 5 0 0 stays.
        check("{0 1 0=AIR, 5 1 0=STONE}\n", () -> {}, "setblock 0 1 0 CROPS\nsetblock 5 1 0 STONE\nbucket 0 0 0\nbucket 5 0 0");
    }

    @Test
    public void flow() throws Exception {
        // Flow into CROPS clears them without cancelling; flow into COCOA both cancels and clears
        // it.
        check("}\n{0 0 0=AIR}\n{0 0 0=COCOA}\ncancelled\n{0 0 0=AIR}\n", () -> {}, "setblock 0 0 0 CROPS\nflow 0 0 0\nsetblock 0 0 0 COCOA\nflow 0 0 0");
    }

    @Test
    public void piston() throws Exception {
        // Pushing SOIL cancels, POTATO cancels and becomes AIR, a lone STONE passes, and STONE
        // pushed against CROPS cancels with both left in place.
        check("}\ncancelled\n{1 0 0=SOIL}\n{1 0 0=POTATO}\ncancelled\n{1 0 0=AIR}\n{1 0 0=STONE}\n{1 0 0=STONE}\n{1 0 0=STONE, 2 0 0=CROPS}\ncancelled\n{1 0 0=STONE, 2 0 0=CROPS}\n", () -> {},
                "setblock 1 0 0 SOIL\npiston 0 0 0 EAST\nsetblock 1 0 0 POTATO\npiston 0 0 0 EAST\nsetblock 1 0 0 STONE\npiston 0 0 0 EAST\nsetblock 2 0 0 CROPS\npiston 0 0 0 EAST");
    }

    @Test
    public void afbreload() throws Exception {
        // The hook deletes the config after enabling, so the exists check below shows that
        // afbreload writes it again.
        check("Config reloaded.\n{}\n", CONFIG::delete, "afbreload");
        assertTrue(CONFIG.exists());
        String[] said = {null};
        assertFalse(new Main().onCommand(new CommandSender() {
            public boolean hasPermission(String permission) { return false; }

            public void sendMessage(String message) { said[0] = message; }
        }, new Command("afbreload"), "afbreload", null));
        assertEquals("You do not have permission.", said[0]);
    }

    @Test
    public void trample() throws Exception {
        check("}\n{0 0 0=SOIL, 0 1 0=AIR}\n", () -> {}, "setblock 0 0 0 SOIL\nsetblock 0 1 0 CROPS\ntrample 0 0 0");
        // Once afbreload reads this setting, trampling leaves the CROPS standing.
        check("}\n{0 0 0=SOIL, 0 1 0=CROPS}\n", () -> Files.write(CONFIG.toPath(), "disablecroptrampledrops: false".getBytes()),
                "setblock 0 0 0 SOIL\nsetblock 0 1 0 CROPS\nafbreload\ntrample 0 0 0");
    }
}
