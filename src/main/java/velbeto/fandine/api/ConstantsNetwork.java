package velbeto.fandine.api;

import android.net.Uri;

/**
 * Hosts of the app's backend. BASE_URL is the domain suffix every host is built from
 * ("https://oauth" + BASE_URL, "https://api" + BASE_URL, "https://h5" + BASE_URL). It is read from
 * the system property "fandine.base_url"; HttpClient resolves names under ".localhost" to this
 * machine.
 */
public class ConstantsNetwork {

    public static final String BASE_URL = System.getProperty("fandine.base_url", ".fandine.localhost:8443");

    private static final String URL_H5 = "https://h5" + BASE_URL;

    /** Whether the url is https on one of the app's own hosts, the names under BASE_URL's domain. */
    public static boolean isOwnHost(String url) {
        Uri uri = Uri.parse(url);
        return "https".equals(uri.getScheme()) && uri.getHost() != null && uri.getHost().endsWith(BASE_URL.split(":")[0]);
    }

    /** invited count, invitation code, region ("CN" or "NA") */
    public static final String URL_H5_INVITE_FRIEND = URL_H5 + "/me/invite_friend.html?count=%s&code=%s&region=%s";
    /** invited count, region */
    public static final String URL_H5_INVITE_MERCHANT = URL_H5 + "/me/invite_merchant.html?count=%s&region=%s";
    /** invited count, region */
    public static final String URL_H5_INVITE_RESTAURANT = URL_H5 + "/me/invite_restaurant.html?count=%s&region=%s";
    /** invitation code */
    public static final String URL_H5_MY_INVITATION_CODE = URL_H5 + "/me/invitation_code.html?code=%s";
    public static final String URL_H5_RELOAD_MY_WALLET = URL_H5 + "/me/reload_wallet.html";
    /** restaurant id */
    public static final String URL_H5_SHARE_MARKET = URL_H5 + "/share/market.html?id=%s";
    /** meal id */
    public static final String URL_H5_SHARE_MEAL = URL_H5 + "/share/meal.html?id=%s";
    /** restaurant id, base64 avatar of the sharing user, base64 name of the sharing user, pre_launched */
    public static final String URL_H5_SHARE_RESTAURANT = URL_H5 + "/share/restaurant.html?id=%s&avatar=%s&name=%s&pre_launched=%s";
    /** invitation code */
    public static final String URL_H5_SHARE_URL = URL_H5 + "/share/invite.html?code=%s";
}
