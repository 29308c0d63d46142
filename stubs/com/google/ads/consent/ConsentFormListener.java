// Stand-in for the Google consent SDK's consent form listener: every callback is a no-op by default.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /** Form loaded. */
    public void a() {
    }

    /** Form closed. */
    public void a(ConsentStatus status, Boolean userPrefersAdFree) {
    }

    /** Form error. */
    public void a(String errorDescription) {
    }

    /** Form opened. */
    public void b() {
    }
}
