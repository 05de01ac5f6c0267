// Stand-in for the Bukkit API's entity types: players are the only entities here.
package org.bukkit.entity;

public enum EntityType {
    PLAYER
}
