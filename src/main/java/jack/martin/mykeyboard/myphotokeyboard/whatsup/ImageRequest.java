package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.widget.ImageView;

class ImageRequest
{

    public ImageRequest(ImageLoader2 imageLoader, String fileName, ImageView imageView)
    {
        this.imageLoader = imageLoader;
        url = fileName;
        view = imageView;
    }

    final ImageLoader2 imageLoader;
    public String url;
    public ImageView view;
}
