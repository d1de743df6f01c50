/*
 * Unity game screen that, on creation, requests permissions, sets up the game SDK singleton with
 * itself, starts login and sets up the ad singleton. The three ad methods take a View and forward
 * to MiMobAdManager.
 */
package com.jalnolor.megatile.mi;

import android.os.Bundle;
import android.view.View;

import com.unity3d.player.UnityPlayerActivity;

import java.util.Objects;

public class GameActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		LogUtil.d("GameActivity");

        // 请求所需权限
        MiGameSdkManager.requestPermission(this);

        //初始化游戏sdk
        MiGameSdkManager.init(this);

        //游戏登录，登录成功回调中调用resume()
        Objects.requireNonNull(MiGameSdkManager.getInstance()).loginAccount();

        //初始化广告sdk
        MiMobAdManager.init(this);
    }

    public void onBnClick(View view) {



    }

    public void resume(){
        onResume();
    }

    /**
     * Relies on MiMobAdManager.init from onCreate; before that, getInstance returns null.
     */
    public void bannerAd(View view) {
        MiMobAdManager.getInstance().bannerAd();
    }

    public void interstitialAd(View view) {
        MiMobAdManager.getInstance().interstitialAd();
    }

    public void rewardVideoAd(View view) {
        MiMobAdManager.getInstance().rewardVideoAd();
    }
}
