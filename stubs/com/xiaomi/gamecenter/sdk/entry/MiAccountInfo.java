/*
 * Stand-in for the game-centre SDK's account info, not the SDK itself: the app reads nothing from
 * it. See README.md, "Stand-ins".
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
