/*
 * Serializable catalogue entry carrying an id, a single name and a list of Name objects. Equality
 * uses catalogueId alone, ignoring case, so ids "Drinks" and "DRINKS" make equal catalogues, while
 * a catalogue whose id is null is never equal to anything.
 */
package velbeto.fandine.model.meal;

import velbeto.fandine.model.Name;
import velbeto.fandine.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class Catalogue implements Serializable {

    private String catalogueId;
    private String catalogueName;
    private List<Name> catalogue_names;

    public String getCatalogueId() {
        return catalogueId;
    }

    public void setCatalogueId(String catalogueId) {
        this.catalogueId = catalogueId;
    }

    public String getCatalogueName() {
        return catalogueName;
    }

    public void setCatalogueName(String catalogueName) {
        this.catalogueName = catalogueName;
    }

    public List<Name> getCatalogue_names() {
        return catalogue_names;
    }

    public void setCatalogue_names(List<Name> catalogue_names) {
        this.catalogue_names = catalogue_names;
    }

    @Override
    public boolean equals(Object obj) {
        // Starts false and changes only when both ids are non-null, so a non-Catalogue argument, a
        // null argument or a null other id all yield false.
        boolean isEquals = false;
        if (obj != null && obj instanceof Catalogue) {
            if (this.catalogueId == null) {
                return false;
            }
            Catalogue other = (Catalogue) obj;
            if (other.catalogueId != null) {
                isEquals = catalogueId.equalsIgnoreCase(other.getCatalogueId());
            }
        }
        return isEquals;
    }

    /**
     * Hash agrees with equals: it is based on catalogueId, ignoring case.
     */
    @Override
    public int hashCode() {
        return StringUtils.hashCodeIgnoreCase(catalogueId);
    }
}
