/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.c;

/** Entity: position in the parent's coordinates, rotation, scale, alpha and colour. */
public class a_2 {
    private a_2 parent;
    private float x, y, rotation, scale = 1, scaleCenterX, scaleCenterY, alpha = 1;
    private org.andengine.d.d.a color = new org.andengine.d.d.a(1, 1, 1);
    private boolean visible = true, disposed;

    public a_2() {
    }

    /** Attaches a child. */
    public void b(final a_2 child) {
        // Only the parent link is set: the parent keeps no child list, and a child that already
        // has a parent is taken, unlike AndEngine, which throws.
        child.parent = this;
    }

    /** Detaches this entity from its parent. */
    public boolean s() {
        if (parent == null) {
            return false;
        }
        parent = null;
        return true;
    }

    public void w() {
        disposed = true;
    }

    public boolean h() {
        return disposed;
    }

    public void c(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    public void d(final float y) {
        this.y = y;
    }

    public float m() {
        return x;
    }

    public float n() {
        return y;
    }

    public void b(final float rotation) {
        this.rotation = rotation;
    }

    public float o() {
        return rotation;
    }

    public void e(final float scale) {
        this.scale = scale;
    }

    public float p() {
        return scale;
    }

    public void d(final float centerX, final float centerY) {
        scaleCenterX = centerX;
        scaleCenterY = centerY;
    }

    public void f(final float alpha) {
        this.alpha = alpha;
    }

    public float q() {
        return alpha;
    }

    public void a(final org.andengine.d.d.a color) {
        this.color = color;
    }

    public org.andengine.d.d.a r() {
        return color;
    }

    public void a(final boolean visible) {
        this.visible = visible;
    }

    public boolean i() {
        return visible;
    }

    /** Position in scene coordinates: the parents' positions added up. */
    protected float sceneX() {
        // Adds up positions only and ignores parents' rotation and scale, which AndEngine's scene
        // transform applies.
        return (parent == null ? 0 : parent.sceneX()) + x;
    }

    protected float sceneY() {
        return (parent == null ? 0 : parent.sceneY()) + y;
    }

    protected float scaleCenterX() {
        return scaleCenterX;
    }

    protected float scaleCenterY() {
        return scaleCenterY;
    }
}
