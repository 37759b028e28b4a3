/*
 * Plain holder pairing a theme's name with its path.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

public class ThemeInfo {
		
		public String themeName;
		public String themePath;
	
}
