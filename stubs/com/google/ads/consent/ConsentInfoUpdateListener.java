// Stand-in for the Google consent SDK's consent-info update listener.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    /** Consent info updated. */
    void a(ConsentStatus status);

    /** Update failed. */
    void a(String errorDescription);
}
