// Stand-in for Fabric API's ClientPlayNetworking: the client's payload receivers, and its connection
// to a server as one player. Each payload the client receives is printed.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static class_3222 connectedAs;
    private static Set<class_8710.class_9154<?>> serverReceivers = Set.of();

    private ClientPlayNetworking() { }

    /** Connects the client as {@code player} to a server that announced receivers for {@code serverReceivers}. */
    public static void connect(class_3222 player, Set<class_8710.class_9154<?>> serverReceivers) {
        connectedAs = player;
        ClientPlayNetworking.serverReceivers = serverReceivers;
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static boolean canSend(class_8710.class_9154<?> id) { return connectedAs != null && serverReceivers.contains(id); }

    public static void send(class_8710 payload) {
        if (connectedAs == null) throw new IllegalStateException("Cannot send payloads when not in game");
        ServerPlayNetworking.receive(connectedAs, PayloadTypeRegistry.playC2S().transfer(payload));
    }

    /** Hands a payload the server sent to {@code player} to this client's receiver, if the client plays as them. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710 payload) {
        if (player != connectedAs) return;
        System.out.println("[payload] " + payload);
        var handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        // The handler runs at once, inside the sender's call; Fabric API runs it on the client
        // thread.
        if (handler != null) handler.receive(payload, new Context(class_310.method_1551()));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
