/*
 * Stand-in for the ad SDK's interstitial ad, not the SDK itself: the ad is a placeholder block in
 * a plain dialog. See README.md, "Stand-ins".
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.DialogInterface;

public class InterstitialAd {

    private static final int COLOR = 0xFF6A1B9A;

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }

    public void loadAd(String posId, InterstitialAdLoadListener listener) {
        // Calls back before loadAd returns and fails only on a null or empty id, whereas the SDK
        // requests an ad first.
        if (!MimoSdk.hasPositionId(posId)) {
            listener.onAdLoadFailed(MimoSdk.ERROR_NO_POSITION_ID, MimoSdk.NO_POSITION_ID);
            return;
        }
        listener.onAdLoadSuccess();
    }

    public void show(Activity activity, final InterstitialAdInteractionListener listener) {
        MimoSdk.showInDialog(activity, COLOR, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onAdClosed();
            }
        });
        listener.onAdShow();
    }
}
