/*
 * Loads a native library on first use and exposes one native call that returns a string.
 */
package jack.anylticreport.tracker;

import android.app.Activity;

public class GAnaylticTraker {

	 static {
		 System.loadLibrary("jackreport_anayltic");
	 }


	public native String gmacAnaylticTracker(Activity context,String key);

}
