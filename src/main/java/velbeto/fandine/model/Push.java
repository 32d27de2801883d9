package velbeto.fandine.model;

/**
 * A push message: its type (which strategy handles it), the text to show, and what it is about in
 * custom_content.
 */
public class Push {

    private String type;
    private String description;
    private CustomContent custom_content;

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public CustomContent getCustom_content() {
        return custom_content;
    }

    public static class CustomContent {
        private String order_id;
        private String code;
        private String message_url;

        public String getOrder_id() {
            return order_id;
        }

        public String getCode() {
            return code;
        }

        public String getMessage_url() {
            return message_url;
        }
    }
}
