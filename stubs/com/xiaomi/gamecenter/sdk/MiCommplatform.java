/*
 * Stand-in for the game-centre SDK's entry point, not the SDK itself: no game centre, account or
 * server behind it, only the members the app calls. Sign-in always succeeds; the exit question is
 * a plain dialog. See README.md, "Stand-ins".
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.List;

public class MiCommplatform {

    private static final String TAG = "MiCommplatform";

    private static final int INIT_DONE = 0;
    private static final int LOGIN_SUCCESS = 0;
    private static final int EXIT_CONFIRMED = 10001;
    private static final int EXIT_CANCELLED = 10002;
    private static final int PERMISSION_REQUEST_CODE = 1;

    private static MiCommplatform sInstance;

    private final MiAppInfo mAppInfo;
    private boolean mUserAgreed;

    private MiCommplatform(MiAppInfo appInfo) {
        mAppInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        sInstance = new MiCommplatform(appInfo);
        Log.d(TAG, "Init");
        listener.finishInitProcess(new ArrayList<String>(), INIT_DONE);
    }

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public void onUserAgreed(Activity activity) {
        mUserAgreed = true;
        Log.d(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.d(TAG, "miLogin");
        // Answers before miLogin returns, with an empty MiAccountInfo and no sign-in screen,
        // whereas the SDK's login runs its own interface and can fail.
        listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo());
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗?")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(EXIT_CONFIRMED);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(EXIT_CANCELLED);
                    }
                })
                .show();
    }

    /**
     * Asks for each permission that the app's manifest requests and that is not granted yet.
     */
    public void requestPermission(Activity activity) {
        String[] requested;
        try {
            requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "requestPermission: e = " + e.getMessage());
            return;
        }
        List<String> missing = new ArrayList<>();
        if (requested != null) {
            for (String permission : requested) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }
}
