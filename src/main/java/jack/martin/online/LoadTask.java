/*
 * Pool job that loads one request's bitmap, caches it under its url and posts a BitmapSetter to
 * the UI handler.
 */
package jack.martin.online;

import android.graphics.Bitmap;

//Task for the queue
class LoadTask implements Runnable
{
    final ImageLoader loader;
    LoadRequest request;

    LoadTask(ImageLoader loader, LoadRequest request) {
        this.loader = loader;
        this.request = request;
    }

    public void run()
    {
        try
        {
            // Checked before decoding to skip dead work and again after, so a view rebound
            // meanwhile gets nothing posted.
            if(this.loader.isStale(this.request))
                return;

            Bitmap bmp= this.loader.loadBitmap(request.url);
            this.loader.memoryCache.put(request.url, bmp);

            if(this.loader.isStale(request))
                return;

            BitmapSetter bd = new BitmapSetter(this.loader, bmp, request);

            this.loader.handler.post(bd);
        }
        catch(Throwable th)
        {
            th.printStackTrace();
        }
    }
}
