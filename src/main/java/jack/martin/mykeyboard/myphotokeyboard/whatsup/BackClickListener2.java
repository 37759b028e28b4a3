package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.view.View;

class BackClickListener2 implements View.OnClickListener
{
    final MainActivity activity;

    BackClickListener2(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
