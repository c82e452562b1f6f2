package com.talrora.shooterwallpaper;

import static com.talrora.shooterwallpaper.WallpaperLauncher.advance;
import static com.talrora.shooterwallpaper.WallpaperLauncher.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallpaper's jobs, played through the service as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class SpaceShooterGameTest {

    /** A random source that never spawns anything by itself: every draw is its highest value. */
    static final class Quiet extends Random {
        @Override
        public int nextInt(int bound) {
            return bound - 1;
        }
    }

    static String text(Object text) {
        return read(text, "text").toString();
    }

    @Test
    public void startLoadsSavedStateAndRunsOnlyWhileVisible() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("healthUpgrade", 2).putString("difficulty", "Hard").commit();
        WallpaperLauncher launcher = WallpaperLauncher.start();
        SpaceShooterGame game = launcher.game;
        PlayerShip player = SpaceShooterGame.player;

        assertEquals(1080, game.camera.e(), 0);
        assertEquals(1920, game.camera.f(), 0);
        assertEquals(64, player.y(), 0);
        assertEquals(540, player.centerX(), 0);
        assertEquals(1440, player.centerY(), 0);
        assertEquals(105, player.hitPoints, 0);
        assertEquals("Hard", GameState.getDifficulty());
        assertEquals("0", text(read(game, "scoreText")));
        assertFalse(((org.andengine.c.a_2) read(game, "strikeSprite")).i());

        advance(500);
        float clock = game.scrollDistance;
        assertTrue(clock >= 400);
        launcher.engine.onVisibilityChanged(false);
        advance(500);
        assertEquals(clock, game.scrollDistance, 0);
    }
}
