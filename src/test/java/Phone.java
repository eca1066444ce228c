import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Test helper: starts Askmetre once per test JVM in MicroEmulator's Headless host, presses its keys
// through the emulator as the phone window does, and reads the canvas's state.
final class Phone
{
  static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, OK = -6, BACK = -7;
  static MIDlet midlet;
  static CompatibilityCanvas canvas;
  static int firstScreen;

  static synchronized void start() throws Exception
  {
    if (midlet != null) return;
    Headless.main(new String[] { "--device", "org/microemu/device/large/device.xml", "--appclassloader", "system", "Askmetre" });
    midlet = MIDletBridge.getCurrentMIDlet();
    for (int i = 0; i < 500 && !(Display.getDisplay(midlet).getCurrent() instanceof CompatibilityCanvas); ++i) Thread.sleep(10);
    canvas = (CompatibilityCanvas)Display.getDisplay(midlet).getCurrent();
    firstScreen = screen();
    waitFor(100);
  }

  static void press(int... keyCodes) throws Exception
  {
    for (int i = 0; i < keyCodes.length; ++i) {
      MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(keyCodes[i]);
      MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyReleased(keyCodes[i]);
      Thread.sleep(200);
    }
  }

  static void pressTimes(int keyCode, int times) throws Exception
  {
    for (int i = 0; i < times; ++i) press(keyCode);
  }

  static int screen() throws Exception
  {
    return ((Integer)get("currentScreen")).intValue();
  }

  static void waitFor(int screen) throws Exception
  {
    for (int i = 0; i < 1000 && screen() != screen; ++i) Thread.sleep(10);
    assertEquals(screen, screen());
  }

  // the heart screen, then the score on the gauge once its fill has stopped; FIRE goes back to the menu
  static int score() throws Exception
  {
    waitFor(410);
    waitFor(222);
    Thread.sleep(100);
    for (int i = 0; i < 1000 && !get("gaugeShown").equals(get("gaugeValue")); ++i) Thread.sleep(10);
    press(FIRE);
    return ((Integer)get("gaugeValue")).intValue();
  }

  // from the main menu: moves to the item and opens it
  static void openMenuItem(int item) throws Exception
  {
    selectMenuItem(item);
    press(FIRE);
  }

  static void selectMenuItem(int item) throws Exception
  {
    waitFor(100);
    for (int i = 0; i < 5 && ((Integer)get("menuSelected")).intValue() != item; ++i) press(RIGHT);
  }

  // Начать → Имя: ends on screen 400
  static void openNames() throws Exception
  {
    openMenuItem(0);
    waitFor(398);
    press(FIRE);
    waitFor(400);
  }

  // on the on-screen keyboard: moves to the key with the arrows and types it
  static void typeKey(char c) throws Exception
  {
    final int target = new String((char[])get("keyboardChars")).indexOf(c);
    int at;
    while ((at = ((Integer)get("keyIndex")).intValue()) != target) press(at < target ? RIGHT : LEFT);
    press(FIRE);
  }

  // Начать → Личность: ends on screen 399
  static void openProfiles() throws Exception
  {
    openMenuItem(0);
    waitFor(398);
    press(DOWN, FIRE);
    waitFor(399);
  }

  // both profiles with one-letter names and the values as they stand; ends on the partner's page 334
  static void fillProfiles(char self, char partner) throws Exception
  {
    openProfiles();
    press(FIRE);
    waitFor(333);
    press(OK);
    waitFor(111);
    typeKey(self);
    press(OK);
    waitFor(333);
    press(OK, OK, OK, OK);
    waitFor(399);
    press(FIRE);
    waitFor(333);
    press(FIRE);
    waitFor(111);
    typeKey(partner);
    press(OK);
    waitFor(333);
    press(OK);
    waitFor(334);
  }

  // Начать → Гороскоп: yours with left/right, down to your partner's, then the key that asks for the score
  static int horoscopeScore(int self, int partner, int key) throws Exception
  {
    openMenuItem(0);
    waitFor(398);
    press(DOWN, DOWN, FIRE);
    waitFor(389);
    while (((Integer)get("signIndexA")).intValue() != self) press(RIGHT);
    press(DOWN);
    while (((Integer)get("signIndexB")).intValue() != partner) press(RIGHT);
    press(key);
    return score();
  }

  static Object get(String name) throws Exception
  {
    final Field f = CompatibilityCanvas.class.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(canvas);
  }

  static void set(String name, Object value) throws Exception
  {
    final Field f = CompatibilityCanvas.class.getDeclaredField(name);
    f.setAccessible(true);
    f.set(canvas, value);
  }

  static Object call(String name, Class[] types, Object[] args) throws Exception
  {
    final Method m = CompatibilityCanvas.class.getDeclaredMethod(name, types);
    m.setAccessible(true);
    return m.invoke(canvas, args);
  }

  static DataStore store() throws Exception
  {
    return (DataStore)get("store");
  }
}
