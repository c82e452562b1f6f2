/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.opengl.a;

import android.graphics.Paint;
import android.graphics.Typeface;

/** Font: measures text with its typeface. */
public class a_2 {
    private static final float SIZE = 48;
    private final Paint paint = new Paint();

    public a_2(final Typeface typeface) {
        paint.setTypeface(typeface);
        paint.setTextSize(SIZE);
    }

    /** Loads the font: nothing to upload without a renderer. */
    public void b() {
    }

    public float width(final CharSequence text) {
        return paint.measureText(text, 0, text.length());
    }

    public float height() {
        return paint.getFontSpacing();
    }
}
