package velbeto.fandine.model;

import java.io.Serializable;

/**
 * A photo by path, with its size name ("small", "medium", "large", "webp_large") when it comes from
 * the server. selected is the pick state in the photo chooser.
 */
public class Photo implements Serializable {

    private String path;
    private String size;
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
