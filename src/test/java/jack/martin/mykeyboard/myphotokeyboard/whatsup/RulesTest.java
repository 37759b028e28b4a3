/*
 * Checks the low-level behaviour the screens depend on: the theme service refusing requests whose
 * key or account doesn't match, ConnectivityChecker answering from the active network and keeping
 * its last answer when a check throws, the two image loaders dropping superseded requests and
 * reusing their memory or file caches, FileCache naming files by URL hash, and the dots bar's
 * back-and-forth animation. Tests that need the service and the installed packages call
 * PhoneStart.setUpDevice first. The one test that changes the static ServiceConfig.serviceUser
 * relies on the After method to put back the value captured in the field below.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jack.martin.connectivity.ConnectivityChecker;
import jack.martin.online.ImageLoader;

/** The rules the jobs rest on: the service's refusals, connectivity, the image loaders' caches. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Captured when the test instance is built, before the test method runs, so it holds the
     * account as it was before any change.
     */
    final String user = ServiceConfig.serviceUser;

    /**
     * Runs after every test, so the account switched in the refusal test does not carry over into
     * later tests in the same run.
     */
    @After
    public void restore() {
        ServiceConfig.serviceUser = user;
    }

    @Test
    public void aRefusedRequestListsNoThemes() throws Exception {
        // setUpDevice empties the service's data folder, so the two files put next are the only
        // data it holds, which is why each list below has exactly one entry.
        PhoneStart.setUpDevice();
        OnlineTabsTest.putData("OnlineThemes/jack.martin.mykeyboard.myphotokeyboard.sunset.png");
        OnlineTabsTest.putData("Recommanded/All_All-jack.martin.mykeyboard.myphotokeyboard.sunset.png");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppThemeFetcher fetcher = new AppThemeFetcher();
        // These matching-key, matching-account fetches show the data is there, so the empty
        // results that follow come from refusal and not from missing themes.
        assertEquals(1, fetcher.fetchThemes(activity, OnlineTabsTest.TOKEN).size());
        assertEquals(1, fetcher.fetchRecommendedThemes(activity, "Europe/Paris", OnlineTabsTest.TOKEN).size());
        // The "Invalid" answer: an empty key, another key, another account.
        assertTrue(fetcher.fetchThemes(activity, "").isEmpty());
        assertTrue(fetcher.fetchThemes(activity, "other-token").isEmpty());
        // The key stays the valid one here, so only the account differs; restore undoes this after
        // the test.
        ServiceConfig.serviceUser = "someone@else.example";
        assertTrue(fetcher.fetchThemes(activity, OnlineTabsTest.TOKEN).isEmpty());
        assertTrue(fetcher.fetchRecommendedThemes(activity, "Europe/Paris", OnlineTabsTest.TOKEN).isEmpty());
    }

    @Test
    public void connectivityIsTheActiveNetworkAndAFailedCheckKeepsTheLastAnswer() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityChecker checker = ConnectivityChecker.getInstance(app);
        PhoneStart.setOnline(true);
        assertTrue(checker.isConnected(app));
        // A context whose getSystemService always throws, so any check made through it fails.
        Context broken = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                throw new IllegalStateException("no service");
            }
        };
        // The failed check keeps the last answer, which was online.
        assertTrue(checker.isConnected(broken));
        PhoneStart.setOnline(false);
        // Checked offline through the working context first; the failing context then reports
        // false, so the kept answer follows the latest successful check.
        assertFalse(checker.isConnected(app));
        assertFalse(checker.isConnected(broken));
    }

    /**
     * Compares pictures by their top-left pixel only. This throws ClassCastException if the view's
     * drawable is not a BitmapDrawable, and NullPointerException if there is none.
     */
    static int colour(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void themeImageLoaderShowsOnlyTheLatestRequestAndThenServesItFromMemory() throws Exception {
        PhoneStart.setUpDevice();
        Context app = RuntimeEnvironment.getApplication();
        ImageLoader loader = new ImageLoader(app, PhoneStart.KEYBOARD_APP);
        ImageView view = new ImageView(app);
        // Two requests in a row for the same view: only the second picture may end up shown, so
        // the colour checked is the later one's.
        loader.display("1galaxy/blue.png", view);
        loader.display("1galaxy/night.png", view);
        // waitFor gives up after 200 rounds without failing, so a picture that never arrives
        // surfaces as an exception inside colour.
        PhoneStart.waitFor(() -> view.getDrawable() != null);
        assertEquals(0xFF1A237E, colour(view));

        ImageView other = new ImageView(app);
        // No waitFor here: the picture must be set at once, from the memory cache filled by the
        // first load.
        loader.display("1galaxy/night.png", other);
        assertEquals(0xFF1A237E, colour(other));
    }

    @Test
    public void albumIconLoaderDropsStaleRequestsAndPrefersTheFileCache() throws Exception {
        PhoneStart.setUpDevice();
        Context app = RuntimeEnvironment.getApplication();
        AlbumImageLoader loader = new AlbumImageLoader(app, PhoneStart.KEYBOARD_APP);
        ImageView view = new ImageView(app);
        loader.displayImage("1galaxy", view);
        // isStaleRequest compares a request's key with the latest one recorded for its view: after
        // 1galaxy, a 2flower request is stale, and after 2flower the roles swap.
        assertTrue(loader.isStaleRequest(new ImageRequest(loader, "2flower", view)));
        loader.displayImage("2flower", view);
        assertTrue(loader.isStaleRequest(new ImageRequest(loader, "1galaxy", view)));
        assertFalse(loader.isStaleRequest(new ImageRequest(loader, "2flower", view)));
        PhoneStart.waitFor(() -> view.getDrawable() != null);
        assertEquals(0xFFD81B60, colour(view));

        // A picture already in the file cache is taken from there.
        File cached = new FileCache(app).getFile("3sky");
        // getFile only names the file; copying the bundled picture there fills the cache before
        // the loader looks, and the colour checked is that picture's.
        Files.copy(new File("src/main/assets/themes/theme3.png").toPath(), cached.toPath());
        loader.displayImage("3sky", view);
        PhoneStart.waitFor(() -> view.getDrawable() != null);
        assertEquals(0xFF1E88E5, colour(view));
    }

    @Test
    public void fileCacheNamesEachUrlByItsHash() {
        FileCache cache = new FileCache(RuntimeEnvironment.getApplication());
        // The name is String.hashCode of the whole URL, in a folder that getFile makes sure
        // exists. The same URL maps to the same file, and a different URL to a different file.
        File file = cache.getFile("http://apps.theme-service.example/a.png");
        assertEquals(String.valueOf("http://apps.theme-service.example/a.png".hashCode()), file.getName());
        assertTrue(file.getParentFile().isDirectory());
        assertEquals(file, cache.getFile("http://apps.theme-service.example/a.png"));
        assertNotEquals(file, cache.getFile("http://apps.theme-service.example/b.png"));
    }

    @Test
    public void dotsRunToTheEndAndBack() {
        DotsProgressBar dots = new DotsProgressBar(RuntimeEnvironment.getApplication());
        // Five dots, indices 0 to 4: the active one walks up to the last, back down to the first
        // and turns again, one step per 300 ms of clock.
        int[] expected = { 0, 1, 2, 3, 4, 3, 2, 1, 0, 1 };
        // Runs the pending main-looper work without moving the clock before the first reading.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        for (int index : expected) {
            assertEquals(index, dots.activeIndex);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Taken off the screen, the dots stop; put back, they move again.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Setting the dots as content and then replacing them detaches the dots from the window.
        activity.setContentView(dots);
        activity.setContentView(new android.view.View(activity));
        int stopped = dots.activeIndex;
        // 900 ms is three steps; while detached, the index must not move.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(stopped, dots.activeIndex);
        activity.setContentView(dots);
        // Re-attached, three more steps must change the index.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNotEquals(stopped, dots.activeIndex);
    }
}
