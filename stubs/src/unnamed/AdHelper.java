// Stands in for the ads helper: sets up no ad service; the call is logged.
package unnamed;

import android.app.Activity;
import android.util.Log;

public class AdHelper {
    public AdHelper() {
    }

    public void init(Activity activity) {
        Log.i("Ads", "helper init");
    }
}
