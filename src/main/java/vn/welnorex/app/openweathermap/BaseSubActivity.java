/*
 * Base for secondary screens with a title bar. onCreate hides the window title and calls
 * initViews, which subclasses override to set their layout first and then call super, so that the
 * title, back button and progress bar can be found.
 */
package vn.welnorex.app.openweathermap;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.newapp.entertech.thoi_tiet.R;

public class BaseSubActivity extends Activity {
	protected Context context = this;
	protected TextView titleText;
	protected ImageView backButton;
	protected ProgressBar progressBar;

	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tvTitle);
		backButton = (ImageView) findViewById(R.id.imgBack);
		backButton.setOnClickListener(new BaseSubActivityCloseListener(this));
		progressBar = (ProgressBar) findViewById(R.id.pgbLoading);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initViews();		
	}

}
