// Stand-in for Google Play services' precondition checks: checkNotNull.
package com.google.android.gms.common.internal;

public final class p {
    private p() {
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
