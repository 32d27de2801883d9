/*
 * Holds one TokenResponse under the field token, with plain accessors.
 */
package velbeto.fandine.api.model;

public class BindTokenResponse{

	private TokenResponse token;

	public TokenResponse getToken ()
	{
		return token;
	}

	public void setToken (TokenResponse token)
	{
		this.token = token;
	}
}
