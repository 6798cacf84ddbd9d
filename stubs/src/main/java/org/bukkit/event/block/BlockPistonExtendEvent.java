// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.*;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, offers no isSticky.
 */
public class BlockPistonExtendEvent extends Event {
    private final Block piston;
    private final List<Block> blocks;
    private final BlockFace direction;

    public BlockPistonExtendEvent(Block piston, List<Block> blocks, BlockFace direction) { this.piston = piston; this.blocks = blocks; this.direction = direction; }
    public Block getBlock() { return piston; }
    public List<Block> getBlocks() { return blocks; }
    public BlockFace getDirection() { return direction; }
}
