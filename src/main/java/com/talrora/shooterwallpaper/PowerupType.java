/*
 * Lists the powerup kinds, each with a texture, a colour and a selection weight.
 */
package com.talrora.shooterwallpaper;

public enum PowerupType {
	energyUpgrade, shieldUpgrade, energyStrike;

	private static PowerupType[] allTypes = values();

	public org.andengine.opengl.c.c.c texture;
	public org.andengine.d.d.a color;
	public int weight = 100;

	/**
	 * Picks a type with odds proportional to weight. With all three weights at 100 the sum is 300;
	 * a rand of 150 skips energyUpgrade (150 - 100 = 50) and returns shieldUpgrade.
	 */
	public static PowerupType pickRandom() {
		int sum = 0;
		for (int i = 0; i < allTypes.length; i++) {
			sum += allTypes[i].weight;
		}

		int rand = RandomUtil.nextInt(sum);
		for (int i = 0; i < allTypes.length; i++) {
			if (rand < allTypes[i].weight) {
				return allTypes[i];
			}

			rand -= allTypes[i].weight;
		}

		return allTypes[0];
	}
}
