package app.util;

/**
 * Lists saved files. FileNameComparator takes one but does not keep it, so callers pass null.
 */
public class FileLister {
}
