/*
 * Stand-in for the game-centre SDK's exit listener (spelled as the app spells it), not the SDK
 * itself. See README.md, "Stand-ins".
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {

    void onExit(int code);
}
