// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.command.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin
{
  private PluginDescriptionFile description;
  private File dataFolder;
  public void load(PluginDescriptionFile description, File dataFolder) { this.description = description; this.dataFolder = dataFolder; }
  public void onEnable() {}
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
  public PluginDescriptionFile getDescription() { return description; }
  public File getDataFolder() { return dataFolder; }
  public void saveResource(String path, boolean replace)
  {
    Path out = new File(dataFolder, path).toPath();
    try (InputStream in = getClass().getResourceAsStream("/" + path)) {
      Files.createDirectories(out.getParent());
      // An existing file is kept silently; Bukkit also logs a warning.
      if (replace || !Files.exists(out)) Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
