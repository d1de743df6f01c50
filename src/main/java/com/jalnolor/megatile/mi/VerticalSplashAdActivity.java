/*
 * Starts the consent flow. Once the splash ad ends, control moves to BzUserAgreementActivity,
 * which either shows the agreement or skips to the game when consent is already stored. goUser
 * finishes this activity, so Back cannot return to the splash.
 */
package com.jalnolor.megatile.mi;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.SplashAd;

/**
 * Shows a splash ad in splash_ad_container using SPLASH_POS_ID. Once the ad is dismissed, or fails
 * to load or render, it hands on to the agreement page.
 */
public class VerticalSplashAdActivity extends Activity {
    /**
     * Held in a field instead of a local, so the ad object stays reachable from the activity while
     * its callbacks are pending.
     */
    private SplashAd mSplashAd;

    /**
     * 用来加载广告的容器
     */
    private ViewGroup mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ad_activity_vertical_splash);

        SplashAd.SplashAdListener splashAdListener = new SplashAd.SplashAdListener() {
            @Override
            public void onAdShow() {
                // 广告展示的回调
                LogUtil.d("SplashAdListener: onAdShow");
            }

            @Override
            public void onAdClick() {
                // 广告被用户点击的回调
                LogUtil.d("SplashAdListener: onAdClick");
            }

            // Only dismissal, load failure and render failure lead on. Show, click and loaded just
            // log, so a shown ad stays until it is dismissed.
            @Override
            public void onAdDismissed() {
                // 广告关闭的回调
                LogUtil.d("SplashAdListener: onAdDismissed");
                BzPageManager.goUser(VerticalSplashAdActivity.this);
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                // 广告加载失败的回调
            	LogUtil.d("SplashAdListener: onAdLoadFailed code = " + code + " msg = " + msg);
                BzPageManager.goUser(VerticalSplashAdActivity.this);
            }

            @Override
            public void onAdLoaded() {
                // 广告加载完成的回调
                LogUtil.d("SplashAdListener: onAdLoaded");
            }

            @Override
            public void onAdRenderFailed() {
                // 广告渲染失败的回调
            	LogUtil.d("SplashAdListener: onAdRenderFailed");
                BzPageManager.goUser(VerticalSplashAdActivity.this);
            }
        };

        mContainer = findViewById(R.id.splash_ad_container);
        mSplashAd = new SplashAd();
        // The listener is built before this call because loading and showing are one step, with
        // the layout container as the target.
        mSplashAd.loadAndShow(mContainer, Constant.SPLASH_POS_ID, splashAdListener);
    }

}
