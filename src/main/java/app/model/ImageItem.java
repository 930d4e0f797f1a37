package app.model;

/**
 * One image entry. imageUrl and path start empty, not null, and viewType starts at 1.
 */
public class ImageItem {
    public String imageUrl = "";
    public String path = "";
    public int type;
    public int viewType = 1;
}
