package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.SharedPreferences;
import android.os.Build;

/**
 * App-wide state shared by the screens. prefs, preferences and themePrefs are the keyboard app's
 * THEME_PREFS (masterPrefs); statePrefs and localPrefs are this app's default preferences
 * (defaultPrefs).
 */
public final class AppSettings {

        public static final String prefsName = "THEME_PREFS";
        public static SharedPreferences prefs, preferences, themePrefs, masterPrefs;
        public static SharedPreferences statePrefs, localPrefs, defaultPrefs;
        public static String masterPackage, packName, folderName, selectedFolder, selectedTheme;
        public static String folderIconPath, lastFolderName, localTheme;
        /** SharedPreferences.Editor.apply() exists from API 9 on. */
        public static boolean isApi9OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
        public static boolean useApply = isApi9OrHigher;
        public static boolean honeycombOrLater, staticTheme, isSelectAll, selectedAll, themeLocked;
        public static boolean photoSet, useFileLoader;
        public static int themeNo, folderPosition, screenWidth, screenHeight;

        public AppSettings() {
        }

    }
