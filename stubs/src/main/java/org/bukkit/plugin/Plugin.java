// Stand-in for Bukkit's Plugin: its data folder and config.yml.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public interface Plugin {

    File getDataFolder();

    YamlConfiguration getConfig();

    void saveDefaultConfig();

    void reloadConfig();

    void saveConfig();
}
