// Stand-in for the Bukkit API's potion effect types that the plug-in names.
package org.bukkit.potion;

public enum PotionEffectType {
    JUMP, NIGHT_VISION
}
