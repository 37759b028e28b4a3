/*
 * Closes PrivacyPolicyActivity's progress dialog once the WebView finishes a page and reports load
 * errors as a short toast showing the WebView's error description.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
	final PrivacyPolicyActivity activity;
	private final Activity toastContext;

	PrivacyWebViewClient(
			PrivacyPolicyActivity activity,
			Activity toastContext) {
		this.activity = activity;
		this.toastContext = toastContext;
	}

	public void onPageFinished(WebView view, String url) {
		activity.progressDialog.dismiss();
		super.onPageFinished(view, url);
	}

	/**
	 * The toast uses the separately passed toastContext, not the activity field.
	 */
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		Toast.makeText(toastContext, description, Toast.LENGTH_SHORT).show();
	}
}
