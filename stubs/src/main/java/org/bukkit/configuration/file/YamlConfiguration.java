// Stand-in for the Bukkit API's YAML configuration, through SnakeYAML: top-level keys, with item
// stacks kept as maps marked "==: ItemStack".
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader in = Files.newBufferedReader(file.toPath())) {
                Map<String, Object> loaded = new Yaml().load(in);
                if (loaded != null) {
                    loaded.forEach((key, value) -> config.values.put(key, convert(value, false)));
                }
            } catch (IOException e) {
                // An unreadable file throws here; Bukkit's loadConfiguration logs the error and
                // returns an empty configuration.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public List<?> getList(String key) {
        // A value that is not a list throws ClassCastException here, where Bukkit returns null.
        return (List<?>) values.get(key);
    }

    public void set(String key, Object value) {
        // A null value is stored and saved as a null key here, where Bukkit's set removes the key.
        values.put(key, value);
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Map<String, Object> plain = new LinkedHashMap<>();
        values.forEach((key, value) -> plain.put(key, convert(value, true)));
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(plain, out);
        }
    }

    /** Item stacks to and from their maps, inside lists too. */
    @SuppressWarnings("unchecked")
    private static Object convert(Object value, boolean toYaml) {
        if (toYaml && value instanceof ItemStack) {
            return ((ItemStack) value).serialize();
        }
        if (!toYaml && value instanceof Map && "ItemStack".equals(((Map<?, ?>) value).get("=="))) {
            return ItemStack.deserialize((Map<String, Object>) value);
        }
        if (!(value instanceof List)) {
            return value;
        }
        List<Object> list = new ArrayList<>();
        ((List<?>) value).forEach(element -> list.add(convert(element, toYaml)));
        return list;
    }
}
