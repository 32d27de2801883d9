/*
 * Holds one system message: its _id, a creation time string, a list of Name entries and a
 * message_url string, all kept as received.
 */
package velbeto.fandine.api.model;

import velbeto.fandine.model.Name;

import java.util.List;

public class SystemMessageResponse {

    private String _id;
    private String create_time;
    /**
     * Null when the key is absent; otherwise one Name per element as delivered.
     */
    private List<Name> message;
    private String message_url;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<Name> getMessage() {
        return message;
    }

    public void setMessage(List<Name> message) {
        this.message = message;
    }

    public String getMessage_url() {
        return message_url;
    }

    public void setMessage_url(String message_url) {
        this.message_url = message_url;
    }


}
