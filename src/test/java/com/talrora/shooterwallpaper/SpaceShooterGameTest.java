/*
 * Plays the wallpaper through its service and engine and advances the main looper in 16 ms frames.
 * The tests check start-up, steering, combat, death and revival, orbs, powerups, taps, visibility
 * and rotation. Quiet makes every random draw return its top value, so the only objects in play
 * are those placed by spawnEnemyAt, OrbSpawner.spawn or PowerupManager.spawn. Game state lives in
 * static fields of GameState and the spawners, which the tests read and set by reflection. The
 * static helpers here are also imported by the other tests.
 */
package com.talrora.shooterwallpaper;

import static com.talrora.shooterwallpaper.WallpaperLauncher.advance;
import static com.talrora.shooterwallpaper.WallpaperLauncher.count;
import static com.talrora.shooterwallpaper.WallpaperLauncher.enemies;
import static com.talrora.shooterwallpaper.WallpaperLauncher.getStatic;
import static com.talrora.shooterwallpaper.WallpaperLauncher.read;
import static com.talrora.shooterwallpaper.WallpaperLauncher.setStatic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;
import java.util.Random;

import org.andengine.c.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    /**
     * Quiet is installed after start, because start's reset puts a fresh Random in place.
     */
    static WallpaperLauncher startQuiet() {
        WallpaperLauncher launcher = WallpaperLauncher.start();
        RandomUtil.random = new Quiet();
        return launcher;
    }

    static SharedPreferences prefs() {
        // The application's default preferences, where the tests seed and read keys such as
        // storedEnergy, highScore and totalEnergy.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static String text(Object text) {
        // Reads a text entity's private text field by reflection.
        return read(text, "text").toString();
    }

    static <T> List<T> list(Class<?> owner, String name) {
        // The cast is unchecked: the caller chooses T. The field's own list is returned, so later
        // additions and removals show in it.
        return (List<T>) getStatic(owner, name);
    }

    /**
     * Counts items that are instances of type, subclasses included.
     */
    static int countOf(Class<?> type, List<?> items) {
        int count = 0;
        for (Object item : items) {
            count += type.isInstance(item) ? 1 : 0;
        }
        return count;
    }

    /** Spawns an enemy the way the game does and puts it where the test needs it. */
    static Enemy spawnEnemyAt(float x, float y) {
        // The last enemy the iterator yields is taken as the one just spawned. If none is left,
        // enemy stays null and the next line throws.
        EnemySpawner.spawn();
        Enemy enemy = null;
        for (java.util.Iterator<?> it = EnemySpawner.enemyIterator(); it.hasNext(); ) {
            enemy = (Enemy) it.next();
        }
        enemy.c(x, y);
        // Firing is pushed out to never, so the enemy shoots only when a test resets nextFireTime.
        enemy.nextFireTime = Float.MAX_VALUE;
        return enemy;
    }

    static float score() {
        return (Float) getStatic(GameState.class, "score");
    }

    @Test
    public void startLoadsResourcesSavedStateAndHud() {
        // A saved health level of 2 and Hard are seeded before start so that the game loads them;
        // level 2 gives the 105 hit points asserted below.
        prefs().edit().putInt("healthUpgrade", 2).putString("difficulty", "Hard").commit();
        SpaceShooterGame game = WallpaperLauncher.start().game;
        PlayerShip player = SpaceShooterGame.player;

        // The portrait camera is 1080 by 1920. The ship's centre starts at 540, half the width,
        // and at 1440, three quarters of the height.
        assertEquals(1080, game.camera.e(), 0);
        assertEquals(1920, game.camera.f(), 0);
        assertEquals(64, player.y(), 0);
        assertEquals(540, player.centerX(), 0);
        assertEquals(1440, player.centerY(), 0);
        assertEquals(105, player.hitPoints, 0);
        assertEquals("Hard", GameState.getDifficulty());
        // The HUD starts at 0, and the strike sprite reads false with no charges.
        assertEquals("0", text(read(game, "scoreText")));
        assertFalse(((a_2) read(game, "strikeSprite")).i());
        // advance(500) runs 32 frames, which is 512 ms, and gameTime only has to reach 400.
        advance(500);
        assertTrue(game.gameTime >= 400);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeStartTakesTheWideCamera() {
        SpaceShooterGame game = WallpaperLauncher.start().game;
        assertEquals(1920, game.camera.e(), 0);
        assertEquals(1080, game.camera.f(), 0);
    }

    @Test
    public void tiltSteersWithinTheScreenAndFollowsRotation() {
        WallpaperLauncher launcher = startQuiet();
        PlayerShip player = SpaceShooterGame.player;
        float startX = player.m(), startY = player.n();

        // A reading of (0, 6) leaves the ship still, while (-1, 6) moves it 6 along the first axis
        // in one frame.
        launcher.tilt(0, 6);
        advance(16);
        assertEquals(startX, player.m(), 0);
        assertEquals(startY, player.n(), 0);
        launcher.tilt(-1, 6);
        advance(16);
        assertEquals(startX + 6, player.m(), 0);
        // An extreme reading saturates the movement at 10 and -10. After 3 s the ship rests within
        // one step of the right edge and of lowerBound.
        launcher.tilt(-100, -100);
        assertEquals(10, launcher.game.moveX, 0);
        assertEquals(-10, launcher.game.moveY, 0);
        advance(3000);
        assertTrue(player.m() + player.y() <= 1080 && player.m() > 1000);
        assertTrue(player.n() >= launcher.game.lowerBound && player.n() < launcher.game.lowerBound + 10);

        Display display = ((WindowManager) launcher.game.getSystemService(WindowManager.class)).getDefaultDisplay();
        // After a quarter turn, the same kind of reading maps differently: (6, 1) gives moveX 6
        // and moveY 0.
        shadowOf(display).setRotation(1);
        launcher.tilt(6, 1);
        assertEquals(6, launcher.game.moveX, 0);
        assertEquals(0, launcher.game.moveY, 0);
    }

    @Test
    public void shotEnemyExplodesScoresAndSavesEnergyPastAPoint() {
        startQuiet();
        PlayerShip player = SpaceShooterGame.player;
        // Score and energy start at 0.7, so the kill's 0.4 carries both past a whole point: the
        // score reaches 1.1 and 1 energy is saved.
        setStatic(GameState.class, "score", 0.7f);
        setStatic(GameState.class, "energy", 0.7f);
        // Under Quiet the enemy roll is at its top, which picks the bomber, as the 150 roll does
        // in GameRulesTest. Resetting nextFireTime to 0 makes the bomber fire at once, and the
        // final check shows the shield took damage before the lasers destroyed it.
        Enemy bomber = spawnEnemyAt(player.centerX() - 32, 600);
        assertTrue(bomber instanceof BomberWeapon);
        bomber.nextFireTime = 0;

        advance(1000);
        assertEquals(0, enemies());
        assertEquals(1.1f, score(), 0.001f);
        assertEquals(1, prefs().getInt("storedEnergy", 0));
        assertEquals(1, count(CollisionHandler.class, "scorePopups"));
        assertTrue(player.shield < player.shieldCapacity);
    }

    @Test
    public void deathEndsTheRunAndThePlayerRevivesFiveSecondsLater() {
        startQuiet();
        PlayerShip player = SpaceShooterGame.player;
        // One hit point and no shield make contact with the first enemy fatal. The bystander is
        // placed 200 away on both axes so it does not touch the ship.
        player.hitPoints = 1;
        player.shield = 0;
        player.strikeCharges = 2;
        player.weapon = WeaponType.tripleLaser;
        setStatic(GameState.class, "score", 7.5f);
        spawnEnemyAt(player.m(), player.n());
        Enemy bystander = spawnEnemyAt(player.m() + 200, player.n() - 200);

        // A single frame kills the player. Strikes drop to 0, the weapon falls back to singleLaser
        // and the score resets to 0. The whole part of 7.5 is saved as both the high score and the
        // total energy.
        advance(16);
        assertTrue(player.dead);
        assertEquals(0.5f, player.q(), 0);
        assertEquals(0, player.strikeCharges);
        assertEquals(WeaponType.singleLaser, player.weapon);
        assertEquals(0, GameState.getScore());
        assertEquals(7, prefs().getInt("highScore", 0));
        assertEquals(7, prefs().getInt("totalEnergy", 0));
        assertFalse(player.a(bystander));
        // Within the next second every remaining enemy, the bystander included, is cleared.
        advance(1000);
        assertEquals(0, enemies());

        // With frame rounding the player has been dead for 16 + 1008 + 3808 = 4832 ms and is still
        // dead. 304 ms more revives the player with a full shield, so revival falls between 4832
        // and 5136 ms.
        advance(3800);
        assertTrue(player.dead);
        advance(300);
        assertFalse(player.dead);
        assertEquals(1, player.q(), 0);
        assertEquals(player.shieldCapacity, player.shield, 0);
    }

    @Test
    public void orbsFireTheirWeaponsWhenTouched() {
        WallpaperLauncher launcher = startQuiet();
        PlayerShip player = SpaceShooterGame.player;
        player.nextFireTime = Float.MAX_VALUE;
        // Both are the live static lists, so they reflect the orbs and shots added and removed
        // below.
        List<Orb> orbs = list(OrbSpawner.class, "orbs");
        List<Object> shots = list(BeamRenderer.class, "projectiles");
        // Spawned orbs land strictly between lowerBound and upperBound.
        OrbSpawner.spawn(launcher.game.lowerBound, launcher.game.upperBound);
        Orb orb = orbs.get(0);
        assertTrue(orb.n() > launcher.game.lowerBound && orb.n() < launcher.game.upperBound);

        // A purple orb that touches the ship is consumed and releases 16 Laser shots in one frame.
        orb.type = OrbType.purple;
        orb.c(player.centerX(), player.centerY());
        advance(16);
        assertEquals(0, orbs.size());
        assertEquals(16, countOf(Laser.class, shots));

        OrbSpawner.spawn(launcher.game.lowerBound, launcher.game.upperBound);
        // A green orb starts one wave.
        orbs.get(0).type = OrbType.green;
        orbs.get(0).c(player.centerX(), player.centerY());
        advance(16);
        assertEquals(1, count(BeamRenderer.class, "waves"));

        // An orb that keeps the type it spawned with under Quiet leaves 3 Bullet shots.
        OrbSpawner.spawn(launcher.game.lowerBound, launcher.game.upperBound);
        orbs.get(0).c(player.centerX(), player.centerY());
        advance(16);
        assertEquals(3, countOf(Bullet.class, shots));
    }

    @Test
    public void powerupsFallAndStepTheWeaponRefillTheShieldAndAddStrikes() {
        WallpaperLauncher launcher = startQuiet();
        PlayerShip player = SpaceShooterGame.player;
        List<Powerup> powerups = list(PowerupManager.class, "powerups");
        // A powerup falls 5 per frame.
        PowerupManager.spawn();
        Powerup falling = powerups.get(0);
        float y = falling.n();
        advance(16);
        assertEquals(y + 5, falling.n(), 0);

        // Each energyUpgrade steps the weapon up, first to double and then to triple. A third one
        // keeps tripleLaser and instead adds 1 to the damage upgrade's value.
        WeaponType[] steps = {WeaponType.doubleLaser, WeaponType.tripleLaser, WeaponType.tripleLaser};
        for (WeaponType step : steps) {
            falling.type = PowerupType.energyUpgrade;
            falling.c(player.m(), player.n());
            advance(16);
            assertEquals(step, player.weapon);
            PowerupManager.spawn();
            falling = powerups.get(0);
        }
        assertEquals(GameState.damageUpgrade.value() + 1, player.damage, 0);

        // shieldUpgrade refills an empty shield to capacity.
        player.shield = 0;
        falling.type = PowerupType.shieldUpgrade;
        falling.c(player.m(), player.n());
        advance(16);
        assertEquals(player.shieldCapacity, player.shield, 0);

        // A powerup left with the type it spawned with under Quiet gives one strike charge and
        // shows the strike sprite.
        PowerupManager.spawn();
        powerups.get(0).c(player.m(), player.n());
        advance(16);
        assertEquals(1, player.strikeCharges);
        assertTrue(((a_2) read(launcher.game, "strikeSprite")).i());
    }

    @Test
    public void tapFiresStrikesAtTheTappedPointOrSparksWithoutACharge() {
        WallpaperLauncher launcher = startQuiet();
        PlayerShip player = SpaceShooterGame.player;
        player.nextFireTime = Float.MAX_VALUE;
        // One charge, so the first tap spends it and the second tap has none.
        player.strikeCharges = 1;
        Display display = ((WindowManager) launcher.game.getSystemService(WindowManager.class)).getDefaultDisplay();
        List<Object> shots = list(BeamRenderer.class, "projectiles");

        // A tap at (100, 200) screen pixels fires 12 strikes. Their target is the tap scaled into
        // the 1080 by 1920 camera by the display's size, and each strike starts at 1960, which is
        // 40 past the camera's height.
        launcher.tap(100, 200);
        assertEquals(0, player.strikeCharges);
        assertEquals(12, countOf(TargetedProjectile.class, shots));
        TargetedProjectile strike = (TargetedProjectile) shots.get(0);
        assertEquals(100 * 1080f / display.getWidth(), strike.targetX, 0.01f);
        assertEquals(200 * 1920f / display.getHeight(), strike.targetY, 0.01f);
        assertEquals(1920 + 40, strike.n(), 0);

        // Without a charge the tap fires nothing more and leaves 15 particles instead.
        launcher.tap(100, 200);
        assertEquals(12, countOf(TargetedProjectile.class, shots));
        assertEquals(15, count(CollisionHandler.class, "particles"));
    }

    @Test
    public void hidingPausesTheLoopClockAndSensorUntilShownAgain() {
        WallpaperLauncher launcher = startQuiet();
        // Hiding stops the clock for the next 500 ms and leaves no sensor listener registered.
        advance(160);
        launcher.engine.onVisibilityChanged(false);
        float clock = launcher.game.gameTime;
        advance(500);
        assertEquals(clock, launcher.game.gameTime, 0);
        assertTrue(shadowOf(launcher.sensorManager).getListeners().isEmpty());

        // Showing the wallpaper again resumes the clock and registers the sensor again, so a
        // reading once more sets moveX.
        launcher.engine.onVisibilityChanged(true);
        advance(160);
        assertTrue(launcher.game.gameTime > clock);
        launcher.tilt(-1, 6);
        assertEquals(6, launcher.game.moveX, 0);
    }

    @Test
    public void turningTheDeviceResizesAndResetsThePlay() {
        WallpaperLauncher launcher = startQuiet();
        SpaceShooterGame game = launcher.game;
        // Puts one of each object in play and moves the ship off-centre so that the reset is
        // visible.
        EnemySpawner.spawn();
        OrbSpawner.spawn(game.lowerBound, game.upperBound);
        PowerupManager.spawn();
        SpaceShooterGame.player.c(0, 600);
        advance(160);

        // In landscape the ship's centre moves to 960 and 810, which are half of 1920 and three
        // quarters of 1080. lowerBound becomes 270, a quarter of 1080.
        Configuration landscape = new Configuration(game.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        game.onConfigurationChanged(landscape);
        assertEquals(1920, game.camera.e(), 0);
        advance(16);
        assertEquals(960, SpaceShooterGame.player.centerX(), 0);
        assertEquals(810, SpaceShooterGame.player.centerY(), 0);
        assertEquals(270, game.lowerBound, 0);
        // Every list in play is emptied, shots included.
        assertEquals(0, enemies() + count(OrbSpawner.class, "orbs") + count(PowerupManager.class, "powerups")
                + count(BeamRenderer.class, "projectiles") + count(BeamRenderer.class, "hostileShots"));
        // The energy sprite is placed at 1920 - 48 - 10 = 1862.
        assertEquals(1920 - 48 - 10, ((a_2) read(game, "energySprite")).m(), 0);
        float clock = game.gameTime;
        // Play goes on after the reset: new shots appear and the clock advances.
        advance(500);
        assertTrue(count(BeamRenderer.class, "projectiles") > 0 && game.gameTime > clock);
    }

    @Test
    public void hudShowsTheScoreLeftOfTheEnergyIconAndStrikesOnlyWithCharges() {
        WallpaperLauncher launcher = startQuiet();
        SpaceShooterGame game = launcher.game;
        // A score of 12.7 shows as 12, its whole part. The score text is laid out so that its m()
        // plus y() plus 10 equals the energy sprite's m().
        setStatic(GameState.class, "score", 12.7f);
        SpaceShooterGame.player.strikeCharges = 1;
        advance(16);
        org.andengine.c.f.b_2 scoreText = (org.andengine.c.f.b_2) read(game, "scoreText");
        assertEquals("12", text(scoreText));
        assertEquals(((a_2) read(game, "energySprite")).m(), scoreText.m() + scoreText.y() + 10, 0.001f);
        assertTrue(((a_2) read(game, "strikeSprite")).i());
        // The strike sprite follows the charge count within one frame.
        SpaceShooterGame.player.strikeCharges = 0;
        advance(16);
        assertFalse(((a_2) read(game, "strikeSprite")).i());
    }
}
