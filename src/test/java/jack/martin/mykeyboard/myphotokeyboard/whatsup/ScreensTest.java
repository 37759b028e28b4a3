/*
 * Drives the first screens a user meets: the splash, which starts the start screen only after its
 * delay unless backed out of; the start screen, which opens the theme browser when the keyboard
 * app is installed, offers its store page otherwise, and confirms before exiting; the self-turning
 * tutorial; and the privacy policy, whose page depends on connectivity. Tests that need only a
 * signed app call PhoneStart.signApp, and those that need the packages and network call
 * setUpDevice. Started screens are read back from the shadow application, and openStarted builds
 * the last one started.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import jack.martin.viewpager.autoscroll.AutoScrollViewPager;
import jack.martin.viewpager.autoscroll.CirclePageIndicator;

/** The splash, start, tutorial and privacy policy screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void splashShowsTitleThenOpensStartAfterThreeAndAHalfSeconds() throws Exception {
        // Only signed: no packages are installed and no network is set.
        Application app = PhoneStart.signApp();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals("Keyboard Themes", ((TextView) splash.findViewById(R.id.textView1)).getText().toString());
        // After 3250 ms nothing has started. After 500 ms more, past 3500 ms, StartActivity is
        // started and the splash finishes.
        PhoneStart.runClock(3250);
        // getNextStartedActivity removes the intent it returns, so each check sees only what was
        // started since the previous one.
        assertNull(shadowOf(app).getNextStartedActivity());
        PhoneStart.runClock(500);
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashScreen backedOut = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Backing out before the delay ends finishes the splash, and the timed start never
        // happens, even after 4 s.
        backedOut.onBackPressed();
        PhoneStart.runClock(4000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(backedOut.isFinishing());
    }

    @Test
    public void startOpensThemesWhenTheKeyboardAppIsInstalledAndAsksBeforeExit() throws Exception {
        Application app = PhoneStart.setUpDevice();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The refusing licence stand-in leaves the key empty.
        assertEquals("", TutorialActivity.currentTheme);
        // setUpDevice installed the keyboard app, so the first button goes straight to
        // MainActivity.
        start.findViewById(R.id.imageButton1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        start.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure to Exit ?", shadowOf(exit).getMessage().toString());
        // Negative only dismisses. Idling the looper lets any posted click work run before
        // checking that the activity stays.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(start.isFinishing());
        start.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(start.isFinishing());
    }

    @Test
    public void startWithoutTheKeyboardAppOffersItsStorePage() {
        // Only signed, so the keyboard app is missing and the button shows a confirm dialog
        // instead of opening the browser.
        Application app = PhoneStart.signApp();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.imageButton1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // OK closes the dialog and starts a view intent for the keyboard app's store page.
        confirm.findViewById(R.id.btnOK).performClick();
        assertFalse(confirm.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=jack.martin.mykeyboard.myphotokeyboard", store.getDataString());
    }

    @Test
    public void tutorialTurnsItsFivePagesByItselfAndATapGoesBack() throws Exception {
        PhoneStart.setUpDevice();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btn_tutorial).performClick();
        // The tutorial button starts TutorialActivity; openStarted builds it from that intent.
        TutorialActivity tutorial = (TutorialActivity) PhoneStart.openStarted();
        AutoScrollViewPager pager = (AutoScrollViewPager) tutorial.findViewById(R.id.pager1);
        CirclePageIndicator indicator = (CirclePageIndicator) tutorial.findViewById(R.id.indicator1);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // One interval turns one page and the indicator follows. Four more turn 1, 2, 3, 4 and
        // wrap back to page 0 of the five.
        PhoneStart.runClock(AutoScrollViewPager.INTERVAL);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, indicator.getCurrentItem());
        PhoneStart.runClock(4 * AutoScrollViewPager.INTERVAL);
        assertEquals(0, pager.getCurrentItem());
        PhoneStart.saveScreen(tutorial, "tutorial");
        // A tap anywhere on the layout closes the tutorial.
        tutorial.findViewById(R.id.relativeLayout1).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsTheHostedPageOnlineAndTheBundledOneOffline() throws Exception {
        PhoneStart.setUpDevice();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // setUpDevice left the device online, so the policy screen loads the hosted page.
        start.findViewById(R.id.imageView1).performClick();
        PrivacyPolicyActivity online = (PrivacyPolicyActivity) PhoneStart.openStarted();
        assertEquals("http://policy-host.example/privacy_policy.html",
                shadowOf((WebView) online.findViewById(R.id.webView1)).getLastLoadedUrl());

        // Offline, a new policy screen loads the copy bundled in assets instead and shows a toast
        // asking to connect.
        PhoneStart.setOnline(false);
        PrivacyPolicyActivity offline = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("file:///android_asset/Privacypolicy.html",
                shadowOf((WebView) offline.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
        // The back button finishes the screen.
        offline.findViewById(R.id.fback).performClick();
        assertTrue(offline.isFinishing());
    }
}
