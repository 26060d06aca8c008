// Stand-in for Minecraft's Text: a literal or translated line. Translations come from the
// assets/<namespace>/lang/en_us.json files loaded with loadLanguage; a missing key shows itself.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public final class class_2561 {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private final String content;
    private final boolean translatable;

    private class_2561(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public static class_2561 method_43470(String text) { return new class_2561(text, false); }

    public static class_2561 method_43471(String key) { return new class_2561(key, true); }

    /** Printed chat and the drawn frames take their colour elsewhere, so the formatting is not kept. */
    public class_2561 method_27692(class_124 formatting) { return this; }

    public String getString() { return translatable ? TRANSLATIONS.getOrDefault(content, content) : content; }

    /** Loads a namespace's en_us.json from the classpath, if it has one. */
    public static void loadLanguage(String namespace) {
        InputStream in = class_2561.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                    .forEach(entry -> TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
