/*
 * Pairs an image file name with the ImageView it should fill and its owning loader; load and
 * display tasks pass it to the loader's stale check.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.widget.ImageView;

class ImageRequest
{

    public ImageRequest(AlbumImageLoader imageLoader, String fileName, ImageView imageView)
    {
        this.imageLoader = imageLoader;
        url = fileName;
        view = imageView;
    }

    final AlbumImageLoader imageLoader;
    public String url;
    public ImageView view;
}
