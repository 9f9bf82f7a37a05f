/*
 * Shows, as a scrolling list, the signs of the theme whose id arrives in the starting intent under
 * "101". It reads them through BLHelper and draws each row with ListViewAdapter; the action bar
 * gets an up arrow.
 */
package brisario.net.rs.usa;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import brisario.net.rs.usa.utilities.BLHelper;
import brisario.net.rs.usa.utilities.ListViewAdapter;

/**
 * The signs of the theme that MainActivity passes as a Long under the key "101".
 */
public class SignActivity extends Activity {

	ListView lvSigns;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);

		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);

		// If the extra is missing, themeId defaults to 0.
		long themeId = getIntent().getLongExtra("101", 0);
		lvSigns = findViewById(R.id.lvSigns);
		lvSigns.setAdapter(new ListViewAdapter(this, new BLHelper(getApplicationContext()).GetSignList(themeId)));
	}
}
