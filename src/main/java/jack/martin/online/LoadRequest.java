package jack.martin.online;

import android.widget.ImageView;

//Pairs an ImageView with the url it should show
class LoadRequest {
    /**
     * Used as the memory cache key and as the value compared in the staleness check.
     */
    public String url;
    public ImageView view;
    final ImageLoader loader;

    public LoadRequest(ImageLoader loader, String u, ImageView i)
    {
        this.loader = loader;
        url=u;
        view=i;
    }
}
