/*
 * Holds process-wide mutable settings as static fields; MainActivity copies the theme key into
 * themeKey, which starts empty.
 */
package jack.martin.connectivity;

public class AppConfig {

	
	public static int launchCount = 0;
	public static boolean adsEnabled = false;
	public static boolean debugMode = false;
	public static String [] packages;
	public static String packageName;
	public static String themeKey="";
}
