/*
 * Runnable that dismisses the activity's popupWindow, swallowing any exception, such as one from a
 * null popupWindow, so a failed dismissal is silently skipped.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

class DismissDialogTask implements Runnable {
    final SubThemeActivity activity;

    DismissDialogTask(SubThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.popupWindow.dismiss();
        } catch (Exception ignored) {
        }
    }
}
