/*
 * Stand-in for the ad SDK's reward video, not the SDK itself: the video is a placeholder block in
 * a plain dialog and counts as watched to the end once shown. See README.md, "Stand-ins".
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.DialogInterface;

public class RewardVideoAd {

    private static final int COLOR = 0xFFC62828;

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();
    }

    public void loadAd(String posId, RewardVideoLoadListener listener) {
        if (!MimoSdk.hasPositionId(posId)) {
            listener.onAdLoadFailed(MimoSdk.ERROR_NO_POSITION_ID, MimoSdk.NO_POSITION_ID);
            return;
        }
        listener.onAdRequestSuccess();
        listener.onAdLoadSuccess();
    }

    public void showAd(Activity activity, final RewardVideoInteractionListener listener) {
        MimoSdk.showInDialog(activity, COLOR, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onAdDismissed();
            }
        });
        listener.onAdPresent();
        listener.onVideoStart();
        listener.onVideoComplete();
    }
}
