// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

/**
 * Unlike Bukkit's, carries no player, item or face.
 */
public class PlayerInteractEvent extends Event {
    private final Action action;
    private final Block clicked;

    public PlayerInteractEvent(Action action, Block clicked) { this.action = action; this.clicked = clicked; }
    public Action getAction() { return action; }
    public Block getClickedBlock() { return clicked; }
}
