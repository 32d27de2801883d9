/*
 * Serializable account record for one user: identity, contact and social-login details, follow
 * flags, invitation data and two balances. Most string fields start as empty strings rather than
 * null, but short_invite_url and read_message_time start null, and the object-typed fields
 * vip_card and inviter start null. Identity for equals and hashCode is the id alone, compared
 * without regard to case, so records with ids "Ab1" and "aB1" are equal however their other fields
 * differ.
 */
package velbeto.fandine.model;

import velbeto.fandine.utils.StringUtils;

import java.io.Serializable;

public class User implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after compatible edits to the class;
	 * changing it breaks reading previously serialized users.
	 */
	private static final long serialVersionUID = -9103103062409037242L;
	private String id                  = "";
	private String email                   = "";
	private String mobType                 = "";
	private String dispName                = "";
	private String firstName               = "";
	private String lastName                = "";
	private String authType                = "";
	private String mobile                  = "";
	private String invitationCode          = "";
	private String socialAccToken          = "";
	private String socialAccId             = "";
	private String avatarPath              = "";
	private boolean follower;
	private boolean has_registered;
	private boolean followee;
	/**
	 * Unlike the other booleans this one starts true, so a fresh User counts as having entered an
	 * invitation code until set otherwise.
	 */
	private boolean is_invitation_code_entered = true;
	private String short_invite_url;

	/**
	 * Selection flag, set directly or through the (name, isChecked) constructor; equals and
	 * hashCode ignore it.
	 */
	private boolean checked;
	private String read_message_time;
	private double blue_dollar;
	private double gold_dollar;
	private VipCard vip_card;
	private Inviter inviter;
	private int invited_user_count;
	private int invited_restaurant_count;

	public User() {
	}

	/**
	 * Sets only the display name and checked flag; id stays "", so equals compares against an
	 * empty id.
	 */
	public User(String name, boolean isChecked) {
		this.dispName = name;
		this.checked = isChecked;
	}

	/**
	 * Sets only id and display name; every other field keeps its default.
	 */
	public User(String id, String name) {
		this.id = id;
		this.dispName = name;
	}

	public boolean isHas_registered() {
		return has_registered;
	}

	public void setHas_registered(boolean has_registered) {
		this.has_registered = has_registered;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Reads and writes socialAccId despite the accessor name, so getAcctId and setAcctId are the
	 * only accessors for that field.
	 */
	public String getAcctId() {
		return socialAccId;
	}

	public void setAcctId(String socialAccId) {
		this.socialAccId = socialAccId;
	}

	public boolean getFollower() {
		return follower;
	}

	public void setFollower(boolean follower) {
		this.follower = follower;
	}

	public boolean getFollowee() {
		return followee;
	}

	public void setFollowee(boolean followee) {
		this.followee = followee;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobType() {
		return mobType;
	}

	public void setMobType(String mobType) {
		this.mobType = mobType;
	}

	public String getDispName() {
		return dispName;
	}

	public void setDispName(String dispName) {
		this.dispName = dispName;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getAvatarPath() {
		return avatarPath;
	}

	public void setAvatarPath(String avatarPath) {
		this.avatarPath = avatarPath;
	}

	public boolean is_invitation_code_entered() {
		return is_invitation_code_entered;
	}

	public void setIs_invitation_code_entered(boolean is_invitation_code_entered) {
		this.is_invitation_code_entered = is_invitation_code_entered;
	}

	public String getRead_message_time() {
		return read_message_time;
	}

	public void setRead_message_time(String read_message_time) {
		this.read_message_time = read_message_time;
	}

	public VipCard getVipCard() {
		return vip_card;
	}

	public void setVipCard(VipCard vip_card) {
		this.vip_card = vip_card;
	}

	public Inviter getInviter() {
		return inviter;
	}

	public void setInviter(Inviter inviter) {
		this.inviter = inviter;
	}

	public int getInvited_user_count() {
		return invited_user_count;
	}

	public void setInvited_user_count(int invited_user_count) {
		this.invited_user_count = invited_user_count;
	}

	public int getInvited_restaurant_count() {
		return invited_restaurant_count;
	}

	public void setInvited_restaurant_count(int invited_restaurant_count) {
		this.invited_restaurant_count = invited_restaurant_count;
	}

	public double getBlue_dollar() {
		return blue_dollar;
	}

	public void setBlue_dollar(double blue_dollar) {
		this.blue_dollar = blue_dollar;
	}

	public double getGold_dollar() {
		return gold_dollar;
	}

	public void setGold_dollar(double gold_dollar) {
		this.gold_dollar = gold_dollar;
	}

	public String getShort_invite_url() {
		return short_invite_url;
	}

	public void setShort_invite_url(String short_invite_url) {
		this.short_invite_url = short_invite_url;
	}

	public String getSocialAccToken() {
		return socialAccToken;
	}

	public void setSocialAccToken(String socialAccToken) {
		this.socialAccToken = socialAccToken;
	}

	@Override
	public boolean equals(Object obj) {
		// Rejects null and non-User objects before any cast, so the cast below cannot fail.
		if(obj == null) {
			return false;
		}
		if (!(obj instanceof User)) {
            return false;
        }
        // A null id on either side makes the result false, even when comparing a record with
        // itself.
        if(this.id == null) {
        	return false;
        }
		User o = (User) obj;
		if(o.getId() == null) {
			return false;
		}
		// compareToIgnoreCase returns 0 only for strings equal apart from case, e.g. "u42" and
		// "U42".
		return id.compareToIgnoreCase(o.getId()) == 0;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0; otherwise the value comes from StringUtils.hashCodeIgnoreCase,
		// paired with the case-insensitive equals above.
		int id;
		if(this.id != null) {
			id = StringUtils.hashCodeIgnoreCase(this.id);
		} else {
			id = 0;
		}
		return id;
	}
}
