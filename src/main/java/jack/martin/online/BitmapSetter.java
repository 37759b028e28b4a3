/*
 * Runs on the UI thread to put a loaded bitmap into its view, or the default resource when loading
 * gave null.
 */
package jack.martin.online;

import android.graphics.Bitmap;

class BitmapSetter implements Runnable {
    final ImageLoader loader;
    Bitmap bitmap;
    LoadRequest request;

    public BitmapSetter(ImageLoader loader, Bitmap b, LoadRequest photoToLoad){
        this.loader = loader;
        bitmap=b;
        request = photoToLoad;
    }

    public void run(){
        // Skips the view if it was rebound to another url in the meantime.
        if(loader.isStale(request))
            return;
        if(bitmap!=null)
            this.request.view.setImageBitmap(bitmap);
        else
            this.request.view.setImageResource(loader.defaultIndex);
    }
}
