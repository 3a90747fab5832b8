/*
 * Names the asset files of three font weights and applies one to a TextView by loading it from the
 * fonts folder of the app's assets.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public final class FontHelper {

    public static String fontBold = "OpenSans-Bold_0.ttf";
    public static String fontLight = "OpenSans-Light_0.ttf";
    public static String fontRegular = "OpenSans-Regular_0.ttf";

    public static void applyFont(
        final TextView textView, final String font, final Context context) {

        String path = "fonts/" + font;
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
    }
}
