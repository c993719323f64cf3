// Stand-in for Bukkit's JavaPlugin: a plugin's data folder, its config.yml read over the one it ships, and its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * config.yml and plugin.yml come from the class path rather than the plugin's jar. The getCommand
 * method returns any registered command by that name, where Bukkit returns one only when this
 * plugin owns it.
 */
public abstract class JavaPlugin implements Plugin {

    private File dataFolder;

    private YamlConfiguration config;

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (clazz.isInstance(plugin)) {
                return clazz.cast(plugin);
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " is not loaded");
    }

    public void init(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public YamlConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    @Override
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        InputStream shipped = getClass().getClassLoader().getResourceAsStream("config.yml");
        if (shipped != null) {
            YamlConfiguration defaults = new YamlConfiguration();
            defaults.load(new InputStreamReader(shipped, StandardCharsets.UTF_8));
            config.setDefaults(defaults);
        }
    }

    @Override
    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        try (InputStream shipped = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (!file.exists() && shipped != null) {
                file.getParentFile().mkdirs();
                Files.copy(shipped, file.toPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
