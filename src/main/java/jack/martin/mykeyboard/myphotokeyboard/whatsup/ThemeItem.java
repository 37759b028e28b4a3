/*
 * Grid entry whose folderName holds an asset URL, album name or package name for kind 0, 1 or 2.
 */
package jack.martin.mykeyboard.myphotokeyboard.whatsup;

public class ThemeItem {

	public ThemeItem(String folderName, int kind) {
		this.folderName = folderName;
		this.kind = kind;
	}
	int kind;
	String folderName;
}
