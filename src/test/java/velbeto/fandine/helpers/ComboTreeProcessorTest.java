/*
 * Builds a small tree of combination entities by hand and reads the processor's map back as
 * "id:weight" strings. A single list comparison then checks both the map's iteration order and
 * every weight.
 */
package velbeto.fandine.helpers;

import static org.junit.Assert.assertEquals;

import velbeto.fandine.model.meal.CombinationEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The bill's combo rows (and the combination screen's pages) rest on this flattening: every
 * entity in depth-first order, weighted by 1 plus the choices above it.
 */
public class ComboTreeProcessorTest {

    /**
     * Builds a detached entity. With no children, its items are left null rather than set to an
     * empty list, so leaves reach the processor with no item list at all.
     */
    private static CombinationEntity entity(String id, String type, CombinationEntity... items) {
        CombinationEntity entity = new CombinationEntity();
        entity.set_id(id);
        entity.setType(type);
        entity.setItems(items.length == 0 ? null : new ArrayList<>(Arrays.asList(items)));
        return entity;
    }

    @Test
    public void flattensDepthFirstWithChoiceDepthAsWeight() {
        CombinationEntity sauce = entity("sauce", "MODIFIER",
                entity("ketchup", "CHOICE"), entity("mayo", "CHOICE"));
        CombinationEntity size = entity("size", "MODIFIER",
                entity("large", "CHOICE", sauce), entity("small", "CHOICE"));
        CombinationEntity drink = entity("drink", "MODIFIER", entity("tea", "CHOICE"));

        // The test asserts the order of the map's entries, so getEntitiesStack must return a map
        // that keeps insertion order. A hash-ordered map would fail the list comparison.
        Map<CombinationEntity, Integer> stack = new ComboTreeProcessor(Arrays.asList(size, drink)).getEntitiesStack();

        List<String> rows = new ArrayList<>();
        for (Map.Entry<CombinationEntity, Integer> e : stack.entrySet()) {
            rows.add(e.getKey().get_id() + ":" + e.getValue());
        }
        // An entity's own choice does not count towards its weight: large is a choice but weighs
        // 1. Sauce, ketchup and mayo each have large above them, giving 1 + 1 = 2. Small and tea
        // have no choice above them, so they stay at 1.
        assertEquals(Arrays.asList("size:1", "large:1", "sauce:2", "ketchup:2", "mayo:2",
                "small:1", "drink:1", "tea:1"), rows);
    }
}
