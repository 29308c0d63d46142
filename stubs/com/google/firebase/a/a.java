// Stand-in for a Firebase event: a type and a payload.
package com.google.firebase.a;

public final class a {
    private final Class<?> type;
    private final Object payload;

    public a(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /** The event type. */
    public Class<?> a() {
        return type;
    }

    /** The payload. */
    public Object b() {
        return payload;
    }
}
