/*
 * Helpers for GET requests and connectivity: appendQueryParams joins a map onto a URL as an
 * encoded query string, and isNetworkAvailable reports whether Android has an active, available
 * network.
 */
package com.normevan.edog.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.normevan.sdk.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class NetworkUtils {

    public static String appendQueryParams(String url, Map<String, String> params) {
        if (params != null) {
            StringBuffer sb = new StringBuffer();
            int i = 0;
            for (String key : params.keySet()) {
                // Skipped null values do not advance i, so the first non-null value still gets the
                // leading separator.
                if (params.get(key) == null) {
                    continue;
                }
                // only the first appended param uses ? and only when url does not already contain it
                if (i == 0 && url.indexOf('?') == -1) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                try {
                    // Only values are encoded, in UTF-8; keys are appended as given.
                    String value = URLEncoder.encode(params.get(key), "utf-8");
                    sb.append(key).append("=").append(value);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                i++;
            }
            // log without query params, they may contain passwords
            Logger.info("NetworkUtils", "路径: " + url);
            // An empty map leaves sb empty, so url comes back unchanged.
            url += sb;
        }
        return url;
    }

    /**
     * 检查是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context, or no active network, gives false.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
