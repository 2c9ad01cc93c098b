/*
 * Builds one stat row. The anchor is shifted vertically by yOffset, then a right-aligned localized
 * label and a tinted icon with a flash config are placed at fixed x offsets from it. Both are
 * wrapped in a StatBarRenderer.
 */
package com.talrilia.snake.shop.race;

import com.talrilia.dunder2d.decoration.DecorationConfig;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.theme.SpriteFactory;
import com.talrilia.snake.theme.Textures;
import com.talrilia.snake.theme.Dimens;

public final class StatBarFactory
{
	public static StatBarRenderer createStatBar( final Vec2 anchor, final float yOffset, final StatType stat, final GameContext context )
	{
		final AbsVector newAnchor = AbsVector.offsetY( anchor, yOffset );
		final RelVector labelPos = RelVector.ofX( newAnchor, Dimens.StatBar.labelOffset );
		final FloatTween labelSize = new FloatTween( Dimens.StatBar.labelSize );
		final Velocity labelVelocity = SpriteFactory.velocityFor( labelSize );
		// The label's size is a FloatTween, and SpriteFactory derives the label's velocity from
		// that same tween.
		final StringLabel label = StringLabel.create( context.font, labelPos, Alignment.RIGHT, labelSize, Textures.labelFont, labelVelocity,
			context.getString( stat.labelRes ) );
		final RelVector iconPos = RelVector.ofX( newAnchor, Dimens.StatBar.iconOffset );
		final FloatTween iconSize = new FloatTween( Dimens.StatBar.iconSize );
		final SpriteKey id = stat.icon;
		final Sprite icon = new Sprite( iconPos, 0.0f, iconSize, id, context.font );
		icon.setStroke( stat.tint );
		final Velocity iconVelocity = SpriteFactory.velocityFor( iconSize );
		// The flash config reuses the icon's position, size tween and sprite key.
		final DecorationConfig flash = new DecorationConfig( iconPos, 0.0f, iconSize, id, iconVelocity );
		icon.setFlash( flash );
		// The label goes in as the renderer's background and the icon as its foreground, so the
		// label is drawn before the icon.
		return new StatBarRenderer( newAnchor, stat, label, icon );
	}
}
