package com.evdalia.thermofree;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	/**
	 * GETs the URL and parses the body. A failed request is rethrown as a RuntimeException, so
	 * callers that catch JSONException and RuntimeException see every failure.
	 */
	public static JSONObject readJsonFromUrl(String url) throws JSONException {
		try (InputStream is = new URL(url).openStream()) {
			BufferedReader rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = rd.readLine()) != null) {
				sb.append(line).append('\n');
			}
			return new JSONObject(sb.toString());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
