/*
 * Runs a chat broadcast plugin: on enable it registers itself for join events and loads its
 * configuration, then answers the bcreload and bc commands for players only. A bc message goes
 * through a per-player cooldown check, an address filter and a bad-word filter before it is sent
 * to everyone. The cooldowns map is shared between the command handler and the join handler.
 * Joining players with the use permission get their wait cleared and a delayed help message.
 */
package zalvetra.broadcast;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main
  extends JavaPlugin
  implements Listener
{
  /**
   * Static handle to the enabled plugin, assigned in onEnable.
   */
  public static Plugin instance;
  
  public Main() {}
  
  public void onEnable()
  {
    // Without this registration the join handler below never fires.
    Bukkit.getPluginManager().registerEvents(this, this);
    String author = "ExampleDev";
    String version = getDescription().getVersion();
    Bukkit.getConsoleSender().sendMessage("");
    Bukkit.getConsoleSender().sendMessage("§c§lNARBROADCAST > §Fplugin §aActivado§f correctamente. Creado por §e" + author + "§f en su version:" + "§e " + version);
    
    instance = this;
    new config();
  }
  

  /**
   * Maps player name to the time in milliseconds of that player's last successful broadcast; 0
   * means no wait. Entries are set here and on join and are never removed.
   */
  public HashMap<String, Long> cooldowns = new HashMap<>();
  

  /**
   * Configuration values are read again on every call, so a reload takes effect on the next
   * command. Returns true for both handled commands and false for console senders or any other
   * command name.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    config cg = config.getConfig();
    int coolDown = cg.getInt("CoolDown");
    String prefix = cg.getString("Prefix").replace("&", "§");
    
    if ((sender instanceof Player)) {
      Player p = (Player)sender;
      
      if (cmd.getName().equalsIgnoreCase("bcreload")) {
        if (p.hasPermission("narbroadcast.reload")) {
          cg.reload();
          p.sendMessage(prefix + "§bLa configuracion fue recargada correctamente :)");
          p.playSound(p.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
        }
        else {
          p.sendMessage(prefix + cg.getString("No-Permiso").replace("&", "§"));
          p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
        }
        return true;
      }
      
      if (cmd.getName().equalsIgnoreCase("bc")) {
        if (sender.hasPermission("narbroadcast.use")) {
          if (args.length >= 1) {
            // A player without a cooldown entry has no wait
            cooldowns.putIfAbsent(p.getName(), 0L);
            if (cooldowns.containsKey(p.getName())) {
              // Each millisecond value is divided down to whole seconds before subtracting. For
              // example, last use 1,000,500 ms, CoolDown 10 and now 1,005,900 ms give 1000 + 10 -
              // 1005 = 5 seconds left.
              long secondsLeft = cooldowns.get(p.getName()) / 1000L + coolDown - System.currentTimeMillis() / 1000L;
              if (secondsLeft > 0L) {
                p.sendMessage(prefix + cg.getString("CoolDown-Esperar").replace("&", "§").replace("%time%", String.valueOf(secondsLeft)));
                p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
                return true;
              }
              // Commas become dots for matching only, so an address written with commas is still
              // caught by the pattern.
              String msg = StringUtils.join(args, ' ', 0, args.length).replace("&", "§");
              String allmsg = cg.getString("BroadCast-Format").replace("&", "§").replace("%player%", p.getName()).replace("%msg%", msg);
              // Matches a host ending in one of the listed top-level domains, or four
              // dot-separated groups of 1 to 3 digits, plus an optional port of 2 to 5 digits. The
              // pattern runs on the whole formatted line, so addresses inside BroadCast-Format are
              // checked as well.
              Pattern pattern = Pattern.compile("(?i)(((([a-zA-Z0-9-]+\\.)+(de|eu|com|net|to|es|ga|us|nu|tk|io|co|org|gs|xyz|me|info|biz|tv))|([0-9]{1,3}\\.){3}[0-9]{1,3})(\\:[0-9]{2,5})?)");
              Matcher matcher = pattern.matcher(allmsg.replace(",", "."));
             
              List<String> allowips = cg.getStringList("Allowed-IPs");
              // Every address found in the message must be on the allowed list
              do
              {
                if (!matcher.find()) {
                  break;
                }
                String match = matcher.group(0);
                // The comparison is exact and case-sensitive, so an allowed entry must equal the
                // matched text including any port, e.g. "play.example.net:25565".
                if (!allowips.contains(match)) {
                  p.sendMessage(prefix + cg.getString("No-IP-SPAM").replace("&", "§"));
                  p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
                  return true;
                }
                
              }
              while (true);
              List<String> malaspalabras = cg.getStringList("Malas-Palabras");
              // Words are split on single spaces and compared ignoring case and trailing punctuation,
              // after the colour replacement.
              for (String s : msg.split(" ")) {
                // For example, "Hola!!" is compared as "Hola", but the original word with its
                // punctuation is put into %word%.
                if (malaspalabras.stream().anyMatch(s.replaceAll("\\p{P}+$", "")::equalsIgnoreCase)) {
                  p.sendMessage(prefix + cg.getString("BadWords").replace("&", "§").replace("%word%", s));
                  p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
                  return true;
                }
              }
              
              Bukkit.broadcastMessage(allmsg);
              
              for (Player all : Bukkit.getOnlinePlayers()) {
                // The Sonido-BC setting is read again for each online player; when it is false,
                // nobody hears the sound.
                if (cg.getBoolean("Sonido-BC")) {
                  all.playSound(all.getLocation(), Sound.NOTE_STICKS, 1.0F, 1.0F);
                }
              }
            }
            
            // Reached only on success; rejected messages return early and leave the old timestamp
            // in place.
            cooldowns.put(p.getName(), System.currentTimeMillis());
          } else {
            // No arguments: the cooldown timestamp is left unchanged.
            p.sendMessage(prefix + cg.getString("Usage").replace("&", "§"));
            p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F); }
        } else {
          p.sendMessage(prefix + cg.getString("No-BC-Permiso").replace("&", "§"));
          p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
        }
        
        return true;
      }
    }
    else {
      // After this message the method falls through to return false.
      sender.sendMessage(prefix + "§4comando solo para jugadores");
    }
    
    return false;
  }
  
  @EventHandler
  public void join(PlayerJoinEvent e) {
    final config cg = config.getConfig();
    final Player p = e.getPlayer();
    if (e.getPlayer().hasPermission("narbroadcast.use")) {
      cooldowns.put(e.getPlayer().getName(), 0L);
      new BukkitRunnable()
      {

        public void run()
        {
          List<String> msg = cg.getStringList("Uso-del-BC");
          for (String m : msg) {
            m = m.replace("%player%", p.getName());
            m = m.replace("%delay%", String.valueOf(cg.getInt("CoolDown")));
            // The count is taken when the task runs, 60 ticks after the join, and excludes one
            // player.
            m = m.replace("%list%", String.valueOf(Bukkit.getOnlinePlayers().size() - 1));
            
            // The & colour codes in these lines are translated here instead of through the manual
            // replace used elsewhere.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
          }
          

          p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 10.0F, -20.0F);

        }
        
      
      }.runTaskLater(Main.this, 60L);
    }
  }
}
