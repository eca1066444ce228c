import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

// Выход ends the MIDlet; it has a JVM of its own (see pom.xml), as nothing runs after it.
public class ExitTest
{
  @Test
  public void exitStopsFramesAndEndsMidlet() throws Exception
  {
    Phone.start();
    Phone.selectMenuItem(4);
    Phone.press(Phone.FIRE);
    assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
    final Object tick = Phone.get("frameTick");
    Thread.sleep(300);
    assertEquals(tick, Phone.get("frameTick"));
  }
}
