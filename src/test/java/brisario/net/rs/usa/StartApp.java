package brisario.net.rs.usa;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import brisario.net.rs.usa.utilities.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in its host, Robolectric, and prints what the main screen shows, then taps its
 * themes as a user would until the credits run out and a video is watched. Its name is not one
 * that surefire runs by default: start it with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Title: " + activity.getActionBar().getTitle());
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("Menu: " + menu.getItem(i).getTitle());
		}
		System.out.println(((TextView) activity.findViewById(R.id.tvCountOpen)).getText());
		GridView grid = activity.findViewById(R.id.gvCategories);
		ListAdapter adapter = grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View cell = adapter.getView(i, null, grid);
			System.out.println("  [" + ((TextView) cell.findViewById(R.id.tvTitle)).getText() + "]");
		}
		TextView banner = activity.findViewById(R.id.adView);
		System.out.println(banner.getVisibility() == View.VISIBLE ? banner.getText() : "(no banner)");

		// The menu's first item, as a user would pick it, and the screen it opens.
		activity.onOptionsItemSelected(menu.getItem(0));
		Intent next = shadowOf(activity).getNextStartedActivity();
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
		System.out.println("Opened from the menu: " + info.getActionBar().getTitle());
		WebView web = (WebView) ((LinearLayout) info.findViewById(R.id.llWeb)).getChildAt(0);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		System.out.println(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().substring(0, 120) + "...");

		// Spends the credits, then, with the rewarded ad arrived, watches a video to open a theme.
		for (int i = 0; i < AppPreferences.FREE_OPENS; i++) {
			tapTheme(activity, grid, i);
		}
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		grid.performItemClick(null, 3, adapter.getItemId(3));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		System.out.println("Dialog: " + shadowOf(dialog).getMessage());
		System.out.println("Tapped: " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		printOpened(activity);
		// The earned credit opens one more theme; the next ad has not arrived yet, so the theme
		// after it opens without a video and costs nothing.
		tapTheme(activity, grid, 4);
		tapTheme(activity, grid, 5);
	}

	private static void tapTheme(MainActivity activity, GridView grid, int position) {
		grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
		printOpened(activity);
	}

	/** The credits label, and the first sign of the sign screen that the last tap opened. */
	private static void printOpened(MainActivity activity) {
		System.out.println(((TextView) activity.findViewById(R.id.tvCountOpen)).getText());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		SignActivity signs = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
		ListView list = signs.findViewById(R.id.lvSigns);
		View row = list.getAdapter().getView(0, null, list);
		System.out.println("  Theme " + intent.getLongExtra("101", 0) + ", " + list.getAdapter().getCount()
				+ " signs, the first: " + ((TextView) row.findViewById(R.id.tvTitle)).getText());
	}
}
