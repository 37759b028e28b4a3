/*
 * Holds the resources for image loading: a FileCache, an in-memory BitmapCache, a Handler, a
 * five-thread executor, asset and package manager handles, and a synchronized weak-keyed map.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Handler;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    FileCache fileCache;
    BitmapCache bitmapCache = new BitmapCache();
    /**
     * Handler() binds to the constructing thread's Looper, so the loader must be built on a thread
     * that has one.
     */
    Handler handler = new Handler();
    Context context;
    AssetManager assets;
    PackageManager packageManager;
    ExecutorService executor;
    /**
     * Entries vanish once their key is no longer strongly referenced; each call on the map is
     * synchronized.
     */
    private Map weakCache = Collections.synchronizedMap(new WeakHashMap());
    final int mode;

    public ImageLoader(Context context) {
        this.mode = 0;
        this.fileCache = new FileCache(context);
        this.executor = Executors.newFixedThreadPool(5);
        this.context = context;
        this.assets = this.context.getAssets();
        this.packageManager = this.context.getPackageManager();
    }
}
