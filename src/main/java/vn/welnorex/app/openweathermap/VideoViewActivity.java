/*
 * Activity that only inflates activity_videoview and has no other logic or state.
 */
package vn.welnorex.app.openweathermap;

import android.app.Activity;
import android.os.Bundle;

import com.newapp.entertech.thoi_tiet.R;

public class VideoViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoview);
	
	}

	
}
