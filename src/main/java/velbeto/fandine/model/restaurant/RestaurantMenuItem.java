/*
 * Describes one restaurant menu item as a serializable bean: ids, prices, quotas, localized names,
 * descriptions, photos and optional combination data. Most members pass fields through.
 * getImageUrl takes the first photo path via PhotoUtils, getName and getNameBySystemLocale pick a
 * long name through Utils, and getDescription joins the description names. equals and hashCode key
 * on id but leave combination items out of equality. copy builds a new instance that shares every
 * reference field with its source and gets a fresh combination_id.
 */
package velbeto.fandine.model.restaurant;

import velbeto.fandine.model.Name;
import velbeto.fandine.model.Photo;
import velbeto.fandine.model.meal.Catalogue;
import velbeto.fandine.model.meal.CombinationEntity;
import velbeto.fandine.utils.PhotoUtils;
import velbeto.fandine.utils.Utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class RestaurantMenuItem implements Serializable {

    /**
     * An explicit serialVersionUID; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6161322112935165127L;
    /**
     * Gson maps the JSON key _id onto this field, so the field name itself is not used as the key.
     */
    @SerializedName("_id")
    private String id;
    private String restaurantId;
    private String catalogue;
    /**
     * Gson reads and writes this field under the JSON key BasePrice.
     */
    @SerializedName("BasePrice")
    private double basePrice = 0.0;
    /**
     * Kept alongside the catalogue string; nothing in this class keeps the two consistent.
     */
    private Catalogue catalogue_full;
    private List<CombinationEntity> combinations;
    private String restaurantName;
    private String category;
    private Rating ratings;
    private double rating;
    private int orderedCount;
    /**
     * takeout_available and takeout_quota are exposed through the camel-case accessors
     * getTakeoutAvailable and getTakeoutQuota.
     */
    private int takeout_available;
    private int takeout_quota;
    private double memberPrice = 0.0;
    /**
     * Nothing in this class chooses between basePrice and memberPrice from this flag; callers read
     * all three and decide.
     */
    private boolean useMemberPriceFlg = false;
    private int delivery_restriction_quota;
    private List<Name> shortNames;
    private List<Name> longNames;
    /**
     * Exposed twice: getDescriptions returns the raw list and getDescription returns a joined
     * string.
     */
    private List<Name> description;
    private List<Photo> photos;
    private boolean is_combinations;
    /**
     * Either set as received or overwritten with a random UUID string by setCombinationID.
     */
    private String combination_id;

    /**
     * Starts true and is left out of equals, hashCode and copy, so every copy starts selected.
     */
    private boolean isSelected = true;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the restaurantId
     */
    public String getRestaurantId() {
        return restaurantId;
    }

    /**
     * @param restaurantId the restaurantId to set
     */
    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }


    public void setCatalogue(String catalogue) {
        this.catalogue = catalogue;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    /**
     * @param restaurantName the restaurantName to set
     */
    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    /**
     * @return the restaurantName
     */
    public String getRestaurantName() {
        return restaurantName;
    }


    public Rating getRatings() {
        return ratings;
    }

    public void setRatings(Rating ratings) {
        this.ratings = ratings;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    /**
     * @return the path of the first photo, or an empty string if there is none
     */
    public String getImageUrl() {
        // A null list from PhotoUtils.getPhotoList and an empty list both give an empty string;
        // otherwise the path of element 0 is returned.
        List<Photo> photoList = PhotoUtils.getPhotoList(getPhotos());
        if(photoList==null){
            return "";
        }
        if (photoList.size() > 0) {
            return photoList.get(0).getPath();
        } else {
            return "";
        }
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public boolean isUseMemberPriceFlg() {
        return useMemberPriceFlg;
    }

    public void setUseMemberPriceFlg(boolean useMemberPriceFlg) {
        this.useMemberPriceFlg = useMemberPriceFlg;
    }

    /**
     * @return the orderedCount
     */
    public int getOrderedCount() {
        return orderedCount;
    }

    /**
     * @param orderedCount the orderedCount to set
     */
    public void setOrderedCount(int orderedCount) {
        this.orderedCount = orderedCount;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCatalogue() {
        return catalogue;
    }

    public Catalogue getCatalogue_full() {
        return catalogue_full;
    }

    public void setCatalogue_full(Catalogue catalogue_full) {
        this.catalogue_full = catalogue_full;
    }

    public int getTakeoutQuota() {
        return takeout_quota;
    }

    public void setTakeoutQuota(int takeoutQuota) {
        this.takeout_quota = takeoutQuota;
    }

    public int getTakeoutAvailable() {
        return takeout_available;
    }

    public void setTakeoutAvailable(int takeoutAvailable) {
        this.takeout_available = takeoutAvailable;
    }

    public int getDelivery_restriction_quota() {
        return delivery_restriction_quota;
    }

    public void setDelivery_restriction_quota(int delivery_restriction_quota) {
        this.delivery_restriction_quota = delivery_restriction_quota;
    }

    public List<Name> getShortNames() {
        return shortNames;
    }

    public void setShortNames(List<Name> shortNames) {
        this.shortNames = shortNames;
    }

    public List<Name> getLongNames() {
        return longNames;
    }

    public void setLongNames(List<Name> longNames) {
        this.longNames = longNames;
    }

    public List<Name> getDescriptions() {
        return description;
    }

    public String getName() {
        // Delegates to the one-argument Utils.getNameOfLocale with the long names; the short names
        // are never consulted.
        return Utils.getNameOfLocale(getLongNames());
    }

    public String getNameBySystemLocale(){
        // Fetches the request locale name from Utils and passes it explicitly, unlike getName,
        // which uses the one-argument overload.
        String localeName=Utils.getRequestLocaleName();
        return Utils.getNameOfLocale(getLongNames(),localeName);
    }

    public void setDescription(List<Name> description) {
        this.description = description;
    }

    /**
     * Appends each description's name followed by a comma and a space, then removes the final
     * separator. Example: the names Spicy and Vegan build "Spicy, Vegan, ", which is trimmed to
     * "Spicy, Vegan". A null or empty list returns an empty string.
     */
    public String getDescription() {
        if (getDescriptions() == null || getDescriptions().size() <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Name desc : getDescriptions()) {
            sb.append(desc.getName()).append(", ");
        }
        // The last separator is the one appended after the final name, and it exists because the
        // list has at least one element at this point.
        sb.delete(sb.lastIndexOf(", "), sb.length());
        return sb.toString();
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public boolean is_combinations() {
        return is_combinations;
    }

    public void setIs_combinations(boolean is_combinations) {
        this.is_combinations = is_combinations;
    }

    public String getCombination_id() {
        return combination_id;
    }

    public void setCombination_id(String combination_id) {
        this.combination_id = combination_id;
    }

    public void setCombinationID() {
        // Replaces combination_id with a new random UUID string, so any previously set value is
        // lost.
        this.combination_id = UUID.randomUUID().toString();
    }

    public List<CombinationEntity> getCombinations() {
        return combinations;
    }

    public void setCombinations(List<CombinationEntity> combinations) {
        this.combinations = combinations;
    }

    /**
     * Reflexive via the identity check. Otherwise the is_combinations flag is checked on both
     * sides, and items with that flag set never equal another instance. Non-combination items
     * compare by id, and two null ids count as equal.
     */
    @Override
    public boolean equals(Object u) {
        if (this == u) {
            return true;
        }
        if (!(u instanceof RestaurantMenuItem)){
            return false;
        }
        RestaurantMenuItem menuItem=(RestaurantMenuItem)u;
        if(is_combinations() || menuItem.is_combinations()){
            return false;
        }
        // A case-sensitive id comparison, unlike the case-insensitive order_id comparison in
        // PastOrder.
        return id != null ? id.equals(menuItem.id)
                : menuItem.id == null;
    }

    @Override
    public int hashCode() {
        // Hashes only id, giving 0 for a null id, so items that are equal by id also hash alike.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Shallow copy. The lists (combinations, names, descriptions, photos), the Rating object and
     * catalogue_full are shared with the source, so changing them through one affects the other.
     * isSelected is left at its default. A null temp throws NullPointerException.
     */
    public static RestaurantMenuItem copy(RestaurantMenuItem temp) {
        RestaurantMenuItem result = new RestaurantMenuItem();
        result.setBasePrice(temp.getBasePrice());
        result.setCombinations(temp.getCombinations());
        result.setDescription(temp.getDescriptions());
        result.setTakeoutQuota(temp.getTakeoutQuota());
        result.setTakeoutAvailable(temp.getTakeoutAvailable());
        result.setCatalogue(temp.getCatalogue());
        result.setCategory(temp.getCategory());
        // The source combination_id is copied here and then replaced by a fresh UUID on the next
        // line, so a copy never keeps the source's value.
        result.setCombination_id(temp.getCombination_id());
        result.setCombinationID();
        // Keeping the same id means a non-combination copy equals its source and hashes alike,
        // while a copy with is_combinations set equals no other instance.
        result.setId(temp.getId());
        result.setIs_combinations(temp.is_combinations());
        result.setOrderedCount(temp.getOrderedCount());
        result.setRating(temp.getRating());
        result.setRatings(temp.getRatings());
        result.setRestaurantId(temp.getRestaurantId());
        result.setRestaurantName(temp.getRestaurantName());

        result.setTakeoutAvailable(temp.getTakeoutAvailable());
        result.setTakeoutQuota(temp.getTakeoutQuota());

        result.setDescription(temp.getDescriptions());
        result.setLongNames(temp.getLongNames());
        result.setPhotos(temp.getPhotos());
        result.setShortNames(temp.getShortNames());

        result.setDelivery_restriction_quota(temp.getDelivery_restriction_quota());
        result.setMemberPrice(temp.getMemberPrice());
        result.setUseMemberPriceFlg(temp.isUseMemberPriceFlg());
        result.setCatalogue_full(temp.getCatalogue_full());

        return result;
    }
}
