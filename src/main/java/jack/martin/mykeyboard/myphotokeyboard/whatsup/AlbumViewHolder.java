/*
 * Holds the two image views of one album cell.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.widget.ImageView;

public class AlbumViewHolder {

	ImageView albumView;
	ImageView checkView;

}
