/*
 * Grid adapter over the ThemesFragment list of ThemeItem objects. getView reuses cells through an
 * AlbumViewHolder tag, shows a checkmark on the item whose folderName equals the selected folder,
 * and loads the thumbnail by kind: Picasso for the kind 0 asset URL, the AlbumImageLoader built
 * for the master package for kind 1 album names, and a new BitmapLoaderTask per bind for kind 2
 * package names.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class ThemeAdapter extends BaseAdapter{

	private Activity activity;
	private ArrayList themes;
	
	/**
	 * Static, so each new adapter replaces the inflater shared by every instance.
	 */
	private static LayoutInflater layoutInflater = null;

	BitmapLoaderTask imageTask;
	String selectedTheme;
	
	public ImageLoader themeCache;
	public AlbumImageLoader imageLoader;
	
	public ThemeAdapter(Activity activity, ArrayList themes, String selectedTheme) {
		this.activity = activity;
		this.themes = themes;
		// The checkmark target is read from AppSettings.selectedFolder once; later changes show
		// only in a new adapter, which LoadThemesTask creates on each run.
		this.selectedTheme = AppSettings.selectedFolder;
		
		layoutInflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		themeCache = new ImageLoader(this.activity.getApplicationContext());
		imageLoader = new AlbumImageLoader(this.activity.getApplicationContext(),
				activity.getResources().getString(
						R.string.master_app_package));
	}

	@Override
	public int getCount() {
		return themes.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the item; click handling reads items from the shared list
		// directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		 AlbumViewHolder holder;
		 ThemeItem item = (ThemeItem) themes.get(position);
		
		
		// A fresh cell is inflated only when none is recycled; recycled cells carry their holder
		// in the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.raw_item_themes, null);
			holder = new AlbumViewHolder();
			holder.albumView = (ImageView) convertView.findViewById(R.id.btnAlbum);
			holder.checkView = (ImageView) convertView.findViewById(R.id.ivCheckBox);
			convertView.setTag(holder);
		}else{
			holder = (AlbumViewHolder) convertView.getTag();
		}
		
		if (item.folderName.equals(selectedTheme)) {
			holder.checkView.setVisibility(View.VISIBLE);
		}else{
			holder.checkView.setVisibility(View.GONE);
		}
		
		switch (item.kind) {
		case 0:
			com.squareup.picasso.Picasso.with(activity)
			.load(item.folderName)
			.noFade()
            .into(holder.albumView);
			
			break;
		case 1:	
			imageLoader.displayImage(item.folderName, holder.albumView);
			break;
		case 2:
			 // A new task starts on every bind, recycled cells included; imageTask only keeps the
			 // latest one.
			 imageTask = new BitmapLoaderTask(activity,
					 holder.albumView);
			 imageTask.execute(new String[] { item.folderName });
			break;
		}
		
		
		return convertView;
	}
}
