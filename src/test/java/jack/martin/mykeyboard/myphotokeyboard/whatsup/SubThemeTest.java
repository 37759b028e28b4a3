/*
 * Tests SubThemeActivity, the list of the app's own themes reached from MainActivity's offline
 * tab. openOwnThemes sets up the device, waits for the tab's grid adapter, taps cell 2 and builds
 * the screen that was started. lastBroadcast returns the newest broadcast after checking it is the
 * theme change, and answer taps a button on the last dialog shown. Picking a theme should save it
 * in the keyboard app's preferences and broadcast it with its colours; select-all broadcasts too,
 * and when a photo background is set, a dialog decides whether it stays.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ToggleButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** SubThemeActivity: the app's own themes, opened from the offline tab. */
@RunWith(RobolectricTestRunner.class)
public class SubThemeTest {

    static SubThemeActivity openOwnThemes() throws Exception {
        PhoneStart.setUpDevice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.gridView1);
        PhoneStart.waitFor(() -> grid.getAdapter() != null);
        // Cell 2 is the first after the two header cells: the app's own set, which opens
        // SubThemeActivity.
        grid.performItemClick(null, 2, 0);
        SubThemeActivity themes = (SubThemeActivity) PhoneStart.openStarted();
        // Gives the list time to lay out and load its pictures before the tests read its rows.
        PhoneStart.runClock(500);
        return themes;
    }

    static Intent lastBroadcast() {
        List<Intent> sent = shadowOf((Application) org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Throws IndexOutOfBoundsException if nothing has been broadcast yet.
        Intent last = sent.get(sent.size() - 1);
        assertEquals("OUT_KEYBOARD_THEME_CHANGED", last.getAction());
        return last;
    }

    static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idles the main looper so work posted by the click has run before the test reads the
        // results.
        ShadowLooper.idleMainLooper();
    }

    /** Every row shown is subtheme_height tall, whatever the size of its pictures. */
    static void rowsAreSubthemeHeight(android.app.Activity themes) {
        ListView list = (ListView) themes.findViewById(R.id.gridView1);
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++)
            assertEquals(themes.getResources().getDimensionPixelSize(R.dimen.subtheme_height), list.getChildAt(i).getHeight());
    }

    @Test
    public void tappingAThemeTicksItSavesItAndSendsItsColours() throws Exception {
        SubThemeActivity themes = openOwnThemes();
        ListView list = (ListView) themes.findViewById(R.id.gridView1);
        // Three own themes; item 1 is the second one, theme2.
        assertEquals(3, list.getAdapter().getCount());
        // After the tap, only row 1 shows its tick. The choice is saved under selectedTheme and
        // broadcast with position 1, the expected text and swipe colours, and photochange set.
        list.performItemClick(null, 1, 1);
        PhoneStart.runClock(1000);
        PhoneStart.saveScreen(themes, "own-themes");
        rowsAreSubthemeHeight(themes);
        // getView with no recycled view builds a fresh row, so the tick reflects the adapter's
        // state rather than a leftover view.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.iv_checkbox).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_checkbox).getVisibility());
        assertEquals("themes/theme2.png", PhoneStart.keyboardPrefs().getString("selectedTheme", null));
        Intent sent = lastBroadcast();
        assertEquals("themes/theme2.png", sent.getStringExtra("selectedTheme"));
        assertEquals(1, sent.getIntExtra("position", -1));
        assertEquals(0xFF000000, sent.getIntExtra("textColorCode", 0));
        assertEquals(0xFFFFFFFF, sent.getIntExtra("swipeColorCode", 0));
        assertTrue(sent.getBooleanExtra("photochange", false));
    }

    @Test
    public void selectAllSendsTheWholeSetAndAPhotoBackgroundIsAskedAbout() throws Exception {
        SubThemeActivity themes = openOwnThemes();
        ToggleButton all = (ToggleButton) themes.findViewById(R.id.btnkeyboardSetting);
        // Turning select-all on broadcasts at once with all three themes and repeat on, and writes
        // staticTheme false to this app's default preferences.
        all.setChecked(true);
        Intent sent = lastBroadcast();
        assertTrue(sent.getBooleanExtra("isSelectAll", false));
        assertEquals(3, sent.getIntExtra("totalOnlineThemes", 0));
        assertTrue(sent.getBooleanExtra("isAllRepeat", false));
        assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(themes).getBoolean("staticTheme", true));

        // With a photo set, Yes removes it and No keeps it.
        PhoneStart.keyboardPrefs().edit().putBoolean("isPhotoSet", true).commit();
        ListView list = (ListView) themes.findViewById(R.id.gridView1);
        // With a photo set, tapping theme 3 asks first. Yes broadcasts photochange and clears
        // isPhotoSet, both in the broadcast and in the preferences.
        list.performItemClick(null, 2, 2);
        answer(DialogInterface.BUTTON_POSITIVE);
        sent = lastBroadcast();
        assertTrue(sent.getBooleanExtra("photochange", false));
        assertFalse(sent.getBooleanExtra("isPhotoSet", true));
        assertFalse(PhoneStart.keyboardPrefs().getBoolean("isPhotoSet", true));

        PhoneStart.keyboardPrefs().edit().putBoolean("isPhotoSet", true).commit();
        all.setChecked(true);
        all.setChecked(false);
        // The latest dialog, shown for turning select-all off, gets No: the photo is kept,
        // photochange is false and the first theme is sent.
        answer(DialogInterface.BUTTON_NEGATIVE);
        sent = lastBroadcast();
        assertFalse(sent.getBooleanExtra("photochange", true));
        assertTrue(sent.getBooleanExtra("isPhotoSet", false));
        assertEquals("themes/theme1.png", sent.getStringExtra("selectedTheme"));
    }
}
