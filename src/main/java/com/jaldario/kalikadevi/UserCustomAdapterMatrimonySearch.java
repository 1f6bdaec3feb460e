/*
 * Binds each MatrimonyMember's photo, mat id, first and last names and age into a recycled row
 * held by UserHolder, and its View button passes the row's mat id to
 * SearchMatrimonyActivity.viewMemberInfo. The context must be an Activity for inflation and a
 * SearchMatrimonyActivity for clicks. MatrimonyMember.loadImage calls notifyDataSetChanged on this
 * adapter, which rebinds the rows and shows the photo once it is loaded.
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

public class UserCustomAdapterMatrimonySearch extends ArrayAdapter<MatrimonyMember> {
	Context context;
	int layoutResourceId;
	ArrayList<MatrimonyMember> data = new ArrayList<MatrimonyMember>();

	public UserCustomAdapterMatrimonySearch(Context context, int layoutResourceId,
			ArrayList<MatrimonyMember> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		UserHolder holder = null;

		// Child views are found once per inflated row and cached in the tag, so recycled rows skip
		// findViewById.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new UserHolder();
			holder.image = (ImageView) row.findViewById(R.id.categoryImageView);
			holder.uid = (TextView) row.findViewById(R.id.tvUid);
			holder.fname = (TextView) row.findViewById(R.id.tvMatFname);
			holder.lname = (TextView) row.findViewById(R.id.tvMatLname);
			holder.age = (TextView) row.findViewById(R.id.tvMemberAge);
			holder.btnView = (Button) row.findViewById(R.id.btnViewMatMemberInfo);

			row.setTag(holder);
		} else {
			holder = (UserHolder) row.getTag();
		}

		final MatrimonyMember member = data.get(position);
		final String matId = member.getMatId();

		// getImage is null until the photo loads, which blanks the image view of a recycled row.
		holder.image.setImageBitmap(member.getImage());
		holder.uid.setText(member.getMatId());
		holder.fname.setText(member.getFirstName());
		holder.lname.setText(member.getLastName());
		holder.age.setText(member.getAge());
		// Set on every bind, so a recycled row reports the mat id of its current member.
		holder.btnView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("Item is ", matId);
				((SearchMatrimonyActivity) context).viewMemberInfo(matId);
			}
		});

		return row;

	}

	static class UserHolder {
		ImageView image;
		TextView uid;
		TextView fname;
		TextView lname;
		TextView age;
		Button btnView;
	}

}
