package velbeto.fandine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one folder, in the order they were added.
 */
public class PhotoGroup {

    private String dirName;
    private final List<Photo> photoList = new ArrayList<>();

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void addImage(Photo photo) {
        photoList.add(photo);
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }
}
