/*
 * Stand-in for the ad SDK, not the SDK itself: no ad network behind it. A load answers by its
 * position id alone, and a shown ad is a plain placeholder: a solid block with the word AD.
 * See README.md, "Stand-ins".
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MimoSdk {

    static final int ERROR_NO_POSITION_ID = -1;
    static final String NO_POSITION_ID = "no position id";

    private static final int DIALOG_AD_HEIGHT_DP = 240;

    public static void init(Context context) {
        Log.d("MimoSdk", "init");
    }

    static boolean hasPositionId(String posId) {
        return posId != null && !posId.isEmpty();
    }

    /**
     * A solid block in the ad type's colour with the word AD in white. A negative height is a
     * layout constant such as MATCH_PARENT.
     */
    static View placeholder(Context context, int color, int heightDp) {
        TextView block = new TextView(context);
        block.setText("AD");
        block.setTextSize(32);
        block.setTextColor(Color.WHITE);
        block.setGravity(Gravity.CENTER);
        block.setBackgroundColor(color);
        int height = heightDp < 0 ? heightDp : Math.round(heightDp * context.getResources().getDisplayMetrics().density);
        block.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return block;
    }

    /**
     * Shows the placeholder in a plain dialog over the activity. Closing the dialog ends the ad.
     */
    static void showInDialog(Activity activity, int color, DialogInterface.OnDismissListener onClosed) {
        new AlertDialog.Builder(activity)
                .setView(placeholder(activity, color, DIALOG_AD_HEIGHT_DP))
                .setPositiveButton("关闭", null)
                .setOnDismissListener(onClosed)
                .show();
    }
}
