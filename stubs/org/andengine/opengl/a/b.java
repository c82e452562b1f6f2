/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.opengl.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/** Makes fonts from TTF assets. */
public class b {
    private static String basePath = "";

    public static void a(final String path) {
        basePath = path;
    }

    public static a_2 a(final c fontManager, final org.andengine.opengl.c.a.a.a_2 atlas, final AssetManager assets, final String file) {
        return new a_2(Typeface.createFromAsset(assets, basePath + file));
    }
}
