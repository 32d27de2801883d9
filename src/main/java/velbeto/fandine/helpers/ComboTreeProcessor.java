package velbeto.fandine.helpers;

import velbeto.fandine.model.meal.CombinationEntity;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Flattens a combination tree (groups of choices, choices that open further groups, ...) into
 * every entity with its weight, the indent level of its bill row: 1 plus the number of CHOICE
 * entities above it. The map keeps depth-first order, so each entity comes right after its parent.
 */
public class ComboTreeProcessor {
    private final Map<CombinationEntity, Integer> entitiesStack = new LinkedHashMap<>();

    public ComboTreeProcessor(List<CombinationEntity> combinationEntities) {
        Deque<CombinationEntity> stack = new ArrayDeque<>();
        Deque<Integer> weights = new ArrayDeque<>();
        pushAll(stack, weights, combinationEntities, 1);
        while (!stack.isEmpty()) {
            CombinationEntity entity = stack.pop();
            int weight = weights.pop();
            entitiesStack.put(entity, weight);
            int childWeight = CombinationEntity.TYPE_CHOICE.equals(entity.getType()) ? weight + 1 : weight;
            pushAll(stack, weights, entity.getItems(), childWeight);
        }
    }

    /**
     * Pushes in reverse so the first child is popped first.
     */
    private static void pushAll(Deque<CombinationEntity> stack, Deque<Integer> weights,
                                List<CombinationEntity> entities, int weight) {
        if (entities == null) return;
        for (int i = entities.size() - 1; i >= 0; i--) {
            stack.push(entities.get(i));
            weights.push(weight);
        }
    }

    public Map<CombinationEntity, Integer> getEntitiesStack() {
        return entitiesStack;
    }
}
