/*
 * Caches a theme row's image and title views for reuse.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.widget.ImageView;
import android.widget.TextView;

public class ThemeViewHolder {
	ImageView image;
	TextView title;
}
