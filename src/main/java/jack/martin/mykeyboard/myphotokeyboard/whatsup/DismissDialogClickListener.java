/*
 * Click listener that dismisses the activity's popupWindow; unlike DismissDialogTask it catches
 * nothing, so popupWindow must be non-null when clicked.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final SubThemeActivity activity;

    DismissDialogClickListener(SubThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
