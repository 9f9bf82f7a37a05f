/*
 * Adapts a list of Sign objects for a ListView. Each row comes from the sign_item layout: the
 * picture is decoded from the assets through GridViewAdapter.loadImage, then the title and
 * description are set.
 */
package brisario.net.rs.usa.utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import brisario.net.rs.usa.R;
import brisario.net.rs.usa.model.Sign;

import java.util.ArrayList;

/**
 * Rows of the sign list: each sign's picture from the assets, its title and its description.
 */
public class ListViewAdapter extends ArrayAdapter<Sign> {

	public ListViewAdapter(Context context, ArrayList<Sign> signs) {
		// Resource 0 is passed because getView inflates its own layout, so ArrayAdapter's default
		// row view is never used.
		super(context, 0, signs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is filled again as it is; every field is set below, so nothing from
			// the previous sign stays.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.sign_item, parent, false);
		}
		Sign sign = getItem(position);
		((ImageView) convertView.findViewById(R.id.ivImage))
				.setImageBitmap(GridViewAdapter.loadImage(getContext(), sign.getImage()));
		((TextView) convertView.findViewById(R.id.tvTitle)).setText(sign.getTitle());
		((TextView) convertView.findViewById(R.id.tvDescription)).setText(sign.getDescription());
		return convertView;
	}
}
