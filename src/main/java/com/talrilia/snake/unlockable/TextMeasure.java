package com.talrilia.snake.unlockable;

import com.talrilia.dunder2d.texture.SpriteFont;

public final class TextMeasure {
	public static float measureWidth (String text, float size, SpriteFont font) {
		float width = 0f;
		for (int i = 0; i < text.length(); i++) {
			// Each half advance counts twice: three characters with half advance 5 measure 30.
			width += 2.0f * font.halfAdvance(text.charAt(i), size);
		}
		return width;
	}
}
