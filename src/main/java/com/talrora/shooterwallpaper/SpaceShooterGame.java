/*
 * Runs the shooter as an AndEngine live wallpaper. The options callback sizes the camera by
 * orientation, the resource callback loads textures, the font and saved state, and the scene
 * callback builds the HUD and game layers, the player and the spawners, then registers
 * GameUpdateHandler. Touches fire strikes or spawn particles, and accelerometer readings become
 * the clamped moveX and moveY that each tick applies. Configuration changes resize the camera and
 * set needsReset for the next tick.
 */
package com.talrora.shooterwallpaper;

import android.content.Context;
import android.content.res.Configuration;
import android.opengl.GLES20;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import org.andengine.c.f.b_2;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

public class SpaceShooterGame extends BaseLiveWallpaperService implements org.andengine.input.sensor.a.g {
	/**
	 * These are defaults only; the touch handler reads the display size again before each use.
	 */
	private int screenWidth = 1080, screenHeight = 1920;
	/**
	 * Ratios of camera.e() to screen width and of camera.f() to screen height, recomputed on every
	 * touch.
	 */
	private float scaleX = 1, scaleY = 1;
	private org.andengine.c.c.e scene;
	public static PlayerShip player;
	org.andengine.b.a.a_2 camera;
	boolean needsReset, paused = false;
	/**
	 * lowerBound and upperBound are one quarter and four fifths of camera.f(). gameTime is the
	 * game clock in milliseconds, and it stands still while paused.
	 */
	float lowerBound, upperBound, gameTime;
	/**
	 * The latest movement derived from tilt, clamped to plus or minus player.speed and applied by
	 * moveClamped on each tick.
	 */
	float moveX, moveY;
	private Display display;
	/**
	 * The rotation when the engine options were built; the sensor handler picks its axis mapping
	 * from the quarter turns made since then.
	 */
	private int initialRotation;

	// --------------------------------
	// Graphics Resources
	// --------------------------------

	private org.andengine.opengl.a.a_2 font;
	private org.andengine.opengl.c.c.c circleRegion, boltRegion, strikeRegion;
	private org.andengine.opengl.c.a.a.a_2 circleAtlas, boltAtlas, strikeAtlas;

	// --------------------------------
	// HUD
	// --------------------------------

	private org.andengine.c.e.a_2 energySprite;
	private b_2 scoreText;
	private org.andengine.c.e.a_2 strikeSprite;
	private org.andengine.c.a_2 hudLayer;
	private org.andengine.c.a_2 gameLayer;

