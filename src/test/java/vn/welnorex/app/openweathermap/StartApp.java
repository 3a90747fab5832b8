package vn.welnorex.app.openweathermap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The app's start (not a test; left out of the plain test run): starts the stand-in web services
 * as the JVM's HTTP proxy, launches the splash screen under Robolectric, lets its 2 s pass and
 * follows each activity the app starts, printing each screen's name and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer server = serve();
		try {
			Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
			while (activity != null) {
				settle(activity instanceof SplashScreenActivity ? 2000 : 1500);
				System.out.println("== " + activity.getClass().getSimpleName());
				print(activity.getWindow().getDecorView());
				if (ShadowToast.getTextOfLatestToast() != null) {
					System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
					ShadowToast.reset();
				}
				Intent next = shadowOf(activity).getNextStartedActivity();
				activity = next == null ? null : (Activity) Robolectric
						.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
						.setup().get();
			}
		} finally {
			server.stop();
		}
	}

	/** Starts the stand-in web services on a free loopback port and makes it the JVM's HTTP proxy. */
	public static StandInServer serve() {
		StandInServer server = StandInServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	/** Runs the main looper until done holds, for 10 s at most; fetches answer on other threads. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Lets the main looper run for the given time, so delayed posts and fetched answers arrive. */
	public static void settle(long millis) throws InterruptedException {
		for (long waited = 0; waited < millis; waited += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
