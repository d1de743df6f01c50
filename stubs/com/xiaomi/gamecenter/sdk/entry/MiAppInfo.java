/*
 * Stand-in for the game-centre SDK's app info, not the SDK itself: only the members the app
 * calls. See README.md, "Stand-ins".
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {

    private String mAppId;
    private String mAppKey;

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }
}
