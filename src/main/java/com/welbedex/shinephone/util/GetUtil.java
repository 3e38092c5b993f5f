package com.welbedex.shinephone.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** GET requests, answered on the main thread like PostUtil's. */
public class GetUtil {

    public interface GetListener {
        void success(String json);

        void error(String json);
    }

    public static void get(String url, GetListener listener) {
        PostUtil.send(url, null, null, listener::success, listener::error);
    }

    public static void get1(String url, GetListener listener) {
        get(url, listener);
    }

    /** A GET whose query holds the fields that Params puts into the map. */
    public static void getParams(String url, PostUtil.postListener listener) {
        Map<String, String> params = new LinkedHashMap<>();
        listener.Params(params);
        String query = PostUtil.formEncode(params);
        String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        PostUtil.send(full, null, null, listener::success, listener::LoginError);
    }
}
