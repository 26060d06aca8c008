// Stand-in for Fabric API's CommandRegistrationCallback: called with a server's dispatcher so mods
// can add their commands. The registry access and environment are not used here.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

@FunctionalInterface
public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>();

    /**
     * Takes Object where Fabric API takes CommandRegistryAccess and RegistrationEnvironment.
     */
    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);
}
