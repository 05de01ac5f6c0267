// Stand-in for the Bukkit API's handler lists: the listeners of the server started last.
package org.bukkit.event;

import java.util.List;

public class HandlerList {
    public static List<Listener> listeners;

    public static void unregisterAll(Listener listener) {
        listeners.remove(listener);
    }
}
