/*
 * Describes one invited user: id, time, display name, avatar path and a boolean flag, each kept
 * exactly as received with no parsing.
 */
package velbeto.fandine.api.model;

public class InviteFriendResponse {


    private String invitee_user_id;

    /**
     * Kept as a string; no date parsing happens here.
     */
    private String invitee_time;

    private String invitee_user_name;

    private String invitee_user_avatar_path;

    /**
     * False unless the reply sets it, since boolean fields default to false.
     */
    private boolean invitee_flag;

    public String getInvitee_user_id() {
        return invitee_user_id;
    }

    public void setInvitee_user_id(String invitee_user_id) {
        this.invitee_user_id = invitee_user_id;
    }

    public String getInvitee_time() {
        return invitee_time;
    }

    public void setInvitee_time(String invitee_time) {
        this.invitee_time = invitee_time;
    }

    public String getInvitee_user_name() {
        return invitee_user_name;
    }

    public void setInvitee_user_name(String invitee_user_name) {
        this.invitee_user_name = invitee_user_name;
    }

    public String getInvitee_user_avatar_path() {
        return invitee_user_avatar_path;
    }

    public void setInvitee_user_avatar_path(String invitee_user_avatar_path) {
        this.invitee_user_avatar_path = invitee_user_avatar_path;
    }

    public boolean isInvitee_flag() {
        return invitee_flag;
    }

    public void setInvitee_flag(boolean invitee_flag) {
        this.invitee_flag = invitee_flag;
    }
}
