// Stand-in for Fabric Loader, reading every fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new HashMap<>();
    private final Map<String, List<String>> entrypoints = new HashMap<>();
    private final List<String> mixinConfigs = new ArrayList<>();

    private FabricLoader() {
        try {
            for (var url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (var in = new InputStreamReader(url.openStream(), "UTF-8")) {
                    JsonObject mod = new JsonParser().parse(in).getAsJsonObject();
                    setModVersion(mod.get("id").getAsString(), mod.get("version").getAsString());
                    for (var point : mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints").entrySet() : Set.<Map.Entry<String, JsonElement>>of()) {
                        // Entries must be plain strings; Fabric Loader also accepts adapter
                        // objects.
                        point.getValue().getAsJsonArray().forEach(name -> entrypoints.computeIfAbsent(point.getKey(), key -> new ArrayList<>()).add(name.getAsString()));
                    }
                    for (var config : mod.has("mixins") ? mod.getAsJsonArray("mixins") : new JsonArray()) {
                        // Entries must be objects; Fabric Loader also accepts bare config-name
                        // strings.
                        mixinConfigs.add(config.getAsJsonObject().get("config").getAsString());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static FabricLoader getInstance() { return INSTANCE; }
    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }
    public List<String> getMixinConfigs() { return mixinConfigs; }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return entrypoints.getOrDefault(key, List.of()).stream().map(name -> {
            try {
                // Only no-argument constructors; Fabric Loader also resolves Class::member
                // references.
                return type.cast(Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }).toList();
    }

    // Host side: loads the mod with this version, or unloads it when the version is null.
    public void setModVersion(String id, String version) throws VersionParsingException {
        if (version == null) {
            mods.remove(id);
        } else {
            Version parsed = Version.parse(version);
            mods.put(id, () -> () -> parsed);
        }
    }
}
