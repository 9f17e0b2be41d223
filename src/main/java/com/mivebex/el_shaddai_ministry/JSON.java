package com.mivebex.el_shaddai_ministry;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the dashboard API: posts form parameters to the base URL plus a path and returns the
 * reply body, or null when the request fails. The base URL is the API folder of
 * CommonUtilities.SERVER_URL unless the system property "ministry.api.url" names another.
 */
public class JSON {

	public static final String API_URL_PROPERTY = "ministry.api.url";

	static String apiUrl() {
		String server = CommonUtilities.SERVER_URL;
		// Keeps everything up to and including the last '/', so .../api/register.php gives
		// .../api/. The property, when set, wins.
		return System.getProperty(API_URL_PROPERTY, server.substring(0, server.lastIndexOf('/') + 1));
	}

	public static String sendPostRequest(String path, String params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl() + path).openConnection();
			// Connecting and reading may each take up to 15 s before the call gives up and returns
			// null.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(params.getBytes("UTF-8"));
			out.close();
			// An HTTP error status makes getInputStream throw, so such replies also end in null.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e("JSON", "POST " + path + " failed", e);
			return null;
		}
	}

	/** Posts the prayer request form. */
	public static String sendPostRequesting_Request(String name, String email, String message) {
		try {
			// URLEncoder throws on null, so all three fields must be set. The
			// UnsupportedEncodingException it declares is an IOException.
			return sendPostRequest("prayer_request", "name=" + URLEncoder.encode(name, "UTF-8")
					+ "&email=" + URLEncoder.encode(email, "UTF-8")
					+ "&message=" + URLEncoder.encode(message, "UTF-8"));
		} catch (IOException e) {
			return null;
		}
	}
}
