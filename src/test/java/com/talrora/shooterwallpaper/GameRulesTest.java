/*
 * Checks the game's core rules by calling GameState, EnemySpawner, OrbType, PowerupType, Enemy and
 * PlayerShip directly, without playing frames. Each test first calls WallpaperLauncher.start or
 * startQuiet, which clear the shared static state and load the saved preferences. The tests then
 * set static fields by reflection to reach the state they need. roll pins every bounded random
 * draw to one value, so each test can probe a boundary of the weighted pickers.
 */
package com.talrora.shooterwallpaper;

import static com.talrora.shooterwallpaper.SpaceShooterGameTest.prefs;
import static com.talrora.shooterwallpaper.SpaceShooterGameTest.score;
import static com.talrora.shooterwallpaper.SpaceShooterGameTest.spawnEnemyAt;
import static com.talrora.shooterwallpaper.SpaceShooterGameTest.startQuiet;
import static com.talrora.shooterwallpaper.WallpaperLauncher.enemies;
import static com.talrora.shooterwallpaper.WallpaperLauncher.setStatic;
import static org.junit.Assert.assertEquals;

import java.util.Iterator;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the wallpaper's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * Replaces the shared random source so that every nextInt call returns value whatever its
     * bound. It stays in place until the next start, whose reset installs a fresh Random.
     */
    static void roll(int value) {
        RandomUtil.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    @Test
    public void scoreMultiplierStepsEveryTwentyFivePointsTimesTheDifficulty() {
        // With score 0 on the default Normal difficulty the multiplier is 1. It is 1.5 at 25
        // points and 2 at 60, one half step per 25 points.
        WallpaperLauncher.start();
        assertEquals(1f, GameState.scoreMultiplier(), 0);
        setStatic(GameState.class, "score", 25f);
        assertEquals(1.5f, GameState.scoreMultiplier(), 0);
        setStatic(GameState.class, "score", 60f);
        assertEquals(2f, GameState.scoreMultiplier(), 0);
        // At 60 points, Easy turns Normal's 2 into 1.5 and Hard turns it into 3. PreferencesTest
        // sees Hard alone give 1.5 at zero score, so the difficulty factor multiplies the stepped
        // value.
        GameState.setDifficulty("Easy");
        assertEquals(1.5f, GameState.scoreMultiplier(), 0);
        GameState.setDifficulty("Hard");
        assertEquals(3f, GameState.scoreMultiplier(), 0);
    }

    @Test
    public void addScoreScalesByDifficultyAndSavesEnergyOnlyPastAWholePoint() {
        WallpaperLauncher.start();
        GameState.setDifficulty("Hard");
        // On Hard, 0.5 points add 0.75 to the score and addScore returns 0. storedEnergy is never
        // written, which the -1 default shows.
        assertEquals(0, GameState.addScore(0.5f));
        assertEquals(0.75f, score(), 0);
        assertEquals(-1, prefs().getInt("storedEnergy", -1));
        // A further 1 point scales to 1.5, so the score passes a whole point. The returned 2 is
        // also the energy now stored.
        assertEquals(2, GameState.addScore(1f));
        assertEquals(2, prefs().getInt("storedEnergy", -1));
    }

    @Test
    public void damageTakesTheShieldFirstThenHitPointsAndDestroysAtZero() {
        startQuiet();
        Enemy enemy = spawnEnemyAt(100, 300);
        enemy.shield = 10;
        enemy.hitPoints = 20;
        // The shield of 10 takes all 4 damage, leaving 6 shield and all 20 hit points. A null
        // iterator is accepted here because the enemy survives.
        enemy.applyDamage(4, null, 0);
        assertEquals(6, enemy.shield, 0);
        assertEquals(20, enemy.hitPoints, 0);
        // The iterator is moved onto the only enemy so that the fatal hit can remove the enemy
        // through it.
        Iterator<?> it = EnemySpawner.enemyIterator();
        it.next();
        // 26 damage is exactly the remaining 6 shield plus 20 hit points, so the enemy is
        // destroyed and 0.4 is scored.
        enemy.applyDamage(26, it, 0);
        assertEquals(0, enemy.shield, 0);
        assertEquals(0, enemies());
        assertEquals(0.4f, score(), 0.001f);
    }

    @Test
    public void enemiesThatCollideBothDieRammersDealTripleDamageAndLeaversGoWithoutScoring() {
        startQuiet();
        PlayerShip player = SpaceShooterGame.player;
        player.nextFireTime = Float.MAX_VALUE;
        spawnEnemyAt(100, 300);
        spawnEnemyAt(110, 310);
        // The player's firing is held off by the maximal nextFireTime, so the two overlapping
        // enemies destroy only each other, at 0.4 apiece.
        EnemySpawner.updateAndCollide(player, 0);
        assertEquals(0, enemies());
        assertEquals(0.8f, score(), 0.001f);

        // With no shield, an enemy placed on the player is removed on contact and takes 45 from
        // the hit points that the health upgrade's value sets.
        player.shield = 0;
        spawnEnemyAt(player.m(), player.n() - 10);
        EnemySpawner.updateAndCollide(player, 0);
        assertEquals(0, enemies());
        assertEquals(GameState.healthUpgrade.value() - 45, player.hitPoints, 0);

        // The 1.2 asserted below is the earlier 0.8 plus 0.4 from the rammer, so this enemy placed
        // at 1918 leaves play without adding anything.
        spawnEnemyAt(100, 1918);
        EnemySpawner.updateAndCollide(player, 0);
        assertEquals(0, enemies());
        assertEquals(1.2f, score(), 0.001f);
    }

    @Test
    public void weightedPicksFollowTheWeights() {
        // Each pair of rolls straddles one boundary of EnemyType.pick: 99|100 splits meteor from
        // shooterSolo, 129|130 shooterSolo from shooterDouble, and 149|150 shooterDouble from
        // bomber.
        int[] enemyRolls = {99, 100, 129, 130, 149, 150};
        EnemySpawner.EnemyType[] enemyTypes = {EnemySpawner.EnemyType.meteor, EnemySpawner.EnemyType.shooterSolo,
                EnemySpawner.EnemyType.shooterSolo, EnemySpawner.EnemyType.shooterDouble,
                EnemySpawner.EnemyType.shooterDouble, EnemySpawner.EnemyType.bomber};
        for (int i = 0; i < enemyRolls.length; i++) {
            roll(enemyRolls[i]);
            assertEquals(enemyTypes[i], EnemySpawner.EnemyType.pick());
        }
        // Single rolls check one side of the orb and powerup pickers.
        roll(49);
        assertEquals(OrbType.purple, OrbType.pick());
        roll(100);
        assertEquals(OrbType.blue, OrbType.pick());
        roll(100);
        assertEquals(PowerupType.shieldUpgrade, PowerupType.pickRandom());
        roll(299);
        assertEquals(PowerupType.energyStrike, PowerupType.pickRandom());
    }

    @Test
    public void movesThatWouldLeaveTheBoundsKeepTheOldCoordinate() {
        startQuiet();
        PlayerShip player = SpaceShooterGame.player;
        // After c(10, 490), a step of -15 on both axes would leave the bounds, so both values stay
        // where they were.
        player.c(10, 490);
        player.moveClamped(-15, -15, 1080, 1920, 480);
        assertEquals(10, player.m(), 0);
        assertEquals(490, player.n(), 0);
        // A step of 5 stays in range and adds to both values: 15 and 495.
        player.moveClamped(5, 5, 1080, 1920, 480);
        assertEquals(15, player.m(), 0);
        assertEquals(495, player.n(), 0);
        // From (1000, 1850), steps of +20 and +10 would cross the far bounds, so neither value
        // changes.
        player.c(1000, 1850);
        player.moveClamped(20, 10, 1080, 1920, 480);
        assertEquals(1000, player.m(), 0);
        assertEquals(1850, player.n(), 0);
    }
}
