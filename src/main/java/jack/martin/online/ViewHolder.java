/*
 * Caches a grid row's image views and mask so recycling skips lookups.
 */
package jack.martin.online;

import android.view.View;
import android.widget.ImageView;

public class ViewHolder {
    ImageView thumbnail;
    ImageView backView;
    View mask;
}
