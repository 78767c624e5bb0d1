/*
 * Holds a three-part version number with numeric ordering, equality on all three parts and a
 * dotted string form.
 */
package app.controls;

public final class VersionTriple implements Comparable {
    public final int major;
    public final int minor;
    public final int patch;

    public VersionTriple(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public final int compareVersion(VersionTriple other) {
        int patch = this.patch;
        int minor = this.minor;
        int otherPatch = other.patch;
        int otherMinor = other.minor;
        int major = this.major;
        int otherMajor = other.major;
        // Equal triples return 0 up front, so the final line only ever sees patches that differ.
        if (major == otherMajor && minor == otherMinor && patch == otherPatch) {
            return 0;
        }
        // Parts are compared as numbers, major first: 1.2.3 against 1.10.0 gives -1 because 2 is
        // below 10.
        if (major > otherMajor) {
            return 1;
        }
        if (major < otherMajor) {
            return -1;
        }
        if (minor > otherMinor) {
            return 1;
        }
        if (minor < otherMinor) {
            return -1;
        }
        // At this point major and minor match and patch differs, so a lower patch gives -1.
        return patch > otherPatch ? 1 : -1;
    }

    @Override
    public final int compareTo(Object versionTriple) {
        // The raw Comparable accepts any Object: anything that is not a VersionTriple throws
        // ClassCastException, and null throws NullPointerException when its fields are read.
        return compareVersion((VersionTriple) versionTriple);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof VersionTriple) {
            VersionTriple that = (VersionTriple) o;
            return major == that.major
                && minor == that.minor
                && patch == that.patch;
        }
        return false;
    }

    /** Equal versions hash alike, as equals needs. */
    @Override
    public final int hashCode() {
        return java.util.Objects.hash(major, minor, patch);
    }

    @Override
    public final String toString() {
        // Joins the parts with dots, for example 1.10.0.
        return this.major + "." + this.minor + "." + this.patch;
    }
}
