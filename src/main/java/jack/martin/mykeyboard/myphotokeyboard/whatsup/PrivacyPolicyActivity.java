/*
 * Shows the privacy policy in a full-screen WebView with JavaScript enabled. It loads the online
 * page when connected, and otherwise loads a page bundled in the assets and shows a toast. A
 * cancelable progress dialog is shown before either load, and an exception from loadUrl dismisses
 * it.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import jack.martin.connectivity.ConnectivityChecker;

public class PrivacyPolicyActivity extends Activity {

	
    
    WebView webView;
	ImageView backButton;
	ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_privacy_policy);
		progressDialog = new ProgressDialog(this,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please wait...");
		progressDialog.setCancelable(true);
		backButton=(ImageView)findViewById(R.id.fback);
		
		 webView=(WebView)findViewById(R.id.webView1);
		 backButton.setOnClickListener(new PrivacyBackClickListener(PrivacyPolicyActivity.this));
		 webView.getSettings().setJavaScriptEnabled(true);
		 // With a client set, links load inside this WebView rather than being handed to another
		 // app.
		 webView.setWebViewClient(new PrivacyWebViewClient(this, PrivacyPolicyActivity.this));
		 // Connectivity is checked with the application context rather than with the activity.
		 if (ConnectivityChecker.getInstance(PrivacyPolicyActivity.this.getApplicationContext())
					.isConnected(PrivacyPolicyActivity.this.getApplicationContext())) {
				progressDialog.show();
				
				try {
					 webView.loadUrl("http://policy-host.example/privacy_policy.html");
					} catch(Exception e) {
						progressDialog.dismiss();
					}
				
			} else {
				progressDialog.show();
				
				try {
					 // Offline fallback: the policy page bundled in the app's assets folder.
					 webView.loadUrl("file:///android_asset/Privacypolicy.html");
					} catch(Exception e) {
						progressDialog.dismiss();
					}
				Toast.makeText(PrivacyPolicyActivity.this.getApplicationContext(), "Please connect to internet! ",
						Toast.LENGTH_LONG).show();
			}
		
	}
}
