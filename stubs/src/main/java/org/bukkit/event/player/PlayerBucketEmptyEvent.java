// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, carries no player, bucket or face.
 */
public class PlayerBucketEmptyEvent extends Event {
    private final Block clicked;

    public PlayerBucketEmptyEvent(Block clicked) { this.clicked = clicked; }
    public Block getBlockClicked() { return clicked; }
}
