/*
 * Holds the Xiaomi game SDK app id and the ad placement ids for splash, banner, interstitial and
 * reward video ads. The SDK setup and ad loading code read these values.
 */
package com.jalnolor.megatile.mi;

public class Constant {

	///////// 游戏sdk////////
	//appid
	public final static String APP_ID = "YOUR_MI_APP_ID";

	///////// mi_api//////////
	//闪屏
	public final static String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
	//banner
	public final static String BANNER_POS_ID = "YOUR_BANNER_POS_ID";

	//插屏
	public final static String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";

	//激励视频
	public final static String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";
}
