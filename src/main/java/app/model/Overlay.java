package app.model;

/**
 * One overlay image entry. Title and path start as null, position at 0 and scale at 1.
 */
public class Overlay {
    public String title;
    public String path;
    public int position;
    public int scale = 1;
}
