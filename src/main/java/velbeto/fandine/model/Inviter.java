/*
 * Serializable holder for an inviting user's display name and invitation code, set and read
 * through plain accessors; User keeps one as its inviter.
 */
package velbeto.fandine.model;

import java.io.Serializable;

public class Inviter implements Serializable {

    private String dispName;
    private String invitationCode;

    public String getDispName() {
        return dispName;
    }

    public void setDispName(String dispName) {
        this.dispName = dispName;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
