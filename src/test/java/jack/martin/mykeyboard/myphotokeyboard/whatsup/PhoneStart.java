package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

import themeservice.ThemeService;

/**
 * The start: does the host's part of a phone (what a real one has: a signing certificate, a
 * network, the keyboard app set up and one theme package installed), then launches SplashScreen as
 * the launcher would, runs the clock past the splash and saves a picture of each screen under
 * target/screens. Run alone with: mvn test -Dtest=PhoneStart
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneStart {
    public static final String KEYBOARD_APP = "jack.martin.mykeyboard.myphotokeyboard";
    public static final String THEME_PACKAGE = "jack.martin.mykeyboard.myphotokeyboard.ocean";

    /** The theme service stand-in's data folder: empty until a test puts its own data there. */
    public static File serviceData;
    static ThemeService service;

    /**
     * A phone with the keyboard app set up and one theme package, online, and the theme service
     * stand-in running (with the app's own account).
     */
    public static Application setUpDevice() throws Exception {
        Application app = signApp();
        if (service == null) {
            serviceData = java.nio.file.Files.createTempDirectory("service-data").toFile();
            service = new ThemeService(serviceData, ServiceConfig.serviceUser, ServiceConfig.servicePassword);
        }
        try (java.util.stream.Stream<java.nio.file.Path> old = java.nio.file.Files.walk(serviceData.toPath())) {
            old.sorted(java.util.Comparator.reverseOrder()).filter(path -> !path.toFile().equals(serviceData)).forEach(path -> path.toFile().delete());
        }
        service.start();
        setOnline(true);
        install(KEYBOARD_APP, "target/keyboard-app.apk");
        install(THEME_PACKAGE, "target/theme-package.apk");
        // Written by the keyboard app when it is set up.
        keyboardPrefs().edit().putString("getPackagenamee", KEYBOARD_APP).commit();
        return app;
    }

    public static Application signApp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] { new Signature("3082010a0282010100c0ffee") };
        return app;
    }

    /** Launches the activity that the app last started, as the system would. */
    public static Activity openStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Installs another app from its stand-in apk, with a data folder of its own. */
    public static void install(String packageName, String apk) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = new File(apk).getAbsolutePath();
        File data = new File(app.getDataDir().getParentFile(), packageName);
        data.mkdirs();
        info.applicationInfo.dataDir = data.getAbsolutePath();
        info.applicationInfo.targetSdkVersion = 23;
        shadowOf(app.getPackageManager()).installPackage(info);
        ShadowPackageManager.resources.put(packageName, app.createPackageContext(packageName, 0).getResources());
    }

    public static android.content.SharedPreferences keyboardPrefs() throws Exception {
        return RuntimeEnvironment.getApplication().createPackageContext(KEYBOARD_APP, 0)
                .getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);
    }

    /**
     * Runs the main looper's clock on, letting other threads (image loads, the service) deliver,
     * and redraws the screens shown, as the display does (scrolls advance on each frame).
     */
    public static void runClock(long millis, Activity... shown) throws InterruptedException {
        for (long t = 0; t < millis; t += 250) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            for (Activity activity : shown)
                draw(activity.getWindow().getDecorView());
        }
    }

    /** Runs the clock in small steps until the other threads have delivered what is awaited. */
    public static void waitFor(java.util.function.BooleanSupplier delivered, Activity... shown) throws InterruptedException {
        for (int i = 0; i < 200 && !delivered.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            for (Activity activity : shown)
                draw(activity.getWindow().getDecorView());
        }
    }

    static Bitmap draw(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static void saveScreen(Activity activity, String name) throws IOException {
        Bitmap bitmap = draw(activity.getWindow().getDecorView());
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = setUpDevice();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashScreen.class.getName());
        Activity screen = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        saveScreen(screen, "1-" + screen.getClass().getSimpleName());
        runClock(3750);
        screen = openStarted();
        runClock(500);
        saveScreen(screen, "2-" + screen.getClass().getSimpleName());
        System.out.println("Showing: " + screen.getClass().getSimpleName());
    }
}
