// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
  static PluginManager plugins;
  static final CommandSender console = new CommandSender(null);
  static final Map<String, Player> players = new LinkedHashMap<>();
  /**
   * Null until Console.start runs; in Bukkit the server supplies it.
   */
  public static PluginManager getPluginManager() { return plugins; }
  public static CommandSender getConsoleSender() { return console; }
  public static Collection<Player> getOnlinePlayers() { return players.values(); }
  public static void broadcastMessage(String message)
  {
    console.sendMessage(message);
    for (Player p : players.values()) p.sendMessage(message);
  }
}
