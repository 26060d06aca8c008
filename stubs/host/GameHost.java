// Stand-in for Fabric Loader and the Minecraft game: loads the mod from fabric.mod.json, runs a
// server (an overworld and a nether saved under a world folder) with the players Player and Rival,
// connects a client as Player, and plays 20 ticks a second while it handles typed lines (see README).
package host;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_11909;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.GLFW;

public final class GameHost {
    private static final long TICK_NANOS = 50_000_000L;
    /** The entrypoints run once, as in one game session; each new server registers the commands again. */
    private static boolean modLoaded;

    private final MinecraftServer server;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    public final class_3222 player;
    public final class_3222 rival;
    private final class_310 client = class_310.method_1551();
    private BufferedImage frame = new BufferedImage(client.width, client.height, BufferedImage.TYPE_INT_ARGB);
    private int mouseX;
    private int mouseY;
    private long nextTick = System.nanoTime();

    /** Starts a server on {@code folder}, loading what was saved there, and connects the client as {@code playerName}. */
    public GameHost(Path folder, String playerName) {
        if (!modLoaded) loadMod();
        modLoaded = true;
        server = new MinecraftServer(folder);
        // Fabric passes a registry access and a registration environment to these listeners, but
        // here both are null.
        CommandRegistrationCallback.EVENT.listeners().forEach(listener -> listener.register(dispatcher, null, null));
        player = join(playerName);
        rival = join("Rival");
        client.field_1724 = new class_1657(playerName);
        client.method_1507(null);
        ClientPlayNetworking.connect(player, ServerPlayNetworking.getGlobalReceivers());
    }

    public static void main(String[] args) throws InterruptedException {
        GameHost host = new GameHost(Path.of(args.length > 0 ? args[0] : "run/world"), "Player");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                System.err.println("Standard input failed: " + e);
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) if (!host.handle(line)) return;
            host.tickOnTime();
        }
    }

    private static void loadMod() {
        try (Reader reader = new InputStreamReader(GameHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            class_2561.loadLanguage(mod.get("id").getAsString());
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) ((ModInitializer) instantiate(entrypoint)).onInitialize();
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) instantiate(entrypoint)).onInitializeClient();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object instantiate(JsonElement className) {
        try {
            return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    private class_3222 join(String name) {
        class_3222 joined = new class_3222(name, server.method_30002(), new class_2338(0, 64, 0));
        server.method_3760().method_14571().add(joined);
        return joined;
    }

    /** Handles one typed line as the game handles an input event; false once the line is stop. */
    public boolean handle(String line) throws InterruptedException {
        String[] words = line.strip().split("\\s+");
        class_437 screen = client.field_1755;
        try {
            switch (words[0]) {
                case "" -> { }
                case "key" -> {
                    // with a screen open the key goes to the screen, which ignores it
                    if (screen == null) class_304.onKeyPressed(GLFW.GLFW_KEY_LEFT_BRACKET);
                }
                case "esc" -> {
                    if (screen != null) screen.method_25419();
                }
                case "click" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    if (screen != null) screen.method_25402(new class_11909(mouseX, mouseY), false);
                }
                case "scroll" -> {
                    if (screen != null) screen.method_25401(mouseX, mouseY, 0, Double.parseDouble(words[1]));
                }
                case "shot" -> shot(new File(words[1]));
                case "inv" -> {
                    for (int slot = 0; slot < 41; slot++) {
                        class_1799 stack = player.method_31548().method_5438(slot);
                        if (!stack.isEmpty()) System.out.println("[inv] slot " + slot + ": " + stack);
                    }
                }
                // Only the after-damage listeners run, with the rival as the source and 2 damage.
                // Unlike a real hit, the player's health is unchanged and no other damage events
                // fire.
                case "hit" -> ServerLivingEntityEvents.AFTER_DAMAGE.listeners()
                        .forEach(listener -> listener.afterDamage(player, new class_1282(rival), 2f, 2f, false));
                case "tp" -> {
                    player.pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                    // Setting these fields moves the player without the world-change events that
                    // Fabric fires when a player changes world.
                    player.world = server.method_3847(words.length > 4 && words[4].equals("nether") ? class_1937.field_25180 : class_1937.field_25179);
                }
                // The game keeps operators in the server's operator list, while here only a flag
                // on the player is set.
                case "op", "deop" -> player.op = words[0].equals("op");
                case "wait" -> {
                    for (long ticks = Math.round(Double.parseDouble(words[1]) * 20); ticks > 0; ticks--) tickOnTime();
                }
                case "stop" -> {
                    // the server disconnects its players as it stops
                    for (class_3222 online : server.method_3760().method_14571())
                        ServerPlayConnectionEvents.DISCONNECT.listeners().forEach(listener -> listener.onPlayDisconnect(new class_3244(online), server));
                    server.save();
                    return false;
                }
                default -> {
                    if (line.startsWith("/")) command(line.strip().substring(1));
                    else System.out.println("Unknown line: " + line);
                }
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            System.out.println("Could not read '" + line + "': " + e.getMessage());
        }
        return true;
    }

    private void command(String command) {
        try {
            dispatcher.execute(command, new class_2168(player));
        } catch (CommandSyntaxException e) {
            player.method_7353(class_2561.method_43470(e.getMessage()), false);
        }
    }

    private void shot(File file) {
        BufferedImage scaled = new BufferedImage(frame.getWidth() * 2, frame.getHeight() * 2, BufferedImage.TYPE_INT_ARGB);
        scaled.createGraphics().drawImage(frame.getScaledInstance(scaled.getWidth(), scaled.getHeight(), Image.SCALE_FAST), 0, 0, null);
        try {
            ImageIO.write(scaled, "png", file);
        } catch (IOException e) {
            System.out.println("Could not write " + file + ": " + e.getMessage());
        }
    }

    /** Waits for the next tick's time, unless the game is behind, and plays it. */
    private void tickOnTime() throws InterruptedException {
        long now = System.nanoTime();
        if (nextTick > now) TimeUnit.NANOSECONDS.sleep(nextTick - now);
        else nextTick = now;
        tick();
        nextTick += TICK_NANOS;
    }

    /** Server tasks and tick listeners, then the client's, then a frame of the current screen. */
    private void tick() {
        server.runTasks();
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(server));
        client.runTasks();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
        BufferedImage image = new BufferedImage(client.width, client.height, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(image);
        context.method_25294(0, 0, client.width, client.height, 0xFF6B8FB8);
        if (client.field_1755 != null) client.field_1755.method_25394(context, mouseX, mouseY, 1f);
        frame = image;
    }
}
