/*
 * Runnable that tries to show the activity's popup, ignoring any exception, and then saves
 * popupflg as true with a blocking commit even when showing failed.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

class PopupFlagTask implements Runnable {
    final SubThemeActivity activity;

    PopupFlagTask(SubThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.showPopupWindow();
        } catch (Exception ignored) {
        }
        this.activity.themeEditor.putBoolean("popupflg", true);
        this.activity.themeEditor.commit();
    }
}
