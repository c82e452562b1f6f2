/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.input.sensor.a;

/** Acceleration listener. */
public interface g {
    void a(a accelerationData);
}
