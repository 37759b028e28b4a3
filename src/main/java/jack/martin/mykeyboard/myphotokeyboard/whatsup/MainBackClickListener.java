/*
 * Hands a tap on the back control to MainActivity's onBackPressed, acting like the system back
 * key.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.view.View;

class MainBackClickListener implements View.OnClickListener
{
    final MainActivity activity;

    MainBackClickListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
