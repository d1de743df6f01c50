/*
 * User agreement page that skips itself once consent is stored, going straight to the game.
 * Otherwise it shows the agreement layout and forwards clicks to BzPageManager.
 */
package com.jalnolor.megatile.mi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * <b>Description:</b> 用户协议的页面 <br>
 */
//隐私合规
public class BzUserAgreementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		LogUtil.d("BzUserAgreementActivity");

		// When consent exists, no layout is set, because nextActivity starts the game and finishes
		// this activity at once.
		if (BzPageManager.getIsAgree(this)){
			BzPageManager.nextActivity(this);
		}else {
			setContentView(R.layout.bahd_activity_user_agreement);
		}

	}

	public void onBnClick(View view) {

		BzPageManager.btnClick(this, view);
    }
}
