// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

/** The top-level keys of a YAML file, read by SnakeYAML. */
public class YamlConfiguration
{
  private Map<String, Object> values = new HashMap<>();
  public void load(File file) throws IOException
  {
    try (Reader in = Files.newBufferedReader(file.toPath())) {
      values = new Yaml().load(in);
    }
    if (values == null) values = new HashMap<>();
  }
  /**
   * Top-level keys only; Bukkit treats dots in a path as nested sections.
   */
  public String getString(String path) { return values.containsKey(path) ? String.valueOf(values.get(path)) : null; }
  public int getInt(String path) { Object v = values.get(path); return v instanceof Number ? ((Number)v).intValue() : 0; }
  public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }
  public List<String> getStringList(String path)
  {
    List<String> list = new ArrayList<>();
    Object v = values.get(path);
    if (v instanceof List) for (Object o : (List<?>)v) list.add(String.valueOf(o));
    return list;
  }
}
