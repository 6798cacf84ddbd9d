/*
 * Removes crop blocks so that liquids and pistons cannot harvest them. The two sets filled at
 * enable drive all three listeners: emptied buckets and liquid flow turn a crop to air, and piston
 * pushes are cancelled when they would move a crop or a listed ground block.
 */
package us.dalralix.autofarmblocker;

import java.util.EnumSet;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
    EnumSet<Material> crops = EnumSet.noneOf(Material.class);
    EnumSet<Material> ground = EnumSet.noneOf(Material.class);
    @Override
    public void onEnable()
    {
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
    	this.getLogger().info("AutoFarmBlocker enabled.");
    }
    
    @Override
    public void onDisable()
    {
    	this.getLogger().info("AutoFarmBlocker disabled.");
    	
    }
    
    @EventHandler
    public void onBucket(PlayerBucketEmptyEvent event) {
    	// Only the block directly above the clicked block is checked, whichever face the bucket
    	// was used on.
    	Block crop = event.getBlockClicked().getRelative(BlockFace.UP);
    	if (crops.contains(crop.getType())) {
    		crop.setType(Material.AIR);
    	}
    }
    
    @EventHandler
    public void onToFrom(BlockFromToEvent event) {
    	Material totype = event.getToBlock().getType();
    	if (crops.contains(totype)) {
    		// Cocoa flow is also cancelled, but cocoa is still set to air on the next line like
    		// any other crop.
    		if (totype == Material.COCOA) {
    			event.setCancelled(true);
    		}
    		event.getToBlock().setType(Material.AIR);
    	}
    }
    
    @EventHandler
    public void onPistonPush(BlockPistonExtendEvent event) {
    	List<Block> pushedblocks = event.getBlocks();
    	// The loop stops at the first ground or crop block; a ground match cancels without
    	// clearing anything.
    	for(int i = 0; i < pushedblocks.size(); i++) {
    		if (ground.contains(pushedblocks.get(i).getType())) {
    			event.setCancelled(true);
    		}
    		if (crops.contains(pushedblocks.get(i).getType())) {
    			event.setCancelled(true);
    			// Only a crop at index 0 causes clearing, and the block cleared is the one a
    			// single step from the piston in the push direction.
    			if (i == 0) {
    				event.getBlock().getRelative(event.getDirection()).setType(Material.AIR);
    			}
    		}
    		if (event.isCancelled()) {
    			break;
    		};
    	}
    }
}
