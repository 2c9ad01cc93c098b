/*
 * Builds the shooting-star pool with one star per point of the perfect rating's total, which is as
 * many as a single result can gain. Each star starts at the origin at depth -0.9999 and 1.375
 * times the common star size, and shares the player StarPair and the context's sound manager.
 */
package com.talrilia.snake.badge;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.snake.scene.CompletionState;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.StarPair;
import com.talrilia.snake.theme.Styles;

public final class ShootingStarFactory {
    public static ShootingStarPool create(StarPair player, GameContext context) {
        ShootingStar[] array = new ShootingStar[CompletionState.COMPLETED_PERFECT.totalValue()];

        for (int i = 0; i < array.length; i++) {
            Sprite sprite = new Sprite(
                    AbsVector.zero(),
                    -0.9999f,
                    Styles.Common.Sizes.star * 1.375f,
                    null,
                    context.font
            );
            array[i] = new ShootingStar(sprite, player, context.sound);
        }

        return new ShootingStarPool(array);
    }
}
