/*
 * Stand-in for the game-centre SDK's login listener, not the SDK itself: only the members the app
 * calls. See README.md, "Stand-ins".
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {

    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
