/*
 * Binds User rows to a layout with a photo, a name and Edit and Delete buttons, reusing recycled
 * rows through the UserHolder tag. The context must be an Activity for inflation and a
 * ViewMemberActivity for the buttons, which hand the row's id to its editData or deleteData.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class UserCustomAdapter extends ArrayAdapter<User> {
	Context context;
	int layoutResourceId;
	ArrayList<User> data = new ArrayList<User>();

	public UserCustomAdapter(Context context, int layoutResourceId,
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

		// Views are looked up only when a row is first inflated; a recycled row brings its holder
		// from the tag.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new UserHolder();
			holder.image = (ImageView) row.findViewById(R.id.imageView1);
			holder.name = (TextView) row.findViewById(R.id.name);
			holder.btnEdit = (Button) row.findViewById(R.id.btnListEdit);
			holder.btnDelete = (Button) row.findViewById(R.id.btnListDelete);

			row.setTag(holder);
		} else {
			holder = (UserHolder) row.getTag();
		}

		final User user = data.get(position);
		final String memberId = user.getId();

		// A null image, as before its load ends, clears whatever picture a recycled row last
		// showed.
		holder.image.setImageBitmap(user.getImage());
		holder.name.setText(user.getName());
		// Listeners are set on every bind, so a recycled row's buttons act on the id of its
		// current position.
		holder.btnEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("Item is ", memberId);
				((ViewMemberActivity) context).editData(memberId);
			}
		});
		holder.btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("Item is ", memberId);
				((ViewMemberActivity) context).deleteData(memberId);
			}
		});

		return row;
	}

	static class UserHolder {
		ImageView image;
		TextView name;
		Button btnEdit;
		Button btnDelete;
	}
}
