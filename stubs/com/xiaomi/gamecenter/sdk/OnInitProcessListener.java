/*
 * Stand-in for the game-centre SDK's init listener, not the SDK itself: only the members the app
 * calls. See README.md, "Stand-ins".
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {

    void finishInitProcess(List<String> list, int gameConfig);

    void onMiSplashEnd();
}
