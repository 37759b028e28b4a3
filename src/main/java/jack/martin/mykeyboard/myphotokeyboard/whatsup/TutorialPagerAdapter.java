/*
 * Pager adapter that shows one page per tutorial file name, loading each image from the app's
 * tutorial asset folder with Picasso.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class TutorialPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList items;

    public TutorialPagerAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself, so the key object and the view are the
        // same instance; the cast requires pager_item's root to be a LinearLayout.
        if (view == ((LinearLayout) object))
            return true;
        return false;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = this.inflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        Picasso loader = Picasso.with(this.context);
        String fileName = (String) this.items.get(position);
        // Names are trimmed, so stray spaces still resolve, e.g. " intro.png " loads
        // tutorial/intro.png.
        String path = "file:///android_asset/tutorial/" + fileName.trim();
        loader.load(path).into(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are not reused; each is removed here and inflated anew when it comes back into
        // range.
        container.removeView((LinearLayout) object);
    }
}
