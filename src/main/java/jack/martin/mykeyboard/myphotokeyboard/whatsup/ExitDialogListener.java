/*
 * Handles the exit confirmation dialog: the positive button finishes StartActivity and, when
 * activity.isInstalled is true and the value stored under "getPackagenamee" is missing or empty,
 * also ends the process with System.exit(0); other buttons do nothing.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final StartActivity activity;

    ExitDialogListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
              
                    activity.finish();
                    if (activity.isInstalled && "".equals(activity.prefs.getString("getPackagenamee", ""))) {
                        System.exit(0);
                    }
                break;
        }

    }
}
