package com.jaldario.kalikadevi;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

/**
 * Blocking and callback forms of one HTTP request that returns a JSON object.
 */
public class JSONParser {

	public interface Reply {
		void onReply(JSONObject json);
	}

	// Sends the params by GET (in the query) or POST (as a form body) and parses the reply;
	// an empty object when the request or the parse fails
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		HttpURLConnection connection = null;
		try {
			if (method.equals("POST")) {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					// The form body is encoded and written as ISO-8859-1.
					out.write(URLEncodedUtils.format(params, "iso-8859-1").getBytes("iso-8859-1"));
				}
			} else {
				connection = (HttpURLConnection) new URL(url + "?" + URLEncodedUtils.format(params, "utf-8")).openConnection();
			}
			try (InputStream in = connection.getInputStream()) {
				// The reply is decoded as ISO-8859-1 and must be a JSON object. Anything else
				// lands in the catch and yields an empty object.
				return new JSONObject(new String(in.readAllBytes(), "iso-8859-1"));
			}
		} catch (Exception e) {
			Log.e("JSON Parser", "Error " + e.toString());
			return new JSONObject();
		} finally {
			// Runs after success and failure alike, once the streams are closed.
			if (connection != null) connection.disconnect();
		}
	}

	// The same request off the UI thread; the reply is handed back on the UI thread
	public void makeHttpRequest(final String url, final String method, final List<NameValuePair> params, final Reply reply) {
		new AsyncTask<Void, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Void... none) {
				// The blocking form, run on the background thread.
				return makeHttpRequest(url, method, params);
			}

			@Override
			protected void onPostExecute(JSONObject json) {
				// Runs on the UI thread, so replies may touch views. They must cope with the empty
				// object a failed request gives.
				reply.onReply(json);
			}
		}.execute();
	}
}
