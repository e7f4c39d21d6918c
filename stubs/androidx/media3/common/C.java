// Stand-in for androidx.media3 (C), not the library: written for this app, with only the
// constant it needs.
package androidx.media3.common;

public final class C {

    /** A time (ms) that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
