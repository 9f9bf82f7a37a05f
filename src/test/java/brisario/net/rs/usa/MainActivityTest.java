/*
 * Drives MainActivity under Robolectric through the credit and rewarded-video rules. Each test
 * stores a credit count, builds the activity, taps grid cells, then checks the credits label,
 * started intents, dialogs and banner visibility. Rewarded ads arrive through a delayed post on
 * the main looper, so each test decides whether to run queued tasks before tapping. That choice
 * decides whether a video dialog appears.
 */
package brisario.net.rs.usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import brisario.net.rs.usa.model.Sign;
import brisario.net.rs.usa.utilities.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start(int credits) {
		// Credits are saved before the activity is built because the label already shows them once
		// setup ends.
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).saveCanOpen(credits);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Lets time pass on the main thread, so a rewarded ad that was asked for arrives. */
	private static void waitForAds() {
		// runToEndOfTasks also runs delayed posts, such as the one RewardedAd.loadAd queues a
		// second ahead, while idle runs only tasks already due.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
	}

	/** Clicks a button of the dialog on screen; the dialog handles the click on the main thread. */
	private static void clickDialogButton(int which) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
		// idle runs the click work the dialog posted without moving the clock, so an ad still
		// loading does not arrive here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void clickTheme(MainActivity activity, int position) {
		GridView grid = activity.findViewById(R.id.gvCategories);
		// Passes the adapter's id for that cell, which is the theme id, as the click's id.
		grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
	}

	private static String label(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.tvCountOpen)).getText().toString();
	}

	private static void assertOpened(MainActivity activity, long themeId) {
		// getNextStartedActivity removes the oldest recorded start, so each check uses up one
		// start.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SignActivity.class.getName(), intent.getComponent().getClassName());
		// The extra must be a boxed Long; an Integer or String with the same digits would fail
		// equals.
		assertEquals(Long.valueOf(themeId), intent.getSerializableExtra("101"));
	}

	private static boolean bannerShown(android.app.Activity activity) {
		return activity.findViewById(R.id.adView).getVisibility() == View.VISIBLE;
	}

	@Test
	public void mainScreenShowsCreditsAndAllThemesInIdOrder() {
		// A new install: no credits are stored yet.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());
		assertEquals(String.format(activity.getString(R.string.you_can_open), AppPreferences.FREE_OPENS),
				label(activity));
		GridView grid = activity.findViewById(R.id.gvCategories);
		assertEquals(45, grid.getAdapter().getCount());
		// Theme ids run without gaps from 26 to 70: cell i has id 26 + i, so cell 0 is 26 and cell
		// 44 is 70.
		for (int i = 0; i < 45; i++) {
			assertEquals(26L + i, grid.getAdapter().getItemId(i));
		}
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("R1 Series: Stop and Yield", ((TextView) cell.findViewById(R.id.tvTitle)).getText());
		assertTrue(bannerShown(activity));
	}

	@Test
	public void openingThemeSpendsCreditAndShowsItsSigns() {
		MainActivity activity = start(2);

		clickTheme(activity, 0);

		// Two stored credits minus the one spent leave 1 on the label.
		assertEquals(String.format(activity.getString(R.string.you_can_open), 1), label(activity));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		SignActivity signs = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
		ListView list = signs.findViewById(R.id.lvSigns);
		// Cell 0 is theme 26, whose list has 11 signs with Stop first.
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("Stop", ((Sign) list.getAdapter().getItem(0)).getTitle());
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(((TextView) row.findViewById(R.id.tvDescription)).getText().toString().startsWith("Stop Signs are"));
	}

	@Test
	public void watchingVideoEarnsCreditAndOpensThemeWhenAdCloses() {
		MainActivity activity = start(0);
		// The ad arrives now, so with zero credits the tap below asks for a video instead of
		// opening.
		waitForAds();

		clickTheme(activity, 1);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.need_watch_video), shadowOf(dialog).getMessage());
		// The ad plays straight through. Afterwards credits read 1 and theme 27 (cell 1) is
		// started, so the open after the video does not use up the credit just earned.
		clickDialogButton(AlertDialog.BUTTON_POSITIVE);

		assertEquals(1, AppPreferences.getInstance(activity).getCanOpen());
		assertEquals(String.format(activity.getString(R.string.you_can_open), 1), label(activity));
		assertOpened(activity, 27);
	}

	@Test
	public void cancellingVideoOpensNothing() {
		MainActivity activity = start(0);
		waitForAds();

		clickTheme(activity, 1);
		clickDialogButton(AlertDialog.BUTTON_NEGATIVE);

		// The negative button starts nothing and leaves the credits at 0.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(0, AppPreferences.getInstance(activity).getCanOpen());
	}

	@Test
	public void adNotYetLoadedLetsThemeOpenForFree() {
		MainActivity activity = start(0);

		// No waitForAds here: with the ad still pending, zero credits still open the theme, with
		// no dialog and no charge.
		clickTheme(activity, 2);

		assertNull(ShadowAlertDialog.getLatestDialog());
		assertOpened(activity, 28);
		assertEquals(0, AppPreferences.getInstance(activity).getCanOpen());
	}

	@Test
	public void afterVideoNextThemeOpensForFreeUntilNewAdLoads() {
		MainActivity activity = start(0);
		waitForAds();
		// Zero credits and an arrived ad, so this tap brings up the video dialog.
		clickTheme(activity, 0);
		clickDialogButton(AlertDialog.BUTTON_POSITIVE);
		// This tap spends the credit the video earned, leaving 0.
		clickTheme(activity, 0);
		// Both starts so far are cleared, so assertOpened below sees only the third tap's start.
		shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).getNextStartedActivity();
		AlertDialog lastDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();

		// The ad asked for when the last one closed has not arrived yet.
		clickTheme(activity, 0);

		// The same dialog and no toast show that the third tap neither asked for a video nor
		// reported a failed show.
		assertEquals(lastDialog, ShadowAlertDialog.getLatestDialog());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertOpened(activity, 26);
		assertEquals(0, AppPreferences.getInstance(activity).getCanOpen());
	}

	@Test
	public void adsOffOpenThemesWithoutBanners() {
		Context context = RuntimeEnvironment.getApplication();
		// commit writes at once, so ads are off before the activity reads the setting.
		context.getSharedPreferences(AppPreferences.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean(AppPreferences.KEY_ADV, false).commit();
		MainActivity activity = start(0);
		waitForAds();

		clickTheme(activity, 3);

		// With ads off, zero credits and an arrived ad still open theme 29 directly.
		assertOpened(activity, 29);
		assertFalse(bannerShown(activity));
		assertFalse(bannerShown(Robolectric.buildActivity(InfoActivity.class).setup().get()));
	}

	@Test
	public void menuOpensInfoScreenWithRules() {
		MainActivity activity = start(AppPreferences.FREE_OPENS);

		// The menu handler is called directly with a fake item carrying the menuInfo id.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuInfo));

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		assertEquals(info.getString(R.string.important_information), info.getActionBar().getTitle());
		LinearLayout llWeb = info.findViewById(R.id.llWeb);
		// The info screen puts one WebView into llWeb; the check reads the HTML it was last given
		// through loadDataWithBaseURL.
		assertEquals(1, llWeb.getChildCount());
		String html = shadowOf((WebView) llWeb.getChildAt(0)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("Traffic drives on the right-hand side"));
		assertTrue(bannerShown(info));
	}
}
