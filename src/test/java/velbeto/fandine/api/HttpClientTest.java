/*
 * Checks the client's token handling directly through oauthApiService, without any screen. signIn
 * logs in with the password grant and passes the response to WebService.storeTokenInfo, which
 * fills the shared preferences the tests then read and change. One test shows the stored token is
 * read on each request. The other shows that an expiry in the past makes the client refresh before
 * sending and store the new token, refresh token and expiry.
 */
package velbeto.fandine.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import velbeto.fandine.api.model.TokenResponse;
import velbeto.fandine.model.User;
import velbeto.fandine.testing.Backend;

import android.content.SharedPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/**
 * The network layer against the backend stand-in: requests carry the stored access token, and a
 * token that has run out is refreshed through WebService before the request goes out.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    private static void signIn() {
        // The account name is the number with country code 86 after the MOBILE: prefix.
        TokenResponse token = HttpClient.getInstance().oauthApiService
                .login("password", "secret1", "MOBILE:8613800000000").blockingFirst();
        WebService.storeTokenInfo(token);
    }

    @Test
    public void requestCarriesTheStoredToken() throws Exception {
        signIn();
        Response<User> response = HttpClient.getInstance().oauthApiService.getCurrentUser().execute();
        assertEquals(200, response.code());
        assertEquals("Demo", response.body().getDispName());

        // Blanking the stored token makes the next request unauthenticated, so the header is taken
        // from the preferences for each request rather than kept from the first.
        WebService.getSharedPrefs().edit().putString("prefs_token", "").apply();
        assertEquals(401, HttpClient.getInstance().oauthApiService.getCurrentUser().execute().code());
    }

    @Test
    public void expiredTokenIsRefreshedThroughWebService() throws Exception {
        signIn();
        SharedPreferences prefs = WebService.getSharedPrefs();
        String oldToken = prefs.getString("prefs_token", "");
        String oldRefresh = prefs.getString("prefs_refresh", "");
        // One second in the past is enough for the client to treat the token as run out.
        prefs.edit().putLong("prefs_expire", System.currentTimeMillis() - 1000).apply();

        // This single call must refresh first: afterwards both tokens differ from the old ones and
        // the expiry lies in the future.
        Response<User> response = HttpClient.getInstance().oauthApiService.getCurrentUser().execute();

        assertEquals(200, response.code());
        assertEquals("Demo", response.body().getDispName());
        assertNotEquals(oldToken, prefs.getString("prefs_token", ""));
        assertNotEquals(oldRefresh, prefs.getString("prefs_refresh", ""));
        assertTrue(prefs.getLong("prefs_expire", 0) > System.currentTimeMillis());
    }
}
