/*
 * Stand-in for the ad SDK's banner ad, not the SDK itself: the banner is a placeholder block.
 * See README.md, "Stand-ins".
 */
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

public class BannerAd {

    private static final int COLOR = 0xFF2E7D32;
    private static final int HEIGHT_DP = 50;

    public interface BannerLoadListener {
        void onAdLoadFailed(int code, String msg);

        void onBannerAdLoadSuccess();
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }

    public void loadAd(String posId, BannerLoadListener listener) {
        // Answers before returning and fails only on a null or empty id, whereas the SDK answers
        // only after an ad request over the network.
        if (!MimoSdk.hasPositionId(posId)) {
            listener.onAdLoadFailed(MimoSdk.ERROR_NO_POSITION_ID, MimoSdk.NO_POSITION_ID);
            return;
        }
        listener.onBannerAdLoadSuccess();
    }

    public void showAd(ViewGroup container, BannerInteractionListener listener) {
        container.addView(MimoSdk.placeholder(container.getContext(), COLOR, HEIGHT_DP));
        listener.onAdShow();
        listener.onRenderSuccess();
    }
}
