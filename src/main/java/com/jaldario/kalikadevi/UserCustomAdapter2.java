/*
 * Binds each User's id and name into a row that reuses the Edit button as a Select button and
 * hides the photo and the Delete button. The context must be an Activity for inflation and a
 * MatrimonyRegistrationActivity, whose getData receives the tapped row's id.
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

// The family members that can be registered for matrimony; choosing one fills the registration form
public class UserCustomAdapter2 extends ArrayAdapter<User> {
	Context context;
	int layoutResourceId;
	ArrayList<User> data = new ArrayList<User>();

	public UserCustomAdapter2(Context context, int layoutResourceId,
			ArrayList<User> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		UserHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new UserHolder();
			holder.uid = (TextView) row.findViewById(R.id.uid);
			holder.name = (TextView) row.findViewById(R.id.name);
			holder.btnSelect = (Button) row.findViewById(R.id.btnListEdit);
			// The relabel and hiding happen only at inflation; recycled rows keep these changes,
			// so no bind needs to repeat them.
			holder.btnSelect.setText("Select");
			row.findViewById(R.id.imageView1).setVisibility(View.GONE);
			row.findViewById(R.id.btnListDelete).setVisibility(View.GONE);
			row.setTag(holder);
		} else {
			holder = (UserHolder) row.getTag();
		}

		User user = data.get(position);
		final String memberId = user.getId();

		// The id shows in the uid TextView as well as being passed on selection.
		holder.uid.setText(user.getId());
		holder.name.setText(user.getName());
		// Replaced on each bind, so the button reports the id of the row's current User.
		holder.btnSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("Member selected", memberId);
				((MatrimonyRegistrationActivity) context).getData(memberId);
			}
		});

		return row;
	}

	static class UserHolder {
		TextView uid;
		TextView name;
		Button btnSelect;
	}
}
