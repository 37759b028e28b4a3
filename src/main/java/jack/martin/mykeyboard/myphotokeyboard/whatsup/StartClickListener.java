/*
 * Decides where the start button leads: if the master keyboard package is installed it opens
 * MainActivity, or shows a toast asking the user to enable the keyboard when readThemePrefs
 * returns the empty-string literal; otherwise it shows the activity's confirm dialog.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class StartClickListener implements View.OnClickListener {
	final StartActivity activity;

	StartClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view){			
        // Refreshes the activity's isInstalled flag, which ExitDialogListener reads later.
        activity.isInstalled = activity.isPackageInstalled(AppSettings.masterPackage, StartActivity.instance);			
        if (activity.isInstalled) { 
    		if(activity.readThemePrefs()=="")
    			Toast.makeText(activity.getApplicationContext(), "Please Open My Photo Keyboard, enable and set My photo keyboard!", Toast.LENGTH_LONG).show();
	       else
	    	activity.startActivity(new Intent(activity.getApplicationContext(),
	        MainActivity.class));
        } else {
        	activity.showConfirmDialog();
           }		
		}
}
