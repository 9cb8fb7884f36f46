// Stand-in for NeoForge's event bus, a list of listeners.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.function.Consumer;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public final class NeoForge extends ArrayList<Consumer<BreakBlockEvent>> {
    public static final NeoForge EVENT_BUS = new NeoForge();

    public void addListener(Consumer<BreakBlockEvent> listener) { add(listener); }

    /**
     * Ignores NeoForge's event priorities and cancellation.
     */
    public void post(BreakBlockEvent event) { forEach(listener -> listener.accept(event)); }
}
