// Stand-in for the Bukkit API.
package org.bukkit.plugin;

public class PluginDescriptionFile
{
  private final String version;
  public PluginDescriptionFile(Object version) { this.version = String.valueOf(version); }
  public String getVersion() { return version; }
}
