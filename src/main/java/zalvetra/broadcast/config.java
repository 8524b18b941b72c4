package zalvetra.broadcast;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/** config.yml in the data folder, written from the plug-in's copy when missing. */
public class config
  extends YamlConfiguration
{
  private static config cfg;
  private final File file = new File(Main.instance.getDataFolder(), "config.yml");

  public config()
  {
    Main.instance.saveResource("config.yml", false);
    cfg = this;
    reload();
  }

  public static config getConfig()
  {
    return cfg;
  }

  public void reload()
  {
    try {
      load(file);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