	@SuppressWarnings("deprecation")
	@Override
	public final org.andengine.b.c.b a() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		initialRotation = display.getRotation();
		int orientation = this.getResources().getConfiguration().orientation;
		// Landscape swaps the camera dimensions, and any other value falls back to the portrait size.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			camera = new org.andengine.b.a.a_2(1080, 1920);
			System.out.println("Portrait Orientation");
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			camera = new org.andengine.b.a.a_2(1920, 1080);
			System.out.println("Landscape Orientation");
		} else {
			camera = new org.andengine.b.a.a_2(1080, 1920);
			System.out.println("Orientation if undefined with int: " + orientation);
		}

		return new org.andengine.b.c.b(org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.b(), camera);
	}

	// Handles a touch on the wallpaper at raw screen coordinates
	@SuppressWarnings("deprecation")
	@Override
	protected final void a(int x, int y) {
		// Read on every touch so that any rotation since the last touch is reflected. Example: if
		// camera.e() is 1080 and the display is 720 wide, scaleX is 1.5 and x 100 maps to 150.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		scaleX = camera.e() / screenWidth;
		scaleY = camera.f() / screenHeight;
		float touchX = x * scaleX;
		float touchY = y * scaleY;

		// Particles appear only when tryFireStrike reports that no strike was fired.
		if (!player.tryFireStrike(camera, touchX, touchY)) {
			CollisionHandler.spawnParticles(touchX, touchY, gameTime);
		}
	}

	@Override
	public final void a(org.andengine.input.sensor.a.a accelerationData) {
		// Calibration X is added and calibration Y is subtracted. This matches the signs stored by
		// CalibrationConfirmListener.
		float newX = accelerationData.a() + GameState.getCalibrationX();
		float newY = accelerationData.b() - GameState.getCalibrationY();
		final float rate = 6;

		newX *= rate;
		newY *= rate;
		accelerationData.c();

		// Rotation is compared modulo 4 with the start rotation. Example: started at ROTATION_270
		// (3) and now at ROTATION_0 (0), which equals (3+1)%4, so the first branch swaps the axes;
		// an unchanged rotation keeps the values above.
		if(display.getRotation() == (initialRotation+1)%4) {
			newX = (accelerationData.b() +GameState.getCalibrationX()) * rate;
			newY = (-accelerationData.a() -GameState.getCalibrationY()) * rate;
		} else if(display.getRotation() == (initialRotation+2)%4){
			newX = (-accelerationData.a() +GameState.getCalibrationX()) * rate;
			newY = (-accelerationData.b() -GameState.getCalibrationY()) * rate;
		} else if(display.getRotation() == (initialRotation+3)%4){
			newX = (-accelerationData.b() +GameState.getCalibrationX()) * rate;
			newY = (accelerationData.a() -GameState.getCalibrationY()) * rate;
		}
		if (player == null) {
			System.out.println("AHH Player null!");
		} else {
			// Example: with speed 10, newX 18 becomes 10 and newY -25 becomes -10.
			if (newX < -player.speed) {
				newX = -player.speed;
			} else if (newX > player.speed) {
				newX = player.speed;
			}
			if (newY < -player.speed) {
				newY = -player.speed;
			} else if (newY > player.speed) {
				newY = player.speed;
			}
			moveX = newX;
			moveY = newY;
		}
	}

	@Override
	public final void a(org.andengine.ui.a.a_2 callback) {
		org.andengine.opengl.c.a.a.b.a("gfx/");
		circleAtlas = new org.andengine.opengl.c.a.a.a_2(l(), 32, 32, org.andengine.opengl.c.f.f);
		circleRegion = org.andengine.opengl.c.a.a.b.a(circleAtlas, this, "circle.png");
		circleAtlas.f();
		boltAtlas = new org.andengine.opengl.c.a.a.a_2(l(), 64, 64, org.andengine.opengl.c.f.f);
		boltRegion = org.andengine.opengl.c.a.a.b.a(boltAtlas, this, "energyBolt.png");
		boltAtlas.f();
		strikeAtlas = new org.andengine.opengl.c.a.a.a_2(l(), 64, 64, org.andengine.opengl.c.f.f);
		strikeRegion = org.andengine.opengl.c.a.a.b.a(strikeAtlas, this, "energyStrike.png");
		strikeAtlas.f();

		org.andengine.opengl.a.b.a("fonts/");
		org.andengine.opengl.c.a.a.a_2 fontTexture = new org.andengine.opengl.c.a.a.a_2(l(), 256, 256, org.andengine.opengl.c.f.b);
		font = org.andengine.opengl.a.b.a(m(), fontTexture, getAssets(), "Inder.ttf");
		font.b();
		Ship.loadShieldTexture(this, l());
		PlayerShip.loadTextures(this, l());
		Meteor.loadTextures(this, l());
		// The weapon classes keep their texture regions in static fields that their constructors
		// read, so these loads must finish before any enemy is created.
		SingleLaserWeapon.loadTextures(this, l());
		DoubleLaserWeapon.loadTextures(this, l());
		BomberWeapon.loadTextures(this, l());
		Spark.loadTexture(this, l());
		// ScorePopup.setAssets takes boltRegion and font, so it must come after both are loaded above.
		ScorePopup.setAssets(boltRegion, font);
		EnergyWave.loadTextures(this, l());
		Powerup.loadTextures(this, l());

		GameState.load(this);
		callback.a();
	}

	@Override
	public final void a(org.andengine.ui.a.b callback) {
		scene = new org.andengine.c.c.e();

		scene.a(new org.andengine.c.c.a.a((byte) 0));

		hudLayer = new org.andengine.c.a_2();
		scene.b(hudLayer);
		gameLayer = new org.andengine.c.a_2();
		scene.b(gameLayer);

		// Placed at half of camera.e() and three quarters of camera.f(). It must exist before
		// layoutHud, because updateStrikeVisibility reads player.strikeCharges.
		player = new PlayerShip(camera.e() / 2f, 3f * camera.f() / 4f, k());
		gameLayer.b(player);

		energySprite = new org.andengine.c.e.a_2(0, 0, boltRegion, k());
		energySprite.a(Palette.cyan);
		hudLayer.b(energySprite);

		scoreText = new b_2(font, "0", new org.andengine.c.f.c(org.andengine.d.a_2.RIGHT), k());
		scoreText.a(Palette.cyan);
		scoreText.a(GLES20.GL_SRC_ALPHA);
		hudLayer.b(scoreText);
		strikeSprite = new org.andengine.c.e.a_2(0, 0, strikeRegion, k());
		strikeSprite.a(Palette.yellow);
		hudLayer.b(strikeSprite);
		// Runs only after all three HUD items exist, since it positions the strike sprite and the
		// score text from values read off energySprite.
		layoutHud();

		lowerBound = camera.f() / 4f;
		upperBound = 4f * camera.f() / 5f;

		CollisionHandler.init(gameLayer, k());
		BeamRenderer.init(gameLayer, camera, player, k());
		EnemySpawner.init(gameLayer, camera, k());
		OrbSpawner.init(gameLayer, camera, k());
		PowerupManager.init(gameLayer, camera, k());
		scene.a(new org.andengine.b.b.b.b(new GameUpdateHandler(this)));

		callback.a(scene);
	}

	@Override
	public final void a(org.andengine.ui.a.c callback) {
		callback.a();
	}

	public void layoutHud() {
		energySprite.c(camera.e() - energySprite.y() - 10, 2 * energySprite.z());
		strikeSprite.c(camera.e() - strikeSprite.y() - 10, energySprite.n()
				+ energySprite.z() + strikeSprite.z());
		updateScoreText();
		updateStrikeVisibility();
	}

	public void updateScoreText() {
		scoreText.a(String.valueOf(GameState.getScore()));
		scoreText.c(energySprite.m() - scoreText.y() - 10,
				energySprite.n() + (energySprite.z() - scoreText.z()) / 2f);
	}

	public void updateStrikeVisibility() {
		// The strike icon is visible only while at least one charge remains; zero or a negative
		// count hides it.
		if (player.strikeCharges > 0) {
			strikeSprite.a(true);
		} else {
			strikeSprite.a(false);
		}
	}

	@Override
	public final void e() {
		super.e();
		// While paused, GameUpdateHandler neither advances gameTime nor runs game logic.
		paused = true;
		j().a(this);
		j().c();
	}

	@Override
	public final void f() {
		super.f();

		// Paused ticks never add to gameTime, so the clock resumes from where it stopped rather
		// than jumping ahead.
		paused = false;
		j().a(this, this);
		j().b();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			camera.a(0, 0, 1080, 1920);
			System.out.println("Portrait Orientation");
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			camera.a(0, 0, 1920, 1080);
			System.out.println("Landscape Orientation");
		} else {
			camera.a(0, 0, 1080, 1920);
			System.out.println("Orientation is undefined with int: " + newConfig.orientation);
		}

		int rotation = display.getRotation();
		if (rotation == Surface.ROTATION_0) {
			System.out.println("Rotation 0");
		} else if (rotation == Surface.ROTATION_90) {
			System.out.println("Rotation 90");
		} else if (rotation == Surface.ROTATION_180) {
			System.out.println("Rotation 180");
		} else {
			System.out.println("Rotation 270");
		}

		// The next unpaused tick lays out the HUD again, recomputes the bounds from the resized
		// camera and clears all spawners.
		needsReset = true;
	}
	
	@Override
	public void onDestroy() {
		System.out.println("on Destroy");
		// The whole process ends, so static state such as player and the loaded texture fields
		// starts fresh on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
