/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.c.f;

/** Text: its size follows the text as the font measures it. */
public class b_2 extends org.andengine.c.d.b {
    private final org.andengine.opengl.a.a_2 font;
    private CharSequence text;

    public b_2(final org.andengine.opengl.a.a_2 font, final CharSequence text, final c options, final org.andengine.opengl.d.e vertexManager) {
        super(0, 0, 0, 0, vertexManager);
        this.font = font;
        a(text);
    }

    public b_2(final org.andengine.opengl.a.a_2 font, final CharSequence text, final org.andengine.opengl.d.e vertexManager) {
        this(font, text, new c(org.andengine.d.a_2.LEFT), vertexManager);
    }

    public void a(final CharSequence text) {
        this.text = text;
        g(font.width(text), font.height());
    }
}
