/*
 * Grid adapter for the sub-themes of one theme package. Each row shows the item's thumbnail,
 * loaded by ImageLoader with themeName as key, and, when showThumbnails is set, a back picture
 * from themePath. A tick and dark mask mark the selected row, or every row while allSelected is
 * true; setSelectedId and setAllSelected change that state and redraw.
 */
package jack.martin.online;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import jack.martin.mykeyboard.myphotokeyboard.whatsup.R;
import jack.martin.mykeyboard.myphotokeyboard.whatsup.ThemeInfo;
import jack.martin.mykeyboard.myphotokeyboard.whatsup.AppSettings;

import java.io.File;
import java.util.ArrayList;

public class SubThemeAdapter extends BaseAdapter {
    int itemHeight;
    boolean allSelected;
    private Activity activity;
    private ArrayList items;
    /**
     * The inflater of this adapter's own activity.
     */
    private LayoutInflater inflater =null;
    ImageLoader imageLoader;
    PackageManager packageManager;
    String packageName;
    String selectedId;
    boolean showThumbnails;

    public SubThemeAdapter(Activity a, ArrayList d, String selectedId, boolean allSelected, String packName, boolean showThumbnails) {
        activity = a;
        items=d;
        this.showThumbnails = showThumbnails;
        packageName = packName;
        // The loader falls back to the assets of packName, so names missing from the disk cache
        // are read as asset paths in that package.
        imageLoader=new ImageLoader(activity, packageName);
        this.selectedId = selectedId;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        packageManager = a.getPackageManager();
        itemHeight = (int)activity.getResources().getDimension(R.dimen.subtheme_height);
        this.allSelected = allSelected;
    }

    /**
     * Choosing one id always ends the select-all state.
     */
    public void setSelectedId(String id)
    {
        selectedId = id;
        allSelected = false;
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean b)
    {
        allSelected = b;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        ThemeInfo item = (ThemeInfo)getItem(position);
        ViewHolder holder = null;

        // New rows get a ViewHolder stored in the tag; recycled rows reuse it, so image views are
        // not looked up again.
        if(convertView==null)
        {
            vi = inflater.inflate(R.layout.sub_theme_raw_item, null);
            holder = new ViewHolder();
            holder.thumbnail = (ImageView)vi.findViewById(R.id.imageView1);
            holder.backView = (ImageView)vi.findViewById(R.id.imageViewBack);
            holder.mask = vi.findViewById(R.id.rl_black_mask);
            vi.setTag(holder);
        }
        else
            holder = (ViewHolder) vi.getTag();

        // selectedId must be non-null here, since equals is called on it; rows match by themeName.
        if(!allSelected) {
            if (selectedId.equals(item.themeName)) {
                // The tick is looked up on each call, as ViewHolder does not hold it.
                ImageView selectedTick = (ImageView) vi.findViewById(R.id.iv_checkbox);
                selectedTick.setVisibility(View.VISIBLE);

                holder.mask.setVisibility(View.VISIBLE);
            } else {
                // This branch hides both, as a recycled row keeps whatever it last showed.
                ImageView selectedTick = (ImageView) vi.findViewById(R.id.iv_checkbox);
                selectedTick.setVisibility(View.GONE);

                holder.mask.setVisibility(View.GONE);
            }
        }
        else
        {
            ImageView selectedTick = (ImageView)vi.findViewById(R.id.iv_checkbox);
            selectedTick.setVisibility(View.VISIBLE);

            holder.mask.setVisibility(View.VISIBLE);
        }

        // Calling display on every bind also rebinds a recycled thumbnail to this url, so its
        // older load becomes stale.
        imageLoader.display(item.themeName, holder.thumbnail);

        if(showThumbnails)
        {
            // useFileLoader switches the back picture from ImageLoader to Picasso reading
            // themePath as a file on disk.
            if(!AppSettings.useFileLoader)
            {
                Log.d("main", ""+item.themePath);
                imageLoader.display(item.themePath, holder.backView);
            }
            else
            {
                Picasso.with(activity).load(new File(item.themePath)).noFade().into(holder.backView);
            }
        }

        return vi;
    }
}
