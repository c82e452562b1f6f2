/*
 * Runs once per engine timer callback. While not paused, it adds the elapsed milliseconds to
 * gameTime. On a tick flagged for reset, it clears needsReset, lays out the HUD again, recomputes
 * the bounds and clears every spawner and effect list. On any other tick, it moves the player by
 * the stored tilt, updates timed effects, collisions and pickups, randomly spawns enemies, orbs
 * and powerups, and refreshes the HUD.
 */
package com.talrora.shooterwallpaper;

final class GameUpdateHandler implements org.andengine.b.b.b.a {
	final SpaceShooterGame game;// outer class reference

	GameUpdateHandler(SpaceShooterGame game) {
		this.game = game;
	}

	@Override
	public void a(org.andengine.b.b.b.b timerHandler) {
		if (!game.paused) {
			// Example: 0.016 becomes 16. gameTime is the running game clock passed to every
			// timed update.
			float timePassed = timerHandler.a() * 1000; // convert to miliseconds
			game.gameTime += timePassed;
			if (game.needsReset) {
				game.needsReset = false;
				game.layoutHud();
				game.lowerBound = game.camera.f() / 4f;
				game.upperBound = 4f * game.camera.f() / 5f;
				SpaceShooterGame.player.placeAtStart(game.camera);
				EnemySpawner.clearAll();
				BeamRenderer.clearAll();
				CollisionHandler.clearAll();
				PowerupManager.clearAll();
				OrbSpawner.clearAll();
			} else {
				SpaceShooterGame.player.moveClamped(game.moveX, game.moveY, game.camera.e(), game.camera.f(), game.lowerBound);
				SpaceShooterGame.player.updateEffectTimer(game.gameTime);

				CollisionHandler.updateTimed(game.gameTime, timePassed);

				BeamRenderer.updateAndCollide(SpaceShooterGame.player, game.gameTime);
				EnemySpawner.updateAndCollide(SpaceShooterGame.player, game.gameTime);
				OrbSpawner.updateAndCollect(SpaceShooterGame.player, game.gameTime);
				PowerupManager.checkCollisions(SpaceShooterGame.player);
				SpaceShooterGame.player.update(game.gameTime);

				// Example: a multiplier of 3 gives 20, so enemyChance is 40 and an enemy spawns
				// with 1-in-40 odds per tick; below 1 the odds stay at 1 in 60.
				float scoreMultiplier = GameState.scoreMultiplier() - 1;
				if (scoreMultiplier < 0) {
					scoreMultiplier = 0;
				}
				int spawnJustMore = (int) (scoreMultiplier * 10);

				int enemyChance = 60;
				if (spawnJustMore > 40) // 1 in 20 is max
					spawnJustMore = 40;
				enemyChance -= spawnJustMore;

				if (RandomUtil.nextInt(enemyChance) == 0) {
					EnemySpawner.spawn();
				}
				if (RandomUtil.nextInt(400) == 0) {
					OrbSpawner.spawn(game.lowerBound, game.upperBound);
				}
				if (RandomUtil.nextInt(1000) == 0) {
					PowerupManager.spawn();
				}
				game.updateScoreText();
				game.updateStrikeVisibility();
			}
		}

	}
}
