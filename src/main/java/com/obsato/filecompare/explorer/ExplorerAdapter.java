/*
 * Shows an array of ExplorerEntry items as list rows, each filled from the entry's icon resource
 * and title into the layout's imgIcon and txtTitle views.
 */
package com.obsato.filecompare.explorer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsato.filecompare.R;

/**
 * Fills one row of layoutResourceId (imgIcon, txtTitle) per entry with its icon and title.
 */
public class ExplorerAdapter extends ArrayAdapter<ExplorerEntry> {

	int layoutResourceId;

	public ExplorerAdapter(Context context, int layoutResourceId, ExplorerEntry[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A row the list hands back already holds the layout's views, so inflation runs only when
		// there is none to reuse. Passing false leaves attaching the row to the list itself.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		ExplorerEntry entry = getItem(position);
		((ImageView) row.findViewById(R.id.imgIcon)).setImageResource(entry.icon);
		((TextView) row.findViewById(R.id.txtTitle)).setText(entry.title);
		return row;
	}
}
