package jack.martin.mykeyboard.myphotokeyboard.whatsup;

/**
 * One theme of the online lists: its name (also the grid caption), picture and store page.
 */
public class OnlineTheme {
    public String themeName;
    public String title;
    public String imageUrl;
    public String packUrl;

    public OnlineTheme(String name, String imageUrl, String packUrl) {
        this.themeName = this.title = name;
        this.imageUrl = imageUrl;
        this.packUrl = packUrl;
    }
}
