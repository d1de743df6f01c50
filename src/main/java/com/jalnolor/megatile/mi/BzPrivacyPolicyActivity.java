/*
 * Privacy policy page that shows its layout and forwards every button click to
 * BzPageManager.btnClick, where the agree, refuse and page-switch actions live.
 */
package com.jalnolor.megatile.mi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * <b>Description:</b> 隐私政策的页面 <br>
 */

public class BzPrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.bzhd_activity_privacy_policy);

        LogUtil.d("BzPrivacyPolicyActivity");
    }

    /**
     * Passes this activity so BzPageManager can finish it when it navigates.
     */
    public void onBnClick(View view) {

        BzPageManager.btnClick(this, view);
    }

}
