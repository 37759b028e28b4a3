package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Memory cache of decoded images, keyed by their url, path or package name. Each loader keeps its
 * own, since the same asset path names other pictures in other packages.
 */
public class BitmapCache {
    private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

    /** Null when the key is absent. */
    public Bitmap get(String key) {
        return cache.get(key);
    }

    /** A null bitmap is not kept. */
    public void put(String key, Bitmap bitmap) {
        if (bitmap != null)
            cache.put(key, bitmap);
    }

    public void clear() {
        cache.clear();
    }
}
