/*
 * Worker job that decodes the bitmap for one ImageRequest, caches it in the loader's memory cache
 * under the request url, and posts a BitmapDisplayTask to the loader's handler. Any Throwable is
 * printed and swallowed, so a failed load leaves the view as it was.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.graphics.Bitmap;

class LoadImageTask
    implements Runnable
{

    public void run()
    {
        try
        {
            if(imageLoader.isStaleRequest(request))
                return;
            Bitmap bmp = AlbumImageLoader.loadBitmapFor(imageLoader, request.url);
            imageLoader.memoryCache.put(request.url, bmp);
            // Checked again after the slow decode because the view may have been given a new
            // request meanwhile; the bitmap stays cached either way.
            if(imageLoader.isStaleRequest(request))
            {
                return;
            } else
            {
                BitmapDisplayTask bd = new BitmapDisplayTask(imageLoader, bmp, request);
                imageLoader.handler.post(bd);
                return;
            }
        }
        catch(Throwable th)
        {
            th.printStackTrace();
        }
    }

    LoadImageTask(AlbumImageLoader imageLoader, ImageRequest request)
    {
        this.imageLoader = imageLoader;
        this.request = request;
    }

    final AlbumImageLoader imageLoader;
    ImageRequest request;
}
