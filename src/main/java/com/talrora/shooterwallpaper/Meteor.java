package com.talrora.shooterwallpaper;

import android.content.Context;

import java.util.Iterator;

import org.andengine.opengl.c.a.a.a_2;

/**
 * Enemies that fly around without weapons.
 */
public final class Meteor extends Enemy {

    // textures and their general information
    private static a_2[] textures;
    private static org.andengine.opengl.c.c.c[] textureRegions;
    /**
     * Must match the number of texture files: loadTextures reads "Meteor/meteor0.png" through
     * "Meteor/meteor3.png".
     */
    private static int variantCount = 4;

    // how much to rotate the meteor per frame
    private float spinSpeed;

    /**
     * Creates a new Meteor with a random texture.
     *
     * @param camera The camera of the game area.
     * @param pVertexBufferObjectManager The AndEngine vertex buffer manager.
     */
    public Meteor(org.andengine.b.a.a_2 camera, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        // create the enemy with a random texture
        super(textureRegions[RandomUtil.nextInt(variantCount)], camera, pVertexBufferObjectManager);

        // configure the rest of the Ship's attributes
        configure(15, WeaponType.none, 1000, 5, false);

        // set a random rate of spin
        spinSpeed = RandomUtil.nextInt(4) + 3;

    }

    /**
     * Loads the textures for enemies of this type.
     *
     * @param context The Activity instance going to own the textures.
     * @param textureManager The texture manager instance.
     */
    public static void loadTextures(Context context, org.andengine.opengl.c.e textureManager) {
        // set the filepath representation
        String path = "Meteor/meteor";
        // loadTextures must run before the first Meteor is built, because the constructor indexes
        // textureRegions.
        textures = new a_2[variantCount];
        textureRegions = new org.andengine.opengl.c.c.c[variantCount];

        // load the texture
        for (int i = 0; i < variantCount; i++) {
            textures[i] = new a_2(textureManager, 128, 128, org.andengine.opengl.c.f.f);
            textureRegions[i] = org.andengine.opengl.c.a.a.b.a(textures[i],
                    context, path + i + ".png");
            textures[i].f();
        }
    }

    /**
     * update does nothing for meteors; the per-call rotation comes from trackTarget.
     */
    @Override
    public final void update(float r) {

    }

    @Override
    public final void die(Iterator it, float r) {
        // Points and effects are spawned before the meteor leaves its list through the iterator.
        CollisionHandler.spawnExplosion(this, 0.1f, r);
        this.selfRemove(it);
    }

    @Override
    public final void trackTarget(float targetX, float targetY) {
        // this ship rotates by spinSpeed on every call
        b(o() + spinSpeed);
    }

}
