/*
 * Checks the rules the jobs rest on, mostly by calling the canvas's private methods and setting
 * its fields through Phone's reflection helpers. DataStore is also tested directly, without going
 * through the canvas. As in the other tests, each test starts and ends on the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

// The rules the jobs rest on: numerology, the profile record and score, the sign table, the keyboard, DataStore.
public class RulesTest
{
  @Before
  public void startAtMenu() throws Exception
  {
    Phone.start();
    Phone.waitFor(100);
  }

  static int numerology(String name) throws Exception
  {
    // Calls the canvas's private numerologyOf and unboxes the Integer it returns.
    return ((Integer)Phone.call("numerologyOf", new Class[] { String.class }, new Object[] { name })).intValue();
  }

  @Test
  public void numerologyKeepsElevenAndTwentyTwoAndCountsTurkishLetters() throws Exception
  {
    // Master numbers 11 and 22 come back unreduced, while the ZZG and IIIB sums are reduced to 5
    // and 2.
    assertEquals(11, numerology("KI"));
    assertEquals(22, numerology("ZZF"));
    assertEquals(5, numerology("ZZG"));
    assertEquals(2, numerology("IIIB"));
    final String turkish = "\u015e\u00c7\u00dc\u00d6\u011e\u0130";
    final String plain = "SCUOGI";
    for (int i = 0; i < turkish.length(); ++i) {
      // Each of the six Turkish capitals has to score the same as its plain Latin counterpart at
      // the same position.
      assertEquals(numerology(plain.substring(i, i + 1)), numerology(turkish.substring(i, i + 1)));
    }
  }

  @Test
  public void profileRecordLayout() throws Exception
  {
    Phone.set("profileName", "ZEYNEP");
    Phone.set("birthDay", new Integer(12));
    Phone.set("birthMonth", new Integer(10));
    Phone.set("birthYear", new Integer(1975));
    Phone.set("genderIndex", new Integer(1));
    Phone.set("eyeIndex", new Integer(2));
    Phone.set("hairIndex", new Integer(3));
    Phone.set("heightValue", new Integer(181));
    Phone.set("weightValue", new Integer(105));
    Phone.set("buildIndex", new Integer(4));
    Phone.set("religionIndex", new Integer(5));
    Phone.set("educationIndex", new Integer(3));
    Phone.set("incomeIndex", new Integer(2));
    Phone.set("statusIndex", new Integer(1));
    Phone.set("familyIndex", new Integer(4));
    Phone.call("buildProfileString", new Class[0], new Object[0]);
    // The record is the name padded to ten characters, then DDMMYYYY with the month written one
    // above birthMonth (10 becomes 11), then gender, eye and hair, then height and weight as three
    // digits each, then the six single-digit indices.
    assertEquals("ZEYNEP    12111975123181105453214", Phone.get("profileData"));
  }

  @Test
  public void profileWithWeightUnderTenScoresZero() throws Exception
  {
    Phone.fillProfiles('A', 'B');
    // Three DOWN presses reach the weight field, and LEFT lowers it one step at a time.
    Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN);
    while (((Integer)Phone.get("weightValue")).intValue() > 9) Phone.press(Phone.LEFT);
    Phone.press(Phone.OK, Phone.OK, Phone.OK);
    Phone.waitFor(399);
    // With a weight under ten the stored record is 30 characters instead of 33, and the score
    // comes out 0.
    assertEquals(30, Phone.store().read("iki").length());
    Phone.press(Phone.FIRE);
    assertEquals(0, Phone.score());
  }

  @Test
  public void signTable() throws Exception
  {
    final int[][] table = (int[][])Phone.get("compatTable");
    for (int a = 0; a < 12; ++a) {
      for (int b = 0; b < 12; ++b) {
        int found = 0;
        for (int i = 0; i < 11; ++i) {
          if (table[a][i] == b) ++found;
        }
        // Each of the twelve rows lists every other sign exactly once across its eleven columns
        // and never lists its own sign.
        assertEquals(a == b ? 0 : 1, found);
      }
    }
    // The same sign on both sides, asked with FIRE, scores 100.
    assertEquals(100, Phone.horoscopeScore(5, 5, Phone.FIRE));
  }

  @Test
  public void keyboardMultiTapDeleteAndEnd() throws Exception
  {
    openNameKeyboard();
    Phone.press(Phone.OK);
    assertEquals(111, Phone.screen());
    Phone.pressTimes('2', 5);
    // Five presses of '2' wrap around to key index 0.
    assertEquals(0, ((Integer)Phone.get("keyIndex")).intValue());
    Phone.pressTimes('7', 5);
    assertEquals(23, ((Integer)Phone.get("keyIndex")).intValue());
    // 0 and 1 hold no letters: they leave the key where it is
    Phone.press('0', '0', '0', '1');
    assertEquals(23, ((Integer)Phone.get("keyIndex")).intValue());
    Phone.press(Phone.FIRE);
    Phone.typeKey('A');
    assertEquals("\u015eA", Phone.get("inputText"));
    // BACK on the keyboard removes the last letter.
    Phone.press(Phone.BACK);
    assertEquals("\u015e", Phone.get("inputText"));
    Phone.typeKey('-');
    // The '-' key removes the remaining letter, leaving the text empty.
    assertEquals("", Phone.get("inputText"));
    Phone.press(Phone.BACK);
    // Here BACK returns all the way to the main menu.
    Phone.waitFor(100);
    openNameKeyboard();
    Phone.typeKey('B');
    Phone.typeKey('*');
    Phone.waitFor(400);
    // The '*' key ends input, stores the typed name in nameA and returns to screen 400.
    assertEquals("B", Phone.get("nameA"));
    Phone.press(Phone.BACK, Phone.BACK);
  }

  // Начать → Имя → the keyboard for your name
  static void openNameKeyboard() throws Exception
  {
    Phone.openNames();
    Phone.press(Phone.FIRE);
    Phone.waitFor(111);
  }

  @Test
  public void dataStoreReadsEmptyForUnknownAndKeepsWhatIsWritten() throws Exception
  {
    final DataStore first = new DataStore();
    // read returns the literal "" for a missing key, and literals are interned, so assertSame
    // holds.
    assertSame("", first.read("never written"));
    first.write("k", "v1");
    assertEquals("v1", new DataStore().read("k"));
    final DataStore second = new DataStore();
    second.write("k", "v2");
    // Each DataStore keeps its own Hashtable, so first keeps v1 until reload reads the record that
    // second rewrote.
    assertEquals("v1", first.read("k"));
    first.reload();
    assertEquals("v2", first.read("k"));
  }
}
