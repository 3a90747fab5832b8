/*
 * Splash screen locked to portrait that shows its layout and posts SplashFinishRunnable to run
 * after 2000 ms; backPressed is set when the user presses back before then.
 */
package vn.welnorex.app.openweathermap;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.newapp.entertech.thoi_tiet.R;

public class SplashScreenActivity extends Activity {
	boolean backPressed;

	@Override
	public void onBackPressed() {
		backPressed = true;
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.activity_splash);		
		new Handler().postDelayed(new SplashFinishRunnable(this), 2000L);
	}
}
