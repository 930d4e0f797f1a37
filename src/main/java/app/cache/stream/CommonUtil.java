package app.cache.stream;

/**
 * Small helpers shared by the cache classes.
 */
public final class CommonUtil {
    // Hex digits for writing keys.
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    // True when both are null or a equals b.
    public static boolean nullSafeEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
