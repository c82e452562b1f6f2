/*
 * Opens UpgradeHangar with the intent that the settings screen's Upgrades row fires, after seeding
 * saved energy and upgrade levels in the default preferences. The tests check its four cards,
 * buying, and closing. Helpers reach each card's view holder through the row's tag, click rows,
 * take an icon's bitmap, and pick a colour out of a card background's state list. The last test
 * calls GameState.Upgrade directly to pin down the cost and purchase rules.
 */
package com.talrora.shooterwallpaper;

import static com.talrora.shooterwallpaper.SpaceShooterGameTest.prefs;
import static com.talrora.shooterwallpaper.WallpaperLauncher.openHangar;
import static com.talrora.shooterwallpaper.WallpaperLauncher.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hangar's jobs, through the real activity opened from the settings screen while the wallpaper runs. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeHangarTest {

    static UpgradeHangar.UpgradeCardHolder card(UpgradeHangar hangar, int position) {
        // getChildAt counts laid-out rows, so position must be on screen; all four cards are.
        return (UpgradeHangar.UpgradeCardHolder) hangar.getListView().getChildAt(position).getTag();
    }

    static void tap(UpgradeHangar hangar, int position) {
        ListView list = hangar.getListView();
        // The position doubles as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static Object icon(UpgradeHangar.UpgradeCardHolder card) {
        // Returns the bitmap so that a rebuilt view can be compared by identity.
        return ((BitmapDrawable) card.cardImage.getDrawable()).getBitmap();
    }

    static int colorOf(StateListDrawable states, int[] state) {
        // Looks up the drawable the state list uses for the given state set; an empty set matches
        // the default entry.
        return ((ColorDrawable) states.getStateDrawable(states.findStateDrawableIndex(state))).getColor();
    }

    @Test
    public void opensFourCardsWithIconTitleValueCostAndTheStoredEnergy() {
        // Shield at level 12 shows Max instead of a cost, and the header shows the 7 stored
        // energy.
        prefs().edit().putInt("storedEnergy", 7).putInt("shieldUpgrade", 12).commit();
        WallpaperLauncher.start();
        UpgradeHangar hangar = openHangar(openSettings());
        String[] titles = {"Health", "Damage", "Shield", "Agility"};
        String[] values = {"75.0", "5.0", "170.0", "10.0"};
        String[] costs = {"1", "1", "Max", "1"};
        for (int position = 0; position < 4; position++) {
            UpgradeHangar.UpgradeCardHolder card = card(hangar, position);
            assertEquals(titles[position], card.titleText.getText().toString());
            assertEquals("Currently: " + values[position], card.currentlyText.getText().toString());
            assertEquals(costs[position], card.costText.getText().toString());
            StateListDrawable states = (StateListDrawable) card.cardLayout.getBackground();
            // The pressed colour is the palette entry at the card's position, with each float
            // channel multiplied by 255 and truncated. The unpressed colour is white.
            org.andengine.d.d.a color = Palette.palette[position];
            assertEquals(Color.rgb((int) (color.a() * 255), (int) (color.b() * 255), (int) (color.c() * 255)),
                    colorOf(states, new int[] {android.R.attr.state_pressed}));
            assertEquals(Color.WHITE, colorOf(states, new int[0]));
        }
        UpgradeHangar.UpgradeCardAdapter adapter = (UpgradeHangar.UpgradeCardAdapter) WallpaperLauncher.read(hangar, "adapter");
        // Building card 2 again without a recycled view yields the same bitmap object.
        View again = adapter.getView(2, null, hangar.getListView());
        assertSame(icon(card(hangar, 2)), icon((UpgradeHangar.UpgradeCardHolder) again.getTag()));
        assertEquals("7", hangar.energyText.getText().toString());
        // The action bar shows home as up, which the home-button test below uses.
        assertTrue((hangar.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void tappingACardBuysItsNextLevelWhileTheEnergyLastsAndThePlayerGetsIt() {
        prefs().edit().putInt("storedEnergy", 5).commit();
        WallpaperLauncher.start();
        UpgradeHangar hangar = openHangar(openSettings());
        // With 5 energy, Health's first level costs 1, leaving 4 and raising the value from 75.0
        // to 90.0. The next level costs 4, 2 squared, which spends the rest and saves level 2.
        tap(hangar, 0);
        assertEquals("4", hangar.energyText.getText().toString());
        assertEquals("Currently: 90.0", card(hangar, 0).currentlyText.getText().toString());
        assertEquals("4", card(hangar, 0).costText.getText().toString());
        tap(hangar, 0);
        assertEquals("0", hangar.energyText.getText().toString());
        assertEquals(0, prefs().getInt("storedEnergy", -1));
        assertEquals(2, prefs().getInt("healthUpgrade", -1));

        // At 0 energy a tap changes nothing: the cost stays 9, which is 3 squared, and the saved
        // level stays 2.
        tap(hangar, 0);
        assertEquals("9", card(hangar, 0).costText.getText().toString());
        assertEquals(2, prefs().getInt("healthUpgrade", -1));
        // A new start reads level 2, giving 105 hit points.
        WallpaperLauncher.start();
        assertEquals(105, SpaceShooterGame.player.hitPoints, 0);
    }

    @Test
    public void homeButtonClosesTheHangar() {
        WallpaperLauncher.start();
        UpgradeHangar hangar = openHangar(openSettings());
        assertFalse(hangar.isFinishing());
        shadowOf(hangar).clickMenuItem(android.R.id.home);
        assertTrue(hangar.isFinishing());
    }

    @Test
    public void costIsTheNextLevelSquaredUntilTheTopLevelAndNeedsTheEnergy() {
        prefs().edit().putInt("storedEnergy", 1000).putInt("damageUpgrade", 10).commit();
        WallpaperLauncher.start();
        GameState.Upgrade damage = GameState.damageUpgrade;
        // From level 10 the costs are 11 squared (121) and then 12 squared (144). At the top level
        // the cost is -1 and purchase fails. Energy drops by 265 and the damage value reaches 17.
        assertEquals(121, damage.cost());
        assertTrue(damage.purchase());
        assertEquals(144, damage.cost());
        assertTrue(damage.purchase());
        assertEquals(-1, damage.cost());
        assertFalse(damage.purchase());
        assertEquals(1000 - 121 - 144, GameState.getEnergy());
        assertEquals(17, damage.value(), 0);

        GameState.Upgrade agility = GameState.speedUpgrade;
        // With all energy spent, buying agility's level that costs 1 fails and leaves the cost
        // unchanged.
        GameState.spendEnergy(GameState.getEnergy());
        assertFalse(agility.purchase());
        assertEquals(1, agility.cost());
    }
}
