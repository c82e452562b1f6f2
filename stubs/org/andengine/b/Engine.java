/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.b;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Runs the scene's update handlers on the main looper and feeds the accelerometer. */
public class Engine {
    private static final long FRAME_MILLIS = 16;
    /**
     * Updates run on the main thread through this handler, unlike AndEngine, whose engine updates
     * on a thread of its own.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            final float seconds = (now - lastUpdate) / 1000f;
            lastUpdate = now;
            if (scene != null) {
                scene.update(seconds);
            }
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };
    private org.andengine.c.c.e scene;
    private boolean running;
    private long lastUpdate;
    private SensorEventListener sensorListener;

    public void setScene(final org.andengine.c.c.e scene) {
        this.scene = scene;
    }

    /** Starts the update loop. */
    public void b() {
        if (!running) {
            running = true;
            lastUpdate = SystemClock.uptimeMillis();
            handler.postDelayed(tick, FRAME_MILLIS);
        }
    }

    /** Stops the update loop. */
    public void c() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Feeds the accelerometer's readings to the listener. */
    public void a(final Context context, final org.andengine.input.sensor.a.g listener) {
        a(context);
        final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(final SensorEvent event) {
                listener.a(new org.andengine.input.sensor.a.a(-event.values[0], event.values[1], event.values[2]));
            }

            @Override
            public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
            }
        };
        // There is no check that an accelerometer exists, unlike AndEngine, which returns false
        // when none does.
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    /** Stops feeding the accelerometer. */
    public void a(final Context context) {
        if (sensorListener != null) {
            ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(sensorListener);
            sensorListener = null;
        }
    }
}
