// Stand-in for Bukkit's ServicesManager: not the real API. It serves one provider, or none.
package org.bukkit.plugin;

public class ServicesManager {
    private final Object provider;

    public ServicesManager(Object provider) {
        this.provider = provider;
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return service.isInstance(provider) ? new RegisteredServiceProvider<T>(service.cast(provider)) : null;
    }
}
