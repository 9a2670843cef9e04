/*
 * Stand-in for the ad service's SDK, which is not served here. There is no ad server: nothing
 * loads and nothing is shown; see the README.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A banner slot. A load always fails, reported to the listener on the main looper. */
public class AdView extends View implements Ad {
    public AbstractAdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }
}
