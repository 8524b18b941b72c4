// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
  public Player(String name, String... permissions) { super(name, permissions); }
  public Location getLocation() { return new Location(); }
  /**
   * Prints the sound name instead of playing it.
   */
  public void playSound(Location at, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }
}
