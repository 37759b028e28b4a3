/*
 * Adapter that shows a list of image URLs as rows, loading each image with Picasso and marking
 * rows with a checkbox icon and a black mask. While showCheckboxes is set every row is marked;
 * otherwise only the row whose URL equals selectedName is. setSelectedTheme and setShowCheckboxes
 * change that state and refresh the list.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ThemeListAdapter
        extends BaseAdapter {
    /**
     * Static, so each new adapter replaces the inflater used by all instances.
     */
    private static LayoutInflater inflater = null;
    private Activity activity;
    private ArrayList items;
    String selectedName;
    PackageManager packageManager;
    int itemHeight;
    boolean showCheckboxes;

    public ThemeListAdapter(Activity activity, ArrayList items, String selectedName, boolean showCheckboxes) {
        this.activity = activity;
        this.items = items;
        this.selectedName = selectedName;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.packageManager = activity.getPackageManager();

        this.itemHeight = (int) this.activity.getResources().getDimension(R.dimen.subtheme_height);
        this.showCheckboxes = showCheckboxes;
    }

    /**
     * Selecting a theme also leaves mark-all mode, so only the matching row stays marked.
     */
    public void setSelectedTheme(String selectedName) {
        this.selectedName = selectedName;
        this.showCheckboxes = false;
        notifyDataSetChanged();
    }

    public void setShowCheckboxes(boolean showCheckboxes) {
        this.showCheckboxes = showCheckboxes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String url = (String) this.items.get(position);
        ViewHolder holder;

        // A fresh row gets a new holder; a recycled row reuses the holder from its tag, which is
        // set at the end of every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sub_theme_raw_item, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.mask = convertView.findViewById(R.id.rl_black_mask);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (this.showCheckboxes) {
            // The checkbox is looked up on every bind rather than cached in ViewHolder.
            convertView.findViewById(R.id.iv_checkbox).setVisibility(View.VISIBLE);
            holder.mask.setVisibility(View.VISIBLE);
        } else if (url.equals(this.selectedName)) {
            convertView.findViewById(R.id.iv_checkbox).setVisibility(View.VISIBLE);
            holder.mask.setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.iv_checkbox).setVisibility(View.GONE);
            holder.mask.setVisibility(View.GONE);
        }
        Picasso loader = Picasso.with(this.activity);
        // Picasso cancels any earlier load into the same ImageView, so a recycled row does not end
        // up with its old image; noFade skips the fade-in.
        loader.load(url).noFade().into(holder.image);

        convertView.setTag(holder);
        return convertView;
    }
}
