/*
 * Shows a list of online themes, each row holding an image fetched from the theme's URL and its
 * title in a font from the app's assets. The constructor reads only the bounds of the
 * theme_item_frame drawable, and getView resizes every image to that width and height. Rows are
 * recycled through a ThemeViewHolder kept as the view's tag. List elements must be OnlineTheme
 * objects, as getView casts them.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ThemeGridAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Static: all adapter instances share it, and each constructor replaces it with its own
	 * activity's inflater.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList items;
	public com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	Typeface typeface;
	FrameLayout.LayoutParams frameParams;
	int frameWidth, frameHeight;

	public ThemeGridAdapter(Activity act, ArrayList list) {
		this.activity = act;
		this.items = list;
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		typeface = Typeface.createFromAsset(act.getAssets(), "fontstyle/rob.ttf");

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Read only the frame drawable's size to size the item images
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Only outWidth and outHeight get filled; no pixels are decoded.
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(act.getResources(), R.drawable.theme_item_frame, opt);
		frameWidth = opt.outWidth;
		frameHeight = opt.outHeight;
		frameParams = new FrameLayout.LayoutParams(frameWidth, frameHeight);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the OnlineTheme; read items directly to get the theme.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ThemeViewHolder holder;
		final OnlineTheme item = (OnlineTheme) items.get(position);

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.online_raw_item, null);
			holder = new ThemeViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.title = (TextView) convertView.findViewById(R.id.textView1);
			holder.title.setTypeface(typeface);

		} else {
			holder = (ThemeViewHolder) convertView.getTag();

		}

		com.squareup.picasso.Picasso.with(activity).load(item.imageUrl).resize(frameWidth, frameHeight).into(holder.image);

		holder.title.setText("" + item.title);

		convertView.setTag(holder);
		return convertView;
	}

}
