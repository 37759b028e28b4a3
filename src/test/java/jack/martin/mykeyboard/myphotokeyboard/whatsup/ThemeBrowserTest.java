/*
 * Tests MainActivity, the theme browser. Its three tabs stay in step with the view pager whichever
 * side changes. The offline tab, a ThemesFragment on the pager's first page, lists the theme
 * sources, ticks the folder saved in the keyboard app's preferences and opens each source in its
 * own screen. Removing the keyboard app is covered both while the browser is open and before it or
 * the own-themes screen opens. The fragment is found by the tag FragmentPagerAdapter gives page 0,
 * and its adapter, themeItems, checkBox and headerView fields are read directly.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jack.martin.online.OnlineSubThemeActivity;

/** MainActivity: its tabs and pager, and the offline tab. */
@RunWith(RobolectricTestRunner.class)
public class ThemeBrowserTest {

    @Test
    public void threeTabsAndThePagerStayInStepBothWays() throws Exception {
        PhoneStart.setUpDevice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tabHost);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        assertEquals(3, tabs.getChildCount());
        assertEquals("OFFLINE", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("ONLINE", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("RECOMMANDED", ((TextView) tabs.getChildAt(2)).getText().toString());
        // The offline tab starts selected.
        assertTrue(tabs.getChildAt(0).isSelected());

        // Clicking a tab moves the pager to it and moves the selection with it.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        // The other direction: moving the pager selects the matching tab.
        pager.setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }

    static int picturesShown(GridView grid) {
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Cells without a btnAlbum view, such as the headers, are skipped by the null check.
            ImageView picture = (ImageView) grid.getChildAt(i).findViewById(R.id.btnAlbum);
            if (picture != null && picture.getDrawable() != null)
                shown++;
        }
        return shown;
    }

    @Test
    public void offlineTabListsEveryThemeSourceTicksTheSavedFolderAndOpensEach() throws Exception {
        Application app = PhoneStart.setUpDevice();
        // Saves 2flower as the chosen folder with staticTheme false, so the folder tick is
        // expected and the header checkbox is hidden.
        PhoneStart.keyboardPrefs().edit().putString("folderName", "2flower").putBoolean("staticTheme", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.gridView1);
        PhoneStart.waitFor(() -> grid.getAdapter() != null);
        // The albums' icons are smaller than the app's own: every cell keeps one height and each
        // row starts below the one above.
        PhoneStart.waitFor(() -> picturesShown(grid) == 4, main);
        PhoneStart.saveScreen(main, "offline-tab");
        // Cells 2 to 5 share cell 2's height. From cell 4 on, each top is at or below the bottom
        // of the cell two earlier, the one in the row above in a two-column grid.
        for (int i = 2; i < 6; i++) {
            assertEquals(grid.getChildAt(2).getHeight(), grid.getChildAt(i).getHeight());
            if (i >= 4)
                assertTrue(grid.getChildAt(i).getTop() >= grid.getChildAt(i - 2).getBottom());
        }
        // Two header cells, then the app's own set, the two albums and the theme package.
        assertEquals(6, grid.getAdapter().getCount());
        ThemesFragment fragment = (ThemesFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        assertEquals(View.GONE, fragment.checkBox.getVisibility());
        String[] folders = new String[4];
        for (int i = 0; i < 4; i++) {
            // Adapter position i+2 matches themeItems index i because the two header cells come
            // first. Only item 2, the saved 2flower folder, shows its tick.
            View cell = grid.getAdapter().getView(i + 2, null, grid);
            folders[i] = ((ThemeItem) fragment.themeItems.get(i)).folderName;
            assertEquals(folders[i], i == 2 ? View.VISIBLE : View.GONE, cell.findViewById(R.id.ivCheckBox).getVisibility());
        }
        // The own set is named by its icon asset, followed by the two albums and the installed
        // theme package.
        assertEquals("file:///android_asset/album_icon.png", folders[0]);
        assertEquals("1galaxy", folders[1]);
        assertEquals("2flower", folders[2]);
        assertEquals(PhoneStart.THEME_PACKAGE, folders[3]);

        // The header opens OnlineSubThemeActivity in static, master mode with folder staticTheme.
        fragment.headerView.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OnlineSubThemeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("isStatic", false));
        assertTrue(opened.getBooleanExtra("isMaster", false));
        assertEquals("staticTheme", opened.getStringExtra("folderName"));

        // The own set opens SubThemeActivity with folder themes. An album opens
        // OnlineSubThemeActivity as master, and the theme package opens it without master.
        grid.performItemClick(null, 2, 0);
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SubThemeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("themes", opened.getStringExtra("folderName"));

        grid.performItemClick(null, 3, 0);
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OnlineSubThemeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1galaxy", opened.getStringExtra("folderName"));
        assertTrue(opened.getBooleanExtra("isMaster", false));

        grid.performItemClick(null, 5, 0);
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneStart.THEME_PACKAGE, opened.getStringExtra("folderName"));
        assertFalse(opened.getBooleanExtra("isMaster", false));
    }

    @Test
    public void withoutTheKeyboardAppTheOfflineTabListsTheRestAndTheScreensClose() throws Exception {
        Application app = PhoneStart.setUpDevice();
        org.robolectric.android.controller.ActivityController<MainActivity> browser = Robolectric.buildActivity(MainActivity.class).setup();
        ThemesFragment fragment = (ThemesFragment) browser.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // Waits for the first adapter so that its replacement can be told apart later.
        PhoneStart.waitFor(() -> fragment.adapter != null);
        // Uninstalled while the browser is open: back on it, the app's own set and the theme
        // package are listed.
        ThemeAdapter before = fragment.adapter;
        // Removing the package and then pausing and resuming the browser makes the fragment build
        // a new adapter; waitFor watches for a different object.
        shadowOf(app.getPackageManager()).removePackage(PhoneStart.KEYBOARD_APP);
        browser.pause().resume();
        PhoneStart.waitFor(() -> fragment.adapter != before);
        // Two items remain, the own set and then the theme package; the albums are gone.
        assertEquals(2, fragment.themeItems.size());
        assertEquals(PhoneStart.THEME_PACKAGE, ((ThemeItem) fragment.themeItems.get(1)).folderName);
        // Missing when the browser or the own themes open: the screen closes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the keyboard app, MainActivity finishes within half a second.
        PhoneStart.runClock(500);
        assertTrue(main.isFinishing());
        Intent own = new Intent(app, SubThemeActivity.class).putExtra("folderName", "themes");
        // SubThemeActivity is already finishing once setup is done.
        assertTrue(Robolectric.buildActivity(SubThemeActivity.class, own).setup().get().isFinishing());
    }
}
