/*
 * Drives the real Preferences activity, opened while the wallpaper runs, by clicking its list rows
 * and by feeding it accelerometer readings through Robolectric's sensor shadow. The helpers fetch
 * an entry by adapter position, send one reading with a fixed third axis of 9.8, and report
 * whether the activity's own sensorListener is registered. The tests cover the three entries, the
 * difficulty popup and the view it hangs on, the calibration dialog's listener lifecycle and the
 * offsets it saves, the hangar intent, and the swapped axes on a turned display.
 */
package com.talrora.shooterwallpaper;

import static com.talrora.shooterwallpaper.WallpaperLauncher.click;
import static com.talrora.shooterwallpaper.WallpaperLauncher.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.preference.Preference;
import android.view.Menu;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.holoeverywhere.ThemeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

/** The settings screen's jobs, through the real activity while the wallpaper runs. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Goes through the adapter, so it also returns entries whose rows are not laid out.
     */
    static Preference entry(Preferences preferences, int position) {
        return (Preference) preferences.getListView().getItemAtPosition(position);
    }

    static void sense(Preferences preferences, float x, float y) {
        // Relies on WallpaperLauncher.start having added an accelerometer to this sensor manager's
        // shadow.
        Sensor accelerometer = preferences.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(preferences.sensorManager).sendSensorEventToListeners(
                new SensorEvent(accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH, 0, new float[] {x, y, 9.8f}));
    }

    static boolean listening(Preferences preferences) {
        // Checks for the activity's own listener object, so a different listener object would
        // count as not listening.
        return shadowOf(preferences.sensorManager).hasListener(preferences.sensorListener);
    }

    @Test
    public void opensLightWithThreeEntriesAndTheirIcons() {
        WallpaperLauncher.start();
        Preferences preferences = openSettings();
        assertEquals(ThemeManager.LIGHT, preferences.getThemeResId());
        assertEquals(3, preferences.getListView().getCount());
        assertEquals("Upgrades", entry(preferences, 0).getTitle());
        assertEquals("Difficulty: Normal", entry(preferences, 1).getTitle());
        assertEquals("Calibrate", entry(preferences, 2).getTitle());
        // Each of the three entries has an icon.
        for (int position = 0; position < 3; position++) {
            assertNotNull(entry(preferences, position).getIcon());
        }
    }

    @Test
    public void difficultyPopupChecksTheCurrentChoiceAndSavesTheNewOne() {
        WallpaperLauncher.start();
        Preferences preferences = openSettings();
        // Row 1 is difficulty; click idles the looper, so the popup is already showing when it is
        // fetched.
        click(preferences, 1);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        Menu menu = popup.getMenu();
        assertEquals(3, menu.size());
        // The check mark follows the saved difficulty, which is Normal when none is stored.
        assertTrue(menu.findItem(R.id.difficulty_normal).isChecked());
        assertFalse(menu.findItem(R.id.difficulty_hard).isChecked());

        // Choosing Hard retitles the row at once and sets the game's difficulty, giving a
        // multiplier of 1.5 at zero score. It is also saved, so a fresh start and a new settings
        // screen both read Hard back.
        menu.performIdentifierAction(R.id.difficulty_hard, 0);
        assertEquals("Difficulty: Hard", entry(preferences, 1).getTitle());
        assertEquals(1.5f, GameState.scoreMultiplier(), 0);
        WallpaperLauncher.start();
        assertEquals("Hard", GameState.getDifficulty());
        assertEquals("Difficulty: Hard", entry(openSettings(), 1).getTitle());

        // Scrolled so that the difficulty row is the first one shown: the popup hangs on that row.
        ListView list = preferences.getListView();
        // Child views are indexed by visible slot, not by adapter position. Making the list one
        // row plus a pixel tall and selecting position 1 leaves item 1 in child 0.
        list.getLayoutParams().height = list.getChildAt(0).getHeight() + 1;
        list.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getFirstVisiblePosition());
        list.performItemClick(list.getChildAt(0), 1, list.getItemIdAtPosition(1));
        ShadowLooper.idleMainLooper();
        // PopupMenu keeps its anchor view private, so mAnchor is read by reflection.
        assertSame(list.getChildAt(0), ReflectionHelpers.getField(ShadowPopupMenu.getLatestPopupMenu(), "mAnchor"));
    }

    @Test
    public void calibrationDialogFollowsTheSensorAndSavesTheReadingThatTheGameCancels() {
        WallpaperLauncher launcher = WallpaperLauncher.start();
        Preferences preferences = openSettings();
        // Row 2 opens the calibration dialog. Its crosshair is tinted and spins endlessly, once
        // every 2000 ms, and the sensor listener is registered while the dialog shows.
        click(preferences, 2);
        AlertDialog dialog = preferences.calibrationDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Calibrate Accelerometer", shadowOf(dialog).getTitle());
        assertNotNull(preferences.crosshair.getColorFilter());
        Animation spin = preferences.crosshair.getAnimation();
        assertTrue(spin instanceof RotateAnimation);
        assertEquals(2000, spin.getDuration());
        assertEquals(Animation.INFINITE, spin.getRepeatCount());
        assertTrue(listening(preferences));

        // A sensor x of -5 moves the crosshair's left edge to the right, opposite the sign of the
        // reading.
        int centre = preferences.crosshair.getLeft();
        sense(preferences, -5, 3);
        assertTrue(preferences.crosshair.getLeft() > centre);
        // On an upright display, confirming stores the last reading as it came, -5 and 3, and
        // unregisters the listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(-5, GameState.getCalibrationX(), 0);
        assertEquals(3, GameState.getCalibrationY(), 0);
        assertFalse(listening(preferences));
        // The game then turns that same reading into zero movement on both axes, because it
        // removes the saved calibration from each reading.
        launcher.tilt(-5, 3);
        assertEquals(0, launcher.game.moveX, 0);
        assertEquals(0, launcher.game.moveY, 0);

        click(preferences, 2);
        // Opening the dialog again reuses the same dialog object.
        assertSame(dialog, preferences.calibrationDialog);
        // While the dialog shows, pause unregisters the listener and resume registers it again.
        preferences.onPause();
        assertFalse(listening(preferences));
        preferences.onResume();
        assertTrue(listening(preferences));
        // After a cancel, the listener stays off through a later pause and resume, so resume
        // listens only while the dialog is open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(listening(preferences));
        preferences.onPause();
        preferences.onResume();
        assertFalse(listening(preferences));
    }

    @Test
    public void upgradesEntryOpensTheHangar() {
        WallpaperLauncher.start();
        Preferences preferences = openSettings();
        click(preferences, 0);
        // getNextStartedActivity returns the intent the Upgrades row fired; it names
        // UpgradeHangar.
        assertEquals(UpgradeHangar.class.getName(), shadowOf(preferences).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turnedScreenSwapsTheAxesOfTheCrosshairAndTheCalibration() {
        WallpaperLauncher.start();
        WindowManager windowManager = (WindowManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        // Rotation 1 is a quarter turn, which isRotated reports as turned.
        shadowOf(windowManager.getDefaultDisplay()).setRotation(1);
        Preferences preferences = openSettings();
        assertTrue(Preferences.isRotated(preferences));
        click(preferences, 2);
        int left = preferences.crosshair.getLeft(), top = preferences.crosshair.getTop();
        // With the axes swapped, a sensor x of 4 leaves the crosshair's left edge in place and
        // moves it up.
        sense(preferences, 4, 0);
        assertEquals(left, preferences.crosshair.getLeft());
        assertTrue(preferences.crosshair.getTop() < top);
        preferences.calibrationDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm listener stores sensor y (0) as X and minus sensor x (-4) as Y.
        assertEquals(0, GameState.getCalibrationX(), 0);
        assertEquals(-4, GameState.getCalibrationY(), 0);
    }
}
