// Stand-in: not Bukkit's real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    private final File file;
    private Map<String, Object> values;
    private String header;
    private boolean copyDefaults;

    public FileConfiguration(File file) {
        this.file = file;
        try (InputStream in = Files.newInputStream(file.toPath())) {
            // A malformed file throws here, where Bukkit's loader logs it and starts empty.
            values = new Yaml().load(in);
        } catch (IOException ex) {
        }
        if (values == null) {
            values = new LinkedHashMap<String, Object>();
        }
    }

    public FileConfiguration options() {
        return this;
    }

    public void header(String header) {
        this.header = header;
    }

    public void copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value != null ? value : defaults.get(path);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        // A missing key with no default, or a value that is not a number, throws; Bukkit gives the
        // default or 0.
        return ((Number) get(path)).intValue();
    }

    public String getString(String path) {
        // A missing key with no default gives the text "null"; Bukkit gives null.
        return String.valueOf(get(path));
    }

    public void save() {
        if (copyDefaults) {
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                Map<String, Object> section = values;
                String[] keys = entry.getKey().split("\\.");
                for (int i = 0; i < keys.length - 1; i++) {
                    section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
                }
                section.putIfAbsent(keys[keys.length - 1], entry.getValue());
            }
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), ("# " + header + "\n" + new Yaml(options).dump(values)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
