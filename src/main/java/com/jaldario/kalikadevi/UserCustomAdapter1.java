/*
 * Binds Member objects to list rows that show the uid, first name and last name, with a button on
 * each row that passes that member's uid to the hosting SearchMemberActivity. The data list is the
 * same list handed to the ArrayAdapter superclass, so filter() rebuilds it in place from a
 * snapshot taken at construction and then asks the list to redraw. The context must be an Activity
 * for inflation, and a SearchMemberActivity for button clicks.
 */
package com.jaldario.kalikadevi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class UserCustomAdapter1 extends ArrayAdapter<Member> {
	Context context;
	int layoutResourceId;
	ArrayList<Member> data = new ArrayList<Member>();

	// Unfiltered copy of the members, used as the source for filter()
	ArrayList<Member> arrayList = new ArrayList<Member>();

	ViewMemberActivity vm = new ViewMemberActivity();

	public UserCustomAdapter1(Context context, int layoutResourceId,
			ArrayList<Member> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		// The snapshot is taken only once, so members added to the caller's list later are lost on
		// the next filter() call.
		this.arrayList.addAll(data);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		UserHolder holder = null;

		// A recycled row keeps its holder in the tag, so views are inflated and looked up only for
		// new rows.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new UserHolder();
			holder.uid = (TextView) row.findViewById(R.id.uid);
			holder.fname = (TextView) row.findViewById(R.id.fname);
			holder.lname = (TextView) row.findViewById(R.id.lname);
			holder.btnView = (Button) row.findViewById(R.id.btnView);

			row.setTag(holder);
		} else {
			holder = (UserHolder) row.getTag();
		}

		// Position indexes the possibly filtered list, not the snapshot.
		final Member member = data.get(position);
		final String uid = member.getUid();

		holder.uid.setText(member.getUid());
		holder.fname.setText(member.getFirstName());
		holder.lname.setText(member.getLastName());
		// The listener is replaced on each bind, so a recycled row reports its current member's
		// uid.
		holder.btnView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("Edit Button Clicked", "**********");
				Log.d("Item is ", uid);
				((SearchMemberActivity) context).viewMemberInfo(uid);
			}
		});

		return row;

	}

	static class UserHolder {
		TextView srno;
		TextView uid;
		TextView textName;
		TextView fname;
		TextView lname;
		Button btnView;
	}

	// Keeps only members whose first or last name contains the given text
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		data.clear();
		// Empty text restores everything. Otherwise matching is a case-insensitive substring test,
		// so "an" keeps both "Anna" and "Ryan".
		if (charText.length() == 0) {
			data.addAll(arrayList);
		} else {
			for (Member wp : arrayList) {
				if (wp.getFirstName().toLowerCase(Locale.getDefault())
						.contains(charText)
						|| wp.getLastName()
								.toLowerCase(Locale.getDefault())
								.contains(charText)) {
					data.add(wp);
				}
			}
		}
		// Without this the list keeps showing stale rows from the old contents.
		notifyDataSetChanged();
	}

}
