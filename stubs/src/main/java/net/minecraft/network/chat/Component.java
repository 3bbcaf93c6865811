// Stand-in for Minecraft's text, with en_us.json translations.
package net.minecraft.network.chat;

import java.io.*;
import java.util.Map;

public interface Component {
    String getString();

    static Component literal(String text) { return () -> text; }

    static Component translatable(String key) {
        return () -> {
            // Reads the namespace's en_us.json on every call, unlike Minecraft's loaded language.
            try (var in = ClassLoader.getSystemResourceAsStream("assets/" + key.split("\\.")[0] + "/lang/en_us.json")) {
                return in == null ? key : (String) new com.google.gson.Gson().fromJson(new InputStreamReader(in, "UTF-8"), Map.class).getOrDefault(key, key);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }
}
