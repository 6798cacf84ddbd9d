// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private File configFile;
    private FileConfiguration config;

    public void init(Server server, File dataFolder) { this.server = server; configFile = new File(dataFolder, "config.yml"); }
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public Server getServer() { return server; }
    /**
     * Bukkit's plug-in logger also prefixes messages with the plug-in name.
     */
    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }

    public void saveDefaultConfig() {
        configFile.getParentFile().mkdirs();
        try {
            if (!configFile.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * A missing file throws here, while Bukkit's reloadConfig falls back to the jar's default
     * config.
     */
    public void reloadConfig() {
        try (FileReader reader = new FileReader(configFile)) {
            config = new Yaml().loadAs(reader, FileConfiguration.class);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
