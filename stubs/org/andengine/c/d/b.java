/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.c.d;

/** Shape: a sized entity that tests collisions against another shape's box. */
public class b extends org.andengine.c.a_2 {
    private float width, height;
    private final org.andengine.opengl.d.e vertexManager;

    public b(final float x, final float y, final float width, final float height, final org.andengine.opengl.d.e vertexManager) {
        c(x, y);
        this.width = width;
        this.height = height;
        this.vertexManager = vertexManager;
    }

    public float y() {
        return width;
    }

    public float z() {
        return height;
    }

    public float A() {
        return width * p();
    }

    public float B() {
        return height * p();
    }

    public void g(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    /** Blend source factor: nothing is drawn to blend. */
    public void a(final int blendSource) {
    }

    public org.andengine.opengl.d.e D() {
        return vertexManager;
    }

    /** Whether the two boxes overlap in scene coordinates, after scaling about the scale centre. */
    public boolean a(final b other) {
        final float left = left(), top = top(), otherLeft = other.left(), otherTop = other.top();
        return left < otherLeft + other.A() && otherLeft < left + A() && top < otherTop + other.B() && otherTop < top + B();
    }

    private float left() {
        return sceneX() + scaleCenterX() * (1 - p());
    }

    private float top() {
        return sceneY() + scaleCenterY() * (1 - p());
    }
}
