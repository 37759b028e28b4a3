/*
 * Robolectric tests of the theme list opened from MainActivity's offline grid: an album folder, a
 * theme package and the static themes, plus a package that is missing. Each test opens the list
 * with open, taps a row or the select-all toggle, then checks the last broadcast intent and the
 * preferences written. PhoneStart prepares the device and drives the clock; lastBroadcast and
 * answer come from SubThemeTest.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import static jack.martin.mykeyboard.myphotokeyboard.whatsup.SubThemeTest.answer;
import static jack.martin.mykeyboard.myphotokeyboard.whatsup.SubThemeTest.lastBroadcast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jack.martin.online.OnlineSubThemeActivity;

/** OnlineSubThemeActivity: the keyboard app's albums and static themes, and a theme package. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSubThemeTest {

    /** Opens the offline tab's cell (2 the first after the header; -1 the static header). */
    static OnlineSubThemeActivity open(int cell) throws Exception {
        // Runs before MainActivity is built, so the activity starts on the prepared device.
        PhoneStart.setUpDevice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.gridView1);
        // Clicks wait until the grid has an adapter.
        PhoneStart.waitFor(() -> grid.getAdapter() != null);
        if (cell < 0)
            ((ThemesFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0")).headerView.performClick();
        else
            grid.performItemClick(null, cell, 0);
        // openStarted brings up the activity that MainActivity started; the clock then runs 1000
        // ms so its list can load.
        OnlineSubThemeActivity themes = (OnlineSubThemeActivity) PhoneStart.openStarted();
        PhoneStart.runClock(1000);
        return themes;
    }

    /**
     * The list's view id is gridView1; the position also serves as the row id.
     */
    static void tap(OnlineSubThemeActivity themes, int position) {
        ((ListView) themes.findViewById(R.id.gridView1)).performItemClick(null, position, position);
    }

    @Test
    public void anAlbumThemeIsSentWithItsFolderAndFolderPosition() throws Exception {
        OnlineSubThemeActivity album = open(3);
        PhoneStart.saveScreen(album, "album");
        SubThemeTest.rowsAreSubthemeHeight(album);
        // The album folder at cell 3 holds two pictures.
        assertEquals(2, ((ListView) album.findViewById(R.id.gridView1)).getAdapter().getCount());
        tap(album, 1);
        Intent sent = lastBroadcast();
        // A single theme is sent as folder/file, with the folder and the folder's grid position as
        // separate extras.
        assertEquals("1galaxy/night.png", sent.getStringExtra("selectedTheme"));
        assertEquals("1galaxy", sent.getStringExtra("folderName"));
        // Cell 3 is the second folder after the header cell 2, hence folder position 1.
        assertEquals(1, sent.getIntExtra("folderPosition", -1));
        assertFalse(sent.getBooleanExtra("isOnline", true));
        assertEquals("1galaxy/night.png", PhoneStart.keyboardPrefs().getString("selectedTheme", null));
        assertEquals("1galaxy", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("folderName", null));

        ToggleButton all = (ToggleButton) album.findViewById(R.id.btnkeyboardSetting);
        // Select-all sends the folder name itself as selectedTheme and records isSelectedAll in
        // the keyboard app's preferences.
        all.setChecked(true);
        sent = lastBroadcast();
        assertTrue(sent.getBooleanExtra("isSelectAll", false));
        assertEquals("1galaxy", sent.getStringExtra("selectedTheme"));
        assertEquals(1, sent.getIntExtra("folderPosition", -1));
        assertTrue(PhoneStart.keyboardPrefs().getBoolean("isSelectedAll", false));
        all.setChecked(false);
        sent = lastBroadcast();
        // Turning select-all off sends one picture of the folder again and clears the flag.
        assertEquals("1galaxy/blue.png", sent.getStringExtra("selectedTheme"));
        assertEquals("1galaxy", sent.getStringExtra("folderName"));
        assertFalse(PhoneStart.keyboardPrefs().getBoolean("isSelectedAll", true));
    }

    @Test
    public void aThemePackageThemeIsSentWithThePackagesColours() throws Exception {
        // Cell 5 is the theme package; its themes are sent as asset paths, with the package as the
        // folder and isOnline set.
        OnlineSubThemeActivity pack = open(5);
        tap(pack, 1);
        Intent sent = lastBroadcast();
        assertEquals("themes/wave.png", sent.getStringExtra("selectedTheme"));
        assertEquals(PhoneStart.THEME_PACKAGE, sent.getStringExtra("folderName"));
        assertTrue(sent.getBooleanExtra("isOnline", false));
        // The package's text and swipe colour codes travel as int extras.
        assertEquals(0xFF000000, sent.getIntExtra("textColorCode", 0));
        assertEquals(0xFFFFEB3B, sent.getIntExtra("swipeColorCode", 0));

        // Select-all with a photo set asks first; Yes clears the photo and repeats every theme.
        PhoneStart.keyboardPrefs().edit().putBoolean("isPhotoSet", true).commit();
        ((ToggleButton) pack.findViewById(R.id.btnkeyboardSetting)).setChecked(true);
        // Presses Yes on the dialog that select-all raised because a photo was set.
        answer(DialogInterface.BUTTON_POSITIVE);
        sent = lastBroadcast();
        assertTrue(sent.getBooleanExtra("isSelectAll", false));
        // Select-all over the package reports its two themes and asks for them to be repeated.
        assertEquals(2, sent.getIntExtra("totalOnlineThemes", 0));
        assertTrue(sent.getBooleanExtra("isAllRepeat", false));
        assertFalse(sent.getBooleanExtra("isPhotoSet", true));
        assertFalse(PhoneStart.keyboardPrefs().getBoolean("isPhotoSet", true));
    }

    @Test
    public void staticThemesNeverPromptAndKeepThePhoto() throws Exception {
        PhoneStart.setUpDevice();
        PhoneStart.keyboardPrefs().edit().putBoolean("isPhotoSet", true).commit();
        OnlineSubThemeActivity statics = open(-1);
        PhoneStart.saveScreen(statics, "static-themes");
        assertEquals(2, ((ListView) statics.findViewById(R.id.gridView1)).getAdapter().getCount());
        tap(statics, 1);
        // No dialog appears for static themes even with a photo set, and the sent isPhotoSet stays
        // true.
        assertNull(ShadowAlertDialog.getLatestDialog());
        Intent sent = lastBroadcast();
        assertEquals("staticTheme/wood.png", sent.getStringExtra("selectedTheme"));
        assertTrue(sent.getBooleanExtra("staticTheme", false));
        assertTrue(sent.getBooleanExtra("isPhotoSet", false));
        // Static themes count as folder position 0.
        assertEquals(0, sent.getIntExtra("folderPosition", -1));

        ((ToggleButton) statics.findViewById(R.id.btnkeyboardSetting)).setChecked(true);
        assertNull(ShadowAlertDialog.getLatestDialog());
        sent = lastBroadcast();
        // Select-all over static themes uses the folder name staticTheme.
        assertEquals("staticTheme", sent.getStringExtra("folderName"));
        assertTrue(sent.getBooleanExtra("isPhotoSet", false));
    }

    @Test
    public void aMissingThemePackageSendsNothing() throws Exception {
        OnlineSubThemeActivity pack = open(5);
        // The broadcast count before the taps is compared at the end to show that none were sent.
        int sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        // Uninstalled while its list is open: a tap closes the list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(PhoneStart.THEME_PACKAGE);
        tap(pack, 1);
        assertTrue(pack.isFinishing());
        // Never installed: the list stays empty and its toggle does nothing.
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), OnlineSubThemeActivity.class)
                .putExtra("folderName", "jack.martin.mykeyboard.myphotokeyboard.gone");
        OnlineSubThemeActivity empty = Robolectric.buildActivity(OnlineSubThemeActivity.class, gone).setup().get();
        ((ToggleButton) empty.findViewById(R.id.btnkeyboardSetting)).setChecked(true);
        // Equal counts show that neither the tap on the removed package nor the toggle on the
        // empty list broadcast anything.
        assertEquals(sent, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }
}
