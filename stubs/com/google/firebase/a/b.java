// Stand-in for a Firebase event handler.
package com.google.firebase.a;

@FunctionalInterface
public interface b {
    void a(a event);
}
