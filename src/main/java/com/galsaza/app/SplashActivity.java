/*
 * Acts as a pass-through launcher: onCreate starts Splash2Activity, and onResume finishes this
 * activity as soon as it first comes to the front.
 */
package com.galsaza.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galsaza.action.log.LogManager;

public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this.getApplicationContext(),Splash2Activity.class));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogManager.Logger.info("MUZO-UI", "SplashActivity onDestroy");
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogManager.Logger.info("MUZO-UI", "SplashActivity onResume");
		finish();
	}
}
