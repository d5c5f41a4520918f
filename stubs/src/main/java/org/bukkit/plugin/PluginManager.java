// Stand-in for Bukkit's PluginManager: not the real API. It also loads and disables plug-ins, and calls
// the @EventHandler methods of enabled plug-ins' listeners, in EventPriority order.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
    private final Server server;
    private final File pluginsFolder;
    private final Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<Listener, JavaPlugin>();

    public PluginManager(Server server, File pluginsFolder) {
        this.server = server;
        this.pluginsFolder = pluginsFolder;
    }

    // The jar (or classes folder) holds plugin.yml; the data folder is pluginsFolder/<name>.
    public JavaPlugin loadPlugin(File jar) throws Exception {
        URLClassLoader classLoader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = classLoader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(new Yaml().<Map<String, Object>>load(in));
        }
        JavaPlugin plugin = Class.forName(description.getMain(), true, classLoader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(pluginsFolder, description.getName()));
        addPlugin(description.getName(), plugin);
        return plugin;
    }

    public void addPlugin(String name, JavaPlugin plugin) {
        plugins.put(name, plugin);
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.setEnabled(false);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.put(listener, plugin);
    }

    public void callEvent(Object event) throws Exception {
        for (EventPriority priority : EventPriority.values()) {
            for (Map.Entry<Listener, JavaPlugin> entry : listeners.entrySet()) {
                for (Method method : entry.getKey().getClass().getMethods()) {
                    EventHandler handler = method.getAnnotation(EventHandler.class);
                    if (handler != null && handler.priority() == priority && entry.getValue().isEnabled()
                            && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(entry.getKey(), event);
                    }
                }
            }
        }
    }
}
