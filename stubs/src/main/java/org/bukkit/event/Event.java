// Stands in for the Bukkit API: something that happened, handed to the listeners of its type.
package org.bukkit.event;

public abstract class Event {

    public enum Result {
        DENY
    }

    /**
     * Every event can be cancelled here; in Bukkit only Cancellable ones.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
