// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
  private static final Timer TIMER = new Timer(true);
  /** Runs run() after that many ticks of 50 ms. */
  public void runTaskLater(Plugin plugin, long ticks)
  {
    TIMER.schedule(new TimerTask() { public void run() { BukkitRunnable.this.run(); } }, ticks * 50);
  }
}
