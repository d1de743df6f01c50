/*
 * Singleton wrapper around the Xiaomi game SDK for the game screen. init stores the game activity
 * once, and later calls use it to log in, show the exit dialog and open the privacy policy page.
 * The object is itself the login listener; a success code sends a resume call to the Unity
 * activity on the UI thread. getInstance returns null until init has run.
 */
package com.jalnolor.megatile.mi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiGameSdkManager extends Activity implements OnLoginProcessListener{

	private Activity mGameActivity = null;
	private Context	 mGameContext  = null;

	private static MiGameSdkManager instance = null;

	/**
	 * Calls after the first are ignored, so the first context passed stays stored; that context
	 * must be an Activity or the cast throws.
	 */
	public static synchronized void init(Context context)
	{
		if (instance == null)
		{
			instance				= new MiGameSdkManager();
			instance.mGameContext	= context;
			instance.mGameActivity  = (Activity)context;
		}
	}

	/**
	 * Null means init has not run; each check logs which field was missing before returning null.
	 */
	public static MiGameSdkManager getInstance()
	{
		if (instance == null) {
			LogUtil.d("MiGameSdkManager: instance = null");
			return null;
		}
		if (instance.mGameContext == null) {
			LogUtil.d("MiGameSdkManager: mGameContext = null");
			return null;
		}
		if (instance.mGameActivity == null) {
			LogUtil.d("MiGameSdkManager: mGameActivity = null");
			return null;
		}
		return instance;
	}

	public void exitGame()
	{
		// Only code 10001, the user confirming exit, kills the process; any other code leaves the
		// game running.
		MiCommplatform.getInstance().miAppExit(mGameActivity, new OnExitListner()
		{
			@Override
			public void onExit(int code)
			{
				// 10001: 用户确认退出
				if (code == 10001)
				{
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		});
	}
	
	/**
	 * The resume call is posted to the UI thread; a failing cast or call is caught and only
	 * logged.
	 */
	private void loginSuccess()
	{
		mGameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					((UnityPlayerActivity)mGameActivity).resume();
				} catch (Exception e) {
					LogUtil.d("finishLoginProcess: e = " + e.getMessage());
				}
			}
		});
	}
	
	@Override
	public void finishLoginProcess(int code, MiAccountInfo accountInfo) {

		// Only code 0 resumes the game; -18006 and every other code just log.
		switch (code) {
			/**
			 * 登陆成功的code值
			 */
			case 0:
				LogUtil.d("finishLoginProcess: MI_XIAOMI_PAYMENT_SUCCESS");
				loginSuccess();
				break;
			case -18006:
				LogUtil.d("finishLoginProcess: MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED");
				break;
			default:
				LogUtil.d("finishLoginProcess: MSG_LOGIN_FAILED");
				break;
		}
	}
	
	public void loginAccount() {

		MiCommplatform.getInstance().miLogin(mGameActivity, this);
	}
	
	public static void requestPermission(Activity activity) {
		MiCommplatform.getInstance().requestPermission(activity);
	}


	// 隐私合规
	public static void onUserAgreed(Activity activity) {
		//用户阅读并同意协议后，通知sdk
		MiCommplatform.getInstance().onUserAgreed(activity);
	}
	
	public void showWebPrivacyPolicy()
	{
		// Starts the page from the stored context, which is the game activity passed to init.
		Intent intent = new Intent(mGameContext, BzhdPrivacyPolicyHtml.class);

		mGameContext.startActivity(intent);
	}
}
