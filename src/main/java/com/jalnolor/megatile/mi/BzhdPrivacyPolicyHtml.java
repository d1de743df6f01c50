/*
 * Displays the bundled HTML privacy policy from the app assets in a WebView; MiGameSdkManager
 * opens it when the game asks for it.
 */
package com.jalnolor.megatile.mi;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class BzhdPrivacyPolicyHtml extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_privacy_policy);
		WebView webView = findViewById(R.id.web_view);
		webView.loadUrl("file:///android_asset/web/company-privacy.html");
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// Runs after the default Back handling and closes this page.
		finish();
	}
}
