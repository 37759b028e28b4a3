/*
 * Robolectric tests of MainActivity's Online and Recommanded tabs and of the theme preview screen,
 * each reading picture files that the test copies into the service data folder under its own
 * token. The tabs are opened by tapping the tab strip, and the grid is polled until every cell has
 * its picture; adapter items are then read through reflection. The preview test drives the
 * auto-scroll clock page by page and checks the store link and the offline case.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import jack.martin.connectivity.AppConfig;
import jack.martin.viewpager.autoscroll.AutoScrollViewPager;
import jack.martin.viewpager.autoscroll.CirclePageIndicator;

/** The Online and Recommanded tabs against the theme service stand-in, and the theme preview. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTabsTest {
    /**
     * The token that scopes the test's files on the service; tests pass it through
     * TutorialActivity.currentTheme or AppConfig.themeKey.
     */
    static final String TOKEN = "test-token";
    static final String SUNSET = "jack.martin.mykeyboard.myphotokeyboard.sunset";
    /**
     * Saved so the recommanded test's change of default time zone is undone after each test.
     */
    final TimeZone zone = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // Clears the token so later tests do not read this test's service data.
        TutorialActivity.currentTheme = "";
    }

    /** The test's own data on the service, under its own token. */
    static void putData(String path) throws Exception {
        // Files land at packageId/token/path below the service data folder, and each one is a copy
        // of the same bundled theme picture.
        File file = new File(PhoneStart.serviceData, ServiceConfig.packageId + "/" + TOKEN + "/" + path);
        file.getParentFile().mkdirs();
        Files.copy(new File("src/main/assets/themes/theme1.png").toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /** Opens the theme browser on the tab and waits for its grid to fill. */
    static GridView openTab(int tab) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabHost)).getChildAt(tab).performClick();
        PhoneStart.runClock(500);
        View page = ((ViewPager) main.findViewById(R.id.viewPager)).getChildAt(tab);
        GridView grid = (GridView) page.findViewById(R.id.gridView1);
        // Waits until every item has a cell and the last cell's image has loaded, or until the
        // grid is empty.
        PhoneStart.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount()
                && (grid.getChildCount() == 0 || ((ImageView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imageView1)).getDrawable() != null), main);
        PhoneStart.saveScreen(main, "tab-" + tab);
        return grid;
    }

    static OnlineTheme theme(GridView grid, int position) {
        // Reads the adapter's private field items to get the OnlineTheme behind a cell.
        return (OnlineTheme) ((java.util.List) org.robolectric.util.ReflectionHelpers.getField(grid.getAdapter(), "items")).get(position);
    }

    @Test
    public void onlineTabListsTheThemesNotInstalledWithPictureAndCaption() throws Exception {
        PhoneStart.setUpDevice();
        putData("OnlineThemes/" + SUNSET + ".png");
        putData("OnlineThemes/" + PhoneStart.THEME_PACKAGE + ".png");
        putData("OnlineThemes/" + SUNSET + "/m1.png");
        TutorialActivity.currentTheme = TOKEN;
        GridView grid = openTab(1);
        ListAdapter adapter = grid.getAdapter();
        // Of the two packages only SUNSET is listed, since THEME_PACKAGE is installed on the test
        // device; the file inside the SUNSET folder adds no entry.
        assertEquals(1, adapter.getCount());
        View cell = adapter.getView(0, null, grid);
        // The caption is the package's last name part, capitalised, plus Theme.
        assertEquals("Sunset Theme", ((TextView) cell.findViewById(R.id.textView1)).getText().toString());
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.imageView1)).getDrawable());
        // The picture url joins the service base, packageId, token and file path.
        assertEquals("http://apps.theme-service.example/admin/apps/" + ServiceConfig.packageId + "/" + TOKEN
                + "/OnlineThemes/" + SUNSET + ".png", theme(grid, 0).imageUrl);

        grid.performItemClick(null, 0, 0);
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnlineViewPagerActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("Sunset Theme", preview.getStringExtra("themeName"));
        // Tapping a cell opens the preview with the theme's name and package.
        assertEquals(SUNSET, preview.getStringExtra("packName"));
    }

    @Test
    public void recommandedTabListsTheThemesOfThisTimeZoneAndOfAll() throws Exception {
        PhoneStart.setUpDevice();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        // Only the device zone, with the slash written as an underscore, and the All_All prefix
        // match, so the Cairo file is left out.
        putData("Recommanded/Asia_Tokyo-" + SUNSET + ".png");
        putData("Recommanded/Africa_Cairo-jack.martin.mykeyboard.myphotokeyboard.autumn_leaves.png");
        putData("Recommanded/All_All-jack.martin.mykeyboard.myphotokeyboard.snow.png");
        putData("Recommanded/All_All-" + PhoneStart.THEME_PACKAGE + ".png");
        TutorialActivity.currentTheme = TOKEN;
        GridView grid = openTab(2);
        // Two remain: snow from All_All and sunset from Tokyo, because THEME_PACKAGE is installed.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Snow Theme", theme(grid, 0).title);
        assertEquals("Sunset Theme", theme(grid, 1).title);
        assertEquals("http://apps.theme-service.example/admin/apps/" + ServiceConfig.packageId + "/" + TOKEN
                + "/Recommanded/Asia_Tokyo-" + SUNSET + ".png", theme(grid, 1).imageUrl);
        // packUrl is the store page of the package named after the prefix.
        assertEquals("http://play.google.com/store/apps/details?id=jack.martin.mykeyboard.myphotokeyboard.snow", theme(grid, 0).packUrl);
        assertNotNull(((ImageView) grid.getChildAt(1).findViewById(R.id.imageView1)).getDrawable());
    }

    @Test
    public void previewShowsTheNameAndSevenPagesTurningBothWaysAndOffersTheStorePage() throws Exception {
        PhoneStart.setUpDevice();
        for (int i = 1; i <= 7; i++)
            putData("OnlineThemes/" + SUNSET + "/m" + i + ".png");
        // The preview reads the token from AppConfig.themeKey rather than
        // TutorialActivity.currentTheme.
        AppConfig.themeKey = TOKEN;
        Intent intent = new Intent().putExtra("themeName", "Sunset Theme").putExtra("packName", SUNSET);
        OnlineViewPagerActivity preview = Robolectric.buildActivity(OnlineViewPagerActivity.class, intent).setup().get();
        AutoScrollViewPager pager = (AutoScrollViewPager) preview.findViewById(R.id.pager);
        PhoneStart.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0
                && ((ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getDrawable() != null, preview);
        assertEquals("Sunset Theme", ((TextView) preview.findViewById(R.id.textView1)).getText().toString());
        CirclePageIndicator indicator = (CirclePageIndicator) preview.findViewById(R.id.indicator);
        // Seven m files give seven pages, whose urls are kept in AppConfig.packages in order.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("http://apps.theme-service.example/admin/apps/" + ServiceConfig.packageId + "/" + TOKEN
                + "/OnlineThemes/" + SUNSET + "/m7.png", AppConfig.packages[6]);
        assertNotNull(((ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getDrawable());
        PhoneStart.saveScreen(preview, "preview");
        // From page 0 the pager goes forward to the last page 6, turns back down to 0, then goes
        // forward again, one page per interval.
        int[] expected = { 1, 2, 3, 4, 5, 6, 5, 4, 3, 2, 1, 0, 1 };
        for (int page : expected) {
            PhoneStart.runClock(AutoScrollViewPager.INTERVAL, preview);
            assertEquals(page, pager.getCurrentItem());
            // The indicator follows the pager through the page-change listener.
            assertEquals(page, indicator.getCurrentItem());
        }

        // button2 is the download button, which opens the package's store page.
        preview.findViewById(R.id.button2).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + SUNSET, store.getDataString());

        // Offline, the preview shows a toast and sets no pager adapter, but back still finishes
        // it.
        PhoneStart.setOnline(false);
        OnlineViewPagerActivity offline = Robolectric.buildActivity(OnlineViewPagerActivity.class, intent).setup().get();
        assertEquals("Please Connect to Internet!!!!", ShadowToast.getTextOfLatestToast());
        assertNull(((ViewPager) offline.findViewById(R.id.pager)).getAdapter());
        offline.findViewById(R.id.BackButton).performClick();
        assertTrue(offline.isFinishing());
    }
}
