package app.version;

import org.apache.http.util.Args;

/**
 * Version information for a package.
 * Values that are not given are stored as "UNAVAILABLE".
 */
public class VersionInfo {
    /**
     * The package identifier.
     * This must not be {@code null}.
     */
    public final String a_4;

    /**
     * The version, or "UNAVAILABLE".
     */
    public final String b;

    /**
     * Optional part printed after the version, or "UNAVAILABLE".
     */
    public final String c;

    /**
     * Optional part printed after {@link #c}, or "UNAVAILABLE".
     */
    public final String d;

    /**
     * Optional suffix printed after '@', or "UNAVAILABLE".
     */
    public final String e_3;


    /**
     * Instantiates version information.
     *
     * @param pkgId   the identifier of the package. This must not be {@code null}.
     * @param version may be {@code null}
     * @param branch  may be {@code null}
     * @param build   may be {@code null}
     * @param commit  may be {@code null}
     */
    public VersionInfo(String pkgId, String version, String branch, String build, String commit) {

        Args.notNull(pkgId, "Package identifier");
        a_4 = pkgId;

        // Null parts become the "UNAVAILABLE" marker, so every field is non-null and toString can
        // take their lengths.
        this.b = (version != null) ? version : "UNAVAILABLE";
        this.c = (branch != null) ? branch : "UNAVAILABLE";
        this.d = (build != null) ? build : "UNAVAILABLE";
        this.e_3 = (commit != null) ? commit : "UNAVAILABLE";

    }

    /**
     * Obtains a string representation of this object.
     *
     * @return a human-readable string describing this object
     */
    @Override
    public String toString() {

        // Initial capacity: the lengths of all parts plus 20 characters.
        int size = 20 + a_4.length() + b.length();
        // With pkgId "app", version "1.0" and the rest unset, size is 20 + 3 + 3 + 3 × 11 = 59.
        // The capacity is only a hint.
        size += c.length() + d.length() + e_3.length();

        final StringBuilder buffer = new StringBuilder(size);
        buffer.append("VersionInfo(")
                .append(a_4).append(':')
                .append(b);
        // A part equal to the marker is left out, even one passed in literally as "UNAVAILABLE".
        if (!"UNAVAILABLE".equals(c))
            buffer.append(':').append(c);
        if (!"UNAVAILABLE".equals(d))
            buffer.append(':').append(d);
        buffer.append(')');

        // The commit comes after the closing parenthesis, for example
        // VersionInfo(app:1.0:main)@abc.
        if (!"UNAVAILABLE".equals(e_3))
            buffer.append('@').append(e_3);

        return buffer.toString();
    }
}
