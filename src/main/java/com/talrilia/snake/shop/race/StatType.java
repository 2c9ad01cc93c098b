/*
 * Lists the snake stats shown as bars. Each constant binds a label string, an icon sprite and a
 * tint, which StatBarFactory and StatBarRenderer use. Each also overrides getValue to read its own
 * field from Stats.
 */
package com.talrilia.snake.shop.race;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.snake.R;
import com.talrilia.snake.model.skin.Stats;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.Dimens;

public enum StatType
{
	SPEED( R.string.speed, SpriteId.stats_speed, Dimens.StatBar.speedColor )
		{
			@Override
			public final float getValue(final Stats stats )
			{
				return stats.speed;
			}

		},
	SHAPE( R.string.shape, SpriteId.stats_shape, Dimens.StatBar.shapeColor )
		{
			@Override
			public final float getValue(final Stats stats )
			{
				return stats.shape;
			}

		},
	LUCK( R.string.luck, SpriteId.stats_luck, Dimens.StatBar.luckColor )
		{
			@Override
			public final float getValue(final Stats stats )
			{
				return stats.luck;
			}

		};

	final int labelRes;
	final SpriteKey icon;
	final Color tint;

	private StatType(final int labelRes, final SpriteKey icon, final Color tint )
	{
		this.labelRes = labelRes;
		this.icon = icon;
		this.tint = tint;
	}

	/**
	 * Each constant returns the matching Stats field unchanged, with no scaling or clamping.
	 */
	public abstract float getValue(final Stats stats );
}
