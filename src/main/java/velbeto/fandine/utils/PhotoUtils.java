/*
 * Chooses photos by size label in the order webp_large, large, medium, small, stopping at the
 * first label with any match.
 */
package velbeto.fandine.utils;

import velbeto.fandine.model.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotoUtils {
    /**
     * get photo of a particular size
     */
    private static ArrayList<Photo> getPhotosOfExactSize(String size, List<Photo> photos) {
        // A null list gives null, a list with no match gives an empty list; size.equals keeps
        // photos with a null size from matching.
        if (photos == null) {
            return null;
        }
        ArrayList<Photo> result = new ArrayList<>();
        for (Photo photo : photos) {
            if (size.equals(photo.getSize())) {
                result.add(photo);
            }
        }
        return result;
    }

    /**
     * Returns the first photo of the best available size in list order, or null when the list is
     * null, empty or has none of the four labels.
     */
    public static Photo getRestaurantPhoto(List<Photo> sortList) {
        if (sortList == null || sortList.isEmpty()) {
            return null;
        }
        List<Photo> sizeList = null;
        //find WebP List
        sizeList = getPhotosOfExactSize("webp_large", sortList);
        //if webp exists, return
        if (sizeList != null && !sizeList.isEmpty()) {
            return sizeList.get(0);
        }

        sizeList = getPhotosOfExactSize("large", sortList);
        if (sizeList != null && !sizeList.isEmpty()) {
            return sizeList.get(0);
        }

        sizeList = getPhotosOfExactSize("medium", sortList);
        if (sizeList != null && !sizeList.isEmpty()) {
            return sizeList.get(0);
        }

        sizeList = getPhotosOfExactSize("small", sortList);
        if (sizeList != null && !sizeList.isEmpty()) {
            return sizeList.get(0);
        }

        return null;
    }

    /**
     * Returns every photo of the best available size; unlike getRestaurantPhoto it never returns
     * null or an empty list.
     */
    public static List<Photo> getPhotoList(List<Photo> sortList) {
        if (sortList != null && !sortList.isEmpty()) {
            List<Photo> sizeList = null;
            sizeList = getPhotosOfExactSize("webp_large", sortList);
            if (sizeList != null && !sizeList.isEmpty()) {
                return sizeList;
            }

            sizeList = getPhotosOfExactSize("large", sortList);
            if (sizeList != null && !sizeList.isEmpty()) {
                return sizeList;
            }

            sizeList = getPhotosOfExactSize("medium", sortList);
            if (sizeList != null && !sizeList.isEmpty()) {
                return sizeList;
            }

            sizeList = getPhotosOfExactSize("small", sortList);
            if (sizeList != null && !sizeList.isEmpty()) {
                return sizeList;
            }
        }

        // no usable photo, return a default photo object instead
        return new ArrayList<Photo>() {{
            // Anonymous subclasses whose instance initializers add the placeholder and set its
            // path to an empty string.
            add(new Photo() {{
                setPath("");
            }});
        }};
    }

}
