// Stand-in for Fabric API's Event: the listeners registered for one event, which the host invokes.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) { listeners.add(listener); }

    /** The listeners in the order they were registered. */
    public List<T> listeners() { return listeners; }
}
