/*
 * Bridge between native game code and Java. so_call_java takes string commands and triggers
 * interstitial or reward ads on the UI thread, the exit dialog, or the privacy page. The native
 * methods let Java send messages back, as the reward video code does on completion.
 */
package com.jalnolor.megatile.mi;

public class message
{
	public static int so_call_java(String msg,String param)
	{
		LogUtil.d("so_call_java: content = " + msg + " param = " + param);



		// Each command is matched by its own if, so an unknown message does nothing and still
		// returns 1. Ad commands are posted to the game activity's UI thread because the ad code
		// creates views and dialogs.
		if( msg.equals("showinterstitial")){
			MiMobAdManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MiMobAdManager.getInstance().interstitialAd();
				}
			});

		}

		if( msg.equals("showreward")){
			MiMobAdManager.getInstance().getGameActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MiMobAdManager.getInstance().rewardVideoAd();
				}
			});
		}
		if(msg.equals("QuitBtn")){
			MiGameSdkManager.getInstance().exitGame();

		}
		if(msg.equals("Info")){
			MiGameSdkManager.getInstance().showWebPrivacyPolicy();

		}


		return 1;
	}
	public static native void java_call_dll(String msg, String param);
	public static native void java_call_so(String msg, String param);
}
