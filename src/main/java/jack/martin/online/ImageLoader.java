/*
 * Loads bitmaps into ImageViews off the UI thread. display records the url each view wants in
 * viewUrls, shows a memory-cache hit at once, and otherwise queues a LoadTask on five pooled
 * threads. That task decodes from the disk cache file or else from the theme package's assets,
 * caches the result and posts a BitmapSetter through handler. Both consult isStale, so a view
 * reused for another url drops late results.
 */
package jack.martin.online;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import jack.martin.mykeyboard.myphotokeyboard.whatsup.BitmapCache;
import jack.martin.mykeyboard.myphotokeyboard.whatsup.FileCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Async ImageLoader to load bitmaps in lists and grid-views
 */
public class ImageLoader {
    BitmapCache memoryCache=new BitmapCache();
    FileCache diskCache;
    /**
     * Weak keys let discarded views drop out; it is synchronized because pool threads read it
     * while the UI thread writes.
     */
    private Map viewUrls= Collections.synchronizedMap(new WeakHashMap());
    ExecutorService executor;
    /**
     * Bound to the looper of the constructing thread, so the loader must be built on the UI thread
     * for posts to land there.
     */
    Handler handler=new Handler();//handler to display images in UI thread
    final int defaultIndex = 0;
    Context context;
    Resources resources;
    AssetManager assets;
    PackageManager packageManager;

    public ImageLoader(Context context, String packageName){
        diskCache=new FileCache(context);
        executor=Executors.newFixedThreadPool(5);
        this.context = context;
        assets = this.context.getAssets();
        this.packageManager = this.context.getPackageManager();
        try
        {
            // If the package is not found this stays null, and the asset fallback in loadBitmap
            // then throws and is caught.
            this.resources = packageManager.getResourcesForApplication(packageName);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //Decode the image, and scale it appropriately
    private Bitmap decodeFile(File f){
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream stream1=new FileInputStream(f);
            BitmapFactory.decodeStream(stream1,null,o);
            stream1.close();

            //Scale the image
            int scale=1;
            // Halves both sides while each half stays at least 70 pixels: 600x400 goes to 300x200,
            // then 150x100, then stops as 50 < 70, so scale is 4.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            while(true){
                if(width_tmp/2<70 || height_tmp/2<70)
                    break;
                width_tmp/=2;
                height_tmp/=2;
                scale*=2;
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize=scale;
            FileInputStream stream2=new FileInputStream(f);
            Bitmap bitmap=BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
            return bitmap;
        } catch (FileNotFoundException e) {
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // A missing disk file yields null, which sends loadBitmap to the assets.
        return null;
    }

    Bitmap loadBitmap(String url)
    {
        Bitmap bitmap=null;

        //Open a stream from disk
        bitmap=decodeFile(diskCache.getFile(url));
        if (bitmap == null) {
            try {
                //Fall back to the theme package's assets
                InputStream stream = resources.getAssets().open(url);
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (Throwable ex) {
                ex.printStackTrace();
                Log.d("main", "ex: " + ex);
                // On out-of-memory the memory cache is emptied; the result is still null.
                if (ex instanceof OutOfMemoryError)
                    memoryCache.clear();
            }
            return bitmap;
        }

        return bitmap;
    }
    boolean isStale(LoadRequest photoToLoad)
    {
        // True when the view now wants another url or none.
        String tag= (String)viewUrls.get(photoToLoad.view);
        if(tag==null || !tag.equals(photoToLoad.url))
            return true;
        return false;
    }

    private void queueLoad(String url, ImageView imageView){
        LoadRequest p=new LoadRequest(this, url, imageView);
        executor.submit(new LoadTask(this, p));
    }

    public void display(String url, ImageView imageView){
        // Stored first so any earlier pending load for this view becomes stale.
        viewUrls.put(imageView, url);

        Bitmap bitmap= memoryCache.get(url);

        if(bitmap!=null)
            imageView.setImageBitmap(bitmap);
        else
        {
            queueLoad(url, imageView);
            // Clears the previous picture while the load runs.
            imageView.setImageResource(0);
        }

    }
}
