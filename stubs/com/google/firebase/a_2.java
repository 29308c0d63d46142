// Stand-in for Firebase's data-collection-default change event payload.
package com.google.firebase;

public final class a_2 {
    public final boolean a;

    public a_2(boolean enabled) {
        a = enabled;
    }
}
