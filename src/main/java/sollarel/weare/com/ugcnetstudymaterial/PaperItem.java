/*
 * A plain value holder: its three package-private fields are filled by the constructor and not
 * changed within this class.
 */
package sollarel.weare.com.ugcnetstudymaterial;

/**
 * One paper in the list: its title, icon resource and background colour ("#RRGGBB").
 */
public class PaperItem {
    String title;
    int icon;
    String color;

    public PaperItem(String title, int icon, String color) {
        this.title = title;
        this.icon = icon;
        this.color = color;
    }
}
