// Stand-in for the Bukkit API's item types: the ones the plug-in names, and a few to give.
package org.bukkit;

public enum Material {
    AIR, STONE, DIAMOND, DIAMOND_SWORD, COMPASS, CARPET
}
