/*
 * Reads the name of the foreground process (or of the top task's package on older releases) into
 * activity.selectedTheme and ends the whole process with System.exit(0) when it is not this app's
 * package.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.app.ActivityManager;
import android.os.Build;

class ProcessCheckTask
    implements Runnable
{

    public void run()
    {
        // Above KITKAT_WATCH (API 20) the first running app process name is used; at or below it,
        // the package of the top activity of the most recent task.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
            activity.selectedTheme = activityManager.getRunningAppProcesses().get(0).processName;
        else
            activity.selectedTheme = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        if(!activity.selectedTheme.equals(activity.getPackageName()))
            System.exit(0);
    }

    ProcessCheckTask(MainActivity mainActivity, ActivityManager activityManager)
    {
        activity = mainActivity;
        this.activityManager = activityManager;
    }

    final MainActivity activity;
    private final ActivityManager activityManager;
}
