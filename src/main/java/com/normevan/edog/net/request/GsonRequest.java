/*
 * Volley GET request that decodes a UTF-8 body with Gson into an instance of a given class. Before
 * parsing, the raw JSON passes through UnicodeDecoder.decodeUnicode and has its brand wording
 * rewritten. A success goes to the Response.Listener; encoding and JSON syntax failures become a
 * ParseError for the error listener.
 */
package com.normevan.edog.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.normevan.edog.net.ApiClient;
import com.normevan.sdk.log.Logger;
import com.normevan.sdk.utils.UnicodeDecoder;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
	private final Gson gson = new Gson();
	private final Class<T> responseType;
	private final Map<String, String> headers;
	private final Response.Listener<T> listener;

	public GsonRequest(String url, Class<T> responseType,
			Map<String, String> headers, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, ApiClient.resolve(url), errorListener);
		this.responseType = responseType;
		this.headers = headers;
		this.listener = listener;
		// 5 s initial timeout and one retry; Volley adds the timeout times the 1.0 multiplier, so
		// the retry waits 10 s.
		this.setRetryPolicy(new DefaultRetryPolicy(5*1000, 1, 1.0f));
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Headers given by the caller replace Volley's defaults entirely; null falls back to those
		// defaults.
		return headers != null ? headers : super.getHeaders();
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		
		try {
			String json = new String(response.data, "utf-8");
			
			Logger.info(this,json+" to class : "+responseType.getSimpleName());
			
			//将可能是Unicode的编码的字符转换
			json = UnicodeDecoder.decodeUnicode(json);
			//解析后，再替换所有的品牌名称
			json = json.replaceAll("示例电子狗", "电子狗");
			// Runs after the longer phrase, which contains this one; in the other order, that
			// phrase would be rewritten twice and the replacement word would appear doubled.
			json = json.replaceAll("示例", "电子狗");
			Logger.info(this,"替换后"+json);
			
		
				// HttpHeaderParser builds the cache entry from the response headers, so Volley's
				// cache follows them.
				return Response.success(gson.fromJson(json, responseType), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		}
	}
}
