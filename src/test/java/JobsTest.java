/*
 * Each test drives the shared MIDlet that Phone starts once per JVM, pressing keys and reading the
 * canvas's private fields by reflection, and some also check what DataStore holds. The canvas
 * stays alive between tests, and startAtMenu only waits up to ten seconds for screen 100 before
 * asserting it. So every test has to end on the main menu, or the next test's setup fails.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

// One test a job of the MIDlet, each from the main menu and back, driven by keys in MicroEmulator.
public class JobsTest
{
  @Before
  public void startAtMenu() throws Exception
  {
    Phone.start();
    Phone.waitFor(100);
  }

  @Test
  public void startShowsSplashThenMenuOfFiveItems() throws Exception
  {
    // firstScreen is read in Phone.start before it waits for the menu, so it is the splash screen.
    assertEquals(800, Phone.firstScreen);
    assertEquals(0, ((Integer)Phone.get("licenseState")).intValue());
    assertEquals(5, ((String[])Phone.get("menuItems")).length);
    Phone.selectMenuItem(0);
    // Five RIGHT presses from item 0 give 1, 2, 3, 4 and then wrap back to 0, which i % 5 expects
    // for i = 5.
    for (int i = 1; i <= 5; ++i) {
      Phone.press(Phone.RIGHT);
      assertEquals(i % 5, ((Integer)Phone.get("menuSelected")).intValue());
    }
    // LEFT from item 0 wraps backwards to the last item, 4.
    Phone.press(Phone.LEFT);
    assertEquals(4, ((Integer)Phone.get("menuSelected")).intValue());
  }

  @Test
  public void nameCompatibility() throws Exception
  {
    Phone.openNames();
    Phone.press(Phone.OK);
    // OK with the names as they stand passes through screen 411 before returning to screen 400.
    Phone.waitFor(411);
    Phone.waitFor(400);
    Phone.press(Phone.FIRE);
    Phone.waitFor(111);
    Phone.pressTimes('7', 5);
    Phone.press(Phone.FIRE, '8', '8', Phone.FIRE, '5', '5', '5', Phone.FIRE, '3', '3', Phone.FIRE, Phone.OK);
    Phone.waitFor(400);
    Phone.press(Phone.DOWN, Phone.FIRE);
    Phone.waitFor(111);
    Phone.press('2', '2', '2', Phone.FIRE, Phone.LEFT, Phone.LEFT, Phone.FIRE, '6', '6', Phone.FIRE, Phone.OK);
    Phone.waitFor(400);
    Phone.press(Phone.OK);
    assertEquals(40, Phone.score());
    // The typed names are saved under ad1 and ad2, and reopening the names screen loads them back
    // into nameA and nameB.
    assertEquals("\u015eULE", Phone.store().read("ad1"));
    assertEquals("CAN", Phone.store().read("ad2"));
    Phone.openNames();
    assertEquals("\u015eULE", Phone.get("nameA"));
    assertEquals("CAN", Phone.get("nameB"));
    // \u015eULEIA keeps 22 against CAN's 9: the score stops at 0
    Phone.press(Phone.FIRE);
    Phone.waitFor(111);
    Phone.press('4', '4', '4', '4', Phone.FIRE, '2', Phone.FIRE, Phone.OK);
    Phone.waitFor(400);
    Phone.press(Phone.OK);
    assertEquals(0, Phone.score());
    Phone.openNames();
    Phone.press(Phone.BACK, Phone.BACK);
  }

  @Test
  public void personalityCompatibility() throws Exception
  {
    Phone.openProfiles();
    Phone.press(Phone.UP, Phone.FIRE);
    Phone.waitFor(411);
    Phone.waitFor(399);
    // The two BACK presses return to the menu, so fillProfiles can start again from there.
    Phone.press(Phone.BACK, Phone.BACK);
    Phone.fillProfiles('A', 'B');
    Phone.press(Phone.OK, Phone.OK, Phone.OK);
    Phone.waitFor(399);
    // The record is the name padded to ten characters followed by the default digits, 33
    // characters in all.
    assertEquals("A         01011980000170070202100", Phone.store().read("bir"));
    assertEquals("B         01011980000170070202100", Phone.store().read("iki"));
    Phone.press(Phone.FIRE);
    // "A B" gives 5, then the same birth date, height, weight, build, religion, education, income, status and family
    assertEquals((5 + 30 + 80) * 100 / 150, Phone.score());
  }

  @Test
  public void horoscopeCompatibility() throws Exception
  {
    // Телец's row holds Рак in column 7
    assertEquals(70, Phone.horoscopeScore(1, 3, Phone.OK));
  }

  @Test
  public void information() throws Exception
  {
    Phone.openMenuItem(1);
    Phone.waitFor(200);
    assertEquals(69, ((Integer)Phone.get("listKind")).intValue());
    // assertSame checks that the list shows the infoItems array itself, not a copy of it.
    assertSame(Phone.get("infoItems"), Phone.get("listItems"));
    Phone.press(Phone.FIRE);
    Phone.waitFor(100);
  }

  @Test
  public void about() throws Exception
  {
    Phone.openMenuItem(3);
    Phone.waitFor(200);
    assertEquals(203, ((Integer)Phone.get("listKind")).intValue());
    assertSame(Phone.get("creditItems"), Phone.get("listItems"));
    Phone.press(Phone.OK);
    Phone.waitFor(100);
  }

  @Test
  public void soundSettingTogglesAndIsStored() throws Exception
  {
    Phone.selectMenuItem(2);
    Phone.press(Phone.FIRE);
    final String first = Phone.store().read("ses");
    Phone.press(Phone.FIRE);
    final String second = Phone.store().read("ses");
    // The starting value depends on what earlier runs left in the record store, so either order of
    // 0 and 1 passes.
    assertTrue(first.equals("0") && second.equals("1") || first.equals("1") && second.equals("0"));
    // A fresh DataStore reads the record store, which proves that write flushed the value rather
    // than only keeping it in memory.
    assertEquals(second, new DataStore().read("ses"));
  }

  @Test
  public void pauseStopsFramesAndResumeKeepsScreen() throws Exception
  {
    Phone.selectMenuItem(1);
    final MIDletAccess access = MIDletBridge.getMIDletAccess(Phone.midlet);
    access.pauseApp();
    // The first sleep lets any frame already under way finish before the tick is sampled.
    Thread.sleep(200);
    final Object tick = Phone.get("frameTick");
    Thread.sleep(300);
    assertEquals(tick, Phone.get("frameTick"));
    access.startApp();
    Thread.sleep(300);
    assertTrue(!tick.equals(Phone.get("frameTick")));
    // Resuming must leave the canvas current on the menu with the same item selected.
    assertSame(Phone.canvas, Display.getDisplay(Phone.midlet).getCurrent());
    assertEquals(100, Phone.screen());
    assertEquals(1, ((Integer)Phone.get("menuSelected")).intValue());
  }
}
