package brisario.net.rs.usa.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brisario.net.rs.usa.R;
import brisario.net.rs.usa.model.SignTheme;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Cells of the main grid: each theme's picture from the assets and its title, in the list's
 * order, with pictures sized to a column of the display's width.
 */
public class GridViewAdapter extends BaseAdapter {

	// Must match numColumns of gvCategories in activity_main.
	private static final int COLUMNS = 3;

	private final Context context;
	private final ArrayList<SignTheme> signThemes;
	private final int imageSize;

	public GridViewAdapter(Context context, ArrayList<SignTheme> signThemes, Display display) {
		this.context = context;
		this.signThemes = signThemes;
		Point size = new Point();
		display.getSize(size);
		imageSize = size.x / COLUMNS * 2 / 3;
	}

	@Override
	public int getCount() {
		return signThemes.size();
	}

	@Override
	public Object getItem(int position) {
		return signThemes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return signThemes.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
			convertView.findViewById(R.id.ivImage).setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
		}
		SignTheme signTheme = signThemes.get(position);
		((ImageView) convertView.findViewById(R.id.ivImage)).setImageBitmap(loadImage(context, signTheme.getImage()));
		((TextView) convertView.findViewById(R.id.tvTitle)).setText(signTheme.getTitle());
		return convertView;
	}

	/** The picture stored in the assets under the given file name, or null if there is none. */
	static Bitmap loadImage(Context context, String fileName) {
		try (InputStream in = context.getAssets().open(fileName)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
