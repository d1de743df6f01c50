/*
 * Singleton that loads and shows Mimo banner, interstitial and reward video ads on the game
 * activity stored by init. Each request builds a fresh ad object, loads it by a placement id from
 * Constant, and shows it from the load success callback. Interstitials and reward videos each keep
 * their own timestamp for a 30 second cooldown. The interstitial clock starts when a request
 * begins, while the reward clock starts only when a video plays to its end, which also notifies
 * the native game code through message.java_call_so. getInstance returns null until init runs.
 */
package com.jalnolor.megatile.mi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

public class MiMobAdManager {

    /**
     * Both fields refer to the same object, set once by init. The context builds views and toasts,
     * while the activity hosts shown ads, dialogs and UI thread work.
     */
    private Activity mGameActivity = null;
    private Context mGameContext = null;

    private static MiMobAdManager instance = null;

    /**
     * Milliseconds since the epoch of the last counted show. Zero means never, so the first
     * request always passes the cooldown: now minus zero, divided by 1000, is far above 30.
     */
    private long interstitialAdLastShowTime = 0;
    private long rewardVideoAdLastShowTime = 0;

    /**
     * Calls after the first are ignored; the context must be an Activity or the cast throws
     * ClassCastException.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new MiMobAdManager();
            instance.mGameContext = context;
            instance.mGameActivity = (Activity) context;
        }
    }

    /**
     * Returns null, after logging which check failed, when init has not run or a stored field is
     * null.
     */
    public static MiMobAdManager getInstance()
    {
        if (instance == null) {
            LogUtil.d("MiMobAdManager: instance = null");
            return null;
        }
        if (instance.mGameContext == null) {
            LogUtil.d("MiMobAdManager: mGameContext = null");
            return null;
        }
        if (instance.mGameActivity == null) {
            LogUtil.d("MiMobAdManager: mGameActivity = null");
            return null;
        }
        return instance;
    }

    /**
     * Returns whole seconds since lastShowTime, truncated by integer division. For example, last
     * show at 10,000 ms and now at 45,900 ms gives 35,900 / 1000 = 35.
     */
    private long calcIntervalTime(long lastShowTime) {
        long nowTime = System.currentTimeMillis();
        return (nowTime - lastShowTime) / 1000;
    }

    /**
     * banner
     */
    public void bannerAd() {
        // Final so the anonymous load callback can call showAd on this same object after loading.
        final BannerAd bannerAd = new BannerAd();
        //获取PosId
        bannerAd.loadAd(Constant.BANNER_POS_ID, new BannerAd.BannerLoadListener() {
            @Override
            public void onAdLoadFailed(int code, String msg) {
                LogUtil.d("bannerAd::loadAd: onAdLoadFailed code = " + code + " msg = " + msg);
            }

            @Override
            public void onBannerAdLoadSuccess() {
                LogUtil.d("bannerAd::loadAd: onBannerAdLoadSuccess");

                //添加 banner 容器。 容器 宽 = 屏幕宽 高 = wrap_content
                ViewGroup viewGroup = new FrameLayout(mGameContext);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each successful load adds its own new full-width container to the activity
                // content; earlier banner containers are not removed here.
                mGameActivity.addContentView(viewGroup,layoutParams);
                //获取 banner 广告
                bannerAd.showAd(viewGroup, new BannerAd.BannerInteractionListener() {

                    @Override
                    public void onAdClick() {
                        LogUtil.d("bannerAd::showAd: onAdClick");
                    }

                    @Override
                    public void onAdShow() {
                        LogUtil.d("bannerAd::showAd: onAdShow");
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtil.d("bannerAd::showAd: onAdDismiss");
                    }

                    @Override
                    public void onRenderSuccess() {
                        LogUtil.d("bannerAd::showAd: onRenderSuccess");
                    }

                    @Override
                    public void onRenderFail(int code, String msg) {
                        LogUtil.d("bannerAd::showAd: onRenderFail code = " + code + " msg = " + msg);
                    }
                });
            }
        });
    }




