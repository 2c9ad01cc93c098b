/*
 * Wraps a state host in a fade transition over the viewport that uses the common fade colour;
 * create passes a duration of 0.4.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.state.StateHost;
import com.talrilia.dunder2d.transition.FadeTransition;
import com.talrilia.dunder2d.transition.Transition;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.snake.theme.Styles;

public final class ModuleFactory {
	
	public static <E extends StateHost> Transition<E> create(Viewport viewport, E module) {
		return new FadeTransition<>(viewport, 0.4f, module, Styles.Common.Fade.color);
	}
	/**
	 * Passes a duration of 0 instead of 0.4, keeping the same transition type and colour.
	 */
	public static <E extends StateHost> Transition<E> withoutFade(Viewport viewport, E module) {
		return new FadeTransition<>(viewport, 0f, module, Styles.Common.Fade.color);
	}
	
}
