// Stand-in for the Bukkit API's item meta: a display name.
package org.bukkit.inventory.meta;

import java.util.Objects;

public class ItemMeta {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.setDisplayName(displayName);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        // Only the display name is compared here, unlike Bukkit's meta.
        return other instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) other).displayName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(displayName);
    }
}