    /**
     * 插屏广告
     */
    public void interstitialAd() {
        // When the cooldown is not over, the request is skipped with only a log line, unlike the
        // reward video, which shows a toast. For example, a last show at 10,000 ms and now at
        // 35,000 ms gives 25 and skips; at 40,000 ms it gives 30 and passes.
        long intervalTime = calcIntervalTime(interstitialAdLastShowTime);
        LogUtil.d("interstitialAd: intervalTime = " + intervalTime);

        // 冷却时间 30 秒
        if (intervalTime >= 30) {

            // The timestamp is set before loading, so a load failure or render failure still
            // starts the 30 second cooldown.
            interstitialAdLastShowTime = System.currentTimeMillis();
            final InterstitialAd interstitialAd = new InterstitialAd();
            //获取PosId
            interstitialAd.loadAd(Constant.INTERSTITIAL_POS_ID, new InterstitialAd.InterstitialAdLoadListener() {
                @Override
                public void onAdLoadSuccess() {
                    // Showing happens inside the load success callback, so the ad appears as soon
                    // as it is ready, on the stored game activity.
                    LogUtil.d("interstitialAd::loadAd: onAdLoadSuccess"  );
                    //获取 interstitial 广告
                     interstitialAd.show(mGameActivity, new InterstitialAd.InterstitialAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                LogUtil.d("interstitialAd::show: onAdShow"  );
                            }

                            @Override
                            public void onAdClick() {
                                LogUtil.d("interstitialAd::show: onAdClick"  );
                            }

                            @Override
                            public void onAdClosed() {
                                LogUtil.d("interstitialAd::show: onAdClosed" );
                            }

                            @Override
                            public void onRenderFail(int code, String msg) {
                                LogUtil.d("interstitialAd::show: onRenderFail code = " + code + " msg = " + msg );
                            }

                         @Override
                         public void onVideoStart() {
                             LogUtil.d("interstitialAd::show: onVideoStart" );
                         }

                         @Override
                         public void onVideoPause() {
                             LogUtil.d("interstitialAd::show: onVideoPause" );
                         }

                         @Override
                         public void onVideoResume() {
                             LogUtil.d("interstitialAd::show: onVideoResume" );
                         }

                         @Override
                         public void onVideoEnd() {
                             LogUtil.d("interstitialAd::show: onVideoEnd" );
                         }
                     });
                }

                @Override
                public void onAdLoadFailed(int code, String msg) {
                    LogUtil.d("interstitialAd::loadAd: onAdLoadFailed code = " + code + " msg = " + msg);
                }

            });
        }
    }

    /**
     * 激励视频
     */
    public void rewardVideoAd() {
        // Unlike interstitials, this cooldown clock moves only when a video is completed, so
        // failed loads or videos left before the end allow an immediate new request.
        long intervalTime = calcIntervalTime(rewardVideoAdLastShowTime);
        LogUtil.d("rewardVideoAd: intervalTime = " + intervalTime);

        // 冷却时间 30 秒
        if (intervalTime >= 30) {
            final RewardVideoAd rewardVideoAd = new RewardVideoAd();
            // The dialog is built here but shown only once the request succeeds, and it is
            // dismissed on load success or failure. setCancelable(false) keeps the user from
            // closing it while loading.
            final ProgressDialog progressDialog = new ProgressDialog(mGameActivity);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("激励视频加载中, 请稍后...");
            progressDialog.setCancelable(false);//false 屏幕不能点击取消
            //获取PosId
            rewardVideoAd.loadAd(Constant.REWARD_VIDEO_POS_ID, new RewardVideoAd.RewardVideoLoadListener() {
                @Override
                public void onAdRequestSuccess() {
                    LogUtil.d("rewardVideoAd::loadAd: onAdRequestSuccess");
                    // Showing the dialog is posted to the game activity's UI thread, where Android
                    // dialogs are shown.
                    mGameActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.show();
                        }
                    });
                }

                @Override
                public void onAdLoadSuccess() {
                    // The spinner is closed before showing, so it never sits over the video.
                    progressDialog.dismiss();
                    LogUtil.d("rewardVideoAd::loadAd: onAdLoadSuccess");
                    //获取 reward 广告
                    rewardVideoAd.showAd(mGameActivity, new RewardVideoAd.RewardVideoInteractionListener() {

                        @Override
                        public void onAdPresent() {
                            LogUtil.d("rewardVideoAd::showAd: onAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            LogUtil.d("rewardVideoAd::showAd: onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            LogUtil.d("rewardVideoAd::showAd: onAdDismissed");
                        }

                        @Override
                        public void onAdFailed(String msg) {
                            LogUtil.d("rewardVideoAd::showAd: onAdFailed msg = " + msg);
                        }

                        @Override
                        public void onVideoStart() {
                            LogUtil.d("rewardVideoAd::showAd: onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            LogUtil.d("rewardVideoAd::showAd: onVideoPause");
                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtil.d("rewardVideoAd::showAd: onVideoComplete");
                            // Starts the cooldown only on completion, then tells the native game
                            // code to grant the reward, passing the fixed player id "1".
                            rewardVideoAdLastShowTime = System.currentTimeMillis();

                            // 通知游戏发放奖励
                            String playerID = "1";
                            message.java_call_so("IsComplete",playerID);
                        }

                        @Override
                        public void onPicAdEnd() {
                            LogUtil.d("rewardVideoAd::showAd: onPicAdEnd");
                        }
                    });
                }

                @Override
                public void onAdLoadFailed(int code, String msg) {
                    progressDialog.dismiss();
                    LogUtil.d("rewardVideoAd::loadAd: onAdLoadFailed code = " + code + " msg = " + msg);
                }

            });
        }
        else
        {
            // Reports the remaining wait as 30 minus the elapsed whole seconds; for example, 12
            // seconds elapsed gives 18.
            String toastText = String.format("激励视频冷却时间未到, 请稍等 %d 秒后再点击...", 30 - intervalTime);
            Toast.makeText(mGameContext, toastText, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Both getters read through getInstance, so they return the singleton's fields and throw
     * NullPointerException if init has not run.
     */
    public Context getGameContext(){
        return getInstance().mGameContext;
    }

    public Activity getGameActivity(){
        return getInstance().mGameActivity;
    }

}
