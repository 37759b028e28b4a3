/*
 * Loads album pictures into ImageViews. displayImage serves a bitmap from the memory cache, or
 * else queues a request on a pool of five threads and blanks the view meanwhile. loadBitmap first
 * tries a downsampled decode of the disk-cache file, then falls back to the PNG under albums/ in
 * the assets of the package named at construction. The map from each ImageView to its latest file
 * name lets isStaleRequest tell whether a finished load still belongs to its view.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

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

public  class AlbumImageLoader {
    /**
     * Weak keys let a discarded view drop out of the map; the latest put for a view wins.
     */
    private Map imageViews;
    BitmapCache memoryCache;
   
    FileCache diskCache;
    ExecutorService executor;
    Handler handler;
    Context context;
    final int defaultIndex;
    AssetManager assets;
	Resources resources;
	PackageManager packageManager;

    public AlbumImageLoader(Context context, String packName)
    {
        imageViews = Collections.synchronizedMap(new WeakHashMap<>());
        memoryCache = new BitmapCache();
        handler = new Handler();
        
        defaultIndex = 0;
        this.diskCache = new FileCache(context);
        this.executor = Executors.newFixedThreadPool(5);
        this.context = context;
        assets = this.context.getAssets();
        packageManager = this.context.getPackageManager();
		try {
			// If the package is missing, resources stays null, and the asset fallback in
			// loadBitmap then throws; its catch turns that into a null bitmap.
			resources = packageManager.getResourcesForApplication(packName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    }

    // Lets LoadImageTask reach the private loader.
    static Bitmap loadBitmapFor(AlbumImageLoader imageLoader, String fileName)
    {
        return imageLoader.loadBitmap(fileName);
    }

    private Bitmap decodeFile(File f)
    {
    	try
        {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
            int scale = 1;
            int width_tmp = o.outWidth;
            // Halves both sides while each half is still at least 70. For example, 300x200 becomes
            // 150x100 with scale 2, then stops because 100/2 is 50.
            for(int height_tmp = o.outHeight; width_tmp / 2 >= 70 && height_tmp / 2 >= 70;)
            {
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            Bitmap b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
            return b;
        }
        catch(FileNotFoundException e) { }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        // A missing file or any read error gives null, which makes loadBitmap try the assets.
        return null;
    }

   
	private Bitmap loadBitmap(String fileName)
    {
        File f = diskCache.getFile(fileName);
        Bitmap bitmap = decodeFile(f);
        
        if(bitmap == null){

        	try {
				
        		InputStream inputS;
				inputS = resources.getAssets().open("albums/"+fileName+".png");
				bitmap = BitmapFactory.decodeStream(inputS);
				inputS.close();
			} catch (Throwable e) {
				e.printStackTrace();
				Log.d("main", "ex: "+e);
				// On running out of memory the cached bitmaps are dropped so later loads have
				// room.
				if(e instanceof OutOfMemoryError)
	                memoryCache.clear();
				bitmap = null;
			}	
        }
        return bitmap;
    }
     
    private void queueImage(String fileName, ImageView imageView)
    {
        ImageRequest p = new ImageRequest(this, fileName, imageView);
        executor.submit(new LoadImageTask(this, p));
    }

    public void displayImage(String fileName, ImageView imageView)
    {
    	imageViews.put(imageView, fileName);
        Bitmap bitmap = memoryCache.get(fileName);
        if(bitmap != null)
            imageView.setImageBitmap(bitmap);
        else
        {
            queueImage(fileName, imageView);
            // Blanks the view so a reused cell does not show its previous picture until the load
            // ends.
            imageView.setImageResource(0);
        }
    }

    boolean isStaleRequest(ImageRequest photoToLoad)
    {
        String fileName = (String)imageViews.get(photoToLoad.view);
        // The request is stale when the view has since been given another file name, or has left
        // the map.
        return fileName == null || !fileName.equals(photoToLoad.url);
    }

}
