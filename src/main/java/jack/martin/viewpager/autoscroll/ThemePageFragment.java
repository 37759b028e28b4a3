/*
 * Shows one preview picture, fitted inside its page and fetched by Picasso from the url passed to
 * setThemeData.
 */
package jack.martin.viewpager.autoscroll;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * One page of the theme preview: the picture at imageUrl.
 */
public class ThemePageFragment extends Fragment {
    String imageUrl;
    int index;
    String packageName;

    public void setThemeData(String imageUrl, int index, String packageName) {
        this.imageUrl = imageUrl;
        this.index = index;
        this.packageName = packageName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        // FIT_CENTER keeps the whole picture visible without distorting it.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // setThemeData must be called before the page's view is created, since the url is read
        // here.
        Picasso.with(getActivity()).load(imageUrl).into(imageView);
        return imageView;
    }
}
