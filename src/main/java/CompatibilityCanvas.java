/*
 * Runs a compatibility test as a screen state machine on one full-screen canvas. A thread started
 * by startThread repaints at most once per 60 ms, and on each frame paint() reads pending keys,
 * updates state and draws the screen chosen by the static currentScreen code. Key callbacks turn
 * presses into bitmasks and digit codes, which screens consume through getKeyStates and clearKeys,
 * so input is only acted on inside paint. Names, two packed profiles or two signs are collected on
 * their screens and saved through DataStore, then turned into a 0–100 score after a three-second
 * wait screen, and a gauge screen animates that score. The first splash frame also runs a one-time
 * license check on application properties, and almost all state is static or per-instance and
 * shared between screens, cursorIndex above all.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class CompatibilityCanvas extends GameCanvas implements Runnable
{
    /**
     * Fixed at 240 by the static initializer rather than read from the device. Every layout
     * coordinate, the sprite centring in the constructor and the list page size derive from this
     * and from screenHeight (320).
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Bold monospace fonts created in the static initializer. The text entry screen measures the
     * small one with charWidth to place its 10-character field.
     */
    private static final Font smallFont;
    private static final Font mediumFont;
    /**
     * Askmetre instance handed to the constructor. The canvas uses it for application properties,
     * destroyApp and quit; being static, the most recently constructed canvas sets it for all code
     * here.
     */
    private static Askmetre screen;
    /**
     * Loop flag for run(): the frame loop continues only while this is non-null, so stopThread
     * ends it by clearing the reference rather than by interrupting the thread.
     */
    private static Thread gameThread;
    /**
     * Code of the screen paint() draws: 100 menu, 111 text entry, 200 list, 222 gauge, 333 to 336
     * the four profile pages, 388 date entry, 389 signs, 398 method choice, 399 profile hub, 400
     * names, 410 wait animation, 411 notice, 800 splash. Assigning it is how every screen switch
     * happens, and the new screen runs from the next frame.
     */
    private static int currentScreen;
    /**
     * Frame counter bumped once per loop in run() and reset to 0 when it reaches 120, so it stays
     * in 0..119. Screens use it modulo 3, 10 and 15 for sprite stepping and blinking.
     */
    private static int frameTick;
    /**
     * Second frame counter with the same 0..119 wrap, but screens reset it: the constructor starts
     * it at 0 so the splash can wait for it to pass 30, and 411 zeroes it on entry so it can time
     * out after 20 frames.
     */
    private static int stateTimer;
    /**
     * Left x of the 90-pixel-wide heart sprite, centred in the constructor: (240 - 90) / 2 = 75.
     */
    private static int heartX;
    /**
     * Left x of the 35-pixel-wide paging arrow sprite, centred in the constructor: (240 - 35) / 2
     * = 102.
     */
    private static int arrowX;
    /**
     * Screen to return to after text entry (111) or date entry (388); both zero it on exit. Text
     * entry copies the typed text into nameA or nameB only when this is 400, and 410 reads it to
     * pick the scorer, with 389 meaning signs.
     */
    private int returnScreen;
    /**
     * Screen the 411 notice returns to; while it is 0, 411 has nowhere to go and stays. A value of
     * 399 also selects the profile wording of the notice instead of the field wording.
     */
    private int errorReturnScreen;
    /**
     * Packed 33-character profile record: filled by buildProfileString just before saving, then
     * reused in 410 to hold each record read back from the store.
     */
    private String profileData;
    /**
     * Selects profile mode. When set, screen 400 sends name edits to profile page 333, and 410
     * scores from the stored records instead of by name numerology. Set by choosing profiles on
     * 398 or by saving page 336; cleared by the other two choices on 398.
     */
    private boolean hasProfile;
    private Image headerImage;
    private Image decorImage;
    private Image arrowImage;
    private Image waitImage;
    private Image gaugeEmptyImage;
    private Image gaugeFullImage;
    private Sprite arrowSprite;
    private Sprite heartSprite;
    private static DataStore store;
    private static String[] numerologyGroups;
    private static long startTime;
    private String nameA;
    private String nameB;
    /**
     * Highlighted row shared by every list-style screen. Each screen wraps it within its own range
     * (0..1, 0..2 or 0..4), so most switches set it explicitly before changing currentScreen.
     */
    private int cursorIndex;
    /**
     * Fields of the self record unpacked in 410: 0 trimmed name, 1 day, 2 month, 3 year, 4 gender,
     * 5 eye, 6 hair, 7 height, 8 weight, 9 build, 10 religion, 11 education, 12 income, 13 status,
     * 14 family.
     */
    private String[] dataA;
    /**
     * Same fifteen-field layout as dataA, unpacked from the partner record.
     */
    private String[] dataB;
    /**
     * Set in 410 when either stored record is not 33 characters long. The profile score is then
     * skipped and the gauge stays at 0.
     */
    private boolean dataError;
    /**
     * Sign compatibility ranking filled in the constructor. Row r is one's own sign, and its 11
     * cells hold each of the other 11 sign indexes exactly once, so the column where the partner's
     * sign sits becomes the score in tens.
     */
    private int[][] compatTable;
    /**
     * Twelve labels indexed by signIndexA on screen 389; signNamesB holds the same list for the
     * partner row.
     */
    private String[] signNamesA;
    private String[] signNamesB;
    /**
     * Caption drawn under each sign, indexed by the same 0..11 sign index.
     */
    private String[] signDates;
    private int signIndexA;
    private int signIndexB;
    private String[] genderNames;
    private String profileName;
    /**
     * Which person the profile pages edit when page 336 is confirmed: 1 saves under "bir" and sets
     * nameA, 2 saves under "iki" and sets nameB.
     */
    private int personSlot;
    private int genderIndex;
    private String[] eyeColors;
    private String[] hairColors;
    private String[] buildTypes;
    private int eyeIndex;
    private int hairIndex;
    private int buildIndex;
    /**
     * Height, changed one step per key on page 334 with no bounds. The record stores it unpadded,
     * so only three-digit values keep the record at the 33 characters that 410 requires.
     */
    private int heightValue;
    /**
     * Weight, also changed one step per key with no bounds. buildProfileString zero-pads 10..99 to
     * three digits, so 70 becomes "070".
     */
    private int weightValue;
    private String[] religions;
    private String[] educations;
    private String[] incomeLevels;
    private int religionIndex;
    private int educationIndex;
    private int incomeIndex;
    private String[] statusNames;
    private String[] familyNames;
    private int statusIndex;
    private int familyIndex;
    /**
     * Set when page 336 saves the self profile. The hub uses it to colour the row and to keep
     * profileName on re-entry, and with partnerFilled it decides whether the confirm row may start
     * scoring. Both flags are cleared whenever a method is chosen on 398.
     */
    private boolean selfFilled;
    private boolean partnerFilled;
    /**
     * On-screen keyboard: 32 letters at indexes 0..31, '-' at 32, which deletes, and '*' at 33,
     * which finishes. Keys are laid out nine per row, so keyIndex k sits at row k / 9, column k %
     * 9.
     */
    private static char[] keyboardChars;
    /**
     * Highlighted keyboard cell, 0..33; moved by the d-pad or set by multi-tap digits.
     */
    private int keyIndex;
    private char currentChar;
    /**
     * Multi-tap step within the current digit's letter group; reset to 0 when a different digit is
     * pressed.
     */
    private int repeatCount;
    /**
     * Character copy of inputText, 10 cells to match the 10-character name field of the profile
     * record.
     */
    private char[] inputChars;
    private String inputText;
    private int inputLength;
    private String titleText;
    private static String[] monthNames;
    /**
     * Field selected on screen 388: 0 day, 1 month, 2 year.
     */
    private int birthField;
    private int birthDay;
    /**
     * Zero-based index into monthNames; the record stores it as birthMonth + 1.
     */
    private int birthMonth;
    private int birthYear;
    /**
     * Target score 0..100, computed once in 410; gaugeShown counts up from 0 to it one step per
     * frame.
     */
    private int gaugeValue;
    private int gaugeShown;
    /**
     * Eleven captions picked by gaugeValue / 10, so 0..9 uses index 0 and 100 uses index 10.
     */
    private String[] gaugeMessages;
    /**
     * True while the gauge is still climbing; cleared when gaugeShown reaches gaugeValue, after
     * which the caption appears.
     */
    private boolean gaugeAnimating;
    /**
     * Sub-screen of the splash state: 801 moves on to the main menu by itself, 851 waits for a
     * key. Only values below 850 advance by themselves.
     */
    private static int screenId;
    private static Image splashImage;
    private static String[] menuItems;
    /**
     * 0 when menuItems is the main list, 1 for the in-game list. It decides how the chosen index
     * is acted on and whether the splash image is drawn.
     */
    private static int menuKind;
    /**
     * Selected menu index. openMainMenu does not reset it, so the menu reopens on the last entry
     * chosen.
     */
    private static int menuSelected;
    private static final String[] mainMenuItems;
    private static final String[] gameMenuItems;
    private static Image backgroundImage;
    /**
     * Content kind for the list screen: 69 info, 201 score, 202 rules, 203 credits, 15 download
     * offers. It also picks the list title.
     */
    private static int listKind;
    private static int listPage;
    /**
     * Rows drawn per list page, recomputed by openListScreen.
     */
    private static int linesPerPage;
    private static int lineHeight;
    /**
     * Y of the first list row: 35 from the static initializer, then 45, or 50 for kind 15, as set
     * by openListScreen.
     */
    private static int listTop;
    private static String[] listItems;
    private static String[] rulesItems;
    private static String[] creditItems;
    private static String[] infoItems;
    /**
     * Makes paint clear the whole screen to black once, on its first call.
     */
    private static boolean backgroundDrawn;
    /**
     * Key bits latched by keyPressed and cleared by each getKeyStates read, so a press shorter
     * than a frame is still seen once.
     */
    private static int pressedKeys;
    /**
     * Key bits currently held: set by keyPressed and cleared by keyReleased or by clearKeys.
     */
    private static int heldKeys;
    /**
     * Digit key of the previous multi-tap press, used to tell a repeat of the same digit from a
     * new one.
     */
    private int lastDigitKey;
    /**
     * Key code of a digit pressed since the last frame, or 0. Set by keyPressed and consumed by
     * the text entry screen.
     */
    private int pendingDigit;
    /**
     * Strip of ten digit glyphs loaded in the static initializer. drawNumber uses it, and the menu
     * uses its height to place the label.
     */
    private static final Image digitsImage;
    /**
     * License result: -1 not yet checked, then 0, 1 or 2 from checkLicense. The splash runs the
     * check while it is -1, a value of 1 makes the main menu skip its fourth entry, and list kind
     * 15 needs 2 or destroyApp is called.
     */
    private static int licenseState;
    
    /**
     * Sets every instance default, then the shared setup: stores the Askmetre reference, switches
     * to full screen, opens the DataStore, selects splash 801, fills compatTable, acts on the
     * stored sound flag and loads images and sprites. The static initializer has already fixed the
     * screen size, fonts and digit image, which the sprite centring below relies on.
     */
    public CompatibilityCanvas(final Askmetre screen) {
        // false keeps the keyPressed and keyReleased callbacks running; all key state in this
        // class is built from those callbacks rather than from GameCanvas polling.
        super(false);
        this.returnScreen = 0;
        this.errorReturnScreen = 0;
        this.hasProfile = false;
        this.nameA = "";
        this.nameB = "";
        this.cursorIndex = 0;
        // Fifteen slots, one per field of the packed profile record.
        this.dataA = new String[15];
        this.dataB = new String[15];
        this.dataError = false;
        // Twelve own signs by eleven partner ranks; filled below.
        this.compatTable = new int[12][11];
        // Twelve labels, index 0..11, matching the 12 rows of compatTable.
        this.signNamesA = new String[] { "\u041e\u0432\u0435\u043d", "\u0422\u0435\u043b\u0435\u0446", "\u0411\u043b\u0438\u0437\u043d\u0435\u0446\u044b", "\u0420\u0430\u043a", "\u041b\u0435\u0432", "\u0414\u0435\u0432\u0430", "\u0412\u0435\u0441\u044b", "\u0421\u043a\u043e\u0440\u043f\u0438\u043e\u043d", "\u0421\u0442\u0440\u0435\u043b\u0435\u0446", "\u041a\u043e\u0437\u0435\u0440\u043e\u0433", "\u0412\u043e\u0434\u043e\u043b\u0435\u0439", "\u0420\u044b\u0431\u044b" };
        this.signNamesB = new String[] { "\u041e\u0432\u0435\u043d", "\u0422\u0435\u043b\u0435\u0446", "\u0411\u043b\u0438\u0437\u043d\u0435\u0446\u044b", "\u0420\u0430\u043a", "\u041b\u0435\u0432", "\u0414\u0435\u0432\u0430", "\u0412\u0435\u0441\u044b", "\u0421\u043a\u043e\u0440\u043f\u0438\u043e\u043d", "\u0421\u0442\u0440\u0435\u043b\u0435\u0446", "\u041a\u043e\u0437\u0435\u0440\u043e\u0433", "\u0412\u043e\u0434\u043e\u043b\u0435\u0439", "\u0420\u044b\u0431\u044b" };
        this.signDates = new String[] { "21 \u041c\u0430\u0440\u0442\u0430 - 20 \u0410\u043f\u0440\u0435\u043b\u044f", "21 \u0410\u043f\u0440\u0435\u043b\u044f - 21 \u041c\u0430\u044f", "22 \u041c\u0430\u044f - 21 \u0418\u044e\u043d\u044f", "22 \u0418\u044e\u043d\u044f - 23 \u0418\u044e\u043b\u044f", "24 \u0418\u044e\u043b\u044f - 23 \u0410\u0432\u0433\u0443\u0441\u0442\u0430", "24 \u0410\u0432\u0433\u0443\u0441\u0442\u0430- 23 \u0421\u0435\u043d\u0442\u044f\u0431\u0440\u044f", "24 \u0421\u0435\u043d\u0442\u044f\u0431\u0440\u044f - 22 \u041e\u043a\u0442\u044f\u0431\u0440\u044f", "23 \u041e\u043a\u0442\u044f\u0431\u0440\u044f - 22 \u041d\u043e\u044f\u0431\u0440\u044f", "23 \u041d\u043e\u044f\u0431\u0440\u044f - 22 \u0414\u0435\u043a\u0430\u0431\u0440\u044f", "23 \u0414\u0435\u043a\u0430\u0431\u0440\u044f - 20 \u042f\u043d\u0432\u0430\u0440\u044f", "21 \u042f\u043d\u0432\u0430\u0440\u044f - 19 \u0424\u0435\u0432\u0440\u0430\u043b\u044f", "20 \u0424\u0435\u0432\u0440\u0430\u043b\u044f - 20 \u041c\u0430\u0440\u0442\u0430" };
        this.signIndexA = 0;
        this.signIndexB = 0;
        this.genderNames = new String[] { "\u041c\u0443\u0436\u0447\u0438\u043d\u0430", "\u0416\u0435\u043d\u0449\u0438\u043d\u0430" };
        this.profileName = "";
        // The profile pages edit the self profile until the hub chooses the partner.
        this.personSlot = 1;
        this.genderIndex = 0;
        this.eyeColors = new String[] { "\u0427\u0435\u0440\u043d\u044b\u0435", "\u0413\u043e\u043b\u0443\u0431\u044b\u0435", "\u041a\u043e\u0440\u0438\u0447\u043d\u0435\u0432\u044b\u0435", "\u0417\u0435\u043b\u0451\u043d\u044b\u0435", "\u0421\u0432\u0435\u0442\u043b\u043e-\u043a\u043e\u0440\u0438\u0447\u043d\u0435\u0432\u044b\u0439", "\u0414\u0440\u0443\u0433\u043e\u0439" };
        this.hairColors = new String[] { "\u0422\u0435\u043c\u043d\u043e-\u0440\u044b\u0436\u0438\u0439", "\u0427\u0435\u0440\u043d\u044b\u0435", "\u0421\u0432\u0435\u0442\u043b\u044b\u0435", "\u0421\u0432\u0435\u0442\u043b\u043e-\u043a\u043e\u0440\u0438\u0447\u043d\u0435\u0432\u044b\u0439", "\u0422\u0435\u043c\u043d\u043e-\u043a\u043e\u0440\u0438\u0447\u043d\u0435\u0432\u044b\u0439", "\u0411\u0435\u043b\u044b\u0439 / \u0421\u0435\u0440\u044b\u0439" };
        this.buildTypes = new String[] { "\u0425\u0443\u0434\u043e\u0435", "\u041d\u043e\u0440\u043c\u0430\u043b\u044c\u043d\u043e", "\u0410\u0442\u043b\u0435\u0442\u0438\u0447\u043d\u043e\u0435", "\u041a\u0440\u0435\u043f\u043a\u043e\u0435", "\u0422\u043e\u043b\u0441\u0442\u043e\u0435", "\u0428\u0438\u0440\u043e\u043a\u043e\u0435" };
        this.eyeIndex = 0;
        this.hairIndex = 0;
        // Page 2 defaults: build index 2, height 170, weight 70. Nothing resets these between
        // people, so the partner pages open with whatever the self profile chose.
        this.buildIndex = 2;
        this.heightValue = 170;
        this.weightValue = 70;
        this.religions = new String[] { "\u0418\u0441\u043b\u0430\u043c", "\u0410\u0442\u0435\u0438\u0441\u0442", "\u0411\u0443\u0434\u0434\u0438\u0441\u0442", "\u0425\u0440\u0438\u0441\u0442\u0438\u0430\u043d\u0438\u043d", "\u0418\u043d\u0434\u0443\u0441", "\u0415\u0432\u0440\u0435\u0439", "\u041f\u0440\u043e\u0447\u0435\u0435" };
        this.educations = new String[] { "\u041d\u0430\u0447\u0430\u043b\u044c\u043d\u043e\u0435", "\u0412\u0442\u043e\u0440\u043e\u0435 \u0432\u044b\u0441\u0448\u0435\u0435", "\u0421\u0440\u0435\u0434\u043d\u044f\u044f \u0448\u043a\u043e\u043b\u0430", "\u041a\u043e\u043b\u043b\u0435\u0434\u0436", "\u0423\u043d\u0438\u0432\u0435\u0440\u0441\u0438\u0442\u0435\u0442", "\u0414\u043e\u043a\u0442\u043e\u0440\u0441\u043a\u0430\u044f \u0441\u0442\u0435\u043f\u0435\u043d\u044c" };
        this.incomeLevels = new String[] { "\u041f\u043b\u043e\u0445\u043e\u0439", "\u041d\u043e\u0440\u043c\u0430\u043b\u044c\u043d\u043e", "\u0425\u043e\u0440\u043e\u0448\u0438\u0439" };
        this.religionIndex = 0;
        // Page 3 defaults. Every value list has fewer than ten entries, so each index packs into
        // one digit of the record.
        this.educationIndex = 2;
        this.incomeIndex = 1;
        this.statusNames = new String[] { "\u0425\u043e\u043b\u043e\u0441\u0442\u044f\u043a", "\u0416\u0435\u043d\u0430\u0442", "\u0412\u0434\u043e\u0432\u0435\u0446", "\u0420\u0430\u0437\u0432\u0435\u0434\u0435\u043d\u043d\u044b\u0439" };
        this.familyNames = new String[] { "\u0417\u043d\u0430\u043a\u043e\u043c\u0438\u0442\u0435\u0441\u044c", "\u041e\u0442\u043d\u043e\u0448\u0435\u043d\u0438\u044f", "\u0411\u0440\u0430\u043a\u043e\u0441\u043e\u0447\u0435\u0442\u0430\u043d\u0438\u0435", "\u0412 \u0431\u0440\u0430\u043a\u0435", "\u0414\u0440\u0443\u0433 \u043f\u043e \u043f\u0435\u0440\u0435\u043f\u0438\u0441\u043a\u0435" };
        this.statusIndex = 0;
        this.familyIndex = 0;
        this.selfFilled = false;
        this.partnerFilled = false;
        this.keyIndex = 0;
        this.currentChar = '\0';
        this.repeatCount = 0;
        // Ten cells, the same cap text entry enforces before appending.
        this.inputChars = new char[10];
        this.inputText = new String();
        this.inputLength = 0;
        this.titleText = "";
        this.birthField = 0;
        this.birthDay = 1;
        this.birthMonth = 0;
        // Starting birth date: day 1, month index 0, year 1980; the year has no bounds on page
        // 333.
        this.birthYear = 1980;
        this.gaugeValue = 0;
        this.gaugeShown = 0;
        this.gaugeMessages = new String[] { "\u041d\u043e\u043b\u044c...", "\u0412\u0440\u0435\u043c\u044f \u0440\u0430\u0441\u0441\u0442\u0430\u0442\u044c\u0441\u044f...", "\u041d\u0435 \u0445\u043e\u0440\u043e\u0448\u043e...", "\u041f\u043e\u0434\u0443\u043c\u0430\u0439\u0442\u0435 \u0435\u0449\u0435 \u0440\u0430\u0437", "\u0422\u0430\u043a \u0441\u0435\u0431\u0435! \u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c", "\u041c\u043e\u0436\u0435\u0442 \u0431\u044b\u0442\u044c \u043b\u0443\u0447\u0448\u0435", "\u041f\u043e\u0447\u0442\u0438 \u0445\u043e\u0440\u043e\u0448\u043e", "\u0425\u043e\u0440\u043e\u0448\u043e", "\u041e\u0447\u0435\u043d\u044c \u0445\u043e\u0440\u043e\u0448\u043e", "\u041e\u0447\u0435\u043d\u044c \u043e\u0447\u0435\u043d\u044c \u0445\u043e\u0440\u043e\u0448\u043e", "\u0412\u0430\u0443\u0443\u0443! \u041e\u0442\u043b\u0438\u0447\u043d\u043e" };
        this.gaugeAnimating = false;
        this.lastDigitKey = 0;
        this.pendingDigit = 0;
        CompatibilityCanvas.screen = screen;
        this.setFullScreenMode(true);
        // A new DataStore is opened per canvas and held statically; saveRecord and every
        // store.read go through it.
        CompatibilityCanvas.store = new DataStore();
        // Start on the splash state, sub-screen 801, with stateTimer at 0 so the splash leaves
        // after about 31 frames, roughly 1.9 s.
        CompatibilityCanvas.currentScreen = 800;
        CompatibilityCanvas.screenId = 801;
        CompatibilityCanvas.stateTimer = 0;
        // Each row below is a permutation of the 11 other sign indexes; row 11, for instance,
        // holds 0..10. In 410, own sign 11 with partner 3 finds 3 at column 10 and scores 100,
        // while partner 6 sits at column 3 and scores 30.
        this.compatTable[11][10] = 3;
        this.compatTable[11][9] = 7;
        this.compatTable[11][8] = 9;
        this.compatTable[11][7] = 10;
        this.compatTable[11][6] = 0;
        this.compatTable[11][5] = 1;
        this.compatTable[11][4] = 4;
        this.compatTable[11][3] = 6;
        this.compatTable[11][2] = 2;
        this.compatTable[11][1] = 5;
        this.compatTable[11][0] = 8;
        this.compatTable[10][10] = 2;
        this.compatTable[10][9] = 6;
        this.compatTable[10][8] = 8;
        this.compatTable[10][7] = 9;
        this.compatTable[10][6] = 11;
        this.compatTable[10][5] = 0;
        this.compatTable[10][4] = 3;
        this.compatTable[10][3] = 5;
        this.compatTable[10][2] = 1;
        this.compatTable[10][1] = 4;
        this.compatTable[10][0] = 7;
        this.compatTable[9][10] = 1;
        this.compatTable[9][9] = 5;
        this.compatTable[9][8] = 10;
        this.compatTable[9][7] = 11;
        this.compatTable[9][6] = 7;
        this.compatTable[9][5] = 8;
        this.compatTable[9][4] = 2;
        this.compatTable[9][3] = 4;
        this.compatTable[9][2] = 0;
        this.compatTable[9][1] = 3;
        this.compatTable[9][0] = 6;
        this.compatTable[8][10] = 0;
        this.compatTable[8][9] = 4;
        this.compatTable[8][8] = 9;
        this.compatTable[8][7] = 10;
        this.compatTable[8][6] = 6;
        this.compatTable[8][5] = 7;
        this.compatTable[8][4] = 1;
        this.compatTable[8][3] = 3;
        this.compatTable[8][2] = 11;
        this.compatTable[8][1] = 2;
        this.compatTable[8][0] = 5;
        this.compatTable[7][10] = 11;
        this.compatTable[7][9] = 3;
        this.compatTable[7][8] = 8;
        this.compatTable[7][7] = 9;
        this.compatTable[7][6] = 5;
        this.compatTable[7][5] = 6;
        this.compatTable[7][4] = 0;
        this.compatTable[7][3] = 2;
        this.compatTable[7][2] = 10;
        this.compatTable[7][1] = 1;
        this.compatTable[7][0] = 4;
        this.compatTable[6][10] = 1;
        this.compatTable[6][9] = 5;
        this.compatTable[6][8] = 10;
        this.compatTable[6][7] = 11;
        this.compatTable[6][6] = 7;
        this.compatTable[6][5] = 8;
        this.compatTable[6][4] = 2;
        this.compatTable[6][3] = 4;
        this.compatTable[6][2] = 0;
        this.compatTable[6][1] = 3;
        this.compatTable[6][0] = 9;
        this.compatTable[5][10] = 1;
        this.compatTable[5][9] = 9;
        this.compatTable[5][8] = 2;
        this.compatTable[5][7] = 3;
        this.compatTable[5][6] = 11;
        this.compatTable[5][5] = 0;
        this.compatTable[5][4] = 6;
        this.compatTable[5][3] = 8;
        this.compatTable[5][2] = 10;
        this.compatTable[5][1] = 4;
        this.compatTable[5][0] = 7;
        this.compatTable[4][10] = 8;
        this.compatTable[4][9] = 9;
        this.compatTable[4][8] = 5;
        this.compatTable[4][7] = 6;
        this.compatTable[4][6] = 2;
        this.compatTable[4][5] = 3;
        this.compatTable[4][4] = 0;
        this.compatTable[4][3] = 11;
        this.compatTable[4][2] = 7;
        this.compatTable[4][1] = 10;
        this.compatTable[4][0] = 1;
        this.compatTable[3][10] = 7;
        this.compatTable[3][9] = 11;
        this.compatTable[3][8] = 4;
        this.compatTable[3][7] = 5;
        this.compatTable[3][6] = 1;
        this.compatTable[3][5] = 2;
        this.compatTable[3][4] = 8;
        this.compatTable[3][3] = 10;
        this.compatTable[3][2] = 0;
        this.compatTable[3][1] = 6;
        this.compatTable[3][0] = 9;
        this.compatTable[2][10] = 6;
        this.compatTable[2][9] = 10;
        this.compatTable[2][8] = 3;
        this.compatTable[2][7] = 4;
        this.compatTable[2][6] = 0;
        this.compatTable[2][5] = 1;
        this.compatTable[2][4] = 7;
        this.compatTable[2][3] = 9;
        this.compatTable[2][2] = 11;
        this.compatTable[2][1] = 5;
        this.compatTable[2][0] = 8;
        this.compatTable[1][10] = 5;
        this.compatTable[1][9] = 9;
        this.compatTable[1][8] = 2;
        this.compatTable[1][7] = 3;
        this.compatTable[1][6] = 11;
        this.compatTable[1][5] = 0;
        this.compatTable[1][4] = 6;
        this.compatTable[1][3] = 8;
        this.compatTable[1][2] = 10;
        this.compatTable[1][1] = 4;
        this.compatTable[1][0] = 7;
        this.compatTable[0][10] = 4;
        this.compatTable[0][9] = 8;
        this.compatTable[0][8] = 1;
        this.compatTable[0][7] = 2;
        this.compatTable[0][6] = 10;
        this.compatTable[0][5] = 11;
        this.compatTable[0][4] = 5;
        this.compatTable[0][3] = 7;
        this.compatTable[0][2] = 3;
        this.compatTable[0][1] = 6;
        this.compatTable[0][0] = 9;
        // When the stored "ses" flag is "1", makes the same flush call the menu makes after
        // setting the flag to "1".
        if (CompatibilityCanvas.store.read("ses").compareTo("1") == 0) {
            CompatibilityCanvas.store.flush();
        }
        // loadImage logs and returns null for a missing resource. Background, header and decor
        // images are drawn on most screens.
        CompatibilityCanvas.backgroundImage = loadImage("/standart-ekran.png");
        this.headerImage = loadImage("/ust_baslik.png");
        this.decorImage = loadImage("/extra_baslik.png");
        this.arrowImage = loadImage("/yon_gosteren.png");
        this.waitImage = loadImage("/bekleme_animasyon.png");
        // The heart sprite cuts waitImage into 90 x 74 frames that screen 410 steps through. The
        // arrow sprite uses 35 x 13 frames 0..3, chosen by the list pager.
        this.heartSprite = new Sprite(this.waitImage, 90, 74);
        this.arrowSprite = new Sprite(this.arrowImage, 35, 13);
        // Valid here because the static initializer already set screenWidth to 240: arrowX = 102,
        // heartX = 75.
        CompatibilityCanvas.arrowX = (CompatibilityCanvas.screenWidth - 35) / 2;
        CompatibilityCanvas.heartX = (CompatibilityCanvas.screenWidth - 90) / 2;
    }
    
    /**
     * Letter-group name number: each character found in group g of numerologyGroups adds g + 1,
     * then the sum is digit-reduced at most twice, keeping a raw 11 or 22. Example: "ALI" gives
     * A=1, L=3, I=9, sum 13, reduced to 4. Characters outside the groups, such as lowercase
     * letters or spaces, add nothing. Used for name-mode scoring in 410.
     */
    private static int numerologyOf(final String name) {
        int sum = 0;
        for (int i = 0; i < name.length(); ++i) {
            for (int g = 0; g < 9; ++g) {
                // All nine groups are tested, and every keyboard letter appears in exactly one
                // group, so each letter counts once.
                if (CompatibilityCanvas.numerologyGroups[g].indexOf(name.substring(i, i + 1)) > -1) {
                    sum += g + 1;
                }
            }
        }
        // 11 and 22 are kept as they are, other sums are reduced by adding their digits
        if (sum != 11 && sum != 22) {
            // First reduction adds the decimal digits of the sum, e.g. 47 becomes 11 and 64
            // becomes 10.
            if (sum > 9) {
                final int digitSum = sum;
                sum = 0;
                for (int i = 0; i < String.valueOf(digitSum).length(); ++i) {
                    sum += Integer.parseInt(String.valueOf(digitSum).substring(i, i + 1));
                }
            }
            // Second reduction for values still above 9: 64 goes 10 then 1. An 11 or 22 produced
            // by the first round is reduced here too, so 29 goes 11 then 2.
            if (sum > 9) {
                final int digitSum = sum;
                sum = 0;
                for (int i = 0; i < String.valueOf(digitSum).length(); ++i) {
                    sum += Integer.parseInt(String.valueOf(digitSum).substring(i, i + 1));
                }
                return sum;
            }
        }
        return sum;
    }
    
    // Fixed-width record: name(10) day(2) month(2) year(4) then one field per profile value
    private void buildProfileString() {
        // Pads a name of at most 10 characters with spaces to exactly 10, e.g. "ALI" plus seven
        // spaces, so the fields after it land at fixed offsets. Text entry caps names at 10
        // characters.
        if (this.profileName.length() < 11) {
            this.profileData = this.profileName;
            for (int i = this.profileName.length(); i < 10; ++i) {
                this.profileData += " ";
            }
        }
        else if (this.profileName.length() == 10) {
            this.profileData = this.profileName;
        }
        // Day as two digits: 5 becomes "05", 12 stays "12".
        if (this.birthDay < 10) {
            this.profileData += "0" + this.birthDay;
        }
        else if (this.birthDay > 9) {
            this.profileData += this.birthDay;
        }
        // Month stored one-based as two digits: index 2 becomes "03", index 8 "09", index 9 "10".
        if (this.birthMonth < 9) {
            this.profileData += "0" + (this.birthMonth + 1);
        }
        else if (this.birthMonth > 8) {
            this.profileData += (this.birthMonth + 1);
        }
        // Year appended as is; 410 reads it as the four characters at offsets 14..17.
        this.profileData += this.birthYear;
        // Gender, eye and hair indexes, one digit each, at offsets 18, 19 and 20.
        this.profileData += this.genderIndex;
        this.profileData += this.eyeIndex;
        this.profileData += this.hairIndex;
        // Height at offsets 21..23, with no padding.
        this.profileData += this.heightValue;
        // Weight at offsets 24..26, zero-padded when it has two digits.
        if (this.weightValue > 9 && this.weightValue < 100) {
            this.profileData += "0" + this.weightValue;
        }
        else if (this.weightValue > 99 && this.weightValue < 1000) {
            this.profileData += this.weightValue;
        }
        // Build, religion, education, income, status and family indexes fill offsets 27..32. Full
        // example: name ALI, 5 March 1980, indexes 0, 1, 2, height 170, weight 70, then 2, 0, 2,
        // 1, 0, 0 pack to "ALI" plus seven spaces plus "05031980012170070202100", 33 characters.
        this.profileData += this.buildIndex;
        this.profileData += this.religionIndex;
        this.profileData += this.educationIndex;
        this.profileData += this.incomeIndex;
        this.profileData += this.statusIndex;
        this.profileData += this.familyIndex;
    }
    
    /**
     * Text entry screen with a 34-key on-screen keyboard. Digit keys jump to and cycle a letter
     * group multi-tap style, the d-pad moves the highlight, FIRE types the highlighted key, and
     * the -6 key bit (0x200) or the '*' key finishes. On finishing it writes the text to nameA or
     * nameB when returning to 400, chosen by cursorIndex, and switches to returnScreen; other
     * callers read inputText themselves. Text is capped at 10 characters.
     */
    private void drawInputScreen(final Graphics g) {
        // Keys are read and cleared at once, so a press acts on exactly one frame and a held key
        // does not repeat.
        final int keys = this.getKeyStates();
        clearKeys();
        g.drawImage(CompatibilityCanvas.backgroundImage, 0, 0, 20);
        g.drawImage(this.headerImage, 4, 6, 20);
        g.setFont(CompatibilityCanvas.mediumFont);
        g.setColor(14803445);
        g.drawString("\u0421\u0418\u041b\u0410 \u041b\u042e\u0411\u0412\u0418", CompatibilityCanvas.screenWidth / 2, 7, 17);
        g.setFont(CompatibilityCanvas.smallFont);
        g.drawString(this.titleText, CompatibilityCanvas.screenWidth / 2, 40, 17);
        g.setColor(16773120);
        g.setFont(CompatibilityCanvas.smallFont);
        // A digit pressed since the last frame takes priority over any d-pad or soft key in the
        // same frame.
        if (this.pendingDigit != 0) {
            // multi-tap: the digit selects the first letter of its group, repeated presses step through the group
            switch (this.pendingDigit) {
                // First key of each digit's group in keyboardChars: 2 starts at A (0), 3 at D (4),
                // 4 at G (7), 5 at J (12), 6 at M (15), 7 at P (19), 8 at T (24), 9 at W (28).
                case KEY_NUM2: {
                    this.keyIndex = 0;
                    break;
                }
                case KEY_NUM3: {
                    this.keyIndex = 4;
                    break;
                }
                case KEY_NUM4: {
                    this.keyIndex = 7;
                    break;
                }
                case KEY_NUM5: {
                    this.keyIndex = 12;
                    break;
                }
                case KEY_NUM6: {
                    this.keyIndex = 15;
                    break;
                }
                case KEY_NUM7: {
                    this.keyIndex = 19;
                    break;
                }
                case KEY_NUM8: {
                    this.keyIndex = 24;
                    break;
                }
                case KEY_NUM9: {
                    this.keyIndex = 28;
                    break;
                }
            }
            // The first digit ever pressed is remembered with the step left as it is. A different
            // digit restarts the cycle at its first letter, and the same digit again moves one
            // step further.
            if (this.lastDigitKey == 0) {
                this.lastDigitKey = this.pendingDigit;
            }
            else if (this.lastDigitKey != this.pendingDigit) {
                this.repeatCount = 0;
                this.lastDigitKey = this.pendingDigit;
            }
            else {
                ++this.repeatCount;
            }
            // Group sizes: 4 letters for 2, 4, 6, 8 and 9, 5 for 7, and 3 for 3 and 5 through the
            // default branch. Pressing 7 three times highlights P, Q, R; a fourth and fifth give S
            // and Ş, and a sixth wraps back to P. Multi-tap only moves the highlight; FIRE still
            // types it.
            switch (this.pendingDigit) {
                case KEY_NUM2: {
                    this.repeatCount %= 4;
                    this.keyIndex += this.repeatCount;
                    break;
                }
                case KEY_NUM4: {
                    this.repeatCount %= 4;
                    this.keyIndex += this.repeatCount;
                    break;
                }
                case KEY_NUM6: {
                    this.repeatCount %= 4;
                    this.keyIndex += this.repeatCount;
                    break;
                }
                case KEY_NUM7: {
                    this.repeatCount %= 5;
                    if (this.repeatCount == 5) {
                        this.keyIndex = 22;
                        break;
                    }
                    this.keyIndex += this.repeatCount;
                    break;
                }
                case KEY_NUM8: {
                    this.repeatCount %= 4;
                    this.keyIndex += this.repeatCount;
                    break;
                }
                case KEY_NUM9: {
                    this.repeatCount %= 4;
                    this.keyIndex += this.repeatCount;
                    break;
                }
                case KEY_NUM0:
                case KEY_NUM1: {
                    // 0 and 1 hold no letters
                    break;
                }
                default: {
                    this.repeatCount %= 3;
                    this.keyIndex += this.repeatCount;
                    break;
                }
            }
            // Consumed so the same press is not applied again on the next frame.
            this.pendingDigit = 0;
        }
        else if ((keys & LEFT_PRESSED) != 0x0) {
            // Left and right move the highlight by one cell, kept within 0..33.
            if (this.keyIndex > 0) {
                --this.keyIndex;
            }
        }
        else if ((keys & RIGHT_PRESSED) != 0x0) {
            if (this.keyIndex < 33) {
                ++this.keyIndex;
            }
        }
        else if ((keys & UP_PRESSED) != 0x0) {
            // Up and down move by a row of nine. Up works only from row 1 or lower, and down
            // clamps to the last key, e.g. 30 + 9 = 39 becomes 33.
            if (this.keyIndex > 8) {
                this.keyIndex -= 9;
            }
        }
        else if ((keys & DOWN_PRESSED) != 0x0) {
            if (this.keyIndex < 33) {
                this.keyIndex += 9;
            }
            if (this.keyIndex > 33) {
                this.keyIndex = 33;
            }
        }
        else {
            // The -6 key bit (0x200) finishes, but only when some text was typed. The text goes
            // into the name field picked by cursorIndex when the caller is the names screen.
            if ((keys & 0x200) != 0x0 && this.inputText.length() > 0) {
                if (this.returnScreen == 400) {
                    if (this.cursorIndex == 0) {
                        this.nameA = this.inputText;
                    }
                    else if (this.cursorIndex == 1) {
                        this.nameB = this.inputText;
                    }
                }
                CompatibilityCanvas.currentScreen = this.returnScreen;
                this.returnScreen = 0;
                return;
            }
            if ((keys & FIRE_PRESSED) != 0x0) {
                // FIRE acts on the character of the highlighted key.
                this.currentChar = CompatibilityCanvas.keyboardChars[this.keyIndex];
                if (this.currentChar == '*') {
                    if (this.inputText == "") {
                        return;
                    }
                    if (this.returnScreen == 400) {
                        if (this.cursorIndex == 0) {
                            this.nameA = this.inputText;
                        }
                        else if (this.cursorIndex == 1) {
                            this.nameB = this.inputText;
                        }
                    }
                    CompatibilityCanvas.currentScreen = this.returnScreen;
                    this.returnScreen = 0;
                    return;
                }
                else if (this.currentChar == '-') {
                    // '-' deletes the last character instead of typing it. inputChars is rebuilt
                    // from the shortened text so the two stay in step.
                    this.currentChar = '\0';
                    if (this.inputText.length() > 0) {
                        --this.inputLength;
                        if (this.inputText.length() == 1) {
                            this.inputText = "";
                        }
                        else {
                            this.inputText = this.inputText.substring(0, this.inputText.length() - 1);
                        }
                        this.inputChars = new char[10];
                        for (int i = 0; i < this.inputText.length(); ++i) {
                            this.inputChars[i] = this.inputText.charAt(i);
                        }
                    }
                }
                else if (this.inputText.length() < 10 && this.currentChar != '-') {
                    // Any other character is appended only while fewer than 10 are typed; it is
                    // stored in inputChars first and then added to inputText.
                    this.inputChars[this.inputText.length()] = this.currentChar;
                    ++this.inputLength;
                    this.inputText += this.inputChars[this.inputText.length()];
                }
            }
            else if ((keys & 0x400) != 0x0) {
                // The -7 key bit (0x400) deletes one character, or goes back to the main menu when
                // the text is already empty.
                this.currentChar = '\0';
                if (this.inputText.length() <= 0) {
                    openMainMenu();
                    return;
                }
                --this.inputLength;
                if (this.inputText.length() == 1) {
                    this.inputText = "";
                }
                else {
                    this.inputText = this.inputText.substring(0, this.inputText.length() - 1);
                }
                this.inputChars = new char[10];
                for (int i = 0; i < this.inputText.length(); ++i) {
                    this.inputChars[i] = this.inputText.charAt(i);
                }
            }
        }
        // Drawing follows input handling, so this frame already shows the edited text and
        // highlight.
        g.drawImage(this.decorImage, CompatibilityCanvas.screenWidth / 2, 82, 17);
        this.drawKeyboard(g);
        g.setColor(16767488);
        g.setFont(CompatibilityCanvas.smallFont);
        g.setFont(CompatibilityCanvas.smallFont);
        g.setColor(14731638);
        // The text starts five 'O' widths left of centre, which roughly centres a 10-character
        // field in the monospace font.
        g.drawString(this.inputText, CompatibilityCanvas.screenWidth / 2 - 5 * g.getFont().charWidth('O'), 88, 20);
        g.setFont(CompatibilityCanvas.smallFont);
        g.setColor(16777215);
        g.drawString("\u0412\u044b\u0431\u0440\u0430\u0442\u044c", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight - 18, 17);
        g.setFont(CompatibilityCanvas.smallFont);
        g.setColor(16777215);
        g.drawString("OK", 5, CompatibilityCanvas.screenHeight - 17, 20);
        // The right label shows what the -7 key will do: delete while there is text, go back
        // otherwise.
        if (this.inputText.length() > 0) {
            g.drawString("Del", CompatibilityCanvas.screenWidth - 30, CompatibilityCanvas.screenHeight - 17, 20);
        }
        else {
            g.drawString("\u041d\u0430\u0437\u0430\u0434", CompatibilityCanvas.screenWidth - 30, CompatibilityCanvas.screenHeight - 17, 20);
        }
    }
    
    // 4 rows of 9 keys; the last row stops after 7 keys
    private void drawKeyboard(final Graphics g) {
        // Walks the 34 keys with one counter in keyboardChars order, so cell (row, col) holds key
        // row * 9 + col. The highlighted key gets a filled rectangle at x 45 + col * 10, y 117 +
        // row * font height before its character is drawn. The cell at row 3, column 6, which is
        // '*' (index 33), is drawn one pixel further right.
        g.setFont(CompatibilityCanvas.smallFont);
        String keyText = null;
        int key = 0;
        for (int row = 0; row < 4; ++row) {
            for (int col = 0; col < 9 && (row != 3 || col != 7); ++col) {
                if (this.keyIndex == key) {
                    g.setColor(16711680);
                    g.fillRect(45 + col * 10, 117 + row * g.getFont().getHeight(), g.getFont().charWidth('W') + 1, g.getFont().getHeight() + 1);
                }
                keyText = new StringBuffer().append(CompatibilityCanvas.keyboardChars[key]).toString();
                g.setColor(16777215);
                if (row == 3 && col == 6) {
                    g.drawString(keyText, 47 + col * 10, 118 + row * g.getFont().getHeight(), 20);
                }
                else {
                    g.drawString(keyText, 46 + col * 10, 118 + row * g.getFont().getHeight(), 20);
                }
                ++key;
            }
        }
        g.setColor(16777215);
    }
    
    /**
     * Position-weighted letter value: A..Z and a..z count 1..26 and anything else 0; each value is
     * multiplied by its index and summed modulo 10, then 1 is added, giving 1..10. Example "AB": A
     * at index 0 adds 0 and B at index 1 adds 2, so the result is 3. The first character always
     * weighs 0, and letters outside A..Z, such as Ç or Ş, count 0. In 410 it is applied to the two
     * profile names joined by a space.
     */
    private static int nameNumber(final String name) {
        int value = 0;
        for (int i = 0; i < name.length(); ++i) {
            int charCode = name.charAt(i);
            if (charCode >= 65 && charCode <= 90) {
                charCode -= 64;
            }
            else if (charCode >= 97 && charCode <= 122) {
                charCode -= 96;
            }
            else {
                charCode = 0;
            }
            value = (value + charCode * i) % 10;
        }
        return value + 1;
    }
    
    /**
     * Splash state. Sub-screen 801 moves on to the main menu once stateTimer passes 30, and 851
     * moves on only for the -6 or FIRE key. On 801 it also runs the one-time license check while
     * licenseState is still -1, gathering the application properties that checkLicense needs.
     */
    private void drawSplashScreen(final Graphics g) {
        final int keys = this.getKeyStates();
        // Only sub-screens below 850 advance by themselves, and the method returns at once, so
        // nothing is drawn on that frame.
        if (CompatibilityCanvas.stateTimer > 30 && CompatibilityCanvas.screenId < 850) {
            switch (CompatibilityCanvas.screenId) {
                case 801: {
                    openMainMenu();
                    return;
                }
            }
        }
        else if ((keys & 0x200) != 0x0 || (keys & FIRE_PRESSED) != 0x0) {
            switch (CompatibilityCanvas.screenId) {
                case 851: {
                    openMainMenu();
                    clearKeys();
                    break;
                }
            }
        }
        g.setColor(0);
        g.fillRect(0, 0, CompatibilityCanvas.screenWidth, CompatibilityCanvas.screenHeight);
        switch (CompatibilityCanvas.screenId) {
            case 801: {
                g.setColor(16048132);
                g.fillRect(0, 0, CompatibilityCanvas.screenWidth, CompatibilityCanvas.screenHeight);
                final Image logo = loadImage("/pikomo176.png");
                g.drawImage(logo, (CompatibilityCanvas.screenWidth - logo.getWidth()) / 2, (CompatibilityCanvas.screenHeight - logo.getHeight()) / 2, 20);
                // Runs once, because every path below leaves licenseState at 0, 1 or 2.
                if (CompatibilityCanvas.licenseState == -1) {
                    String gameNames = "";
                    String licensee = "";
                    int gi = 1;
                    String gameName = null;
                    // Concatenates properties OYUN-1, OYUN-2 and so on until the first missing
                    // index. That text plus PUBLISHERNO is what the key is checked against.
                    while ((gameName = screen.getAppProperty(new StringBuffer("OYUN-").append(gi).toString())) != null) {
                        gameNames += gameName;
                        ++gi;
                    }
                    licensee = String.valueOf(gameNames) + screen.getAppProperty("PUBLISHERNO");
                    final String hash = screen.getAppProperty("PUBLISHERKEY");
                    String licenseType = null;
                    // A missing APPTYPE already means 0, and checkLicense also gives 0 for any
                    // null argument.
                    if ((licenseType = screen.getAppProperty("APPTYPE")) == null) {
                        CompatibilityCanvas.licenseState = 0;
                    }
                    checkLicense(licensee, hash, licenseType);
                    if (CompatibilityCanvas.licenseState == -1) {
                        CompatibilityCanvas.licenseState = 0;
                    }
                }
                System.gc();
                break;
            }
            case 851: {
                g.setColor(15954977);
                g.fillRect(0, 0, CompatibilityCanvas.screenWidth, CompatibilityCanvas.screenHeight);
                g.drawString("Tu? bekleme ekran?", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2, 3);
                break;
            }
        }
    }
    
    /**
     * Switches to the main menu: screen 100, the main item list, menuKind 0, and reloads the
     * splash image when a menu action has dropped it. menuSelected is left as it was.
     */
    private static void openMainMenu() {
        CompatibilityCanvas.currentScreen = 100;
        if (CompatibilityCanvas.splashImage == null) {
            CompatibilityCanvas.splashImage = loadImage("/splash.png");
        }
        CompatibilityCanvas.menuItems = CompatibilityCanvas.mainMenuItems;
        CompatibilityCanvas.menuKind = 0;
    }
    
    /**
     * Prepares the list screen for one kind: page 0, the items and the first-row y. linesPerPage
     * is computed from listTop before listTop is assigned here, so it uses the value left by the
     * static initializer or an earlier call: (320 - 35 - 20) / 15 = 17, 17 again for 45, and 16
     * for 50. Kind 15 then overrides it with 6.
     */
    private static final void openListScreen(final int listType) {
        CompatibilityCanvas.currentScreen = 200;
        CompatibilityCanvas.listKind = listType;
        CompatibilityCanvas.listPage = 0;
        CompatibilityCanvas.linesPerPage = (CompatibilityCanvas.screenHeight - CompatibilityCanvas.listTop - 20) / CompatibilityCanvas.lineHeight;
        CompatibilityCanvas.listTop = 45;
        switch (CompatibilityCanvas.listKind) {
            case 69: {
                CompatibilityCanvas.listItems = CompatibilityCanvas.infoItems;
                break;
            }
            case 201: {
                // Score list: a heading, a blank line and the value stored under the key shown.
                CompatibilityCanvas.listItems = new String[] { "?U ANAK? SKOR:", "", CompatibilityCanvas.store.read("\u041e\u0446\u0435\u043d\u043a\u0430") };
                break;
            }
            case 202: {
                CompatibilityCanvas.listItems = CompatibilityCanvas.rulesItems;
                break;
            }
            case 203: {
                CompatibilityCanvas.listItems = CompatibilityCanvas.creditItems;
                break;
            }
            // Download-offer list, which needs licenseState 2; otherwise destroyApp(true) is
            // called on the Askmetre instance. Each OYUN-n property must contain '/', and the
            // parts before and after it fill a six-line block: name, fixed text, message plus "
            // yaz", publisher number plus suffix, fixed text, blank. With linesPerPage 6 each
            // property gets its own page. The final blank is removed, so at least one property is
            // needed.
            case 15: {
                CompatibilityCanvas.listTop = 50;
                if (CompatibilityCanvas.licenseState != 2) {
                    CompatibilityCanvas.screen.destroyApp(true);
                    return;
                }
                String allGames = "";
                final Vector gamesVector = new Vector();
                int gi = 1;
                String gameName = null;
                while ((gameName = screen.getAppProperty(new StringBuffer("OYUN-").append(gi).toString())) != null) {
                    allGames += gameName;
                    gamesVector.addElement(gameName);
                    ++gi;
                }
                final String publisherNo = screen.getAppProperty("PUBLISHERNO");
                final Vector lines = new Vector();
                for (int g = 0; g < gamesVector.size(); ++g) {
                    gameName = (String)gamesVector.elementAt(g);
                    final int slashPos = gameName.indexOf("/");
                    final String baseName = gameName.substring(0, slashPos);
                    final String baseMsg = gameName.substring(slashPos + 1);
                    lines.addElement(baseName);
                    lines.addElement("K?sa mesajla");
                    lines.addElement(new StringBuffer(String.valueOf(baseMsg)).append(" yaz").toString());
                    lines.addElement(new StringBuffer(String.valueOf(publisherNo)).append(" no'ya gonder").toString());
                    lines.addElement("oyun cebine gelsin");
                    lines.addElement("");
                }
                lines.removeElementAt(lines.size() - 1);
                gamesVector.removeAllElements();
                // Copied into a String array because drawListScreen indexes listItems directly.
                final String[] arr = new String[lines.size()];
                for (int g = 0; g < lines.size(); ++g) {
                    arr[g] = lines.elementAt(g).toString();
                }
                lines.removeAllElements();
                System.gc();
                CompatibilityCanvas.listItems = arr;
                CompatibilityCanvas.linesPerPage = 6;
                break;
            }
        }
        System.gc();
    }
    
    /**
     * Paged list. It works out the last page, handles paging and exit keys, then draws the title,
     * the page's rows with a one-pixel shadow, the arrow sprite and a page counter.
     */
    private void drawListScreen(final Graphics g) {
        // The zero-based last page is ceil(n / perPage) - 1: 14 info rows at 17 per page give 0,
        // 11 offer rows at 6 per page give 1, and 12 rows at 6 give 2 - 1 = 1 after the
        // exact-multiple correction.
        int lastPage = CompatibilityCanvas.listItems.length / CompatibilityCanvas.linesPerPage;
        if (CompatibilityCanvas.listItems.length % CompatibilityCanvas.linesPerPage == 0) {
            --lastPage;
        }
        final int keys = this.getKeyStates();
        clearKeys();
        if (keys != 0) {
            // Left pages back, stopping at 0. Right or the -7 key pages forward, stopping at the
            // last page.
            if ((keys & LEFT_PRESSED) != 0x0) {
                --CompatibilityCanvas.listPage;
                if (CompatibilityCanvas.listPage < 0) {
                    CompatibilityCanvas.listPage = 0;
                }
            }
            else if ((keys & RIGHT_PRESSED) != 0x0 || (keys & 0x400) != 0x0) {
                ++CompatibilityCanvas.listPage;
                if (CompatibilityCanvas.listPage > lastPage) {
                    CompatibilityCanvas.listPage = lastPage;
                }
            }
            else if ((keys & FIRE_PRESSED) != 0x0 || (keys & 0x200) != 0x0) {
                // FIRE or the -6 key leaves every known list kind for the main menu and drops the
                // item array.
                switch (CompatibilityCanvas.listKind) {
                    case 69:
                    case 201:
                    case 202:
                    case 203:
                    case 15: {
                        CompatibilityCanvas.listItems = null;
                        System.gc();
                        openMainMenu();
                        CompatibilityCanvas.currentScreen = 100;
                        return;
                    }
                }
            }
        }
        // Row count for this page. Full pages show linesPerPage and the last page shows the
        // remainder, e.g. 11 rows at 6 per page leave 5 on page 1. A single page shows min(n,
        // perPage).
        int pageLines;
        if (CompatibilityCanvas.listPage == lastPage) {
            pageLines = CompatibilityCanvas.listItems.length - CompatibilityCanvas.listPage * CompatibilityCanvas.linesPerPage;
            if (CompatibilityCanvas.listPage == 0) {
                if (CompatibilityCanvas.listItems.length < CompatibilityCanvas.linesPerPage) {
                    pageLines = CompatibilityCanvas.listItems.length;
                }
                else {
                    pageLines = CompatibilityCanvas.linesPerPage;
                }
            }
        }
        else {
            pageLines = CompatibilityCanvas.linesPerPage;
        }
        if (CompatibilityCanvas.backgroundImage != null) {
            g.drawImage(CompatibilityCanvas.backgroundImage, 0, 0, 20);
        }
        g.setColor(16777215);
        String title = "";
        switch (CompatibilityCanvas.listKind) {
            case 69: {
                title = "\u0418\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f";
                break;
            }
            case 202: {
                title = "KURALLAR";
                break;
            }
            case 203: {
                title = "\u041e \u041f\u0420\u041e\u0413\u0420\u0410\u041c\u041c\u0415";
                break;
            }
            case 15: {
                title = "Yeni Uygulama indir";
                break;
            }
            case 201: {
                title = "SKOR";
                break;
            }
        }
        g.setFont(CompatibilityCanvas.mediumFont);
        g.drawImage(this.headerImage, 4, 6, 20);
        g.setColor(14803445);
        g.drawString(title, CompatibilityCanvas.screenWidth / 2, 7, 17);
        g.setFont(CompatibilityCanvas.smallFont);
        g.setColor(16777215);
        int item = 0;
        // Each row is drawn black one pixel down and right, then white on top, giving a drop
        // shadow.
        for (item = CompatibilityCanvas.listPage * CompatibilityCanvas.linesPerPage; item < CompatibilityCanvas.listPage * CompatibilityCanvas.linesPerPage + pageLines; ++item) {
            g.setColor(0);
            g.drawString(CompatibilityCanvas.listItems[item], CompatibilityCanvas.screenWidth / 2 + 1, 1 + CompatibilityCanvas.listTop + (item - CompatibilityCanvas.listPage * CompatibilityCanvas.linesPerPage) * CompatibilityCanvas.lineHeight, 17);
            g.setColor(16777215);
            g.drawString(CompatibilityCanvas.listItems[item], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.listTop + (item - CompatibilityCanvas.listPage * CompatibilityCanvas.linesPerPage) * CompatibilityCanvas.lineHeight, 17);
        }
        // Arrow frame by position: 3 for a single page, 1 on the first of several, 0 in between, 2
        // on the last.
        if (lastPage == 0) {
            this.arrowSprite.setFrame(3);
        }
        else if (CompatibilityCanvas.listPage > 0 && CompatibilityCanvas.listPage < lastPage) {
            this.arrowSprite.setFrame(0);
        }
        else if (CompatibilityCanvas.listPage > 0 && CompatibilityCanvas.listPage == lastPage) {
            this.arrowSprite.setFrame(2);
        }
        else if (CompatibilityCanvas.listPage == 0 && CompatibilityCanvas.listPage < lastPage) {
            this.arrowSprite.setFrame(1);
        }
        this.arrowSprite.setPosition(CompatibilityCanvas.arrowX, CompatibilityCanvas.screenHeight - 13);
        this.arrowSprite.paint(g);
        g.setFont(CompatibilityCanvas.smallFont);
        g.setColor(0);
        // One-based page counter such as "2/3", shadowed the same way as the rows.
        g.drawString(new StringBuffer(String.valueOf(CompatibilityCanvas.listPage + 1)).append("/").append(lastPage + 1).toString(), CompatibilityCanvas.screenWidth - 29, CompatibilityCanvas.screenHeight - 14, 20);
        g.setColor(15383804);
        g.drawString(new StringBuffer(String.valueOf(CompatibilityCanvas.listPage + 1)).append("/").append(lastPage + 1).toString(), CompatibilityCanvas.screenWidth - 30, CompatibilityCanvas.screenHeight - 15, 20);
    }
    
    /**
     * Called from the frame loop through repaint and serviceRepaints. Apart from the one-time
     * black fill it does nothing until the canvas is shown, then runs exactly one screen's input
     * and drawing, chosen by currentScreen. Screens read keys via getKeyStates, and most call
     * clearKeys before returning, so each press is handled by one screen on one frame.
     */
    public final void paint(final Graphics g) {
        if (!CompatibilityCanvas.backgroundDrawn) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, CompatibilityCanvas.screenWidth, CompatibilityCanvas.screenHeight);
            CompatibilityCanvas.backgroundDrawn = true;
        }
        if (this.isShown()) {
            // Main and in-game menu. Left and right cycle through the entries, one shown at a time
            // between < and >, and FIRE or the -6 key acts on it.
            if (CompatibilityCanvas.currentScreen == 100) {
                final Graphics g2 = g;
                final CompatibilityCanvas compatibilityCanvas = this;
                final int keys = this.getKeyStates();
                clearKeys();
                if (keys != 0) {
                    // Java's % keeps the sign, so stepping left from 0 gives -1, which the next
                    // check turns into the last index. With licenseState 1 on the main menu, the
                    // entry at length - 2 is skipped both ways: left from 4 lands on 2, and right
                    // from 2 lands on 4.
                    if ((keys & LEFT_PRESSED) != 0x0) {
                        --CompatibilityCanvas.menuSelected;
                        CompatibilityCanvas.menuSelected %= CompatibilityCanvas.menuItems.length;
                        if (CompatibilityCanvas.menuSelected < 0) {
                            CompatibilityCanvas.menuSelected = CompatibilityCanvas.menuItems.length - 1;
                        }
                        if (CompatibilityCanvas.licenseState == 1 && CompatibilityCanvas.menuKind == 0 && CompatibilityCanvas.menuSelected == CompatibilityCanvas.menuItems.length - 2) {
                            CompatibilityCanvas.menuSelected = CompatibilityCanvas.menuItems.length - 3;
                        }
                    }
                    else if ((keys & RIGHT_PRESSED) != 0x0) {
                        ++CompatibilityCanvas.menuSelected;
                        CompatibilityCanvas.menuSelected %= CompatibilityCanvas.menuItems.length;
                        if (CompatibilityCanvas.licenseState == 1 && CompatibilityCanvas.menuKind == 0 && CompatibilityCanvas.menuSelected == CompatibilityCanvas.menuItems.length - 2) {
                            CompatibilityCanvas.menuSelected = CompatibilityCanvas.menuItems.length - 1;
                        }
                    }
                    else if ((keys & FIRE_PRESSED) != 0x0 || (keys & 0x200) != 0x0) {
                        // Main menu actions by index: 0 opens the method choice (398) with cursor
                        // 0, 1 the info list, 2 toggles the sound flag, 3 the credits list, 4
                        // quits. Leaving the menu drops splashImage so it can be collected;
                        // openMainMenu reloads it.
                        if (CompatibilityCanvas.menuKind == 0) {
                            switch (CompatibilityCanvas.menuSelected) {
                                case 4: {
                                    CompatibilityCanvas.screen.quit();
                                    clearKeys();
                                    return;
                                }
                                case 2: {
                                    // Toggles the stored "ses" flag: "0" becomes "1" followed by
                                    // flush, and any other value becomes "0" followed by reload.
                                    // The menu stays open.
                                    if (CompatibilityCanvas.store.read("ses").compareTo("0") == 0) {
                                        saveRecord("ses", "1");
                                        CompatibilityCanvas.store.flush();
                                        break;
                                    }
                                    saveRecord("ses", "0");
                                    CompatibilityCanvas.store.reload();
                                    break;
                                }
                                case 3: {
                                    CompatibilityCanvas.splashImage = null;
                                    System.gc();
                                    openListScreen(203);
                                    clearKeys();
                                    return;
                                }
                                case 1: {
                                    CompatibilityCanvas.splashImage = null;
                                    System.gc();
                                    openListScreen(69);
                                    clearKeys();
                                    return;
                                }
                                case 0: {
                                    CompatibilityCanvas.splashImage = null;
                                    System.gc();
                                    compatibilityCanvas.cursorIndex = 0;
                                    CompatibilityCanvas.currentScreen = 398;
                                    clearKeys();
                                    return;
                                }
                            }
                        }
                        else if (CompatibilityCanvas.menuKind == 1) {
                            // In-game menu actions: 0 goes to the names screen, 1 toggles sound as
                            // above, 2 returns to the main menu, 3 quits.
                            switch (CompatibilityCanvas.menuSelected) {
                                case 3: {
                                    CompatibilityCanvas.screen.quit();
                                    clearKeys();
                                    return;
                                }
                                case 1: {
                                    if (CompatibilityCanvas.store.read("ses").compareTo("0") == 0) {
                                        saveRecord("ses", "1");
                                        CompatibilityCanvas.store.flush();
                                        break;
                                    }
                                    saveRecord("ses", "0");
                                    CompatibilityCanvas.store.reload();
                                    break;
                                }
                                case 2: {
                                    System.gc();
                                    CompatibilityCanvas.splashImage = null;
                                    System.gc();
                                    openMainMenu();
                                    CompatibilityCanvas.currentScreen = 100;
                                    clearKeys();
                                    return;
                                }
                                case 0: {
                                    CompatibilityCanvas.splashImage = null;
                                    System.gc();
                                    CompatibilityCanvas.currentScreen = 400;
                                    clearKeys();
                                    return;
                                }
                            }
                        }
                    }
                }
                // The splash image serves as the main menu's backdrop; the in-game menu draws no
                // backdrop of its own.
                if (CompatibilityCanvas.menuKind == 0) {
                    g2.drawImage(CompatibilityCanvas.splashImage, 0, 0, 20);
                }
                g2.setColor(16777215);
                // The sound entry's label comes from the stored flag rather than from the fixed
                // item text.
                String menuText = CompatibilityCanvas.menuItems[CompatibilityCanvas.menuSelected];
                if (CompatibilityCanvas.menuItems[CompatibilityCanvas.menuSelected].equals("Ses")) {
                    if (CompatibilityCanvas.store.read("ses").compareTo("1") == 0) {
                        menuText = "\u0417\u0432\u0443\u043a \u0412\u043a\u043b";
                    }
                    else {
                        menuText = "\u0417\u0432\u0443\u043a \u0412\u044b\u043a\u043b";
                    }
                }
                else if (CompatibilityCanvas.menuItems[CompatibilityCanvas.menuSelected].equals("Titre?im")) {
                    if (CompatibilityCanvas.store.read("titresim").compareTo("1") == 0) {
                        menuText = "Titre?im A??k";
                    }
                    else {
                        menuText = "Titre?im Kapal?";
                    }
                }
                menuText = new StringBuffer("< ").append(menuText).append(" >").toString();
                // The label sits (20 + digit image height) / 2 pixels above the bottom edge, e.g.
                // 20 for a 20-pixel-high strip, and is drawn twice to give a one-pixel shadow.
                final int offset = (20 + CompatibilityCanvas.digitsImage.getHeight()) / 2;
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(0);
                g2.drawString(menuText, CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight - offset + 1, 17);
                g2.setColor(16777215);
                g2.drawString(menuText, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight - offset, 17);
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 400) {
                // Names screen with two rows, one's own name and the partner's. FIRE edits the
                // highlighted row, the -6 key starts scoring, and the -7 key goes back to the
                // method choice.
                final Graphics g2 = g;
                final CompatibilityCanvas compatibilityCanvas = this;
                int keys;
                if ((keys = this.getKeyStates()) != 0) {
                    // Start: saves both names under "ad1" and "ad2", which 398 restores the next
                    // time names mode is chosen, marks 400 as the origin and stamps startTime for
                    // the three-second wait. Otherwise the 411 notice shows and then returns here.
                    if ((keys & 0x200) != 0x0) {
                        if (compatibilityCanvas.nameA != "" && compatibilityCanvas.nameB != "") {
                            saveRecord("ad1", compatibilityCanvas.nameA);
                            saveRecord("ad2", compatibilityCanvas.nameB);
                            compatibilityCanvas.returnScreen = 400;
                            CompatibilityCanvas.currentScreen = 410;
                            CompatibilityCanvas.startTime = System.currentTimeMillis();
                            clearKeys();
                            return;
                        }
                        CompatibilityCanvas.currentScreen = 411;
                        CompatibilityCanvas.stateTimer = 0;
                        compatibilityCanvas.errorReturnScreen = 400;
                        clearKeys();
                        return;
                    }
                    else {
                        if ((keys & 0x400) != 0x0) {
                            CompatibilityCanvas.currentScreen = 398;
                            clearKeys();
                            return;
                        }
                        // FIRE sets the entry title and prefills the text with the current name
                        // when it fits in 10 characters. In profile mode it opens profile page 333
                        // for that person instead of the keyboard.
                        if ((keys & FIRE_PRESSED) != 0x0) {
                            if (compatibilityCanvas.cursorIndex == 0) {
                                compatibilityCanvas.titleText = "\u0412\u0412\u0415\u0414\u0418\u0422\u0415 \u0418\u041c\u042f";
                                if (compatibilityCanvas.nameA.length() < 11) {
                                    compatibilityCanvas.inputText = compatibilityCanvas.nameA;
                                }
                                if (compatibilityCanvas.hasProfile) {
                                    CompatibilityCanvas.currentScreen = 333;
                                    compatibilityCanvas.personSlot = 1;
                                    clearKeys();
                                    return;
                                }
                                compatibilityCanvas.returnScreen = 400;
                                CompatibilityCanvas.currentScreen = 111;
                                clearKeys();
                                return;
                            }
                            else if (compatibilityCanvas.cursorIndex == 1) {
                                compatibilityCanvas.titleText = "\u0412\u0412\u0415\u0414\u0418\u0422\u0415 \u0424\u0410\u041c\u0418\u041b\u0418\u042e";
                                if (compatibilityCanvas.nameB.length() < 11) {
                                    compatibilityCanvas.inputText = compatibilityCanvas.nameB;
                                }
                                if (compatibilityCanvas.hasProfile) {
                                    CompatibilityCanvas.currentScreen = 333;
                                    compatibilityCanvas.personSlot = 2;
                                    clearKeys();
                                    return;
                                }
                                compatibilityCanvas.returnScreen = 400;
                                CompatibilityCanvas.currentScreen = 111;
                                clearKeys();
                                return;
                            }
                        }
                        else if ((keys & UP_PRESSED) != 0x0) {
                            // With two rows, up and down both just toggle between 0 and 1.
                            if (compatibilityCanvas.cursorIndex == 0) {
                                compatibilityCanvas.cursorIndex = 1;
                            }
                            else {
                                --compatibilityCanvas.cursorIndex;
                            }
                        }
                        else if ((keys & DOWN_PRESSED) != 0x0) {
                            if (compatibilityCanvas.cursorIndex == 1) {
                                compatibilityCanvas.cursorIndex = 0;
                            }
                            else {
                                ++compatibilityCanvas.cursorIndex;
                            }
                        }
                    }
                }
                g2.drawImage(CompatibilityCanvas.backgroundImage, 0, 0, 20);
                g2.setFont(CompatibilityCanvas.mediumFont);
                g2.drawImage(compatibilityCanvas.headerImage, 4, 6, 20);
                g2.setColor(14803445);
                if (compatibilityCanvas.hasProfile) {
                    g2.drawString("\u041f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u044c\u043d\u044b\u0435 \u0434\u0430\u043d\u043d\u044b\u0435", CompatibilityCanvas.screenWidth / 2, 12, 17);
                }
                else {
                    g2.drawString("\u0418\u041c\u042f", CompatibilityCanvas.screenWidth / 2, 12, 17);
                }
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(0);
                g2.drawString("\u0412\u0430\u0448\u0435 \u0438\u043c\u044f", 21, CompatibilityCanvas.screenHeight / 2 - 50 + 1, 20);
                g2.drawString("\u0418\u043c\u044f \u0432\u0430\u0448\u0435\u0433\u043e \u043f\u0430\u0440\u0442\u043d\u0451\u0440\u0430", 21, CompatibilityCanvas.screenHeight / 2 + 15 + 1, 20);
                g2.setColor(16777215);
                g2.drawString("\u0412\u0430\u0448\u0435 \u0438\u043c\u044f", 20, CompatibilityCanvas.screenHeight / 2 - 50, 20);
                g2.drawString("\u0418\u043c\u044f \u0432\u0430\u0448\u0435\u0433\u043e \u043f\u0430\u0440\u0442\u043d\u0451\u0440\u0430", 20, CompatibilityCanvas.screenHeight / 2 + 15, 20);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 33, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 31, 17);
                g2.setColor(14731638);
                // The << >> marks are drawn on the highlighted row's frame.
                switch (compatibilityCanvas.cursorIndex) {
                    case 0: {
                        g2.drawString("<<                           >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 32 + 5, 17);
                        break;
                    }
                    case 1: {
                        g2.drawString("<<                           >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 32 + 5, 17);
                        break;
                    }
                }
                // Names are drawn black one pixel offset, then white, as a shadow.
                g2.setColor(0);
                g2.drawString(compatibilityCanvas.nameA, CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 - 32 + 1 + 5, 17);
                g2.drawString(compatibilityCanvas.nameB, CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 32 + 1 + 5, 17);
                g2.setColor(16777215);
                g2.drawString(compatibilityCanvas.nameA, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 32 + 5, 17);
                g2.drawString(compatibilityCanvas.nameB, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 32 + 5, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(16777215);
                g2.drawString("OK", 5, CompatibilityCanvas.screenHeight - 17, 20);
                g2.drawString("\u0412\u044b\u0431\u0440\u0430\u0442\u044c", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight - 17, 17);
                g2.drawString("\u041d\u0430\u0437\u0430\u0434", CompatibilityCanvas.screenWidth - 30, CompatibilityCanvas.screenHeight - 17, 20);
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 200) {
                this.drawListScreen(g);
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 800) {
                this.drawSplashScreen(g);
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 111) {
                this.drawInputScreen(g);
            }
            else if (CompatibilityCanvas.currentScreen == 222) {
                // Result gauge. Any of FIRE, -6 or -7 drops both gauge images and returns to the
                // main menu. Otherwise it draws the empty gauge and, for a non-zero score, the
                // filled gauge revealed up to gaugeShown, the number, and finally the caption.
                final Graphics g2 = g;
                final CompatibilityCanvas compatibilityCanvas = this;
                int keys;
                if ((keys = this.getKeyStates()) != 0 && ((keys & FIRE_PRESSED) != 0x0 || (keys & 0x200) != 0x0 || (keys & 0x400) != 0x0)) {
                    compatibilityCanvas.gaugeEmptyImage = null;
                    compatibilityCanvas.gaugeFullImage = null;
                    System.gc();
                    openMainMenu();
                }
                else {
                    g2.drawImage(CompatibilityCanvas.backgroundImage, 0, 0, 20);
                    g2.drawImage(compatibilityCanvas.gaugeEmptyImage, CompatibilityCanvas.screenWidth / 2 - compatibilityCanvas.gaugeEmptyImage.getWidth() / 2, CompatibilityCanvas.screenHeight / 2 - compatibilityCanvas.gaugeEmptyImage.getHeight() / 2 - 20, 20);
                    // A score of 0 is drawn directly, because the animation increments gaugeShown
                    // before comparing: starting from 0 it would never match a target of 0.
                    if (compatibilityCanvas.gaugeValue == 0) {
                        drawNumber(g2, new StringBuffer().append(compatibilityCanvas.gaugeValue).toString(), CompatibilityCanvas.screenWidth / 2 - 20, CompatibilityCanvas.screenHeight - 45, 3);
                        g2.setFont(CompatibilityCanvas.smallFont);
                        g2.setColor(0);
                        g2.drawString(compatibilityCanvas.gaugeMessages[0], CompatibilityCanvas.screenWidth / 2 - 55, CompatibilityCanvas.screenHeight / 2 - 30 + 1, 20);
                        g2.setColor(14731638);
                        g2.drawString(compatibilityCanvas.gaugeMessages[0], CompatibilityCanvas.screenWidth / 2 - 55, CompatibilityCanvas.screenHeight / 2 - 30, 20);
                    }
                    else {
                        // reveal the filled gauge from the bottom up to the current percentage
                        g2.setClip(CompatibilityCanvas.screenWidth / 2 - compatibilityCanvas.gaugeFullImage.getWidth() / 2 - 5, CompatibilityCanvas.screenHeight / 2 - compatibilityCanvas.gaugeEmptyImage.getHeight() / 2 - 20 + compatibilityCanvas.gaugeFullImage.getHeight() - compatibilityCanvas.gaugeShown * compatibilityCanvas.gaugeFullImage.getHeight() / 100, compatibilityCanvas.gaugeFullImage.getWidth(), compatibilityCanvas.gaugeShown << 1);
                        // The clip set just above keeps only the bottom gaugeShown percent of the
                        // filled image, starting gaugeShown * H / 100 above its bottom and
                        // gaugeShown * 2 pixels tall; for a 200-pixel image at 50 that is the
                        // lower 100 pixels. The clip is then reset to the full screen so later
                        // drawing is not cut off.
                        g2.drawImage(compatibilityCanvas.gaugeFullImage, CompatibilityCanvas.screenWidth / 2 - compatibilityCanvas.gaugeFullImage.getWidth() / 2 - 5, CompatibilityCanvas.screenHeight / 2 - compatibilityCanvas.gaugeEmptyImage.getHeight() / 2 - 20, 20);
                        g2.setClip(0, 0, CompatibilityCanvas.screenWidth, CompatibilityCanvas.screenHeight);
                        // The gauge climbs one percent per frame, so a score of 70 takes 70
                        // frames, about 4.2 s at the 60 ms frame pace, with the running number
                        // shown. Once it reaches the target, the final number and its caption
                        // appear.
                        if (compatibilityCanvas.gaugeAnimating) {
                            ++compatibilityCanvas.gaugeShown;
                            if (compatibilityCanvas.gaugeShown == compatibilityCanvas.gaugeValue) {
                                compatibilityCanvas.gaugeAnimating = false;
                            }
                            drawNumber(g2, new StringBuffer().append(compatibilityCanvas.gaugeShown).toString(), CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight - 45, 3);
                        }
                        else {
                            drawNumber(g2, new StringBuffer().append(compatibilityCanvas.gaugeValue).toString(), CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight - 45, 3);
                            g2.setFont(CompatibilityCanvas.smallFont);
                            g2.setColor(0);
                            // Caption index is gaugeValue / 10, e.g. 73 uses caption 7 and 100
                            // uses caption 10.
                            g2.drawString(compatibilityCanvas.gaugeMessages[compatibilityCanvas.gaugeValue / 10], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight - 30 + 1, 17);
                            g2.setColor(14731638);
                            g2.drawString(compatibilityCanvas.gaugeMessages[compatibilityCanvas.gaugeValue / 10], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight - 30, 17);
                        }
                    }
                }
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 333) {
                // Profile page 1 of 4 for the person in personSlot, with rows 0 name, 1 day, 2
                // month, 3 year, 4 gender. The -6 key moves to page 2 once a name exists and
                // otherwise opens name entry; the -7 key returns to the profile hub.
                final Graphics g2 = g;
                final CompatibilityCanvas compatibilityCanvas = this;
                int keys;
                if ((keys = this.getKeyStates()) != 0) {
                    if ((keys & 0x200) != 0x0) {
                        // Without a profile name, the -6 key opens text entry titled for the
                        // profile name, returning here, rather than advancing.
                        if (compatibilityCanvas.profileName == "" || compatibilityCanvas.profileName == null) {
                            compatibilityCanvas.titleText = "\u0418\u043c\u044f \u043f\u0440\u043e\u0444\u0438\u043b\u044f";
                            compatibilityCanvas.inputText = compatibilityCanvas.profileName;
                            compatibilityCanvas.returnScreen = 333;
                            CompatibilityCanvas.currentScreen = 111;
                            clearKeys();
                            return;
                        }
                        compatibilityCanvas.cursorIndex = 0;
                        CompatibilityCanvas.currentScreen = 334;
                        clearKeys();
                        return;
                    }
                    else {
                        if ((keys & 0x400) != 0x0) {
                            compatibilityCanvas.cursorIndex = 0;
                            CompatibilityCanvas.currentScreen = 399;
                            clearKeys();
                            return;
                        }
                        // FIRE acts only on the name row, opening text entry for it.
                        if ((keys & FIRE_PRESSED) != 0x0) {
                            if (compatibilityCanvas.cursorIndex == 0) {
                                compatibilityCanvas.titleText = "\u0418\u043c\u044f \u043f\u0440\u043e\u0444\u0438\u043b\u044f";
                                compatibilityCanvas.inputText = compatibilityCanvas.profileName;
                                compatibilityCanvas.returnScreen = 333;
                                CompatibilityCanvas.currentScreen = 111;
                            }
                            clearKeys();
                            return;
                        }
                        // Up and down wrap over the five rows 0..4.
                        if ((keys & UP_PRESSED) != 0x0) {
                            if (compatibilityCanvas.cursorIndex == 0) {
                                compatibilityCanvas.cursorIndex = 4;
                            }
                            else {
                                --compatibilityCanvas.cursorIndex;
                            }
                        }
                        else if ((keys & DOWN_PRESSED) != 0x0) {
                            if (compatibilityCanvas.cursorIndex == 4) {
                                compatibilityCanvas.cursorIndex = 0;
                            }
                            else {
                                ++compatibilityCanvas.cursorIndex;
                            }
                        }
                        else if ((keys & RIGHT_PRESSED) != 0x0) {
                            // Right steps the field on the selected row: day 31 wraps to 1, month
                            // index 11 wraps to 0, the year has no limit, and gender toggles; left
                            // mirrors it. The day range is 1..31 for every month.
                            switch (compatibilityCanvas.cursorIndex) {
                                case 1: {
                                    if (compatibilityCanvas.birthDay == 31) {
                                        compatibilityCanvas.birthDay = 1;
                                        break;
                                    }
                                    ++compatibilityCanvas.birthDay;
                                    break;
                                }
                                case 2: {
                                    if (compatibilityCanvas.birthMonth == 11) {
                                        compatibilityCanvas.birthMonth = 0;
                                        break;
                                    }
                                    ++compatibilityCanvas.birthMonth;
                                    break;
                                }
                                case 3: {
                                    ++compatibilityCanvas.birthYear;
                                    break;
                                }
                                case 4: {
                                    if (compatibilityCanvas.genderIndex == 1) {
                                        compatibilityCanvas.genderIndex = 0;
                                        break;
                                    }
                                    compatibilityCanvas.genderIndex = 1;
                                    break;
                                }
                            }
                        }
                        else if ((keys & LEFT_PRESSED) != 0x0) {
                            switch (compatibilityCanvas.cursorIndex) {
                                case 1: {
                                    if (compatibilityCanvas.birthDay == 1) {
                                        compatibilityCanvas.birthDay = 31;
                                        break;
                                    }
                                    --compatibilityCanvas.birthDay;
                                    break;
                                }
                                case 2: {
                                    if (compatibilityCanvas.birthMonth == 0) {
                                        compatibilityCanvas.birthMonth = 11;
                                        break;
                                    }
                                    --compatibilityCanvas.birthMonth;
                                    break;
                                }
                                case 3: {
                                    --compatibilityCanvas.birthYear;
                                    break;
                                }
                                case 4: {
                                    if (compatibilityCanvas.genderIndex == 1) {
                                        compatibilityCanvas.genderIndex = 0;
                                        break;
                                    }
                                    compatibilityCanvas.genderIndex = 1;
                                    break;
                                }
                            }
                        }
                    }
                }
                g2.drawImage(CompatibilityCanvas.backgroundImage, 0, 0, 20);
                g2.drawImage(compatibilityCanvas.headerImage, 4, 6, 20);
                g2.setFont(CompatibilityCanvas.mediumFont);
                g2.setColor(14803445);
                g2.drawString("\u041e\u0431\u0449\u0438\u0435 \u0441\u0432\u043e\u0439\u0441\u0442\u0432\u0430", CompatibilityCanvas.screenWidth / 2, 10, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(0);
                g2.drawString("\u041f\u0440\u043e\u0444\u0438\u043b\u044c", 11, 41, 20);
                g2.drawString("1 / 4", CompatibilityCanvas.screenWidth - 40 + 1, 41, 20);
                g2.setColor(16777162);
                g2.drawString("\u041f\u0440\u043e\u0444\u0438\u043b\u044c", 10, 40, 20);
                g2.drawString("1 / 4", CompatibilityCanvas.screenWidth - 40, 40, 20);
                // Text typed on screen 111 reaches the profile here: on each frame profileName
                // takes inputText unless inputText is the "" literal. That is why the hub sets
                // inputText to "" before opening this page.
                if (compatibilityCanvas.inputText != "") {
                    compatibilityCanvas.profileName = compatibilityCanvas.inputText;
                }
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 47, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 2, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 52, 17);
                g2.setColor(16767488);
                g2.setFont(CompatibilityCanvas.smallFont);
                switch (compatibilityCanvas.cursorIndex) {
                    case 0: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 46 + 5, 17);
                        break;
                    }
                    case 1: {
                        g2.drawRect(CompatibilityCanvas.screenWidth / 2 - 57, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 23, 16);
                        break;
                    }
                    case 2: {
                        g2.drawRect(CompatibilityCanvas.screenWidth / 2 - 30, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 53, 16);
                        break;
                    }
                    case 3: {
                        g2.drawRect(CompatibilityCanvas.screenWidth / 2 + 21, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 33, 16);
                        break;
                    }
                    case 4: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 53 + 5, 17);
                        break;
                    }
                }
                g2.setColor(0);
                g2.drawString("\u0418\u043c\u044f", 21, CompatibilityCanvas.screenHeight / 2 - 65 + 1, 20);
                g2.drawString("\u0414\u0430\u0442\u0430 \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u044f", 21, CompatibilityCanvas.screenHeight / 2 - 16 + 1, 20);
                g2.drawString("\u041f\u043e\u043b", 21, CompatibilityCanvas.screenHeight / 2 + 35 + 1, 20);
                g2.setColor(16777215);
                g2.drawString("\u0418\u043c\u044f", 20, CompatibilityCanvas.screenHeight / 2 - 65, 20);
                g2.drawString("\u0414\u0430\u0442\u0430 \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u044f", 20, CompatibilityCanvas.screenHeight / 2 - 16, 20);
                g2.drawString("\u041f\u043e\u043b", 20, CompatibilityCanvas.screenHeight / 2 + 35, 20);
                g2.setColor(0);
                g2.drawString(compatibilityCanvas.profileName, CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 - 46 + 1 + 5, 17);
                g2.setColor(16777215);
                g2.drawString(compatibilityCanvas.profileName, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 46 + 5, 17);
                // the selected date field blinks
                switch (compatibilityCanvas.cursorIndex) {
                    case 1: {
                        if (CompatibilityCanvas.frameTick % 15 > 5) {
                            g2.drawString(new StringBuffer().append(compatibilityCanvas.birthDay).toString(), CompatibilityCanvas.screenWidth / 2 - 57, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 20);
                        }
                        g2.drawString(CompatibilityCanvas.monthNames[compatibilityCanvas.birthMonth], CompatibilityCanvas.screenWidth / 2 - 30, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 20);
                        g2.drawString(new StringBuffer().append(compatibilityCanvas.birthYear).toString(), CompatibilityCanvas.screenWidth / 2 + 21, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 20);
                        break;
                    }
                    case 2: {
                        g2.drawString(new StringBuffer().append(compatibilityCanvas.birthDay).toString(), CompatibilityCanvas.screenWidth / 2 - 57, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 20);
                        if (CompatibilityCanvas.frameTick % 15 > 5) {
                            g2.drawString(CompatibilityCanvas.monthNames[compatibilityCanvas.birthMonth], CompatibilityCanvas.screenWidth / 2 - 30, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 20);
                        }
                        g2.drawString(new StringBuffer().append(compatibilityCanvas.birthYear).toString(), CompatibilityCanvas.screenWidth / 2 + 21, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 20);
                        break;
                    }
                    case 3: {
                        g2.drawString(new StringBuffer().append(compatibilityCanvas.birthDay).toString(), CompatibilityCanvas.screenWidth / 2 - 57, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 20);
                        g2.drawString(CompatibilityCanvas.monthNames[compatibilityCanvas.birthMonth], CompatibilityCanvas.screenWidth / 2 - 30, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 20);
                        if (CompatibilityCanvas.frameTick % 15 > 5) {
                            g2.drawString(new StringBuffer().append(compatibilityCanvas.birthYear).toString(), CompatibilityCanvas.screenWidth / 2 + 21, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 20);
                        }
                        break;
                    }
                    default: {
                        g2.drawString(new StringBuffer().append(compatibilityCanvas.birthDay).toString(), CompatibilityCanvas.screenWidth / 2 - 57, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 20);
                        g2.drawString(CompatibilityCanvas.monthNames[compatibilityCanvas.birthMonth], CompatibilityCanvas.screenWidth / 2 - 30, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 20);
                        g2.drawString(new StringBuffer().append(compatibilityCanvas.birthYear).toString(), CompatibilityCanvas.screenWidth / 2 + 21, CompatibilityCanvas.screenHeight / 2 + 3 + 5, 20);
                        break;
                    }
                }
                g2.setColor(0);
                // Gender label drawn with a shadow. Colour -1 has all bits set, which Graphics
                // takes as 0xFFFFFF, white.
                g2.drawString(compatibilityCanvas.genderNames[compatibilityCanvas.genderIndex], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 53 + 1 + 5, 17);
                g2.setColor(-1);
                g2.drawString(compatibilityCanvas.genderNames[compatibilityCanvas.genderIndex], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 53 + 5, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(16777215);
                g2.drawString("\u0414\u0430\u043b\u0435\u0435", 5, CompatibilityCanvas.screenHeight - 17, 20);
                g2.drawString("\u041d\u0430\u0437\u0430\u0434", CompatibilityCanvas.screenWidth - 30, CompatibilityCanvas.screenHeight - 17, 20);
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 334) {
                // Profile page 2, with rows 0 eye colour, 1 hair colour, 2 height, 3 weight, 4
                // build. The -6 key goes on to page 3 and the -7 key back to page 1; FIRE does
                // nothing here.
                final Graphics g2 = g;
                final CompatibilityCanvas compatibilityCanvas = this;
                int keys;
                if ((keys = this.getKeyStates()) != 0) {
                    if ((keys & 0x200) != 0x0) {
                        compatibilityCanvas.cursorIndex = 0;
                        CompatibilityCanvas.currentScreen = 335;
                        clearKeys();
                        return;
                    }
                    if ((keys & 0x400) != 0x0) {
                        compatibilityCanvas.cursorIndex = 0;
                        CompatibilityCanvas.currentScreen = 333;
                        clearKeys();
                        return;
                    }
                    if ((keys & FIRE_PRESSED) == 0x0) {
                        if ((keys & UP_PRESSED) != 0x0) {
                            if (compatibilityCanvas.cursorIndex == 0) {
                                compatibilityCanvas.cursorIndex = 4;
                            }
                            else {
                                --compatibilityCanvas.cursorIndex;
                            }
                        }
                        else if ((keys & DOWN_PRESSED) != 0x0) {
                            if (compatibilityCanvas.cursorIndex == 4) {
                                compatibilityCanvas.cursorIndex = 0;
                            }
                            else {
                                ++compatibilityCanvas.cursorIndex;
                            }
                        }
                        else if ((keys & RIGHT_PRESSED) != 0x0) {
                            // Eye, hair and build indexes wrap over their six entries (0..5);
                            // height and weight change by one with no limit.
                            switch (compatibilityCanvas.cursorIndex) {
                                case 0: {
                                    if (compatibilityCanvas.eyeIndex == 5) {
                                        compatibilityCanvas.eyeIndex = 0;
                                        break;
                                    }
                                    ++compatibilityCanvas.eyeIndex;
                                    break;
                                }
                                case 1: {
                                    if (compatibilityCanvas.hairIndex == 5) {
                                        compatibilityCanvas.hairIndex = 0;
                                        break;
                                    }
                                    ++compatibilityCanvas.hairIndex;
                                    break;
                                }
                                case 2: {
                                    ++compatibilityCanvas.heightValue;
                                    break;
                                }
                                case 3: {
                                    ++compatibilityCanvas.weightValue;
                                    break;
                                }
                                case 4: {
                                    if (compatibilityCanvas.buildIndex == 5) {
                                        compatibilityCanvas.buildIndex = 0;
                                        break;
                                    }
                                    ++compatibilityCanvas.buildIndex;
                                    break;
                                }
                            }
                        }
                        else if ((keys & LEFT_PRESSED) != 0x0) {
                            switch (compatibilityCanvas.cursorIndex) {
                                case 0: {
                                    if (compatibilityCanvas.eyeIndex == 0) {
                                        compatibilityCanvas.eyeIndex = 5;
                                        break;
                                    }
                                    --compatibilityCanvas.eyeIndex;
                                    break;
                                }
                                case 1: {
                                    if (compatibilityCanvas.hairIndex == 0) {
                                        compatibilityCanvas.hairIndex = 5;
                                        break;
                                    }
                                    --compatibilityCanvas.hairIndex;
                                    break;
                                }
                                case 2: {
                                    --compatibilityCanvas.heightValue;
                                    break;
                                }
                                case 3: {
                                    --compatibilityCanvas.weightValue;
                                    break;
                                }
                                case 4: {
                                    if (compatibilityCanvas.buildIndex == 0) {
                                        compatibilityCanvas.buildIndex = 5;
                                        break;
                                    }
                                    --compatibilityCanvas.buildIndex;
                                    break;
                                }
                            }
                        }
                    }
                }
                g2.drawImage(CompatibilityCanvas.backgroundImage, 0, 0, 20);
                g2.drawImage(compatibilityCanvas.headerImage, 4, 6, 20);
                g2.setFont(CompatibilityCanvas.mediumFont);
                g2.setColor(14803445);
                g2.drawString("\u0424\u0438\u0437\u0438\u0447\u0435\u0441\u043a\u0438\u0435 \u0434\u0430\u043d\u043d\u044b\u0435", CompatibilityCanvas.screenWidth / 2, 10, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(0);
                g2.drawString("\u041f\u0440\u043e\u0444\u0438\u043b\u044c", 11, 41, 20);
                g2.drawString("2 / 4", CompatibilityCanvas.screenWidth - 40 + 1, 41, 20);
                g2.setColor(16777162);
                g2.drawString("\u041f\u0440\u043e\u0444\u0438\u043b\u044c", 10, 40, 20);
                g2.drawString("2 / 4", CompatibilityCanvas.screenWidth - 40, 40, 20);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 90 + 10, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 45 + 10, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 10, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 45 + 10, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 90 + 10, 17);
                g2.setColor(16767488);
                g2.setFont(CompatibilityCanvas.smallFont);
                switch (compatibilityCanvas.cursorIndex) {
                    case 0: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 90 + 15, 17);
                        break;
                    }
                    case 1: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 45 + 15, 17);
                        break;
                    }
                    case 2: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 15, 17);
                        break;
                    }
                    case 3: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 45 + 15, 17);
                        break;
                    }
                    case 4: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 90 + 15, 17);
                        break;
                    }
                }
                g2.setColor(0);
                g2.drawString("\u0426\u0432\u0435\u0442 \u0433\u043b\u0430\u0437", 21, CompatibilityCanvas.screenHeight / 2 - 90 - 5 + 1, 20);
                g2.drawString("\u0426\u0432\u0435\u0442 \u0432\u043e\u043b\u043e\u0441", 21, CompatibilityCanvas.screenHeight / 2 - 45 - 5 + 1, 20);
                g2.drawString("\u0420\u043e\u0441\u0442", 21, CompatibilityCanvas.screenHeight / 2 + 1 - 5, 20);
                g2.drawString("\u0412\u0435\u0441", 21, CompatibilityCanvas.screenHeight / 2 + 45 + 1 - 5, 20);
                g2.drawString("\u0422\u0435\u043b\u043e\u0441\u043b\u043e\u0436\u0435\u043d\u0438\u0435", 21, CompatibilityCanvas.screenHeight / 2 + 90 + 1 - 5, 20);
                g2.setColor(16777215);
                g2.drawString("\u0426\u0432\u0435\u0442 \u0433\u043b\u0430\u0437", 20, CompatibilityCanvas.screenHeight / 2 - 90 - 5, 20);
                g2.drawString("\u0426\u0432\u0435\u0442 \u0432\u043e\u043b\u043e\u0441", 20, CompatibilityCanvas.screenHeight / 2 - 45 - 5, 20);
                g2.drawString("\u0420\u043e\u0441\u0442", 20, CompatibilityCanvas.screenHeight / 2 - 5, 20);
                g2.drawString("\u0412\u0435\u0441", 20, CompatibilityCanvas.screenHeight / 2 + 45 - 5, 20);
                g2.drawString("\u0422\u0435\u043b\u043e\u0441\u043b\u043e\u0436\u0435\u043d\u0438\u0435", 20, CompatibilityCanvas.screenHeight / 2 + 90 - 5, 20);
                g2.setColor(0);
                g2.drawString(compatibilityCanvas.eyeColors[compatibilityCanvas.eyeIndex], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 - 90 + 15 + 1, 17);
                g2.drawString(compatibilityCanvas.hairColors[compatibilityCanvas.hairIndex], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 - 45 + 15 + 1, 17);
                g2.drawString(new StringBuffer().append(compatibilityCanvas.heightValue).toString(), CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 15 + 1, 17);
                g2.drawString(new StringBuffer().append(compatibilityCanvas.weightValue).toString(), CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 45 + 15 + 1, 17);
                g2.drawString(compatibilityCanvas.buildTypes[compatibilityCanvas.buildIndex], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 90 + 15 + 1, 17);
                g2.setColor(16777215);
                g2.drawString(compatibilityCanvas.eyeColors[compatibilityCanvas.eyeIndex], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 90 + 15, 17);
                g2.drawString(compatibilityCanvas.hairColors[compatibilityCanvas.hairIndex], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 45 + 15, 17);
                g2.drawString(new StringBuffer().append(compatibilityCanvas.heightValue).toString(), CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 15, 17);
                g2.drawString(new StringBuffer().append(compatibilityCanvas.weightValue).toString(), CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 45 + 15, 17);
                g2.drawString(compatibilityCanvas.buildTypes[compatibilityCanvas.buildIndex], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 90 + 15, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(16777215);
                g2.drawString("\u0414\u0430\u043b\u0435\u0435", 5, CompatibilityCanvas.screenHeight - 17, 20);
                g2.drawString("\u041d\u0430\u0437\u0430\u0434", CompatibilityCanvas.screenWidth - 30, CompatibilityCanvas.screenHeight - 17, 20);
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 335) {
                // Profile page 3, with rows 0 religion, 1 education, 2 income. The -6 key goes on
                // to page 4 and the -7 key back to page 2.
                final Graphics g2 = g;
                final CompatibilityCanvas compatibilityCanvas = this;
                int keys;
                if ((keys = this.getKeyStates()) != 0) {
                    if ((keys & 0x200) != 0x0) {
                        compatibilityCanvas.cursorIndex = 0;
                        CompatibilityCanvas.currentScreen = 336;
                        clearKeys();
                        return;
                    }
                    if ((keys & 0x400) != 0x0) {
                        compatibilityCanvas.cursorIndex = 0;
                        CompatibilityCanvas.currentScreen = 334;
                        clearKeys();
                        return;
                    }
                    if ((keys & FIRE_PRESSED) == 0x0) {
                        if ((keys & UP_PRESSED) != 0x0) {
                            if (compatibilityCanvas.cursorIndex == 0) {
                                compatibilityCanvas.cursorIndex = 2;
                            }
                            else {
                                --compatibilityCanvas.cursorIndex;
                            }
                        }
                        else if ((keys & DOWN_PRESSED) != 0x0) {
                            if (compatibilityCanvas.cursorIndex == 2) {
                                compatibilityCanvas.cursorIndex = 0;
                            }
                            else {
                                ++compatibilityCanvas.cursorIndex;
                            }
                        }
                        else if ((keys & RIGHT_PRESSED) != 0x0) {
                            // Religion wraps over religions.length (7), education over 0..5 and
                            // income over 0..2, matching the array sizes.
                            switch (compatibilityCanvas.cursorIndex) {
                                case 0: {
                                    if (compatibilityCanvas.religionIndex == compatibilityCanvas.religions.length - 1) {
                                        compatibilityCanvas.religionIndex = 0;
                                        break;
                                    }
                                    ++compatibilityCanvas.religionIndex;
                                    break;
                                }
                                case 1: {
                                    if (compatibilityCanvas.educationIndex == 5) {
                                        compatibilityCanvas.educationIndex = 0;
                                        break;
                                    }
                                    ++compatibilityCanvas.educationIndex;
                                    break;
                                }
                                case 2: {
                                    if (compatibilityCanvas.incomeIndex == 2) {
                                        compatibilityCanvas.incomeIndex = 0;
                                        break;
                                    }
                                    ++compatibilityCanvas.incomeIndex;
                                    break;
                                }
                            }
                        }
                        else if ((keys & LEFT_PRESSED) != 0x0) {
                            switch (compatibilityCanvas.cursorIndex) {
                                case 0: {
                                    if (compatibilityCanvas.religionIndex == 0) {
                                        compatibilityCanvas.religionIndex = compatibilityCanvas.religions.length - 1;
                                        break;
                                    }
                                    --compatibilityCanvas.religionIndex;
                                    break;
                                }
                                case 1: {
                                    if (compatibilityCanvas.educationIndex == 0) {
                                        compatibilityCanvas.educationIndex = 5;
                                        break;
                                    }
                                    --compatibilityCanvas.educationIndex;
                                    break;
                                }
                                case 2: {
                                    if (compatibilityCanvas.incomeIndex == 0) {
                                        compatibilityCanvas.incomeIndex = 2;
                                        break;
                                    }
                                    --compatibilityCanvas.incomeIndex;
                                    break;
                                }
                            }
                        }
                    }
                }
                g2.drawImage(CompatibilityCanvas.backgroundImage, 0, 0, 20);
                g2.drawImage(compatibilityCanvas.headerImage, 4, 6, 20);
                g2.setFont(CompatibilityCanvas.mediumFont);
                g2.setColor(14803445);
                g2.drawString("\u041b\u0438\u0447\u043d\u0430\u044f \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f", CompatibilityCanvas.screenWidth / 2, 10, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(0);
                g2.drawString("\u041f\u0440\u043e\u0444\u0438\u043b\u044c", 11, 41, 20);
                g2.drawString("3 / 4", CompatibilityCanvas.screenWidth - 40 + 1, 41, 20);
                g2.setColor(16777162);
                g2.drawString("\u041f\u0440\u043e\u0444\u0438\u043b\u044c", 10, 40, 20);
                g2.drawString("3 / 4", CompatibilityCanvas.screenWidth - 40, 40, 20);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 50, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 50, 17);
                g2.setColor(16767488);
                switch (compatibilityCanvas.cursorIndex) {
                    case 0: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 48 + 5, 17);
                        break;
                    }
                    case 1: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 2 + 5, 17);
                        break;
                    }
                    case 2: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 52 + 5, 17);
                        break;
                    }
                }
                g2.setColor(0);
                g2.drawString("\u0412\u0435\u0440\u0430", 21, CompatibilityCanvas.screenHeight / 2 - 65 + 1, 20);
                g2.drawString("\u041e\u0431\u0440\u0430\u0437\u043e\u0432\u0430\u043d\u0438\u0435", 21, CompatibilityCanvas.screenHeight / 2 - 15 + 1, 20);
                g2.drawString("\u0417\u0430\u0440\u0430\u0431\u043e\u0442\u043e\u043a", 21, CompatibilityCanvas.screenHeight / 2 + 35 + 1, 20);
                g2.setColor(16777215);
                g2.drawString("\u0412\u0435\u0440\u0430", 20, CompatibilityCanvas.screenHeight / 2 - 65, 20);
                g2.drawString("\u041e\u0431\u0440\u0430\u0437\u043e\u0432\u0430\u043d\u0438\u0435", 20, CompatibilityCanvas.screenHeight / 2 - 15, 20);
                g2.drawString("\u0417\u0430\u0440\u0430\u0431\u043e\u0442\u043e\u043a", 20, CompatibilityCanvas.screenHeight / 2 + 35, 20);
                g2.setColor(0);
                g2.drawString(compatibilityCanvas.religions[compatibilityCanvas.religionIndex], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 - 48 + 5 + 1, 17);
                g2.drawString(compatibilityCanvas.educations[compatibilityCanvas.educationIndex], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 2 + 5 + 1, 17);
                g2.drawString(compatibilityCanvas.incomeLevels[compatibilityCanvas.incomeIndex], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 52 + 5 + 1, 17);
                g2.setColor(16777215);
                g2.drawString(compatibilityCanvas.religions[compatibilityCanvas.religionIndex], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 48 + 5, 17);
                g2.drawString(compatibilityCanvas.educations[compatibilityCanvas.educationIndex], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 2 + 5, 17);
                g2.drawString(compatibilityCanvas.incomeLevels[compatibilityCanvas.incomeIndex], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 52 + 5, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(16777215);
                g2.drawString("\u0414\u0430\u043b\u0435\u0435", 5, CompatibilityCanvas.screenHeight - 17, 20);
                g2.drawString("\u041d\u0430\u0437\u0430\u0434", CompatibilityCanvas.screenWidth - 30, CompatibilityCanvas.screenHeight - 17, 20);
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 336) {
                // Profile page 4, with rows 0 status and 1 family. The -6 key packs and saves the
                // whole profile and returns to the hub; the -7 key goes back to page 3.
                final Graphics g2 = g;
                final CompatibilityCanvas compatibilityCanvas = this;
                int keys;
                if ((keys = this.getKeyStates()) != 0) {
                    if ((keys & 0x200) != 0x0) {
                        // For the self profile: saved under "bir", nameA takes the typed text,
                        // selfFilled is set and the hub cursor moves to the partner row (1). For
                        // the partner: saved under "iki", nameB is set, partnerFilled is set and
                        // the cursor moves to the confirm row (2).
                        if (compatibilityCanvas.personSlot == 1) {
                            compatibilityCanvas.buildProfileString();
                            saveRecord("bir", compatibilityCanvas.profileData);
                            compatibilityCanvas.hasProfile = true;
                            compatibilityCanvas.nameA = compatibilityCanvas.inputText;
                            compatibilityCanvas.selfFilled = true;
                            compatibilityCanvas.cursorIndex = 1;
                        }
                        else if (compatibilityCanvas.personSlot == 2) {
                            compatibilityCanvas.partnerFilled = true;
                            compatibilityCanvas.buildProfileString();
                            saveRecord("iki", compatibilityCanvas.profileData);
                            compatibilityCanvas.hasProfile = true;
                            compatibilityCanvas.nameB = compatibilityCanvas.inputText;
                            compatibilityCanvas.cursorIndex = 2;
                        }
                        CompatibilityCanvas.currentScreen = 399;
                        clearKeys();
                        return;
                    }
                    if ((keys & 0x400) != 0x0) {
                        compatibilityCanvas.cursorIndex = 0;
                        CompatibilityCanvas.currentScreen = 335;
                        clearKeys();
                        return;
                    }
                    if ((keys & FIRE_PRESSED) == 0x0) {
                        if ((keys & UP_PRESSED) != 0x0) {
                            if (compatibilityCanvas.cursorIndex == 0) {
                                compatibilityCanvas.cursorIndex = 1;
                            }
                            else {
                                --compatibilityCanvas.cursorIndex;
                            }
                        }
                        else if ((keys & DOWN_PRESSED) != 0x0) {
                            if (compatibilityCanvas.cursorIndex == 1) {
                                compatibilityCanvas.cursorIndex = 0;
                            }
                            else {
                                ++compatibilityCanvas.cursorIndex;
                            }
                        }
                        else if ((keys & RIGHT_PRESSED) != 0x0) {
                            // Status wraps over its four entries (0..3) and family over
                            // familyNames.length (5).
                            switch (compatibilityCanvas.cursorIndex) {
                                case 0: {
                                    if (compatibilityCanvas.statusIndex == 3) {
                                        compatibilityCanvas.statusIndex = 0;
                                        break;
                                    }
                                    ++compatibilityCanvas.statusIndex;
                                    break;
                                }
                                case 1: {
                                    if (compatibilityCanvas.familyIndex == compatibilityCanvas.familyNames.length - 1) {
                                        compatibilityCanvas.familyIndex = 0;
                                        break;
                                    }
                                    ++compatibilityCanvas.familyIndex;
                                    break;
                                }
                            }
                        }
                        else if ((keys & LEFT_PRESSED) != 0x0) {
                            switch (compatibilityCanvas.cursorIndex) {
                                case 0: {
                                    if (compatibilityCanvas.statusIndex == 0) {
                                        compatibilityCanvas.statusIndex = 3;
                                        break;
                                    }
                                    --compatibilityCanvas.statusIndex;
                                    break;
                                }
                                case 1: {
                                    if (compatibilityCanvas.familyIndex == 0) {
                                        compatibilityCanvas.familyIndex = compatibilityCanvas.familyNames.length - 1;
                                        break;
                                    }
                                    --compatibilityCanvas.familyIndex;
                                    break;
                                }
                            }
                        }
                    }
                }
                g2.drawImage(CompatibilityCanvas.backgroundImage, 0, 0, 20);
                g2.drawImage(compatibilityCanvas.headerImage, 4, 6, 20);
                g2.setFont(CompatibilityCanvas.mediumFont);
                g2.setColor(14803445);
                g2.drawString("\u041f\u0440\u043e\u0447\u0435\u0435", CompatibilityCanvas.screenWidth / 2, 10, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(0);
                g2.drawString("\u041f\u0440\u043e\u0444\u0438\u043b\u044c", 11, 41, 20);
                g2.drawString("4 / 4", CompatibilityCanvas.screenWidth - 40 + 1, 41, 20);
                g2.setColor(16777162);
                g2.drawString("\u041f\u0440\u043e\u0444\u0438\u043b\u044c", 10, 40, 20);
                g2.drawString("4 / 4", CompatibilityCanvas.screenWidth - 40, 40, 20);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 30, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 30, 17);
                g2.setColor(16767488);
                switch (compatibilityCanvas.cursorIndex) {
                    case 0: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 28 + 5, 17);
                        break;
                    }
                    case 1: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 32 + 5, 17);
                        break;
                    }
                }
                g2.setColor(0);
                g2.drawString("\u0421\u0442\u0430\u0442\u0443\u0441", 21, CompatibilityCanvas.screenHeight / 2 - 45 + 1, 20);
                g2.drawString("\u0421\u0435\u043c\u0435\u0439\u043d\u043e\u0435 \u043f\u043e\u043b\u043e\u0436\u0435\u043d\u0438\u0435", 21, CompatibilityCanvas.screenHeight / 2 + 15 + 1, 20);
                g2.setColor(16777215);
                g2.drawString("\u0421\u0442\u0430\u0442\u0443\u0441", 20, CompatibilityCanvas.screenHeight / 2 - 45, 20);
                g2.drawString("\u0421\u0435\u043c\u0435\u0439\u043d\u043e\u0435 \u043f\u043e\u043b\u043e\u0436\u0435\u043d\u0438\u0435", 20, CompatibilityCanvas.screenHeight / 2 + 15, 20);
                g2.setColor(0);
                g2.drawString(compatibilityCanvas.statusNames[compatibilityCanvas.statusIndex], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 - 28 + 5 + 1, 17);
                g2.drawString(compatibilityCanvas.familyNames[compatibilityCanvas.familyIndex], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 32 + 5 + 1, 17);
                g2.setColor(16777215);
                g2.drawString(compatibilityCanvas.statusNames[compatibilityCanvas.statusIndex], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 28 + 5, 17);
                g2.drawString(compatibilityCanvas.familyNames[compatibilityCanvas.familyIndex], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 32 + 5, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(16777215);
                g2.drawString("\u0414\u0430\u043b\u0435\u0435", 5, CompatibilityCanvas.screenHeight - 17, 20);
                g2.drawString("\u041d\u0430\u0437\u0430\u0434", CompatibilityCanvas.screenWidth - 30, CompatibilityCanvas.screenHeight - 17, 20);
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 388) {
                // Date entry. Left and right pick day, month or year, up and down change the
                // picked field with the same wraps as page 1, and FIRE returns to returnScreen.
                // Input is handled after the labels but before the values are drawn, so the values
                // shown are already updated.
                final Graphics g2 = g;
                final CompatibilityCanvas compatibilityCanvas = this;
                final int keys = this.getKeyStates();
                g2.setColor(0);
                g2.fillRect(0, 0, CompatibilityCanvas.screenWidth, CompatibilityCanvas.screenHeight);
                g2.setColor(16777215);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.drawString("\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0434\u0430\u0442\u0443 \u0440\u043e\u0436\u0434\u0435\u043d\u0438\u044f", CompatibilityCanvas.screenWidth / 2, 30, 17);
                g2.drawString("\u0414\u0430\u0442\u0430", CompatibilityCanvas.screenWidth / 2, 45, 17);
                g2.drawString("\u0414\u0415\u041d\u042c", CompatibilityCanvas.screenWidth / 2 - 50, CompatibilityCanvas.screenHeight / 2 - 20, 20);
                g2.drawString("\u041c\u0435\u0441\u044f\u0446", CompatibilityCanvas.screenWidth / 2 - 20, CompatibilityCanvas.screenHeight / 2 - 20, 20);
                g2.drawString("\u0413\u041e\u0414", CompatibilityCanvas.screenWidth / 2 + 26, CompatibilityCanvas.screenHeight / 2 - 20, 20);
                g2.setColor(16773120);
                g2.setFont(CompatibilityCanvas.smallFont);
                if (keys != 0) {
                    if ((keys & FIRE_PRESSED) != 0x0) {
                        CompatibilityCanvas.currentScreen = compatibilityCanvas.returnScreen;
                        compatibilityCanvas.returnScreen = 0;
                        clearKeys();
                        return;
                    }
                    if ((keys & RIGHT_PRESSED) != 0x0) {
                        if (compatibilityCanvas.birthField == 2) {
                            compatibilityCanvas.birthField = 0;
                        }
                        else {
                            ++compatibilityCanvas.birthField;
                        }
                    }
                    else if ((keys & LEFT_PRESSED) != 0x0) {
                        if (compatibilityCanvas.birthField == 0) {
                            compatibilityCanvas.birthField = 2;
                        }
                        else {
                            --compatibilityCanvas.birthField;
                        }
                    }
                    else if ((keys & UP_PRESSED) != 0x0) {
                        switch (compatibilityCanvas.birthField) {
                            case 0: {
                                if (compatibilityCanvas.birthDay == 31) {
                                    compatibilityCanvas.birthDay = 1;
                                    break;
                                }
                                ++compatibilityCanvas.birthDay;
                                break;
                            }
                            case 1: {
                                if (compatibilityCanvas.birthMonth == 11) {
                                    compatibilityCanvas.birthMonth = 0;
                                    break;
                                }
                                ++compatibilityCanvas.birthMonth;
                                break;
                            }
                            case 2: {
                                ++compatibilityCanvas.birthYear;
                                break;
                            }
                        }
                    }
                    else if ((keys & DOWN_PRESSED) != 0x0) {
                        switch (compatibilityCanvas.birthField) {
                            case 0: {
                                if (compatibilityCanvas.birthDay == 1) {
                                    compatibilityCanvas.birthDay = 31;
                                    break;
                                }
                                --compatibilityCanvas.birthDay;
                                break;
                            }
                            case 1: {
                                if (compatibilityCanvas.birthMonth == 0) {
                                    compatibilityCanvas.birthMonth = 11;
                                    break;
                                }
                                --compatibilityCanvas.birthMonth;
                                break;
                            }
                            case 2: {
                                --compatibilityCanvas.birthYear;
                                break;
                            }
                        }
                    }
                }
                switch (compatibilityCanvas.birthField) {
                    case 0: {
                        g2.setColor(16711680);
                        g2.drawRect(CompatibilityCanvas.screenWidth / 2 - 50, CompatibilityCanvas.screenHeight / 2, 20, 15);
                        break;
                    }
                    case 1: {
                        g2.setColor(16711680);
                        g2.drawRect(CompatibilityCanvas.screenWidth / 2 - 25, CompatibilityCanvas.screenHeight / 2, 50, 15);
                        break;
                    }
                    case 2: {
                        g2.setColor(16711680);
                        g2.drawRect(CompatibilityCanvas.screenWidth / 2 + 25, CompatibilityCanvas.screenHeight / 2, 30, 15);
                        break;
                    }
                }
                g2.setColor(16767488);
                g2.drawString(String.valueOf(compatibilityCanvas.birthDay), CompatibilityCanvas.screenWidth / 2 - 45, CompatibilityCanvas.screenHeight / 2, 20);
                g2.drawString(CompatibilityCanvas.monthNames[compatibilityCanvas.birthMonth], CompatibilityCanvas.screenWidth / 2 - 24, CompatibilityCanvas.screenHeight / 2, 20);
                g2.drawString(new StringBuffer().append(compatibilityCanvas.birthYear).toString(), CompatibilityCanvas.screenWidth / 2 + 26, CompatibilityCanvas.screenHeight / 2, 20);
                // Clears any digit pressed on this screen so it cannot carry over to the text
                // entry screen as multi-tap input.
                compatibilityCanvas.pendingDigit = 0;
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 398) {
                // Method choice, with rows 0 names, 1 profiles, 2 signs. FIRE or the -6 key picks
                // one, the -7 key returns to the main menu, and up and down wrap over 0..2.
                final Graphics g2 = g;
                final CompatibilityCanvas compatibilityCanvas = this;
                final int keys = this.getKeyStates();
                if (keys != 0) {
                    if ((keys & FIRE_PRESSED) == 0x0 && (keys & 0x200) == 0x0) {
                        if ((keys & 0x400) != 0x0) {
                            openMainMenu();
                            clearKeys();
                            return;
                        }
                        if ((keys & UP_PRESSED) != 0x0) {
                            if (compatibilityCanvas.cursorIndex == 0) {
                                compatibilityCanvas.cursorIndex = 2;
                            }
                            else {
                                --compatibilityCanvas.cursorIndex;
                            }
                        }
                        else if ((keys & DOWN_PRESSED) != 0x0) {
                            if (compatibilityCanvas.cursorIndex == 2) {
                                compatibilityCanvas.cursorIndex = 0;
                            }
                            else {
                                ++compatibilityCanvas.cursorIndex;
                            }
                        }
                    }
                    else {
                        // Picking any method clears both filled flags. Names restores the names
                        // saved under "ad1" and "ad2" and leaves profile mode. Profiles clears the
                        // names and typed text and enters profile mode through the hub (399).
                        // Signs leaves profile mode and opens the sign screen (389).
                        compatibilityCanvas.selfFilled = false;
                        compatibilityCanvas.partnerFilled = false;
                        switch (compatibilityCanvas.cursorIndex) {
                            case 0: {
                                compatibilityCanvas.cursorIndex = 0;
                                compatibilityCanvas.hasProfile = false;
                                compatibilityCanvas.nameA = CompatibilityCanvas.store.read("ad1");
                                compatibilityCanvas.nameB = CompatibilityCanvas.store.read("ad2");
                                CompatibilityCanvas.currentScreen = 400;
                                clearKeys();
                                return;
                            }
                            case 1: {
                                compatibilityCanvas.inputText = "";
                                compatibilityCanvas.nameA = "";
                                compatibilityCanvas.nameB = "";
                                compatibilityCanvas.cursorIndex = 0;
                                compatibilityCanvas.hasProfile = true;
                                CompatibilityCanvas.currentScreen = 399;
                                clearKeys();
                                return;
                            }
                            case 2: {
                                compatibilityCanvas.cursorIndex = 0;
                                compatibilityCanvas.hasProfile = false;
                                CompatibilityCanvas.currentScreen = 389;
                                clearKeys();
                                return;
                            }
                        }
                    }
                }
                g2.drawImage(CompatibilityCanvas.backgroundImage, 0, 0, 20);
                g2.setFont(CompatibilityCanvas.mediumFont);
                g2.drawImage(compatibilityCanvas.headerImage, 4, 6, 20);
                g2.setColor(14803445);
                g2.drawString("\u0421\u0418\u041b\u0410 \u041b\u042e\u0411\u0412\u0418", CompatibilityCanvas.screenWidth / 2, 12, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 41, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 1, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 39, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(16767488);
                switch (compatibilityCanvas.cursorIndex) {
                    case 0: {
                        g2.drawString("<<                              >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 40 + 5, 17);
                        break;
                    }
                    case 1: {
                        g2.drawString("<<                              >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 5, 17);
                        break;
                    }
                    case 2: {
                        g2.drawString("<<                              >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 40 + 5, 17);
                        break;
                    }
                }
                g2.setColor(0);
                g2.drawString("\u0418\u043c\u044f", CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 - 40 + 1 + 5, 17);
                g2.drawString("\u041b\u0438\u0447\u043d\u043e\u0441\u0442\u044c", CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 1 + 5, 17);
                g2.drawString("\u0413\u043e\u0440\u043e\u0441\u043a\u043e\u043f", CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 40 + 1 + 5, 17);
                g2.setColor(-1);
                g2.drawString("\u0418\u043c\u044f", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 40 + 5, 17);
                g2.drawString("\u041b\u0438\u0447\u043d\u043e\u0441\u0442\u044c", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 5, 17);
                g2.drawString("\u0413\u043e\u0440\u043e\u0441\u043a\u043e\u043f", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 40 + 5, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(16777215);
                g2.drawString("OK", 5, CompatibilityCanvas.screenHeight - 17, 20);
                g2.drawString("\u0412\u044b\u0431\u0440\u0430\u0442\u044c", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight - 17, 17);
                g2.drawString("\u041d\u0430\u0437\u0430\u0434", CompatibilityCanvas.screenWidth - 30, CompatibilityCanvas.screenHeight - 17, 20);
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 389) {
                // Sign screen, with rows 0 own sign and 1 partner's sign, each cycled through
                // 0..11 with left and right. Up and down both toggle the row, and the -7 key
                // returns to the method choice.
                final Graphics g2 = g;
                final CompatibilityCanvas compatibilityCanvas = this;
                int keys;
                if ((keys = this.getKeyStates()) != 0) {
                    if ((keys & 0x400) != 0x0) {
                        CompatibilityCanvas.currentScreen = 398;
                        clearKeys();
                        return;
                    }
                    // FIRE or the -6 key starts the wait screen with returnScreen 389, which makes
                    // 410 score by compatTable; the chosen signs are not saved.
                    if ((keys & 0x200) != 0x0 || (keys & FIRE_PRESSED) != 0x0) {
                        compatibilityCanvas.returnScreen = 389;
                        CompatibilityCanvas.currentScreen = 410;
                        CompatibilityCanvas.startTime = System.currentTimeMillis();
                        clearKeys();
                        return;
                    }
                    if ((keys & UP_PRESSED) != 0x0) {
                        if (compatibilityCanvas.cursorIndex == 0) {
                            compatibilityCanvas.cursorIndex = 1;
                        }
                        else {
                            compatibilityCanvas.cursorIndex = 0;
                        }
                    }
                    else if ((keys & DOWN_PRESSED) != 0x0) {
                        if (compatibilityCanvas.cursorIndex == 0) {
                            compatibilityCanvas.cursorIndex = 1;
                        }
                        else {
                            compatibilityCanvas.cursorIndex = 0;
                        }
                    }
                    else if ((keys & RIGHT_PRESSED) != 0x0) {
                        switch (compatibilityCanvas.cursorIndex) {
                            case 0: {
                                if (compatibilityCanvas.signIndexA == 11) {
                                    compatibilityCanvas.signIndexA = 0;
                                    break;
                                }
                                ++compatibilityCanvas.signIndexA;
                                break;
                            }
                            case 1: {
                                if (compatibilityCanvas.signIndexB == 11) {
                                    compatibilityCanvas.signIndexB = 0;
                                    break;
                                }
                                ++compatibilityCanvas.signIndexB;
                                break;
                            }
                        }
                    }
                    else if ((keys & LEFT_PRESSED) != 0x0) {
                        switch (compatibilityCanvas.cursorIndex) {
                            case 0: {
                                if (compatibilityCanvas.signIndexA == 0) {
                                    compatibilityCanvas.signIndexA = 11;
                                    break;
                                }
                                --compatibilityCanvas.signIndexA;
                                break;
                            }
                            case 1: {
                                if (compatibilityCanvas.signIndexB == 0) {
                                    compatibilityCanvas.signIndexB = 11;
                                    break;
                                }
                                --compatibilityCanvas.signIndexB;
                                break;
                            }
                        }
                    }
                }
                g2.drawImage(CompatibilityCanvas.backgroundImage, 0, 0, 20);
                g2.setColor(14803445);
                g2.setFont(CompatibilityCanvas.mediumFont);
                g2.drawImage(compatibilityCanvas.headerImage, 4, 6, 20);
                g2.drawString("\u0413\u041e\u0420\u041e\u0421\u041a\u041e\u041f", CompatibilityCanvas.screenWidth / 2, 12, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(16777215);
                g2.drawString("\u0412\u0430\u0448 \u0433\u043e\u0440\u043e\u0441\u043a\u043e\u043f", 20, CompatibilityCanvas.screenHeight / 2 - 55, 20);
                g2.drawString("\u0413\u043e\u0440\u043e\u0441\u043a\u043e\u043f \u0432\u0430\u0448\u0435\u0433\u043e \u043f\u0430\u0440\u0442\u043d\u0451\u0440\u0430", 20, CompatibilityCanvas.screenHeight / 2 + 25, 20);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 40, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 40, 17);
                g2.setColor(16767488);
                switch (compatibilityCanvas.cursorIndex) {
                    case 0: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 38 + 5, 17);
                        break;
                    }
                    case 1: {
                        g2.drawString("<<                               >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 42 + 5, 17);
                        break;
                    }
                }
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(0);
                g2.drawString(compatibilityCanvas.signNamesA[compatibilityCanvas.signIndexA], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 - 38 + 1 + 5, 17);
                g2.drawString(compatibilityCanvas.signNamesB[compatibilityCanvas.signIndexB], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 42 + 1 + 5, 17);
                g2.setColor(16777215);
                g2.drawString(compatibilityCanvas.signNamesA[compatibilityCanvas.signIndexA], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 38 + 5, 17);
                g2.drawString(compatibilityCanvas.signNamesB[compatibilityCanvas.signIndexB], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 42 + 5, 17);
                g2.setColor(0);
                // Each sign's caption is drawn under its label, shadowed.
                g2.drawString(compatibilityCanvas.signDates[compatibilityCanvas.signIndexA], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 - 15 + 1 + 5, 17);
                g2.drawString(compatibilityCanvas.signDates[compatibilityCanvas.signIndexB], CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 65 + 1 + 5, 17);
                g2.setColor(14731638);
                g2.drawString(compatibilityCanvas.signDates[compatibilityCanvas.signIndexA], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 15 + 5, 17);
                g2.drawString(compatibilityCanvas.signDates[compatibilityCanvas.signIndexB], CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 65 + 5, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(16777215);
                g2.drawString("OK", 5, CompatibilityCanvas.screenHeight - 17, 20);
                g2.drawString("\u0412\u044b\u0431\u0440\u0430\u0442\u044c", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight - 17, 17);
                g2.drawString("\u041d\u0430\u0437\u0430\u0434", CompatibilityCanvas.screenWidth - 30, CompatibilityCanvas.screenHeight - 17, 20);
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 399) {
                // Profile hub, with rows 0 own profile, 1 partner's, 2 confirm. A saved profile's
                // row is drawn in a different colour, and the -7 key returns to the method choice.
                final Graphics g2 = g;
                final CompatibilityCanvas compatibilityCanvas = this;
                int keys;
                if ((keys = this.getKeyStates()) != 0) {
                    if ((keys & 0x400) != 0x0) {
                        compatibilityCanvas.cursorIndex = 0;
                        CompatibilityCanvas.currentScreen = 398;
                        clearKeys();
                        return;
                    }
                    if ((keys & FIRE_PRESSED) != 0x0 || (keys & 0x200) != 0x0) {
                        // Opens page 333 for the chosen person. inputText is reset to the ""
                        // literal so page 333 does not overwrite profileName, which is itself
                        // cleared unless that profile was already saved.
                        if (compatibilityCanvas.cursorIndex == 0) {
                            compatibilityCanvas.titleText = "\u0412\u0412\u0415\u0414\u0418\u0422\u0415 \u0418\u041c\u042f";
                            compatibilityCanvas.inputText = "";
                            if (!compatibilityCanvas.selfFilled) {
                                compatibilityCanvas.profileName = "";
                            }
                            compatibilityCanvas.cursorIndex = 0;
                            CompatibilityCanvas.currentScreen = 333;
                            compatibilityCanvas.personSlot = 1;
                            clearKeys();
                            return;
                        }
                        if (compatibilityCanvas.cursorIndex == 1) {
                            compatibilityCanvas.titleText = "\u0412\u0412\u0415\u0414\u0418\u0422\u0415 \u0424\u0410\u041c\u0418\u041b\u0418\u042e";
                            compatibilityCanvas.inputText = "";
                            if (!compatibilityCanvas.partnerFilled) {
                                compatibilityCanvas.profileName = "";
                            }
                            compatibilityCanvas.cursorIndex = 0;
                            CompatibilityCanvas.currentScreen = 333;
                            compatibilityCanvas.personSlot = 2;
                            clearKeys();
                            return;
                        }
                        // Confirm needs both profiles saved since the method was chosen. Then the
                        // wait screen starts with returnScreen 399; otherwise the 411 notice shows
                        // and returns here.
                        if (compatibilityCanvas.cursorIndex == 2) {
                            if (compatibilityCanvas.selfFilled && compatibilityCanvas.partnerFilled) {
                                compatibilityCanvas.returnScreen = 399;
                                CompatibilityCanvas.currentScreen = 410;
                                CompatibilityCanvas.startTime = System.currentTimeMillis();
                            }
                            else {
                                CompatibilityCanvas.currentScreen = 411;
                                CompatibilityCanvas.stateTimer = 0;
                                compatibilityCanvas.errorReturnScreen = 399;
                            }
                        }
                        clearKeys();
                        return;
                    }
                    else if ((keys & UP_PRESSED) != 0x0) {
                        if (compatibilityCanvas.cursorIndex == 0) {
                            compatibilityCanvas.cursorIndex = 2;
                        }
                        else {
                            --compatibilityCanvas.cursorIndex;
                        }
                    }
                    else if ((keys & DOWN_PRESSED) != 0x0) {
                        if (compatibilityCanvas.cursorIndex == 2) {
                            compatibilityCanvas.cursorIndex = 0;
                        }
                        else {
                            ++compatibilityCanvas.cursorIndex;
                        }
                    }
                }
                g2.drawImage(CompatibilityCanvas.backgroundImage, 0, 0, 20);
                g2.drawImage(compatibilityCanvas.headerImage, 4, 6, 20);
                g2.setColor(14803445);
                g2.setFont(CompatibilityCanvas.mediumFont);
                g2.drawString("\u041f\u0435\u0440\u0441\u043e\u043d\u0430\u043b\u044c\u043d\u044b\u0435 \u0434\u0430\u043d\u043d\u044b\u0435", CompatibilityCanvas.screenWidth / 2, 12, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 34, 17);
                g2.drawImage(compatibilityCanvas.decorImage, CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 1, 17);
                g2.setColor(16767488);
                g2.setFont(CompatibilityCanvas.smallFont);
                switch (compatibilityCanvas.cursorIndex) {
                    case 0: {
                        g2.drawString("<<                                    >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 33 + 5, 17);
                        break;
                    }
                    case 1: {
                        g2.drawString("<<                                                  >>", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 2 + 5, 17);
                        break;
                    }
                    case 2: {
                        g2.setColor(1118685);
                        g2.fillRoundRect(CompatibilityCanvas.screenWidth / 2 - 50, CompatibilityCanvas.screenHeight / 2 + 38, 100, 20, 30, 30);
                        g2.setColor(-1);
                        g2.drawRoundRect(CompatibilityCanvas.screenWidth / 2 - 50, CompatibilityCanvas.screenHeight / 2 + 38, 100, 20, 30, 30);
                        break;
                    }
                }
                g2.setColor(0);
                g2.drawString("\u0412\u0430\u0448 \u043f\u0440\u043e\u0444\u0438\u043b\u044c", CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 - 33 + 1 + 5, 17);
                g2.drawString("\u041f\u0440\u043e\u0444\u0438\u043b\u044c \u0432\u0430\u0448\u0435\u0433\u043e \u043f\u0430\u0440\u0442\u043d\u0451\u0440\u0430", CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 2 + 1 + 5, 17);
                if (compatibilityCanvas.selfFilled) {
                    g2.setColor(16751001);
                }
                else {
                    g2.setColor(15725557);
                }
                g2.drawString("\u0412\u0430\u0448 \u043f\u0440\u043e\u0444\u0438\u043b\u044c", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 33 + 5, 17);
                if (compatibilityCanvas.partnerFilled) {
                    g2.setColor(16751001);
                }
                else {
                    g2.setColor(15725557);
                }
                g2.drawString("\u041f\u0440\u043e\u0444\u0438\u043b\u044c \u0432\u0430\u0448\u0435\u0433\u043e \u043f\u0430\u0440\u0442\u043d\u0451\u0440\u0430", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 2 + 5, 17);
                g2.setColor(0);
                g2.drawString("\u0443\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c", CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 41 + 1, 17);
                g2.setColor(16777215);
                g2.drawString("\u0443\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 41, 17);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.setColor(16777215);
                g2.drawString("OK", 5, CompatibilityCanvas.screenHeight - 17, 20);
                g2.drawString("\u0412\u044b\u0431\u0440\u0430\u0442\u044c", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight - 17, 17);
                g2.drawString("\u041d\u0430\u0437\u0430\u0434", CompatibilityCanvas.screenWidth - 30, CompatibilityCanvas.screenHeight - 17, 20);
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 410) {
                // Wait screen. It animates the heart until three seconds after startTime, then
                // switches to the gauge, loads its images and computes gaugeValue once: by signs
                // when returnScreen is 389, otherwise from the two stored profiles in profile mode
                // or by name numerology.
                final Graphics g2 = g;
                final CompatibilityCanvas compatibilityCanvas = this;
                g2.drawImage(CompatibilityCanvas.backgroundImage, 0, 0, 20);
                // The heart advances every third frame, about every 180 ms.
                if (CompatibilityCanvas.frameTick % 3 == 0) {
                    compatibilityCanvas.heartSprite.nextFrame();
                }
                compatibilityCanvas.heartSprite.setPosition(CompatibilityCanvas.heartX, CompatibilityCanvas.screenHeight / 2 - 40);
                compatibilityCanvas.heartSprite.paint(g2);
                g2.setColor(0);
                g2.setFont(CompatibilityCanvas.smallFont);
                g2.drawString("\u042d\u0442\u043e \u0421\u0435\u0440\u0434\u0446\u0435", CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 21 + 15, 17);
                g2.drawString("\u0411\u044c\u0435\u0442\u0441\u044f \u0434\u043b\u044f \u0432\u0430\u0441...", CompatibilityCanvas.screenWidth / 2 + 1, CompatibilityCanvas.screenHeight / 2 + 36 + 15, 17);
                g2.setColor(15383804);
                g2.drawString("\u042d\u0442\u043e \u0421\u0435\u0440\u0434\u0446\u0435", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 20 + 15, 17);
                g2.drawString("\u0411\u044c\u0435\u0442\u0441\u044f \u0434\u043b\u044f \u0432\u0430\u0441...", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 + 35 + 15, 17);
                // Scoring runs only on the frame where the three seconds pass, because
                // currentScreen changes to 222 on that same frame.
                if (System.currentTimeMillis() - CompatibilityCanvas.startTime > 3000L) {
                    CompatibilityCanvas.currentScreen = 222;
                    // Gauge images are loaded only for the result screen and dropped again when it
                    // is left.
                    compatibilityCanvas.gaugeEmptyImage = loadImage("/askmetre_bos.png");
                    compatibilityCanvas.gaugeFullImage = loadImage("/askmetre_dolu.png");
                    compatibilityCanvas.gaugeAnimating = true;
                    compatibilityCanvas.gaugeShown = 0;
                    compatibilityCanvas.gaugeValue = 0;
                    // Sign mode: identical signs score 100, and other pairs score 0 to 100 in
                    // steps of 10 taken from compatTable.
                    if (compatibilityCanvas.returnScreen == 389) {
                        // horoscope: score is the column where the partner's sign appears in the own sign's row
                        if (compatibilityCanvas.signIndexA != compatibilityCanvas.signIndexB) {
                            // The loop checks all 11 columns, and since each row holds every other
                            // sign once, exactly one matches. E.g. own sign 0 with partner 6 finds
                            // 6 at column 1 and scores 10.
                            int gaugeScore = 0;
                            for (int i = 0; i < 11; ++i) {
                                if (compatibilityCanvas.compatTable[compatibilityCanvas.signIndexA][i] == compatibilityCanvas.signIndexB) {
                                    gaugeScore = i;
                                }
                            }
                            compatibilityCanvas.gaugeValue = gaugeScore * 10;
                        }
                        else {
                            compatibilityCanvas.gaugeValue = 100;
                        }
                    }
                    else {
                        // Profile mode reads the self record "bir", then the partner record "iki".
                        // Each must be exactly 33 characters and is split at the offsets
                        // buildProfileString writes.
                        if (compatibilityCanvas.hasProfile) {
                            compatibilityCanvas.profileData = CompatibilityCanvas.store.read("bir");
                            compatibilityCanvas.dataError = false;
                            // A record of any other length, for instance one whose height is not
                            // three digits, sets dataError and is not unpacked.
                            if (compatibilityCanvas.profileData.length() != 33) {
                                System.out.println("(1)Bu i?te bir yanl??l?k var...(kayit_oku)");
                                compatibilityCanvas.dataError = true;
                            }
                            else {
                                // Offsets: 0..9 name with the padding trimmed, 10..11 day, 12..13
                                // month, 14..17 year, 18 gender, 19 eye, 20 hair, 21..23 height,
                                // 24..26 weight, then one digit each at 27..32 for build,
                                // religion, education, income, status and family.
                                compatibilityCanvas.dataA[0] = compatibilityCanvas.profileData.substring(0, 10).trim();
                                compatibilityCanvas.dataA[1] = compatibilityCanvas.profileData.substring(10, 12);
                                compatibilityCanvas.dataA[2] = compatibilityCanvas.profileData.substring(12, 14);
                                compatibilityCanvas.dataA[3] = compatibilityCanvas.profileData.substring(14, 18);
                                compatibilityCanvas.dataA[4] = compatibilityCanvas.profileData.substring(18, 19);
                                compatibilityCanvas.dataA[5] = compatibilityCanvas.profileData.substring(19, 20);
                                compatibilityCanvas.dataA[6] = compatibilityCanvas.profileData.substring(20, 21);
                                compatibilityCanvas.dataA[7] = compatibilityCanvas.profileData.substring(21, 24);
                                compatibilityCanvas.dataA[8] = compatibilityCanvas.profileData.substring(24, 27);
                                compatibilityCanvas.dataA[9] = compatibilityCanvas.profileData.substring(27, 28);
                                compatibilityCanvas.dataA[10] = compatibilityCanvas.profileData.substring(28, 29);
                                compatibilityCanvas.dataA[11] = compatibilityCanvas.profileData.substring(29, 30);
                                compatibilityCanvas.dataA[12] = compatibilityCanvas.profileData.substring(30, 31);
                                compatibilityCanvas.dataA[13] = compatibilityCanvas.profileData.substring(31, 32);
                                compatibilityCanvas.dataA[14] = compatibilityCanvas.profileData.substring(32, 33);
                                compatibilityCanvas.profileData = CompatibilityCanvas.store.read("iki");
                                if (compatibilityCanvas.profileData.length() != 33) {
                                    System.out.println("(2)Bu i?te bir yanl??l?k var...(kayit_oku)");
                                    compatibilityCanvas.dataError = true;
                                }
                                else {
                                    compatibilityCanvas.dataB[0] = compatibilityCanvas.profileData.substring(0, 10).trim();
                                    compatibilityCanvas.dataB[1] = compatibilityCanvas.profileData.substring(10, 12);
                                    compatibilityCanvas.dataB[2] = compatibilityCanvas.profileData.substring(12, 14);
                                    compatibilityCanvas.dataB[3] = compatibilityCanvas.profileData.substring(14, 18);
                                    compatibilityCanvas.dataB[4] = compatibilityCanvas.profileData.substring(18, 19);
                                    compatibilityCanvas.dataB[5] = compatibilityCanvas.profileData.substring(19, 20);
                                    compatibilityCanvas.dataB[6] = compatibilityCanvas.profileData.substring(20, 21);
                                    compatibilityCanvas.dataB[7] = compatibilityCanvas.profileData.substring(21, 24);
                                    compatibilityCanvas.dataB[8] = compatibilityCanvas.profileData.substring(24, 27);
                                    compatibilityCanvas.dataB[9] = compatibilityCanvas.profileData.substring(27, 28);
                                    compatibilityCanvas.dataB[10] = compatibilityCanvas.profileData.substring(28, 29);
                                    compatibilityCanvas.dataB[11] = compatibilityCanvas.profileData.substring(29, 30);
                                    compatibilityCanvas.dataB[12] = compatibilityCanvas.profileData.substring(30, 31);
                                    compatibilityCanvas.dataB[13] = compatibilityCanvas.profileData.substring(31, 32);
                                    compatibilityCanvas.dataB[14] = compatibilityCanvas.profileData.substring(32, 33);
                                }
                            }
                        }
                        if (compatibilityCanvas.hasProfile) {
                            if (!compatibilityCanvas.dataError) {
                                // Points start with nameNumber of "selfname partnername", 1..10.
                                // The same year adds 10, then only with the same year the same
                                // month adds 10, and only with both the same day adds 10.
                                int gaugeScore = nameNumber(new StringBuffer(String.valueOf(compatibilityCanvas.dataA[0])).append(" ").append(compatibilityCanvas.dataB[0]).toString());
                                if (Integer.parseInt(compatibilityCanvas.dataA[3]) == Integer.parseInt(compatibilityCanvas.dataB[3])) {
                                    gaugeScore += 10;
                                    if (Integer.parseInt(compatibilityCanvas.dataA[2]) == Integer.parseInt(compatibilityCanvas.dataB[2])) {
                                        gaugeScore += 10;
                                        if (Integer.parseInt(compatibilityCanvas.dataA[1]) == Integer.parseInt(compatibilityCanvas.dataB[1])) {
                                            gaugeScore += 10;
                                        }
                                    }
                                }
                                // Differing gender, eye colour and hair colour each add 10.
                                if (Integer.parseInt(compatibilityCanvas.dataA[4]) != Integer.parseInt(compatibilityCanvas.dataB[4])) {
                                    gaugeScore += 10;
                                }
                                if (Integer.parseInt(compatibilityCanvas.dataA[5]) != Integer.parseInt(compatibilityCanvas.dataB[5])) {
                                    gaugeScore += 10;
                                }
                                if (Integer.parseInt(compatibilityCanvas.dataA[6]) != Integer.parseInt(compatibilityCanvas.dataB[6])) {
                                    gaugeScore += 10;
                                }
                                // Height equal adds 10 and within 14 adds 5. Weight equal adds 10
                                // and within 9 adds 5.
                                if (Integer.parseInt(compatibilityCanvas.dataA[7]) == Integer.parseInt(compatibilityCanvas.dataB[7])) {
                                    gaugeScore += 10;
                                }
                                else if (Math.abs(Integer.parseInt(compatibilityCanvas.dataA[7]) - Integer.parseInt(compatibilityCanvas.dataB[7])) < 15) {
                                    gaugeScore += 5;
                                }
                                if (Integer.parseInt(compatibilityCanvas.dataA[8]) == Integer.parseInt(compatibilityCanvas.dataB[8])) {
                                    gaugeScore += 10;
                                }
                                else if (Math.abs(Integer.parseInt(compatibilityCanvas.dataA[8]) - Integer.parseInt(compatibilityCanvas.dataB[8])) < 10) {
                                    gaugeScore += 5;
                                }
                                // The same build and the same religion each add 10.
                                if (Integer.parseInt(compatibilityCanvas.dataA[9]) == Integer.parseInt(compatibilityCanvas.dataB[9])) {
                                    gaugeScore += 10;
                                }
                                if (Integer.parseInt(compatibilityCanvas.dataA[10]) == Integer.parseInt(compatibilityCanvas.dataB[10])) {
                                    gaugeScore += 10;
                                }
                                // Education indexes within 2 add 10. Income indexes run 0..2, so
                                // their difference is always below 3 and that test always adds 10.
                                if (Math.abs(Integer.parseInt(compatibilityCanvas.dataA[11]) - Integer.parseInt(compatibilityCanvas.dataB[11])) < 3) {
                                    gaugeScore += 10;
                                }
                                if (Math.abs(Integer.parseInt(compatibilityCanvas.dataA[12]) - Integer.parseInt(compatibilityCanvas.dataB[12])) < 3) {
                                    gaugeScore += 10;
                                }
                                // The same status and the same family each add 10.
                                if (Integer.parseInt(compatibilityCanvas.dataA[13]) == Integer.parseInt(compatibilityCanvas.dataB[13])) {
                                    gaugeScore += 10;
                                }
                                if (Integer.parseInt(compatibilityCanvas.dataA[14]) == Integer.parseInt(compatibilityCanvas.dataB[14])) {
                                    gaugeScore += 10;
                                }
                                // Maximum points are 10 + 30 + 30 + 10 + 10 + 60 = 150, so this
                                // scales to 0..100; e.g. 105 points give 70. With a malformed
                                // record (dataError) the score stays 0.
                                compatibilityCanvas.gaugeValue = gaugeScore * 100 / 150;
                            }
                        }
                        else {
                            // Name mode takes 10 off per unit of difference between the two name
                            // numbers, floored at 0: 4 and 7 give 100 - 30 = 70, and 2 and 22 give
                            // 0.
                            int gaugeScore = numerologyOf(compatibilityCanvas.nameA) - numerologyOf(compatibilityCanvas.nameB);
                            gaugeScore *= 10;
                            compatibilityCanvas.gaugeValue = Math.max(0, 100 - Math.abs(gaugeScore));
                        }
                    }
                }
                clearKeys();
            }
            else if (CompatibilityCanvas.currentScreen == 411) {
                // Notice screen. It leaves for errorReturnScreen on any key or once stateTimer
                // passes 20, about 1.3 s after the caller zeroed it; otherwise it draws a box
                // whose text blinks.
                final Graphics g2 = g;
                final CompatibilityCanvas compatibilityCanvas = this;
                final int keys = this.getKeyStates();
                if (keys != 0 || CompatibilityCanvas.stateTimer > 20) {
                    if (compatibilityCanvas.errorReturnScreen > 0) {
                        CompatibilityCanvas.currentScreen = compatibilityCanvas.errorReturnScreen;
                    }
                }
                else {
                    // No background is drawn here, so the box sits over the last frame of the
                    // previous screen.
                    g2.setColor(-1);
                    g2.fillRect(10, CompatibilityCanvas.screenHeight / 2 - 50, CompatibilityCanvas.screenWidth - 20, 80);
                    g2.setColor(0);
                    g2.drawRect(10, CompatibilityCanvas.screenHeight / 2 - 50, CompatibilityCanvas.screenWidth - 20, 80);
                    g2.setColor(3364317);
                    g2.setFont(CompatibilityCanvas.smallFont);
                    // Text shows when frameTick % 10 is 3..9, 7 frames of every 10. A return
                    // screen of 399 selects the profile wording.
                    if (CompatibilityCanvas.frameTick % 10 > 2) {
                        g2.drawString("\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 35, 17);
                        if (compatibilityCanvas.errorReturnScreen == 399) {
                            g2.drawString("\u0417\u0430\u043f\u043e\u043b\u043d\u0438\u0442\u0435 \u043f\u0440\u043e\u0444\u0438\u043b\u0438!", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 10, 17);
                        }
                        else {
                            g2.drawString("\u0417\u0430\u043f\u043e\u043b\u043d\u0438\u0442\u0435 \u043f\u043e\u043b\u044f!", CompatibilityCanvas.screenWidth / 2, CompatibilityCanvas.screenHeight / 2 - 10, 17);
                        }
                    }
                }
                clearKeys();
            }
        }
    }
    
    /**
     * Creates and starts the frame-loop thread and stores it in gameThread, which run() polls to
     * keep looping. frameTick, stateTimer and the repaints advance only while this thread runs.
     */
    final synchronized void startThread() {
        (CompatibilityCanvas.gameThread = new Thread(this)).start();
    }
    
    /**
     * Stops the loop by clearing the reference; run() notices on its next check, after at most one
     * frame's wait.
     */
    final synchronized void stopThread() {
        CompatibilityCanvas.gameThread = null;
    }
    
    /**
     * Frame loop: bumps both counters, paints synchronously, then waits for the rest of a 60 ms
     * frame, or just yields when the frame took longer. Any exception is logged and ends the loop.
     */
    public final void run() {
        while (CompatibilityCanvas.gameThread != null) {
            try {
                final long frameStart = System.currentTimeMillis();
                // Both counters wrap to 0 on reaching 120, which keeps them in 0..119.
                if (++CompatibilityCanvas.frameTick % 120 == 0) {
                    CompatibilityCanvas.frameTick = 0;
                }
                if (++CompatibilityCanvas.stateTimer % 120 == 0) {
                    CompatibilityCanvas.stateTimer = 0;
                }
                // serviceRepaints blocks until paint has run, so input handling and drawing finish
                // before the frame is timed.
                this.repaint();
                this.serviceRepaints();
                final long frameTime;
                if ((frameTime = System.currentTimeMillis() - frameStart) < 60L) {
                    // Waits only the remainder of 60 ms, e.g. a 20 ms frame waits 40 ms. wait
                    // requires holding this object's monitor, hence the synchronized block.
                    synchronized (this) {
                        this.wait(60L - frameTime);
                    }
                }
                else {
                    Thread.yield();
                }
            }
            catch (Exception e) {
                System.err.println(new StringBuffer("Exception [run]").append(e).toString());
                break;
            }
        }
    }
    
    /**
     * Overrides GameCanvas. It combines the latched presses with the keys still held and clears
     * the latch, so a tap released before the frame is still reported once. Bits 0x200 and 0x400
     * come from keyToMask for key codes -6 and -7; the rest are game-action bits such as
     * UP_PRESSED and FIRE_PRESSED.
     */
    public final int getKeyStates() {
        final int keyStates = CompatibilityCanvas.pressedKeys | CompatibilityCanvas.heldKeys;
        CompatibilityCanvas.pressedKeys = 0;
        return keyStates;
    }
    
    /**
     * Clears both latched and held bits. After a screen acts on a key, holding it down produces no
     * further action until it is released and pressed again.
     */
    private static void clearKeys() {
        CompatibilityCanvas.heldKeys = (CompatibilityCanvas.pressedKeys = 0);
    }
    
    // soft keys get their own bits, everything else is mapped through its game action
    private int keyToMask(final int keyCode) {
        // Key codes -6 and -7 get bits 512 (0x200) and 1024 (0x400). Other codes become 1 <<
        // getGameAction, which lines up with GameCanvas's _PRESSED constants, e.g. FIRE gives 1 <<
        // 8 = 256. A key with no game action maps to action 0, bit 1.
        int mask;
        if (keyCode == -6) {
            mask = 512;
        }
        else if (keyCode == -7) {
            mask = 1024;
        }
        else if (keyCode == 0) {
            mask = 2048;
        }
        else if (keyCode == 0) {
            mask = 4096;
        }
        else {
            mask = 1 << this.getGameAction(keyCode);
        }
        return mask;
    }
    
    /**
     * Sets the key's bit in both the held and latched masks, then records a digit key in
     * pendingDigit; any other key clears pendingDigit. The text entry screen consumes pendingDigit
     * on its next frame.
     */
    protected final void keyPressed(final int keyCode) {
        CompatibilityCanvas.pressedKeys = (CompatibilityCanvas.heldKeys |= this.keyToMask(keyCode));
        this.pendingDigit = 0;
        switch (keyCode) {
            case KEY_NUM7:
            case KEY_NUM8:
            case KEY_NUM9:
            case KEY_NUM0:
            case KEY_NUM1:
            case KEY_NUM2:
            case KEY_NUM3:
            case KEY_NUM4:
            case KEY_NUM5:
            case KEY_NUM6: {
                this.pendingDigit = keyCode;
                break;
            }
        }
    }
    
    /**
     * Clears only the held bit; a latched press stays until the next getKeyStates.
     */
    protected final void keyReleased(final int keyCode) {
        CompatibilityCanvas.heldKeys &= ~this.keyToMask(keyCode);
    }
    
    protected final void showNotify() {
        super.showNotify();
    }
    
    protected final void hideNotify() {
        super.hideNotify();
    }
    
    /**
     * Loads an image resource by path. On any failure it logs the path and stack trace and returns
     * null, so callers that draw the result need the resource to exist.
     */
    private static final Image loadImage(final String path) {
        Image img = null;
        try {
            img = Image.createImage(path);
        }
        catch (Exception e) {
            System.err.println(new StringBuffer("fileName=").append(path).append(", y?klenemedi.").toString());
            e.printStackTrace();
            return null;
        }
        System.gc();
        return img;
    }
    
    // digits image is a strip of 10 glyphs ordered 1..9,0
    private static void drawNumber(final Graphics g, final String score, final int x, final int y, final int anchor) {
        // Draws the number's digits centred on (x, y) from the glyph strip. Each glyph cell is
        // digitsImage width / 10 wide; the clip is narrowed to one cell, and the strip is drawn
        // shifted left by glyph * cell width so only that digit shows. The caller's clip is saved
        // and restored. Example: "70" with a 200-pixel strip uses 20-pixel cells, starts at x -
        // 20, and draws '7' (glyph 6) with the strip at xx - 120. Non-digit characters reuse the
        // previous glyph.
        final char[] digits = score.toCharArray();
        int xx = x - digits.length * CompatibilityCanvas.digitsImage.getWidth() / 10 / 2;
        final int yy = y - CompatibilityCanvas.digitsImage.getHeight() / 2;
        final int oldClipX = g.getClipX();
        final int oldClipY = g.getClipY();
        final int oldClipWidth = g.getClipWidth();
        final int oldClipHeight = g.getClipHeight();
        int glyph = 9;
        for (int i = 0; i < digits.length; ++i) {
            switch (digits[i]) {
                case '0': {
                    glyph = 9;
                    break;
                }
                case '1': {
                    glyph = 0;
                    break;
                }
                case '2': {
                    glyph = 1;
                    break;
                }
                case '3': {
                    glyph = 2;
                    break;
                }
                case '4': {
                    glyph = 3;
                    break;
                }
                case '5': {
                    glyph = 4;
                    break;
                }
                case '6': {
                    glyph = 5;
                    break;
                }
                case '7': {
                    glyph = 6;
                    break;
                }
                case '8': {
                    glyph = 7;
                    break;
                }
                case '9': {
                    glyph = 8;
                    break;
                }
            }
            g.setClip(xx, yy, CompatibilityCanvas.digitsImage.getWidth() / 10, CompatibilityCanvas.digitsImage.getHeight());
            g.drawImage(CompatibilityCanvas.digitsImage, xx - CompatibilityCanvas.digitsImage.getWidth() / 10 * glyph, yy, 20);
            xx += CompatibilityCanvas.digitsImage.getWidth() / 10;
        }
        g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
    }
    
    /**
     * Stores value under key in the shared DataStore. Used for the saved names, the two profile
     * records and the sound flag.
     */
    private static final void saveRecord(final String key, final String value) {
        CompatibilityCanvas.store.write(key, value);
    }
    
    // Only the even positions of the hashes are compared; odd positions hold random filler
    private static void checkLicense(final String licensee, final String key, final String appType) {
        // Compares a 16-character key against computeHash(licensee) at positions 0, 2, ..., 14;
        // any null argument, a key of another length or a mismatch gives 0. After a match, the
        // type string is compared the same way with the hash of licensee + "1" for state 1, then
        // with licensee + "2" for state 2, and otherwise 0. appType is read up to position 14, so
        // it needs at least 15 characters.
        if (licensee == null || key == null || appType == null) {
            CompatibilityCanvas.licenseState = 0;
            return;
        }
        if (key.length() != 16) {
            CompatibilityCanvas.licenseState = 0;
            return;
        }
        final String bs = computeHash(licensee);
        String bs2 = "";
        String bs3 = "";
        // j++, j++ steps by two, reading the eight even positions 0..14.
        for (int j = 0; j < 15; j++, j++) {
            bs2 = new StringBuffer(String.valueOf(bs2)).append(key.charAt(j)).toString();
            bs3 = new StringBuffer(String.valueOf(bs3)).append(bs.charAt(j)).toString();
        }
        if (!bs3.equals(bs2)) {
            CompatibilityCanvas.licenseState = 0;
            return;
        }
        String bb2 = "";
        String bb3 = "";
        final String bs4 = computeHash(new StringBuffer(String.valueOf(licensee)).append(1).toString());
        for (int k = 0; k < 15; k++, k++) {
            bb2 = new StringBuffer(String.valueOf(bb2)).append(appType.charAt(k)).toString();
            bb3 = new StringBuffer(String.valueOf(bb3)).append(bs4.charAt(k)).toString();
        }
        if (bb2.equals(bb3)) {
            CompatibilityCanvas.licenseState = 1;
            return;
        }
        String bb4 = "";
        String bb5 = "";
        final String d1 = computeHash(new StringBuffer(String.valueOf(licensee)).append(2).toString());
        for (int l = 0; l < 15; l++, l++) {
            bb4 = new StringBuffer(String.valueOf(bb4)).append(appType.charAt(l)).toString();
            bb5 = new StringBuffer(String.valueOf(bb5)).append(d1.charAt(l)).toString();
        }
        if (bb4.equals(bb5)) {
            CompatibilityCanvas.licenseState = 2;
            return;
        }
        CompatibilityCanvas.licenseState = 0;
    }
    
    // CRC-32 of the text as 8 upper-case hex digits, each followed by a random hex digit
    private static String computeHash(final String s) {
        // Builds a 256-entry table on every call by eight shift-and-xor steps per byte value. It
        // then runs the bytes of s (default encoding) through the table starting from 0, makes the
        // result non-negative, writes it in upper-case hex padded to eight digits, and follows
        // each digit with a random hex digit, giving 16 characters.
        int crc = 0;
        int byteIndex = 0;
        String com = "";
        final int[] table = new int[256];
        for (int i = 0; i < 256; ++i) {
            int c = i;
            int k = 8;
            while (--k >= 0) {
                if ((c & 0x1) != 0x0) {
                    c = (-306674912 ^ (c >>> 1 & Integer.MAX_VALUE));
                }
                else {
                    c >>>= 1;
                }
            }
            table[i] = c;
        }
        final byte[] chars = s.getBytes();
        int len = chars.length;
        while (--len >= 0) {
            crc = (table[(crc ^ chars[byteIndex++]) & 0xFF] ^ (crc >>> 8 & 0xFFFFFF));
        }
        // Negated so that the hex text has no minus sign.
        if (crc < 0) {
            crc = -crc;
        }
        final Random rand = new Random();
        String hexa;
        // Padding goes on the right with '1' characters: "1A2B3C" becomes "1A2B3C11".
        for (hexa = Integer.toString(crc, 16).toUpperCase(); hexa.length() < 8; hexa = new StringBuffer(String.valueOf(hexa)).append(1).toString()) {}
        // Each real digit is followed by a random value 0..15 written in hex, so the real digits
        // sit at the even positions 0..14 that checkLicense compares.
        for (int pos = 0; pos < 8; ++pos) {
            int noise;
            if ((noise = rand.nextInt() % 16) < 0) {
                noise = -noise;
            }
            final String fakeHexa = Integer.toString(noise, 16);
            com = new StringBuffer(String.valueOf(com)).append(hexa.charAt(pos)).append(fakeHexa).toString();
        }
        return com;
    }
    
    static {
        // Class-wide setup that runs before any constructor: the fixed 240 x 320 layout size, bold
        // monospace fonts, lookup tables, menu and list texts, and the digit image, which
        // drawNumber and the menu use from the first frame. licenseState starts at -1 so the first
        // splash frame runs the license check.
        CompatibilityCanvas.screenWidth = 240;
        CompatibilityCanvas.screenHeight = 320;
        smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        mediumFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        CompatibilityCanvas.gameThread = null;
        CompatibilityCanvas.frameTick = 0;
        CompatibilityCanvas.stateTimer = 0;
        CompatibilityCanvas.heartX = 0;
        CompatibilityCanvas.arrowX = 0;
        CompatibilityCanvas.store = null;
        // Nine letter groups; a letter's value in numerologyOf is its group's position + 1.
        CompatibilityCanvas.numerologyGroups = new String[] { "AJS\u015e", "BKT", "C\u00c7LU\u00dc", "DMV", "ENW", "FO\u00d6X", "G\u011ePY", "HQZ", "I\u0130R" };
        // Keyboard order. drawKeyboard, the 0..33 highlight limits and the multi-tap start indexes
        // all depend on it, so inserting a letter shifts every group.
        CompatibilityCanvas.keyboardChars = new char[] { 'A', 'B', 'C', '\u00c7', 'D', 'E', 'F', 'G', '\u011e', 'H', 'I', '\u0130', 'J', 'K', 'L', 'M', 'N', 'O', '\u00d6', 'P', 'Q', 'R', 'S', '\u015e', 'T', 'U', '\u00dc', 'V', 'W', 'X', 'Y', 'Z', '-', '*' };
        // Twelve month labels indexed by birthMonth 0..11.
        CompatibilityCanvas.monthNames = new String[] { "\u042f\u043d\u0432\u0430\u0440\u044c", "\u0424\u0435\u0432\u0440\u0430\u043b\u044c", "\u041c\u0430\u0440\u0442", "\u0410\u043f\u0440\u0435\u043b\u044c", "\u041c\u0430\u0439", "\u0418\u044e\u043d\u044c", "\u0418\u044e\u043b\u044c", "\u0410\u0432\u0433\u0443\u0441\u0442", "\u0421\u0435\u043d\u0442\u044f\u0431\u0440\u044c", "\u041e\u043a\u0442\u044f\u0431\u0440\u044c", "\u041d\u043e\u044f\u0431\u0440\u044c", "DEC" };
        CompatibilityCanvas.splashImage = null;
        CompatibilityCanvas.menuItems = null;
        CompatibilityCanvas.menuKind = 0;
        CompatibilityCanvas.menuSelected = 0;
        // The main menu has five entries, handled by index 0..4 in paint; the third is also
        // matched by its text to show the sound state.
        mainMenuItems = new String[] { "\u041d\u0430\u0447\u0430\u0442\u044c", "\u0418\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f", "Ses", "\u041e \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0435", "\u0412\u044b\u0445\u043e\u0434" };
        // The in-game menu has four entries, handled by index 0..3.
        gameMenuItems = new String[] { "\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c", "Ses", "\u0413\u043b\u0430\u0432\u043d\u043e\u0435 \u043c\u0435\u043d\u044e", "\u0412\u044b\u0445\u043e\u0434" };
        CompatibilityCanvas.backgroundImage = null;
        // Row spacing and first-row y for the list screen; openListScreen overwrites listTop.
        CompatibilityCanvas.lineHeight = 15;
        CompatibilityCanvas.listTop = 35;
        CompatibilityCanvas.listItems = null;
        CompatibilityCanvas.rulesItems = new String[] { "Kurallar 1", "Kurallar 2", "Kurallar 3", "Kurallar 4", "Kurallar 1", "Kurallar 2", "Kurallar 3", "Kurallar 4" };
        CompatibilityCanvas.creditItems = new String[] { "", "", "\u0421\u0418\u041b\u0410 \u041b\u042e\u0411\u0412\u0418", "", "Supplied & Translated by Sam...", "", "\u0412\u0441\u0435 \u043f\u0440\u0430\u0432\u0430 \u0437\u0430\u0449\u0438\u0449\u0435\u043d\u044b - studio.example", "", "\u0411\u043e\u043b\u044c\u0448\u0435 \u043f\u0440\u043e\u0433 \u043d\u0430 forum.example" };
        CompatibilityCanvas.infoItems = new String[] { "\u042d\u0442\u043e \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435", "\u043e \u043c\u0435\u0440\u0435 \u0441\u043e\u0432\u043c\u0435\u0441\u0442\u0438\u043c\u043e\u0441\u0442\u0438", "\u043c\u0435\u0436\u0434\u0443 \u0432\u0430\u043c\u0438 \u0438 \u0432\u0430\u0448\u0438\u043c \u043f\u0430\u0440\u0442\u043d\u0451\u0440\u043e\u043c.", "\u041f\u0440\u043e\u0432\u0435\u0440\u044f\u0435\u0442\u0441\u044f \u044d\u0442\u043e \u0442\u0440\u0435\u043c\u044f \u0440\u0430\u0437\u043b\u0438\u0447\u043d\u044b\u043c\u0438", "\u0441\u043f\u043e\u0441\u043e\u0431\u0430\u043c\u0438:", "", "\u0421\u043e\u0432\u043c\u0435\u0441\u0442\u0438\u043c\u043e\u0441\u0442\u044c \u0438\u043c\u0435\u043d", "\u0421\u043e\u0432\u043c\u0435\u0441\u0442\u0438\u043c\u043e\u0441\u0442\u044c \u043b\u0438\u0447\u043d\u043e\u0441\u0442\u0435\u0439", "\u0413\u043e\u0440\u043e\u0441\u043a\u043e\u043f \u0441\u043e\u0432\u043c\u0435\u0441\u0442\u0438\u043c\u043e\u0441\u0442\u0438", "", "\u0415\u0441\u043b\u0438 \u0432\u0430\u043c \u0438\u043d\u0442\u0435\u0440\u0435\u0441\u043d\u0430", "\u0441\u0442\u0435\u043f\u0435\u043d\u044c \u0432\u0430\u0448\u0435\u0439 \u0441\u043e\u0432\u043c\u0435\u0441\u0442\u0438\u043c\u043e\u0441\u0442\u0438,", "\u0442\u043e\u0433\u0434\u0430 \u043d\u0435 \u0442\u0440\u0430\u0442\u044c\u0442\u0435 \u0432\u0440\u0435\u043c\u044f.", "" };
        CompatibilityCanvas.backgroundDrawn = false;
        CompatibilityCanvas.pressedKeys = 0;
        CompatibilityCanvas.heldKeys = 0;
        // Loaded during class initialization; loadImage returns null if the resource is missing.
        digitsImage = loadImage("/sayi.png");
        CompatibilityCanvas.licenseState = -1;
    }
}
