/*
 * A listed person's id, name and optional photo URL; loadImage fetches the photo on a background
 * task, stores it in image and tells the given UserCustomAdapter to redraw, so getImage stays null
 * until then.
 */
package com.jaldario.kalikadevi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public class User {
	String id;
	String name;
	String imageUrl;
	Bitmap image;
	UserCustomAdapter userAdapter;

	public User(String id, String name, String imageUrl) {
		this.id = id;
		this.name = name;
		this.imageUrl = imageUrl;
	}

	public User(String id, String name) {
		// With no URL, a later loadImage fails inside the try and leaves image null.
		this(id, name, null);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Bitmap getImage() {
		return image;
	}

	// Fetches the photo in the background, then has the list show it
	public void loadImage(UserCustomAdapter userAdapter) {
		this.userAdapter = userAdapter;
		new ImageLoadTask().execute(imageUrl);
	}

	private class ImageLoadTask extends AsyncTask<String, String, Bitmap> {
		protected Bitmap doInBackground(String... args) {
			try (InputStream in = (InputStream) new URL(args[0]).getContent()) {
				return BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				// Any failure, from the network or from a malformed or missing URL, returns null
				// instead of a bitmap.
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(Bitmap bitmap) {
			image = bitmap;
			userAdapter.notifyDataSetChanged();
		}
	}
}
