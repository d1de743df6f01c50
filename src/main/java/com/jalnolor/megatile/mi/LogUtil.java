/*
 * Writes debug log lines under one fixed tag for the whole package.
 */
package com.jalnolor.megatile.mi;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "damoyuan";

	public static void d(String text) {

		Log.d(TAG, text);
	}
}
