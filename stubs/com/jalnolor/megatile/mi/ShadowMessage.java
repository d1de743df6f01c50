/*
 * Stand-in for the game's native side, not the game: a Robolectric shadow of message whose
 * java_call_so logs what the native code would receive. Registered in
 * src/test/resources/robolectric.properties. See README.md, "Stand-ins".
 */
package com.jalnolor.megatile.mi;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(message.class)
public class ShadowMessage {

    @Implementation
    protected static void java_call_so(String msg, String param) {
        Log.d("NativeSide", "java_call_so: msg = " + msg + " param = " + param);
    }
}
