package com.module.palmeralabs.plutil.PLNetwork;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in for the maker's REST helper (not served): one HTTP request, the reply parsed as JSON.
 */
public class MURest {

    public static final String GET = "GET";

    /**
     * Requests url with the params URL-encoded in the query string. Returns null on any failure,
     * with the HTTP status, or -1 when there was none, left in error[0].
     */
    public static JSONObject callRestJson(String url, HashMap<String, String> params, String method, int[] error) {
        error[0] = -1;
        try {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.append(query.length() == 0 ? "?" : "&")
                        .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            error[0] = connection.getResponseCode();
            if (error[0] != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return new JSONObject(scanner.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            return null;
        }
    }
}
