// Stand-in for the Bukkit API: a console that does the game server's part and no more.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Console
{
  static JavaPlugin plugin;
  static Map<String, Map<String, String>> commands;

  public static void main(String[] args) throws Exception
  {
    start(new File("."));
    Scanner in = new Scanner(System.in, "UTF-8");
    while (in.hasNextLine()) type(in.nextLine());
  }

  /** Enables plugin.yml's main class, data folder root/plugins/name. */
  public static void start(File root) throws Exception
  {
    Bukkit.players.clear();
    Bukkit.plugins = new PluginManager();
    Map<String, Object> yml = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
    commands = (Map)yml.get("commands");
    plugin = (JavaPlugin)Class.forName((String)yml.get("main")).newInstance();
    plugin.load(new PluginDescriptionFile(yml.get("version")), new File(root, "plugins/" + yml.get("name")));
    plugin.onEnable();
  }

  /** join name [permission ...], name /command [args], or /command [args]. */
  public static void type(String line) throws Exception
  {
    String[] w = line.trim().split(" +");
    int at = w[0].startsWith("/") ? 0 : 1;
    CommandSender sender = at == 0 ? Bukkit.console : Bukkit.players.get(w[0]);
    String label = at < w.length && w[at].startsWith("/") ? w[at].substring(1) : "";
    if (w[0].equals("join") && w.length > 1) {
      Player p = new Player(w[1], Arrays.copyOfRange(w, 2, w.length));
      Bukkit.players.put(w[1], p);
      Bukkit.plugins.callEvent(new PlayerJoinEvent(p));
    } else if (sender != null && commands.containsKey(label)) {
      // Calls onCommand directly, whereas Bukkit first tests any permission set on the command in
      // plugin.yml.
      if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(w, at + 1, w.length)))
        sender.sendMessage(commands.get(label).get("usage"));
    } else System.out.println("Desconocido: " + line);
  }
}
