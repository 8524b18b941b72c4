// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound { LEVEL_UP, ANVIL_LAND, NOTE_STICKS, ENDERMAN_TELEPORT }
