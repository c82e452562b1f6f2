/*
 * Shows the upgrade shop: a list of four upgrade cards fed by UpgradeCardAdapter through an
 * animation wrapper, with the stored energy shown in the action bar. Each card reuses a holder
 * kept in the row's tag, is tinted from Palette by its position, and takes its icon from a
 * memory-sized bitmap cache keyed by resource id. refreshRow writes the cost and the current
 * value, and the home button finishes the activity.
 */
package com.talrora.shooterwallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nhaarman.listviewanimations.a_2;

import java.util.ArrayList;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.ListActivity;
import org.holoeverywhere.drawable.ColorDrawable;
import org.holoeverywhere.drawable.StateListDrawable;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.RelativeLayout;
import org.holoeverywhere.widget.TextView;

public class UpgradeHangar extends ListActivity {

	private Typeface typeface;
	private UpgradeCardAdapter adapter;
	private ListView listView;
	/**
	 * Null until onCreateOptionsMenu runs, since the menu's action view is only inflated then.
	 */
	TextView energyText;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(ThemeManager.LIGHT);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_upgrades);
		listView = getListView();
		typeface = Typeface.createFromAsset(getAssets(), "fonts/Inder.ttf");

		adapter = new UpgradeCardAdapter(this);
		com.nhaarman.listviewanimations.b.a.a animationAdapter = new com.nhaarman.listviewanimations.b.a.a(adapter);
		animationAdapter.b();
		animationAdapter.e();
		animationAdapter.a(listView);

		listView.setAdapter(animationAdapter);
		listView.setOnItemClickListener(new UpgradeClickListener(this));

		// The order here is the list position, which also picks each card's Palette color.
		ArrayList<GameState.Upgrade> upgrades = new ArrayList<>();
		upgrades.add(GameState.healthUpgrade);
		upgrades.add(GameState.damageUpgrade);
		upgrades.add(GameState.shieldUpgrade);
		upgrades.add(GameState.speedUpgrade);
		adapter.addAll(upgrades);
		getSupportActionBar().b();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.upgradesmenu, menu);
		MenuItem energy = menu.findItem(R.id.menu_storedenergy);

		energyText = (TextView) MenuItemCompat.getActionView(energy);
		energyText.setText(""+GameState.getEnergy());
		energyText.setTypeface(typeface);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			// Home closes the screen; every item, handled or not, still reaches super.
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows the row's cost and its upgrade's current value.
	 */
	static void refreshRow(UpgradeCardHolder holder) {
		int cost = holder.upgrade.cost();
		// Example: a cost of 50 shows 50, while 0 or any negative cost shows Max.
		if (cost > 0) {
			holder.costText.setText(""+cost);
		} else {
			holder.costText.setText("Max");
		}
		holder.currentlyText.setText("Currently: " + holder.upgrade.value());
	}

	final class UpgradeCardAdapter extends a_2 {
		private final Context context;
		private final android.support.v4.c.g bitmapCache;

		public UpgradeCardAdapter(Context context) {
			this.context = context;

			// The heap limit in kilobytes is passed to BitmapCache; for example, 64 MB gives
			// 65536.
			final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

			bitmapCache = new BitmapCache(this, maxMemory);
		}

		private Bitmap getCachedBitmap(int resId) {
			// Keyed by drawable resource id; callers treat null as a miss.
			return (Bitmap) bitmapCache.a(resId);
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			UpgradeCardHolder holder;

			// Only a fresh row inflates and binds its views; a recycled row gets its holder back
			// from the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_upgrades_cards, parent, false);

				holder = new UpgradeCardHolder();
				holder.upgrade = (GameState.Upgrade) getItem(position);
				holder.cardLayout = (RelativeLayout) convertView.findViewById(R.id.upgradeslayout);

				holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.upgrades_title_layout);
				holder.titleText = (TextView) convertView.findViewById(R.id.upgrades_title);
				holder.titleText.setTypeface(typeface);

				holder.currentlyText = (TextView) convertView.findViewById(R.id.upgrades_currently);
				holder.currentlyText.setTypeface(typeface);

				holder.costText = (TextView) convertView.findViewById(R.id.upgrades_energycost);
				holder.costText.setTypeface(typeface);

				holder.cardImage = (ImageView) convertView.findViewById(R.id.upgrades_card_imageview); //this is our card image

				convertView.setTag(holder);
			} else {
				holder = (UpgradeCardHolder) convertView.getTag();
			}
			// Reassigned on every call, because a recycled row may now show a different position.
			holder.upgrade = (GameState.Upgrade) getItem(position);
			holder.titleText.setText(holder.upgrade.name);
			refreshRow(holder);

			// Colors cycle by position; with a three-color palette, position 4 uses index 1.
			org.andengine.d.d.a c = Palette.palette[position % Palette.palette.length];
			// The three components are scaled by 255 and used as red, green and blue; alpha 127
			// makes the title strip about half opaque.
			int alphaColor = Color.argb(127, (int) (c.a() * 255), (int) (c.b() * 255), (int) (c.c() * 255));
			holder.titleLayout.setBackgroundColor(alphaColor);
			ColorDrawable colorDrawable = new ColorDrawable(Color.rgb((int) (c.a() * 255), (int) (c.b() * 255), (int) (c.c() * 255)));
			StateListDrawable stateListDrawable = new StateListDrawable();
			// States are checked in the order they were added, so the pressed entry must come
			// before the white fallback entry.
			stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, colorDrawable);
			stateListDrawable.addState(new int[1], new ColorDrawable(Color.WHITE));
			holder.cardLayout.setBackgroundDrawable(stateListDrawable);

			Bitmap b = getCachedBitmap(holder.upgrade.iconRes);
			// On a miss, the icon is decoded and stored under its resource id, so later rows with
			// the same icon skip decoding.
			if (b == null) {
				b = BitmapFactory.decodeResource(context.getResources(), holder.upgrade.iconRes);
				// Add final bitmap to cache
				if (getCachedBitmap(holder.upgrade.iconRes) == null) {
					bitmapCache.a(holder.upgrade.iconRes, b);
				}
			}
			holder.cardImage.setImageBitmap(b); //finally sets the image

			return convertView;
		}
	}

	/**
	 * Views are looked up once per inflated row and kept here along with the row's current
	 * upgrade.
	 */
	final class UpgradeCardHolder {
		GameState.Upgrade upgrade;
		RelativeLayout titleLayout, cardLayout;
		TextView titleText, currentlyText, costText;
		ImageView cardImage;
	}
}
