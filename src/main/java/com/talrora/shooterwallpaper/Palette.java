/*
 * Five fixed colors and a random picker over them. When asked to, pickColor redraws until it gets
 * something other than lastColor. It never sets lastColor itself, so what it avoids depends on
 * whoever assigns that field.
 */
package com.talrora.shooterwallpaper;

public final class Palette
{
    public static org.andengine.d.d.a cyan;
    public static org.andengine.d.d.a lime;
    public static org.andengine.d.d.a orange;
    public static org.andengine.d.d.a purple;
    public static org.andengine.d.d.a yellow;
    public static org.andengine.d.d.a[] palette;
    public static org.andengine.d.d.a lastColor;
    
    // Random palette color; when avoidLast is set, lastColor is never returned
    public static org.andengine.d.d.a pickColor(final boolean avoidLast) {
        org.andengine.d.d.a color;
        // With a null lastColor no draw matches, so the first draw is returned. When avoiding, the
        // loop needs the palette to hold some color other than lastColor before it can finish.
        for (color = Palette.palette[RandomUtil.nextInt(Palette.palette.length)]; color == Palette.lastColor && avoidLast; color = Palette.palette[RandomUtil.nextInt(Palette.palette.length)]) {
        }
        return color;
    }
    
    static {
        Palette.cyan = new org.andengine.d.d.a(0.0f, 0.78431374f, 1.0f);
        Palette.lime = new org.andengine.d.d.a(0.43137255f, 0.88235295f, 0.0f);
        Palette.purple = new org.andengine.d.d.a(0.627451f, 0.19607843f, 1.0f);
        Palette.orange = new org.andengine.d.d.a(1.0f, 0.3137255f, 0.0f);
        Palette.yellow = new org.andengine.d.d.a(1.0f, 0.7254902f, 0.0f);
        Palette.palette = new org.andengine.d.d.a[] { Palette.cyan, Palette.lime, Palette.purple, Palette.orange, Palette.yellow };
    }
}
