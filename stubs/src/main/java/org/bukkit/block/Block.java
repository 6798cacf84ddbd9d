// Stand-in for the Bukkit API.
package org.bukkit.block;

import java.util.Map;

import org.bukkit.Material;

public class Block {
    private final Map<String, Material> world;
    private final int x, y, z;

    public Block(Map<String, Material> world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public Material getType() { return world.getOrDefault(x + " " + y + " " + z, Material.AIR); }
    /**
     * Only stores the type; Bukkit's setType also applies physics.
     */
    public void setType(Material type) { world.put(x + " " + y + " " + z, type); }
    public Block getRelative(BlockFace face) { return new Block(world, x + face.x, y + face.y, z + face.z); }
}
