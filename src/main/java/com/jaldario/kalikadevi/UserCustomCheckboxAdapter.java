/*
 * Shows a list of UserSms recipients, each row with id, names, mobile number and a checkbox, and
 * narrows the list by name text. The adapter and filter() share the data list, which filter()
 * empties and refills from the arrayList snapshot taken in the constructor. Ticking a box writes
 * straight into the UserSms, so selections survive filtering.
 */
package com.jaldario.kalikadevi;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class UserCustomCheckboxAdapter extends ArrayAdapter<UserSms> {
	Context context;
	int layoutResourceId;
	ArrayList<UserSms> data = new ArrayList<UserSms>();

	// Unfiltered copy of the members, used as the source for filter()
	ArrayList<UserSms> arrayList = new ArrayList<UserSms>();

	public UserCustomCheckboxAdapter(Context context, int layoutResourceId,
			ArrayList<UserSms> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		// Snapshot taken once here; filter() rebuilds data only from it.
		this.arrayList.addAll(data);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		UserHolder holder = null;

		if (row == null) {
			// The cast requires the context to be an Activity.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new UserHolder();
			holder.uid = (TextView) row.findViewById(R.id.uid);
			holder.fname = (TextView) row.findViewById(R.id.fname);
			holder.lname = (TextView) row.findViewById(R.id.lname);
			holder.mobno = (TextView) row.findViewById(R.id.tvMemberMobNo);
			holder.check = (CheckBox) row.findViewById(R.id.cbCheck1);

			row.setTag(holder);
		} else {
			holder = (UserHolder) row.getTag();
		}

		// Recycled rows keep the old checkbox state and listener, so both are reset from this item
		// on every call.
		final UserSms user = data.get(position);

		holder.uid.setText(user.getUid());
		holder.fname.setText(user.getFirstName());
		holder.lname.setText(user.getLastName());
		holder.mobno.setText(user.getMobno());
		holder.check.setChecked(user.isSelected());
		holder.check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				user.setSelected(((CheckBox) v).isChecked());
			}
		});

		return row;

	}

	static class UserHolder {
		TextView uid;
		TextView fname;
		TextView lname;
		TextView mobno;
		CheckBox check;
	}

	// Keeps only members whose first or last name contains the given text
	public void filter(String charText) {
		// A null argument throws here; a search for "Mo" becomes "mo" and is found in "Mohan".
		charText = charText.toLowerCase(Locale.getDefault());
		data.clear();
		if (charText.length() == 0) {
			data.addAll(arrayList);
		} else {
			for (UserSms wp : arrayList) {
				if (wp.getFirstName().toLowerCase(Locale.getDefault())
						.contains(charText)
						|| wp.getLastName()
								.toLowerCase(Locale.getDefault())
								.contains(charText)) {
					data.add(wp);
				}
			}
		}
		// Needed so the list view redraws after data was changed in place.
		notifyDataSetChanged();
	}

}
