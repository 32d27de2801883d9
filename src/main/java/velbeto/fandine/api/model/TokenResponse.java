package velbeto.fandine.api.model;

/**
 * The OAuth token answer of the oauth host (login, refresh and sign-up). expires_in is in seconds.
 */
public class TokenResponse {

    private String access_token;
    private String refresh_token;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
