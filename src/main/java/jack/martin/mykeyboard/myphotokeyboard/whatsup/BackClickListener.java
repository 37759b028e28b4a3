/*
 * Forwards a view click to the tutorial activity's onBackPressed, making the button behave like
 * the back key.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TutorialActivity activity;

    BackClickListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
