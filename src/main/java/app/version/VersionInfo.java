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
    public final String packageId;

    /**
     * The version, or "UNAVAILABLE".
     */
    public final String version;

    /**
     * Optional part printed after the version, or "UNAVAILABLE".
     */
    public final String branch;

    /**
     * Optional part printed after {@link #branch}, or "UNAVAILABLE".
     */
    public final String build;

    /**
     * Optional suffix printed after '@', or "UNAVAILABLE".
     */
    public final String commit;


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
        packageId = pkgId;

        // Null parts become the "UNAVAILABLE" marker, so every field is non-null and toString can
        // take their lengths.
        this.version = (version != null) ? version : "UNAVAILABLE";
        this.branch = (branch != null) ? branch : "UNAVAILABLE";
        this.build = (build != null) ? build : "UNAVAILABLE";
        this.commit = (commit != null) ? commit : "UNAVAILABLE";

    }

    /**
     * Obtains a string representation of this object.
     *
     * @return a human-readable string describing this object
     */
    @Override
    public String toString() {

        // Initial capacity: the lengths of all parts plus 20 characters.
        int size = 20 + packageId.length() + version.length();
        // With pkgId "app", version "1.0" and the rest unset, size is 20 + 3 + 3 + 3 × 11 = 59.
        // The capacity is only a hint.
        size += branch.length() + build.length() + commit.length();

        final StringBuilder buffer = new StringBuilder(size);
        buffer.append("VersionInfo(")
                .append(packageId).append(':')
                .append(version);
        // A part equal to the marker is left out, even one passed in literally as "UNAVAILABLE".
        if (!"UNAVAILABLE".equals(branch))
            buffer.append(':').append(branch);
        if (!"UNAVAILABLE".equals(build))
            buffer.append(':').append(build);
        buffer.append(')');

        // The commit comes after the closing parenthesis, for example
        // VersionInfo(app:1.0:main)@abc.
        if (!"UNAVAILABLE".equals(commit))
            buffer.append('@').append(commit);

        return buffer.toString();
    }
}
