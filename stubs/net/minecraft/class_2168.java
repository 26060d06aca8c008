// Stand-in for Minecraft's ServerCommandSource: a player running a command.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) { this.player = player; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public void method_9213(class_2561 message) { player.method_7353(message.method_27692(class_124.field_1061), false); }

    /**
     * broadcastToOps is ignored in this stub; in Minecraft a true value also relays the feedback
     * to the online ops.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { player.method_7353(feedback.get(), false); }

    public class_12094 method_75037() { return new class_12094(player.op ? 4 : 0); }
}
