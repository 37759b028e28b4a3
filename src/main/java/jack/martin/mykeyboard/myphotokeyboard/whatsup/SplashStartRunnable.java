/*
 * Moves from the splash screen to StartActivity and finishes the splash so Back does not return to
 * it.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.Intent;

class SplashStartRunnable implements Runnable {

    final SplashScreen splashScreen;

    SplashStartRunnable(SplashScreen splashActivity) {
        this.splashScreen = splashActivity;
    }

    public void run() {
    	splashScreen.startActivity(new Intent(splashScreen.getApplicationContext(), StartActivity.class));
        splashScreen.finish();
    }
}
