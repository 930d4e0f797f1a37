package app.model;

/**
 * One image entry. Title and path start empty, not null, and scale starts at 1.
 */
public class ImageItem {
    public String title = "";
    public String path = "";
    public int index;
    public int scale = 1;
}
