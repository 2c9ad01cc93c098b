/*
 * State manager that starts on the background scene. Each tick it rebuilds the footer's level
 * nodes while the footer is the current state. Input handling rebuilds the background's
 * transition.
 */
package com.talrilia.snake.credits.layout;

import com.talrilia.dunder2d.render.batch.SpriteFrame;
import com.talrilia.dunder2d.state.StateManager;
import com.talrilia.snake.model.skin.SnakeVisual;

/**
 * State manager for the menu screens, starting on the background scene.
 */
public final class CreditsHandler extends StateManager {

    public final CreditsComponents components;

    CreditsHandler(CreditsComponents components, SpriteFrame graphicsHub) {
        super(components.background, graphicsHub);
        this.components = components;
    }

    public void onTick() {
        // This is an identity check, so any other current state skips the rebuild.
        if (state == components.footer) {
            components.footer.buildLevelNodes();
        }
    }

    public void handleInput(SnakeVisual viewportService) {
        components.background.rebuildTransition(viewportService);
    }
}
