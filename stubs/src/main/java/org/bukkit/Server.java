// Stand-in for the game server: a console that runs the plug-in.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() { return pluginManager; }
    public boolean hasPermission(String permission) { return true; }
    public void sendMessage(String message) { System.out.println(message); }

    public static void main(String[] args) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        Server server = new Server();
        plugin.init(server, new File("plugins", (String) description.get("name")));
        plugin.onEnable();
        Map<String, Material> world = new TreeMap<>();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); System.out.println(world)) {
            String[] words = line.split(" ");
            Block block = words.length > 3 ? new Block(world, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])) : null;
            Event event = null;
            if (words[0].equals("setblock")) block.setType(Material.valueOf(words[4]));
            else if (words[0].equals("bucket")) event = new PlayerBucketEmptyEvent(block);
            else if (words[0].equals("flow")) event = new BlockFromToEvent(block);
            else if (words[0].equals("trample")) event = new PlayerInteractEvent(Action.PHYSICAL, block);
            else if (words[0].equals("piston")) {
                BlockFace face = BlockFace.valueOf(words[4]);
                List<Block> row = new ArrayList<>();
                for (Block next = block.getRelative(face); next.getType() != Material.AIR; next = next.getRelative(face)) row.add(next);
                event = new BlockPistonExtendEvent(block, row, face);
            } else if (((Map<?, ?>) description.get("commands")).containsKey(words[0]))
                plugin.onCommand(server, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
            else System.out.println("Unknown command.");
            if (event == null) continue;
            // Only fires the event: unlike a Bukkit server, nothing is placed, flows or is pushed
            // afterwards, so each dump shows only what listeners changed.
            server.pluginManager.callEvent(event);
            if (event.isCancelled()) System.out.println("cancelled");
        }
        plugin.onDisable();
    }
}
