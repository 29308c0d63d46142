// Stand-in for the Google consent SDK's consent form: a plain AlertDialog listing the enabled
// ad options and the privacy policy link; the choice is stored in ConsentInformation.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.util.Linkify;
import android.widget.TextView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final boolean personalized;
    private final boolean nonPersonalized;
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        personalized = builder.personalized;
        nonPersonalized = builder.nonPersonalized;
        listener = builder.listener;
    }

    /** Load: reports loaded later on the main looper. */
    public void a() {
        // Loading always succeeds here without any network use, while the SDK's form loads a web
        // page and can report an error instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a();
            }
        });
    }

    /** Show: reports opened and shows the dialog. */
    public void b() {
        if (listener != null) {
            listener.b();
        }
        List<String> labels = new ArrayList<>();
        List<ConsentStatus> statuses = new ArrayList<>();
        if (personalized) {
            labels.add("Personalized ads");
            statuses.add(ConsentStatus.PERSONALIZED);
        }
        if (nonPersonalized) {
            labels.add("Non-personalized ads");
            statuses.add(ConsentStatus.NON_PERSONALIZED);
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("Ad consent")
                .setItems(labels.toArray(new String[0]), (d, which) -> close(statuses.get(which), true))
                .setOnCancelListener(d -> close(ConsentStatus.UNKNOWN, false));
        if (privacyUrl != null) {
            TextView link = new TextView(context);
            link.setText("Privacy policy: " + privacyUrl);
            link.setAutoLinkMask(Linkify.WEB_URLS);
            int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
            link.setPadding(pad, pad, pad, pad);
            dialog.setView(link);
        }
        dialog.show();
    }

    private void close(ConsentStatus status, boolean store) {
        if (store) {
            ConsentInformation.a(context).a(status);
        }
        if (listener != null) {
            // The ad-free preference is always reported as false here.
            listener.a(status, false);
        }
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private boolean personalized;
        private boolean nonPersonalized;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        /** With the personalized ads option. */
        public Builder a() {
            personalized = true;
            return this;
        }

        /** With the non-personalized ads option. */
        public Builder b() {
            nonPersonalized = true;
            return this;
        }

        public Builder a(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Build. */
        public ConsentForm c() {
            return new ConsentForm(this);
        }
    }
}
