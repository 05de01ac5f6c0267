// Stand-in for the Bukkit API's damage event; only players take damage here.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class EntityDamageEvent {
    private final Player entity;
    private boolean cancelled;

    public EntityDamageEvent(Player entity) {
        this.entity = entity;
    }

    public Player getEntity() {
        return entity;
    }

    /**
     * This is always PLAYER here; Bukkit gives the damaged entity's own type.
     */
    public EntityType getEntityType() {
        return EntityType.PLAYER;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
