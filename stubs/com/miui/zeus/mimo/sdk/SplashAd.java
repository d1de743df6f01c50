/*
 * Stand-in for the ad SDK's splash ad, not the SDK itself: the ad is a placeholder block, shown
 * for a few seconds. See README.md, "Stand-ins".
 */
package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {

    private static final int COLOR = 0xFF1565C0;
    private static final long SHOW_MILLIS = 3000;

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdLoadFailed(int code, String msg);

        void onAdLoaded();

        void onAdRenderFailed();
    }

    public void loadAndShow(final ViewGroup container, String posId, final SplashAdListener listener) {
        if (!MimoSdk.hasPositionId(posId)) {
            listener.onAdLoadFailed(MimoSdk.ERROR_NO_POSITION_ID, MimoSdk.NO_POSITION_ID);
            return;
        }
        // Loads and shows at once on the caller's thread, whereas the SDK first requests an ad
        // over the network.
        listener.onAdLoaded();
        final View ad = MimoSdk.placeholder(container.getContext(), COLOR, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(ad);
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(ad);
                listener.onAdDismissed();
            }
        }, SHOW_MILLIS);
    }
}
