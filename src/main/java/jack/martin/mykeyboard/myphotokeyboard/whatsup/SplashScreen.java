/*
 * Shows a splash layout in a custom asset font and, after 3.5 seconds, runs SplashStartRunnable
 * unless back is pressed first.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class SplashScreen extends Activity {

	public static Activity instance = null;
	Handler handler;
	Runnable splashRunnable;

	@Override
	public void onBackPressed() {
		try {
			// Removing the pending runnable before finishing keeps it from firing after the splash
			// has gone.
			handler.removeCallbacks(splashRunnable);
		} catch (Exception e) {
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		// Static reference to the running splash, replaced each time one is created.
		instance = this;
		TextView txt = (TextView) findViewById(R.id.textView1);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fontstyle/rob.ttf");
		txt.setTypeface(font);
		handler = new Handler();
		splashRunnable = new SplashStartRunnable(this);
		handler.postDelayed(splashRunnable, 3500);
	}

}
