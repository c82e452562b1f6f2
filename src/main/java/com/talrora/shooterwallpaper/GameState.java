/*
 * Holds the game's score, energy, high score, difficulty, calibration values and four upgrades as
 * static state backed by the default SharedPreferences. load must run before the other methods,
 * because it sets prefs and difficulty, which the setters, addScore and scoreMultiplier
 * dereference. Energy grows with score during a run and is stored as a whole number. finishRun
 * updates the high score and the running total, then resets score.
 */
package com.talrora.shooterwallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class GameState
{
    private static String calibrationXKey = "calibrationX";
    private static float calibrationX;
    private static float calibrationY;
    private static String calibrationYKey = "calibrationY";
    private static int highScore = 0;
    private static String highScoreKey = "highScore";
    private static float energy;
    private static String energyKey = "storedEnergy";
    private static float score;
    private static String totalEnergyKey = "totalEnergy";
    public static Upgrade healthUpgrade;
    public static Upgrade damageUpgrade;
    public static Upgrade shieldUpgrade;
    public static Upgrade speedUpgrade;
    private static SharedPreferences prefs;
    private static String difficultyKey;
    private static String difficulty;
    
    public static float scoreMultiplier() {
        // Rises by 0.5 for every 25 whole points, times the difficulty factor: score 30 on Normal
        // gives (1 + 1) / 2 + 0.5 = 1.5, and on Hard it gives 2.25.
        return (((int)(GameState.score / 25.0f) + 1) / 2.0f + 0.5f) * difficultyMultiplier();
    }
    
    // Stored energy is saved each time the score passes the next whole point
    public static int addScore(final float amount) {
        // Returns how far the new score passes the next whole point, rounded up. From 2.6, adding
        // 1 on Normal gives 3.6, saves energy and returns ceil(0.6) = 1. Adding 0.2 instead
        // reaches only 2.8 and returns 0.
        final float gained = difficultyMultiplier() * amount;
        final int nextPoint = (int)(GameState.score + 1.0f);
        GameState.score += gained;
        GameState.energy += gained;
        int overflow;
        if (GameState.score >= nextPoint) {
            saveEnergy();
            overflow = (int)Math.ceil(GameState.score - nextPoint);
        }
        else {
            overflow = 0;
        }
        return overflow;
    }
    
    public static void load(final Context context) {
        if (GameState.prefs == null) {
            GameState.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // Energy is read back as an int, so any fraction is lost here. Missing keys fall back to 0
        // energy, Normal difficulty, and calibration values of 0 and 6.
        GameState.energy = GameState.prefs.getInt(GameState.energyKey, 0);
        GameState.highScore = GameState.prefs.getInt(GameState.highScoreKey, 0);
        GameState.difficulty = GameState.prefs.getString(GameState.difficultyKey, "Normal");
        GameState.healthUpgrade.level = GameState.prefs.getInt(GameState.healthUpgrade.key, 0);
        GameState.damageUpgrade.level = GameState.prefs.getInt(GameState.damageUpgrade.key, 0);
        GameState.shieldUpgrade.level = GameState.prefs.getInt(GameState.shieldUpgrade.key, 0);
        GameState.speedUpgrade.level = GameState.prefs.getInt(GameState.speedUpgrade.key, 0);
        GameState.calibrationX = GameState.prefs.getFloat(GameState.calibrationXKey, 0.0f);
        GameState.calibrationY = GameState.prefs.getFloat(GameState.calibrationYKey, 6.0f);
    }
    
    public static void setDifficulty(final String difficulty) {
        GameState.difficulty = difficulty;
        // Any string other than Easy or Hard counts as the 1.0 multiplier.
        GameState.prefs.edit().putString(GameState.difficultyKey, difficulty).commit();
    }
    
    public static String getDifficulty() {
        return GameState.difficulty;
    }
    
    public static void spendEnergy(final float amount) {
        // Has no lower bound of its own; Upgrade.purchase checks the balance before calling it.
        GameState.energy -= amount;
        saveEnergy();
    }
    
    public static void finishRun() {
        if ((int)GameState.score > GameState.highScore) {
            GameState.highScore = (int)GameState.score;
            GameState.prefs.edit().putInt(GameState.highScoreKey, GameState.highScore).commit();
        }
        // totalEnergyKey adds up each run's truncated score across runs.
        int total = GameState.prefs.getInt(GameState.totalEnergyKey, 0);
        GameState.prefs.edit().putInt(GameState.totalEnergyKey, total + (int)GameState.score).commit();
        GameState.score = 0.0f;
        // The fractional part of energy is dropped before saving, matching what load would read
        // back.
        GameState.energy = (int)GameState.energy;
        saveEnergy();
    }
    
    public static void setCalibrationX(final float calibrationX) {
        GameState.calibrationX = calibrationX;
        GameState.prefs.edit().putFloat(GameState.calibrationXKey, GameState.calibrationX).commit();
    }
    
    public static int getScore() {
        return (int)GameState.score;
    }
    
    public static void setCalibrationY(final float calibrationY) {
        GameState.calibrationY = calibrationY;
        GameState.prefs.edit().putFloat(GameState.calibrationYKey, GameState.calibrationY).commit();
    }
    
    public static int getEnergy() {
        return (int)GameState.energy;
    }
    
    public static float getCalibrationX() {
        return GameState.calibrationX;
    }
    
    public static float getCalibrationY() {
        return GameState.calibrationY;
    }
    
    private static float difficultyMultiplier() {
        float multiplier = 1.0f;
        if (GameState.difficulty.equals("Easy")) {
            multiplier = 0.75f;
        }
        else if (GameState.difficulty.equals("Hard")) {
            multiplier = 1.5f;
        }
        return multiplier;
    }
    
    private static void saveEnergy() {
        GameState.prefs.edit().putInt(GameState.energyKey, (int)GameState.energy).commit();
    }
    
    static {
        GameState.energy = 0.0f;
        GameState.score = 0.0f;
        GameState.difficultyKey = "difficulty";
        GameState.healthUpgrade = new Upgrade("healthUpgrade", "Health", R.drawable.health, 75.0f, 15.0f);
        GameState.damageUpgrade = new Upgrade("damageUpgrade", "Damage", R.drawable.damage, 5.0f, 1.0f);
        GameState.shieldUpgrade = new Upgrade("shieldUpgrade", "Shield", R.drawable.shield, 50.0f, 10.0f);
        GameState.speedUpgrade = new Upgrade("speedUpgrade", "Agility", R.drawable.agility, 10.0f, 1.0f);
    }
    
    public static final class Upgrade
    {
        private String key;
        public String name;
        public int iconRes;
        private float baseValue;
        private float valuePerLevel;
        private float exponent;
        private int level = 0;
        /**
         * Caps level; with exponent 2, buying every level from 0 to 12 costs 650 energy in total.
         */
        private int maxLevel = 12;
        
        Upgrade(final String key, final String name, final int iconRes, final float baseValue, final float valuePerLevel) {
            this.key = key;
            this.name = name;
            this.iconRes = iconRes;
            this.exponent = 2.0f;
            this.baseValue = baseValue;
            this.valuePerLevel = valuePerLevel;
        }
        
        // -1 once the upgrade is maxed out
        public final int cost() {
            // Cost is (level + 1) squared: 1 at level 0, 16 at level 3 and 144 at level 11.
            return (this.level >= this.maxLevel) ? -1 : ((int)Math.pow(this.level + 1, this.exponent));
        }
        
        public final float value() {
            // Example: health at level 4 is 75 + 4 * 15 = 135.
            return this.baseValue + this.level * this.valuePerLevel;
        }
        
        public final boolean purchase() {
            // The level check is needed on its own: a maxed upgrade costs -1, which any
            // non-negative energy would pass.
            if (GameState.energy < this.cost() || this.level >= this.maxLevel) {
                return false;
            }
            GameState.spendEnergy(this.cost());
            ++this.level;
            // Saved under the upgrade's key, which load reads back into level.
            GameState.prefs.edit().putInt(this.key, this.level).commit();
            return true;
        }
    }
}
