/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.extension.ui.livewallpaper;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;

/**
 * Live wallpaper service that builds the engine, makes the resources and the scene in turn, and
 * turns the wallpaper's visibility and tap command into resume, pause and a(x, y).
 */
public abstract class BaseLiveWallpaperService extends WallpaperService {
    private final org.andengine.opengl.d.e vertexManager = new org.andengine.opengl.d.e();
    private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
    private final org.andengine.opengl.a.c fontManager = new org.andengine.opengl.a.c();
    private org.andengine.b.Engine engine;

    public abstract org.andengine.b.c.b a();

    public abstract void a(org.andengine.ui.a.a_2 callback);

    public abstract void a(org.andengine.ui.a.b callback);

    public abstract void a(org.andengine.ui.a.c callback);

    /** A tap on the wallpaper at screen pixels. */
    protected void a(final int x, final int y) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a();
        engine = new org.andengine.b.Engine();
        a((org.andengine.ui.a.a_2) () -> a((org.andengine.ui.a.b) scene -> {
            engine.setScene(scene);
            a((org.andengine.ui.a.c) () -> {
            });
        }));
    }

    public org.andengine.b.Engine j() {
        return engine;
    }

    public org.andengine.opengl.d.e k() {
        return vertexManager;
    }

    public org.andengine.opengl.c.e l() {
        return textureManager;
    }

    public org.andengine.opengl.a.c m() {
        return fontManager;
    }

    /** Pause. */
    public void e() {
    }

    /** Resume. */
    public void f() {
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onVisibilityChanged(final boolean visible) {
                if (visible) {
                    f();
                } else {
                    e();
                }
            }

            @Override
            public Bundle onCommand(final String action, final int x, final int y, final int z, final Bundle extras, final boolean resultRequested) {
                if (WallpaperManager.COMMAND_TAP.equals(action)) {
                    a(x, y);
                }
                return null;
            }
        };
    }
}
