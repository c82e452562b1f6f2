package com.talrora.shooterwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/**
 * Plays the Android system's part for the live wallpaper: adds an accelerometer, creates the
 * service, makes its wallpaper engine visible, then advances the clock frame by frame, sending
 * tilt readings and tap commands. Run it with
 * mvn -q test -Dtest=WallpaperLauncher -Dseconds=60 -Dtilt=0,6 -Dtaps=300:400@5
 * and its settings screen, as the wallpaper picker opens it, then the hangar, with
 * mvn -q test -Dtest=WallpaperLauncher#settings
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperLauncher {
    static final long FRAME_MILLIS = 16;

    SpaceShooterGame game;
    WallpaperService.Engine engine;
    SensorManager sensorManager;
    Sensor accelerometer;

    /** Starts the wallpaper as the system does, with the game's saved state as the settings hold it. */
    static WallpaperLauncher start() {
        resetGame();
        WallpaperLauncher launcher = new WallpaperLauncher();
        Context context = RuntimeEnvironment.getApplication();
        launcher.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        launcher.accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(launcher.sensorManager).addSensor(launcher.accelerometer);
        launcher.game = Robolectric.buildService(SpaceShooterGame.class).create().get();
        launcher.engine = launcher.game.onCreateEngine();
        launcher.engine.onVisibilityChanged(true);
        return launcher;
    }

    /** The game keeps its state in static fields: a new start begins from the saved state alone. */
    static void resetGame() {
        setStatic(GameState.class, "prefs", null);
        setStatic(GameState.class, "score", 0f);
        RandomUtil.random = new Random();
        EnemySpawner.clearAll();
        BeamRenderer.clearAll();
        CollisionHandler.clearAll();
        PowerupManager.clearAll();
        OrbSpawner.clearAll();
    }

    /** Sends one accelerometer reading as the sensor reports it. */
    void tilt(float x, float y) {
        SensorEvent event = new SensorEvent(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, System.nanoTime(), new float[] {x, y, 9.8f});
        shadowOf(sensorManager).sendSensorEventToListeners(event);
    }

    /** Taps the wallpaper at screen pixels, as the system's tap command. */
    void tap(int x, int y) {
        engine.onCommand(WallpaperManager.COMMAND_TAP, x, y, 0, null, false);
    }

    /** Lets the given game time pass, frame by frame. */
    static void advance(long millis) {
        for (long passed = 0; passed < millis; passed += FRAME_MILLIS) {
            ShadowLooper.idleMainLooper(FRAME_MILLIS, TimeUnit.MILLISECONDS);
        }
    }

    static int count(Class<?> owner, String listName) {
        return ((List<?>) getStatic(owner, listName)).size();
    }

    static int enemies() {
        int count = 0;
        for (Iterator<?> it = EnemySpawner.enemyIterator(); it.hasNext(); it.next()) {
            count++;
        }
        return count;
    }

    static Object getStatic(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object read(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() {
        int seconds = Integer.parseInt(System.getProperty("seconds", "30"));
        String[] tiltValues = System.getProperty("tilt", "0,0").split(",");
        String[] taps = System.getProperty("taps", "").split(",");
        WallpaperLauncher launcher = start();
        float tiltX = Float.parseFloat(tiltValues[0]);
        float tiltY = Float.parseFloat(tiltValues[1]);
        for (int second = 0; second < seconds; second++) {
            for (String tap : taps) {
                if (!tap.isEmpty() && Integer.parseInt(tap.substring(tap.indexOf('@') + 1)) == second) {
                    launcher.tap(Integer.parseInt(tap.substring(0, tap.indexOf(':'))), Integer.parseInt(tap.substring(tap.indexOf(':') + 1, tap.indexOf('@'))));
                }
            }
            for (int frame = 0; frame < 1000 / FRAME_MILLIS; frame++) {
                launcher.tilt(tiltX, tiltY);
                advance(FRAME_MILLIS);
            }
            PlayerShip player = SpaceShooterGame.player;
            System.out.printf("t=%ds score=%d energy=%d player=(%.0f,%.0f) weapon=%s strikes=%d enemies=%d shots=%d orbs=%d powerups=%d%n",
                    second + 1, GameState.getScore(), GameState.getEnergy(), player.m(), player.n(), player.weapon, player.strikeCharges,
                    enemies(), count(BeamRenderer.class, "projectiles") + count(BeamRenderer.class, "hostileShots"),
                    count(OrbSpawner.class, "orbs"), count(PowerupManager.class, "powerups"));
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher.game);
        System.out.println("high score=" + prefs.getInt("highScore", 0) + " total energy=" + prefs.getInt("totalEnergy", 0));
    }

    /** Opens the hangar with the intent that the settings screen's Upgrades entry started. */
    static UpgradeHangar openHangar(Preferences preferences) {
        click(preferences, 0);
        return Robolectric.buildActivity(UpgradeHangar.class, shadowOf(preferences).getNextStartedActivity()).setup().visible().get();
    }

    /** Opens the settings screen while the wallpaper runs. */
    static Preferences openSettings() {
        return Robolectric.buildActivity(Preferences.class).setup().visible().get();
    }

    /** Clicks an entry's row, as a touch on it does. */
    static void click(Preferences preferences, int position) {
        ListView list = preferences.getListView();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settings() {
        start();
        Preferences preferences = openSettings();
        ListView list = preferences.getListView();
        for (int position = 0; position < list.getCount(); position++) {
            System.out.println("entry: " + ((Preference) list.getItemAtPosition(position)).getTitle());
        }
        UpgradeHangar hangar = openHangar(preferences);
        ListView cards = hangar.getListView();
        for (int position = 0; position < cards.getChildCount(); position++) {
            UpgradeHangar.UpgradeCardHolder card = (UpgradeHangar.UpgradeCardHolder) cards.getChildAt(position).getTag();
            System.out.println("card: " + card.titleText.getText() + ", " + card.currentlyText.getText() + ", cost " + card.costText.getText());
        }
        System.out.println("stored energy: " + hangar.energyText.getText());
    }
}
