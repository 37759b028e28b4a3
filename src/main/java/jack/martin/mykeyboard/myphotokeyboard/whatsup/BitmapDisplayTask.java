/*
 * Posted to the loader's handler to show one finished load: the decoded bitmap goes into the
 * request's view, or the loader's default image resource when decoding gave null.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.graphics.Bitmap;

class BitmapDisplayTask
    implements Runnable
{

    public void run()
    {
        // Stale requests are skipped so a view that now waits for another image keeps that one.
        if(!imageLoader.isStaleRequest(request))
        {
            if(bitmap != null)
                request.view.setImageBitmap(bitmap);
            else
                request.view.setImageResource(imageLoader.defaultIndex);
        }
    }

    public BitmapDisplayTask(AlbumImageLoader imageLoader, Bitmap bitmap, ImageRequest request)
    {
        this.imageLoader = imageLoader;
        this.bitmap = bitmap;
        this.request = request;
    }

    final AlbumImageLoader imageLoader;
    Bitmap bitmap;
    ImageRequest request;
}
