// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material { AIR, STONE, CROPS, CARROT, POTATO, BEETROOT_BLOCK, COCOA, NETHER_WARTS, SOIL, SOUL_SAND, LOG, LOG_2 }
