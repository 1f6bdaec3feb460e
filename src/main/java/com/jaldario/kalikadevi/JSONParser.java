package com.jaldario.kalikadevi;

import android.util.Log;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class JSONParser {

	// Sends the params by GET (in the query) or POST (as a form body) and parses the reply;
	// an empty object when the request or the parse fails
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse;
			if (method.equals("POST")) {
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				httpResponse = httpClient.execute(httpPost);
			} else {
				httpResponse = httpClient.execute(new HttpGet(url + "?" + URLEncodedUtils.format(params, "utf-8")));
			}
			String json = EntityUtils.toString(httpResponse.getEntity(), "iso-8859-1");
			return new JSONObject(json);
		} catch (Exception e) {
			Log.e("JSON Parser", "Error " + e.toString());
			return new JSONObject();
		}
	}
}
