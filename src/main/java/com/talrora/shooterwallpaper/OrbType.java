/*
 * Orb kinds, each tied to a Palette color and an equal weight of 50, so pick returns each kind
 * about a third of the time.
 */
package com.talrora.shooterwallpaper;

public enum OrbType {
    purple(Palette.purple),
    green(Palette.lime),
    blue(Palette.cyan);

    private static OrbType[] types;
    public int weight;
    public org.andengine.d.d.a color;

    static {
        OrbType.types = values();
    }

    OrbType(final org.andengine.d.d.a color) {
        this.weight = 50;
        this.color = color;
    }

    // Weighted random choice
    public static OrbType pick() {
        int total = 0;
        int i = 0;
        while (i < OrbType.types.length) {
            total += OrbType.types[i].weight;
            ++i;
        }
        // Example: the total is 150; a roll of 120 passes purple and green and leaves 20, which
        // selects blue.
        int roll = RandomUtil.nextInt(total);
        for (int j = 0; j < OrbType.types.length; ++j) {
            if (roll < OrbType.types[j].weight) {
                return OrbType.types[j];
            }
            roll -= OrbType.types[j].weight;
        }
        return OrbType.types[0];
    }
}
