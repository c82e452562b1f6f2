/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Makes texture regions from image assets. */
public class b {
    private static String basePath = "";

    public static void a(final String path) {
        basePath = path;
    }

    /** A region sized as the image asset is. */
    public static org.andengine.opengl.c.c.c a(final a_2 atlas, final Context context, final String file) {
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(basePath + file)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (final IOException e) {
            throw new IllegalArgumentException("Missing image asset " + basePath + file, e);
        }
        return new org.andengine.opengl.c.c.c(bounds.outWidth, bounds.outHeight);
    }
}
