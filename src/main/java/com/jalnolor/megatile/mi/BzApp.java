/*
 * Application subclass that, when the process starts, initializes the Mimo ad SDK and then the
 * Xiaomi game SDK with the app id and key. Each outcome is logged through LogUtil, and the ad step
 * runs first as the class comment requires.
 */
package com.jalnolor.megatile.mi;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

/**
 * 初始化广告SDK && 游戏SDK
 *
 * 调用顺序：
 *  初始化广告SDK（initMiAdSdk） ---> 初始化游戏SDK（initMiGameSdk）
 */
public class BzApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化广告sdk
        initMiAdSdk();

        //初始化游戏sdk
        initMiGameSdk();
    }

    /**
     * 初始化游戏sdk
     */
    private void initMiGameSdk() {

        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(Constant.APP_ID);
        appInfo.setAppKey("YOUR_MI_APP_KEY");

        // Init reports completion through callbacks; finishInitProcess and onMiSplashEnd only log,
        // so nothing here waits on or reacts to the result.
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int gameConfig) {
                LogUtil.d("initMiGameSdk: gameConfig = " + gameConfig);
            }

            @Override
            public void onMiSplashEnd() {
                LogUtil.d("initMiGameSdk: onMiSplashEnd");
            }
        });
    }

    private void initMiAdSdk() {
        // An exception from MimoSdk.init is caught and logged, so game SDK initialization still
        // runs after an ad SDK failure.
        try {
            MimoSdk.init(this);
            LogUtil.d("initMiAdSdk: success");
        } catch (Exception e) {
            LogUtil.d("initMiAdSdk: e = " + e.getMessage());
        }
    }
}
