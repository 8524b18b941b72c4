/*
 * Drives the plug-in through the org.bukkit Console: before each test the generated config is
 * deleted, System.out is redirected into a buffer and the console is restarted under target, so
 * the plug-in enables afresh. type() feeds lines to the console, returns everything printed since
 * the previous call and then empties the buffer, so each assertion sees only the output of its own
 * lines. Messages to a player print as [name] text, and sounds as "sound NAME".
 */
package zalvetra.broadcast;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Console;
import org.junit.*;

public class MainTest
{
  Path cfg = Paths.get("target/plugins/NarBroadcast/config.yml");
  ByteArrayOutputStream out = new ByteArrayOutputStream();

  @Before
  public void start() throws Exception
  {
    // Deleting first lets enable() show that this run wrote the file.
    Files.deleteIfExists(cfg);
    // Autoflush and UTF-8 match the decoding in type(), so § codes compare intact.
    System.setOut(new PrintStream(out, true, "UTF-8"));
    Console.start(new File("target"));
  }

  String type(String... lines) throws Exception
  {
    for (String line : lines) Console.type(line);
    String s = out.toString("UTF-8");
    out.reset();
    return s;
  }

  @Test
  public void enable() throws Exception
  {
    assertTrue(type().contains("§eExampleDev§f en su version:§e 1.0") && Files.exists(cfg));
  }

  @Test
  public void broadcast() throws Exception
  {
    String s = type("join Luis", "join Ana narbroadcast.use", "Ana /bc hola a todos");
    assertTrue(s.contains("[Luis] §8[§c§lBC§8] §eAna§7: hola a todos") && s.contains("[Luis] sound NOTE_STICKS"));
    ((Main)Main.instance).cooldowns.clear();
    // Passes only because the cooldown map was cleared just before.
    assertTrue(type("Ana /bc otra").contains("[Luis] §8[§c§lBC"));
  }

  @Test
  public void broadcastRules() throws Exception
  {
    type("join Ana narbroadcast.use", "join Bob");
    assertTrue(type("Bob /bc hola").contains("No puedes usar"));
    assertTrue(type("Ana /bc").contains("Uso: /bc"));
    String ip = type("Ana /bc ver 10,1,2,3:80");
    assertTrue(ip.contains("[Ana] §c§lBC §8> §cNo se permiten IPs"));
    // A domain name gets exactly the output a numeric address gets.
    assertEquals(ip, type("Ana /bc ver otro.net"));
    assertTrue(type("Ana /bc eres tonto").contains("§etonto §cno se permite"));
    assertTrue(type("Ana /bc en play.ejemplo.com").contains("[Bob] §8[§c§lBC"));
    // The first bracket in the output must open [Ana], so the wait notice reaches Ana alone; 29 or
    // 30 allows for time already elapsed.
    assertTrue(type("Ana /bc otra").matches("(?s)[^\\[]*\\[Ana] .*Espera §e(29|30)§cs.*"));
  }

  @Test
  public void reload() throws Exception
  {
    type("join Ana narbroadcast.reload", "join Bob");
    assertTrue(type("Bob /bcreload").contains("[Bob] §c§lBC §8> §cNo tienes permiso."));
    Files.write(cfg, "Prefix: '&aNuevo '\nNo-Permiso: Nada".getBytes());
    assertTrue(type("Ana /bcreload").contains("[Ana] sound LEVEL_UP"));
    assertTrue(type("Bob /bcreload").contains("[Bob] §aNuevo Nada"));
  }

  @Test
  public void joinGreeting() throws Exception
  {
    type("join Luis", "join Eva narbroadcast.use", "join Sin");
    // Nothing for Eva at 2.5 s but a greeting by 4 s shows the greeting is delayed to between the
    // two.
    Thread.sleep(2500);
    assertFalse(type().contains("[Eva]"));
    Thread.sleep(1500);
    String s = type();
    assertTrue(s.contains("[Eva] §aHola §eEva§a, anuncia") && s.contains("§e30§as entre anuncios. Hay §e2 §amas"));
    assertTrue(s.contains("[Eva] sound ENDERMAN_TELEPORT") && !s.contains("[Sin]"));
  }

  @Test
  public void console() throws Exception
  {
    assertTrue(type("/bc hola").contains("comando solo para jugadores"));
  }
}
