/*
 * Shows the hint popup 100 ms after onCreate, ignoring failures, then saves popupflg as true in
 * state preferences either way.
 */
package jack.martin.online;

class PopupShowRunnable implements Runnable {
    final OnlineSubThemeActivity activity;

    PopupShowRunnable(OnlineSubThemeActivity onlinesubthemeactivity) {
        activity = onlinesubthemeactivity;
    }

    @Override
    public void run() {
      try {  
        activity.showPopup();
      } catch(Exception e) {}
        activity.stateEditor.putBoolean("popupflg", true);
        activity.stateEditor.commit();
    }
}
