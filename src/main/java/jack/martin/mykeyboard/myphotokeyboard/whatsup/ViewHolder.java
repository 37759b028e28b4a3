/*
 * Caches a row's image view and mask view for ThemeListAdapter recycling.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.view.View;
import android.widget.ImageView;

public class ViewHolder

{

    ImageView image;

    View mask;

}
