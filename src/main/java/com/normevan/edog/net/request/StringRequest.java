/*
 * Volley request that decodes the response body as UTF-8 and delivers it to a listener as a
 * String; it uses GET unless a method is given.
 */
package com.normevan.edog.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.normevan.edog.net.ApiClient;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request {

	private final Response.Listener<String> listener;

	public StringRequest(int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, ApiClient.resolve(url), errorListener);
		this.listener = listener;
	}

	public StringRequest(String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		this(Method.GET, url, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {

		String parsed;
		try {
			parsed = new String(response.data, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// Falls back to the platform default charset if UTF-8 is unavailable.
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(Object response) {
		// With the raw Request type, responses arrive as Object; the cast holds because
		// parseNetworkResponse only produces Strings.
		deliverString((String) response);
	}

	/**
	 * Protected, so a subclass can override it to handle the decoded text before the listener sees
	 * it, or in place of the listener.
	 */
	protected void deliverString(String response) {
		listener.onResponse(response);
	}

}
