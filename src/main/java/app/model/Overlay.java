package app.model;

/**
 * One overlay image entry. imageUrl and path start as null, type at 0 and viewType at 1.
 */
public class Overlay {
    public String imageUrl;
    public String path;
    public int type;
    public int viewType = 1;
}
