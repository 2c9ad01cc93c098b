/*
 * Keeps controllers in a plain array and compares them by identity. Both add overloads and merge
 * copy into a fresh array that is longer by the number of added items. Remove moves the last kept
 * entries into removed slots in place and then copies the survivors into a shorter array, so order
 * is not kept.
 */
package com.talrilia.dunder2d.motion.actions;

public final class ActionSet {

    public ActionController[] actions;

    private ActionSet(ActionController[] actions) {
        this.actions = actions;
    }

    public static ActionSet of(ActionController... actions) {
        return new ActionSet(actions);
    }

    public static ActionSet merge(ActionController[] baseActions, ActionController... newActions) {
        ActionController[] merged = new ActionController[baseActions.length + newActions.length];
        for (int i = 0; i < baseActions.length; i++) {
            merged[i] = baseActions[i];
        }
        for (int i = 0; i < newActions.length; i++) {
            merged[baseActions.length + i] = newActions[i];
        }
        return of(merged);
    }

    public final boolean contains(ActionController actionController) {
        boolean contains = false;
        for (int i = 0; i < actions.length; i++) {
            if (actions[i] == actionController) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Only this single-item overload skips duplicates; the varargs add appends whatever it is
     * given.
     */
    public final void add(ActionController actionController) {
        if (!contains(actionController)) {
            add(new ActionController[]{actionController});
        }
    }

    public final void add(ActionController... newActions) {
        ActionController[] merged = new ActionController[actions.length + newActions.length];
        for (int i = 0; i < actions.length; i++) {
            merged[i] = actions[i];
        }
        for (int i = 0; i < newActions.length; i++) {
            merged[actions.length + i] = newActions[i];
        }
        actions = merged;
    }

    /**
     * Walks from the end and overwrites each match with the last entry not yet removed, stopping
     * at the first matching argument per slot. Example: [A,B,C] minus A: i=2 and i=1 do not match,
     * i=0 matches, so actions[0]=actions[2]=C, removed=1, and the array is cut to [C,B].
     */
    public final void remove(ActionController... removeActions) {
        int removed = 0;
        for (int i = actions.length - 1; i >= 0; i--) {
            for (int j = 0; j < removeActions.length; j++) {
                if (actions[i] == removeActions[j]) {
                    actions[i] = actions[actions.length - 1 - removed];
                    removed++;
                    break;
                }
            }
        }
        // When nothing matched, the array is left as it was.
        if (removed > 0) {
            ActionController[] original = actions;
            actions = new ActionController[original.length - removed];
            for (int i = 0; i < actions.length; i++) {
                actions[i] = original[i];
            }
        }
    }
}
