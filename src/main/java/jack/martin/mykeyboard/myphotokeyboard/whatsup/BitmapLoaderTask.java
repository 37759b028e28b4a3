/*
 * Loads a bitmap for a key on a background thread and shows it in an ImageView. loadBitmap takes
 * the key from the first task argument and tries three sources in order: this task's BitmapCache,
 * a subsampled decode of the file that FileCache maps the key to, and finally the "album_icon"
 * drawable inside the installed package named by the key. onPostExecute passes the result to
 * applyBitmap on the UI thread, which sets it only if the view is still reachable. Each task
 * creates its own BitmapCache instance.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;

	public class BitmapLoaderTask extends AsyncTask {    
	    	/**
	    	 * Held weakly so a pending task does not keep a closed screen's view in memory; the
	    	 * view may be gone by the time the result arrives.
	    	 */
	    	private final WeakReference imageViewRef;    	
	    	Context context;
	        /**
	         * Key of the most recent loadBitmap call, taken from the task arguments.
	         */
	        private String currentKey = "";
	        
	        BitmapCache bitmapCache=new BitmapCache();
	    	Resources res;
	    	
	    	FileCache fileCache;
	    	PackageManager manager;
	        public BitmapLoaderTask(Context context,ImageView imageView) {
	            //init ImageView weak reference
	        	this.context=context;
	        	fileCache=new FileCache(context);
	        	manager=context.getPackageManager();	        	
	            imageViewRef = new WeakReference(imageView);
	        }
	        /**
	         * Treats the key as a package name, fetches that package's "album_icon" drawable and
	         * caches its bitmap under the key. Returns null when the package is not installed or
	         * when reading the drawable fails in any way, including a drawable that is not a
	         * BitmapDrawable; an OutOfMemoryError also clears the cache to free memory.
	         */
	        private Bitmap loadFromPackage(Resources resources, String key, int int1, int int2) {
	   	        try {
				       res = manager.getResourcesForApplication(key);
				       int id = res.getIdentifier("album_icon", "drawable", key);							
				       Drawable drawable;
				       try
				       {
				    	   // The themed getDrawable overload exists from Lollipop on; older
				    	   // versions use the one-argument form.
				    	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				    		   drawable=res.getDrawable(id, context.getTheme());
				    	   }
				    	   else {
				    		   drawable=res.getDrawable(id);
				    	   }
				    	   Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				    	   bitmapCache.put(key,bitmap);								    	   								       
				    	   return bitmap;			    			       
				       }
				       catch (Throwable e) {
				    	   e.printStackTrace();
				    	   Log.d("main", "ex: " + e);
				    	   if(e instanceof OutOfMemoryError)
				    		   bitmapCache.clear();
						return null;
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					return null;
				}
		    }
	     // decode subsampled size
		    private Bitmap decodeSampled(File bitmapPath) {
		        // Decodes in two passes: the first reads only the image dimensions, the second
		        // decodes with a power-of-two inSampleSize. Returns null if the file does not
		        // exist.
		        Bitmap bitmap = null;
		        try {
		            //decode image size
		            BitmapFactory.Options options = new BitmapFactory.Options();
		            options.inJustDecodeBounds = true;
		            //create a stream to decode bound
		            FileInputStream stream = null;
		            try {                    
		                stream = new FileInputStream(bitmapPath);
		                BitmapFactory.decodeStream(stream, null, options);
		                stream.close();
		            } 
		            catch (FileNotFoundException e) {
		                return null;
		            }
		            //compute sample size
		            int scale = 1;
		            int width=options.outWidth;
		            int height=options.outHeight;
		            // Halve both sides while each half stays at least 70 pixels. Example: 600x400
		            // becomes 300x200 (scale 2), then 150x100 (scale 4); the next halving would
		            // give a height of 50, so the loop stops and the image decodes at about
		            // 150x100. If the bounds pass could not read a size, the dimensions are -1 and
		            // scale stays 1.
		            while (true) {
		                if (width / 2 < 70 || height / 2 < 70)
		                    break;
		                width /= 2;
		                height /= 2;
		                scale *= 2;
		            }
		            //decode sampled bitmap
		            BitmapFactory.Options newOptions = new BitmapFactory.Options();
		            newOptions.inSampleSize = scale;            
		            // The first stream was closed, so the file is opened again for the real
		            // decode.
		            stream = new FileInputStream(bitmapPath);
		            bitmap = BitmapFactory.decodeStream(stream, null, newOptions);
		            stream.close();
		        } 
		        catch (FileNotFoundException e) {
		            return null;
		        }
		        catch (IOException e) {
		            e.printStackTrace();
		        }
		        return bitmap;
		    }
		    //load bitmap from memory cache, file cache or the theme package
		    protected Bitmap loadBitmap(String... args) {
		        Bitmap bitmap = null;
		        // Only the first argument is used as the key.
		        this.currentKey = args[0];            

		        bitmap = bitmapCache.get(this.currentKey);
		        if (bitmap != null){
		        	 Log.d("main", this.currentKey+"   Load from cache");
		        	 return bitmap;
		        }
		        // Reached only on a memory-cache miss; decodeSampled returns null when the cached
		        // file is missing or cannot be decoded, which falls through to the package lookup.
		        bitmap=decodeSampled(fileCache.getFile(this.currentKey));
		        if (bitmap != null){
		        	 Log.d("main", this.currentKey+"   Load from filecache");
		        	 return bitmap;
		        }
		                
		            // Last resort; a null result here is ignored by applyBitmap.
		            bitmap = loadFromPackage(context.getResources(),
		                    this.currentKey, 100, 100);
		        
		        return bitmap;
		    }    
		    /**
		     * Runs on the UI thread via onPostExecute; a null bitmap or a view that has been
		     * garbage-collected leaves the ImageView unchanged.
		     */
		    protected void applyBitmap(Bitmap bitmap) {    
		        if (imageViewRef != null && bitmap != null) {
		            final ImageView imageView = (ImageView) imageViewRef.get();
		            if (imageView != null) {
		                imageView.setImageBitmap(bitmap);
		            }
		        }
		    }
			/**
			 * Runs off the UI thread; params must be a String array whose first element is the
			 * key.
			 */
			@Override
			protected Object doInBackground(Object... params) {
				return loadBitmap((String[])params);
			}
			@Override
			protected void onPostExecute(Object result) {							
				applyBitmap((Bitmap)result);
			}	    	
	    }
