/*
 * Maps URLs to files in a cache directory: the LazyList folder on external storage when it is
 * mounted, otherwise the app's internal cache, created if absent.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache
{
  private File cacheDir;

  public FileCache(Context context)
  {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
      this.cacheDir = new File(Environment.getExternalStorageDirectory(), "LazyList");
    else
      this.cacheDir = context.getCacheDir();
    if (!this.cacheDir.exists())
      this.cacheDir.mkdirs();
  }

  public File getFile(String url)
  {
    // The name is url.hashCode() in decimal, possibly negative; URLs with equal hashes share one
    // file.
    String fileName = String.valueOf(url.hashCode());
    return new File(this.cacheDir, fileName);
  }
}
