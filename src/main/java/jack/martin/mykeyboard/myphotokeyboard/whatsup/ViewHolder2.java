package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.widget.ImageView;

public class ViewHolder2 {

	ImageView albumView;
	ImageView checkView;

}
