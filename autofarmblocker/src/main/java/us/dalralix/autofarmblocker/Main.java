/*
 * A Bukkit plugin that disrupts automated crop farms by deleting crop blocks hit by emptied
 * buckets, flowing liquid or pistons. It also cancels piston pushes that move crops or the blocks
 * crops sit on. The two material sets are filled in onEnable and then only read by the event
 * handlers. Trampled-soil handling depends on a config flag that is read on each event, so the
 * afbreload command changes it without a restart.
 */
package us.dalralix.autofarmblocker;

import java.util.EnumSet;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    /**
     * Crop block types removed when a bucket, liquid flow or piston reaches them.
     */
    EnumSet<Material> crops = EnumSet.noneOf(Material.class);
    /**
     * Blocks crops grow on (farmland, soul sand, logs); a piston push that moves any of them is
     * cancelled.
     */
    EnumSet<Material> ground = EnumSet.noneOf(Material.class);

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        crops.add(Material.CROPS);
        crops.add(Material.CARROT);
        crops.add(Material.POTATO);
        crops.add(Material.BEETROOT_BLOCK);
        crops.add(Material.COCOA);
        crops.add(Material.NETHER_WARTS);
        ground.add(Material.SOIL);
        ground.add(Material.SOUL_SAND);
        ground.add(Material.LOG);
        ground.add(Material.LOG_2);
        // saveDefaultConfig writes the bundled config.yml only if none exists, and reloadConfig
        // then reads the file from disk.
        saveDefaultConfig();
        getConfig();
        reloadConfig();
        getLogger().info("AutoFarmBlocker enabled.");
    }

    @Override
    public void onDisable() {
        getLogger().info("AutoFarmBlocker disabled.");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("afbreload")) {
            //reload cfg
            if (!sender.hasPermission("afb.reload")) {
                sender.sendMessage("You do not have permission.");
                // Returning false makes Bukkit also send the command's usage text.
                return false;
            }
            saveDefaultConfig();
            reloadConfig();
            sender.sendMessage("Config reloaded.");
        }
        return true;
    }

    @EventHandler
    public void onBucket(PlayerBucketEmptyEvent event) {
        //remove crops when emptying a bucket above them
        Block crop = event.getBlockClicked().getRelative(BlockFace.UP);
	// Only the block directly above the clicked block is checked; the event is not cancelled, so
	// the liquid is still placed.
	if (crops.contains(crop.getType()))
	{
	    crop.setType(Material.AIR);
	}
    }

    @EventHandler
    public void onToFrom(BlockFromToEvent event) {
        //remove crops that a liquid flows into
        Material totype = event.getToBlock().getType();
        // For crops other than cocoa, the flow goes ahead into the block that was just cleared.
        if (crops.contains(totype))
        {
            //cocoa: cancel the flow as well
            if (totype == Material.COCOA)
                event.setCancelled(true);
            //turn the crop block into air
            event.getToBlock().setType(Material.AIR);
        }
    }

    @EventHandler
    public void onPistonPush(BlockPistonExtendEvent event) {
        //cancel piston pushes pushing crops or ground
        List<Block> pushedblocks = event.getBlocks();
        // A crop at any index cancels the push, but only index 0 also clears the block in front of
        // the piston. For example, pushing [crop, dirt] clears that block, while pushing [dirt,
        // crop] only cancels.
        for (int i = 0; i < pushedblocks.size(); i++) {
                if (ground.contains(pushedblocks.get(i).getType()))
                    event.setCancelled(true);
            if (crops.contains(pushedblocks.get(i).getType())) {
                event.setCancelled(true);
                //if first index, turn the block in front of the piston to air
                if (i == 0)
                    event.getBlock().getRelative(event.getDirection()).setType(Material.AIR);
            }
            // Once cancelled, later blocks cannot change the outcome, so the scan stops.
            if (event.isCancelled())
                break;
        }
    }

    @EventHandler
    public void onTrample(PlayerInteractEvent event) {
        //remove the crop above trampled soil
        if (event.getAction() == Action.PHYSICAL && getConfig().getBoolean("disablecroptrampledrops")) {
	    // PHYSICAL actions also cover pressure plates and tripwires, so the check is limited to
	    // farmland.
	    if (event.getClickedBlock().getType() == Material.SOIL)
		event.getClickedBlock().getRelative(BlockFace.UP).setType(Material.AIR);
        }
    }


}
