package velbeto.fandine.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    public static class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;
    }

    /**
     * parse URL &  Params
     * @param url String
     */
    public static UrlEntity parse(String url) {
        // Never returns null. baseUrl and params stay null for null or blank input, and params
        // stays null when there is no "?".
        UrlEntity urlEntity = new UrlEntity();
        if (url == null) {
            return urlEntity;
        }
        url = url.trim();//去除 左右空格
        if (url.equals("")) {
            return urlEntity;
        }
        // Only the text between the first and second "?" is read as the query.
        String str_arr[] = url.split("\\?");
        urlEntity.baseUrl = str_arr[0];
        if (str_arr.length == 1) {
            return urlEntity;
        }
        String[] param_arr = str_arr[1].split("&");
        urlEntity.params = new HashMap<String, String>();
        for (String param : param_arr) {
            // Values are not URL-decoded. In "k=a=b", the key k maps to "a" only.
            String[] map_arr = param.split("=");
            // a parameter without a value ("a" or "a=") maps to an empty string
            urlEntity.params.put(map_arr[0], map_arr.length > 1 ? map_arr[1] : "");
        }
        return urlEntity;
    }
}
