/*
 * Static helpers behind the consent flow route button clicks on the agreement and privacy pages by
 * view id to switch pages, record consent, or quit. Consent is stored as the boolean isAgree in
 * the private preferences file data. Agreeing writes it, tells the game SDK and opens
 * GameActivity. Each navigation helper finishes the calling activity, so Back does not return to
 * the page that was left.
 */
package com.jalnolor.megatile.mi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class BzPageManager {

    /**
     * A view whose id matches no case is ignored without a log line.
     */
    public static void btnClick(Activity activity, View view) {
        switch (view.getId()) {
            case R.id.btn_refuse:
                LogUtil.d("PageManager::btnClick: btn_refuse");
                userRefuse(activity);
                break;
            case R.id.btn_agree:
                LogUtil.d("PageManager::btnClick: btn_agree");
                userAgree(activity);
                break;
            case R.id.btn_privacy:
                LogUtil.d("PageManager::btnClick: btn_privacy");
                goPrivacy(activity);
                break;
            case R.id.btn_user:
                LogUtil.d("PageManager::btnClick: btn_user");
                goUser(activity);
                break;
        }
    }

    public static void goUser(Activity activity) {
        Intent intent = new Intent(activity, BzUserAgreementActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void goPrivacy(Activity activity) {
        Intent intent = new Intent(activity, BzPrivacyPolicyActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void userAgree(Activity activity) {
        setIsAgree(activity, true);
        nextActivity(activity);
    }

    /**
     * Finishes the page and then kills the whole process, so refusing ends the app instead of
     * returning to an earlier screen.
     */
    public static void userRefuse(Activity activity) {

        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    /**
     * Runs both after a fresh agreement and when a stored agreement is found, so onUserAgreed
     * reaches the SDK on every launch that passes the consent page.
     */
    public static void nextActivity(Activity activity) {

        // 调用游戏sdk,用户同意协议情况下调用
        MiCommplatform.getInstance().onUserAgreed(activity);

        Intent intent = new Intent(activity, GameActivity.class);

        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Returns false when nothing has been stored yet, which makes a first launch show the
     * agreement.
     */
    public static boolean getIsAgree(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isAgree", false);
    }

    public static void setIsAgree(Context context, boolean isAgree) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // apply writes to disk asynchronously but updates the in-memory value at once, so
        // getIsAgree sees the new value right away in this process.
        sharedPreferences.edit().putBoolean("isAgree", isAgree).apply();
    }
}
