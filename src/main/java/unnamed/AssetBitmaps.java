package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class AssetBitmaps {

    /**
     * Loads a bitmap from the assets with a given filename.
     * @param context Context.
     * @param filename Filename with ending / direct.
     * @return Bitmap object or null on error.
     */
    public static Bitmap loadFromAssets(final Context context, String filename) {

        Bitmap bitmap = null;
        AssetManager assetManager = context.getAssets();

        try {
            InputStream inputStream = assetManager.open(filename);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
        }

        return bitmap;

    }

}
