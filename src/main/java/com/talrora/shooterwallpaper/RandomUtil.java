/*
 * Shares one static Random; nextInt throws IllegalArgumentException unless exclusiveMax is
 * positive.
 */
package com.talrora.shooterwallpaper;

import java.util.Random;

public final class RandomUtil {
	public static Random random = new Random();

	public static int nextInt(int exclusiveMax) {
		return random.nextInt(exclusiveMax);
	}
}
