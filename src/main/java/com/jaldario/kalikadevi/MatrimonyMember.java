/*
 * Holds one search result's fields and fetches its photo: loadImage keeps the adapter and starts
 * ImageLoadTask, whose result is stored in image and followed by notifyDataSetChanged, so the
 * adapter's next getView shows it.
 */
package com.jaldario.kalikadevi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

// A matrimony search result: the profile's id, names, age and photo (loaded in the background)
public class MatrimonyMember {
	String matId, firstName, lastName, age, imageUrl;
	Bitmap image;
	UserCustomAdapterMatrimonySearch adapter;

	public MatrimonyMember(String matId, String firstName, String lastName, String age, String imageUrl) {
		this.matId = matId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.age = age;
		this.imageUrl = imageUrl;
	}

	public String getMatId() {
		return matId;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getAge() {
		return age;
	}

	public Bitmap getImage() {
		// Null until a load finishes, and stays null if the download or decode fails.
		return image;
	}

	// Loads the photo, then has the adapter show it
	public void loadImage(UserCustomAdapterMatrimonySearch adapter) {
		this.adapter = adapter;
		new ImageLoadTask().execute(imageUrl);
	}

	private class ImageLoadTask extends AsyncTask<String, String, Bitmap> {

		protected Bitmap doInBackground(String... args) {
			// The URL's content is cast to an InputStream and closed by the try; any exception is
			// logged and yields null.
			try (InputStream in = (InputStream) new URL(args[0]).getContent()) {
				return BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.d("image", "not loaded " + args[0]);
				return null;
			}
		}

		protected void onPostExecute(Bitmap bitmap) {
			image = bitmap;
			// Runs on the UI thread, so the adapter can redraw its rows here.
			adapter.notifyDataSetChanged();
		}
	}
}
