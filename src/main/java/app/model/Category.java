/*
 * Groups a category name with its list of image items, both as public fields.
 */
package app.model;

import java.util.ArrayList;

public class Category {
    public String name;
    public ArrayList<ImageItem> items;
}
