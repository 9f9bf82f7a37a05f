package brisario.net.rs.usa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app in its host, Robolectric, and prints what the main screen shows. Its name is
 * not one that surefire runs by default: start it with mvn -q test -Dtest=StartApp.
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
		GridView grid = (GridView) activity.findViewById(R.id.gvCategories);
		ListAdapter adapter = grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View cell = adapter.getView(i, null, grid);
			System.out.println("  [" + ((TextView) cell.findViewById(R.id.tvTitle)).getText() + "]");
		}
		TextView banner = (TextView) activity.findViewById(R.id.adView);
		System.out.println(banner.getVisibility() == View.VISIBLE ? banner.getText() : "(no banner)");

		// The menu's first item, as a user would pick it, and the screen it opens.
		activity.onOptionsItemSelected(menu.getItem(0));
		Intent next = shadowOf(activity).getNextStartedActivity();
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
		System.out.println("Opened from the menu: " + info.getActionBar().getTitle());
		WebView web = (WebView) ((LinearLayout) info.findViewById(R.id.llWeb)).getChildAt(0);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		System.out.println(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().substring(0, 120) + "...");
	}
}
