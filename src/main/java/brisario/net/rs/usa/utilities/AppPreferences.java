package brisario.net.rs.usa.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the credits left for opening themes, and whether ads are on.
 */
public class AppPreferences {

	public static final String PREFERENCES_NAME = "brisario.net.rs.usa.preferences";
	private static final String KEY_CAN_OPEN = "can_open";
	public static final String KEY_ADV = "adv";
	// Themes a new install may open before a rewarded video is asked for.
	public static final int FREE_OPENS = 3;

	private static AppPreferences instance;
	private final Context application;
	private final SharedPreferences preferences;

	private AppPreferences(Context application) {
		this.application = application;
		preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/** One instance for each application. */
	public static synchronized AppPreferences getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.application != application) {
			instance = new AppPreferences(application);
		}
		return instance;
	}

	public int getCanOpen() {
		return preferences.getInt(KEY_CAN_OPEN, FREE_OPENS);
	}

	public void saveCanOpen(int canOpen) {
		preferences.edit().putInt(KEY_CAN_OPEN, canOpen).apply();
	}

	/** Ads are on unless a stored value turns them off. */
	public boolean getAdv() {
		return preferences.getBoolean(KEY_ADV, true);
	}
}
