/*
 * Posted by onCreate to close the hint popup ten seconds later; any error, such as no popup
 * existing, is ignored.
 */
package jack.martin.online;

class PopupDismissRunnable implements Runnable {
    final OnlineSubThemeActivity activity;

    PopupDismissRunnable(OnlineSubThemeActivity onlinesubthemeactivity) {
        activity = onlinesubthemeactivity;
    }

    @Override
    public void run() {
     try {   
        activity.popup.dismiss();
     } catch (Exception e) {}
    }
}
