/*
 * Builds a display snake. A head is followed by body segments laid along a cosine-bent path until
 * the chain spans the requested width; the segments are then mirrored for vertical layouts,
 * angled, centred on a point and sorted for drawing. orient must run before center, because
 * centring measures the positions that orient has already moved. createSnake then attaches a
 * SegmentWave over all parts, and the chain starts paused when the profile has not unlocked the
 * skin.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.timing.SimpleAccumulator;
import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.util2.Geometry;
import com.talrilia.dunder2d.motion.Angle;
import com.talrilia.dunder2d.o.value.ConstantValue;
import com.talrilia.snake.destination.ChainUtils;
import com.talrilia.snake.destination.ForwardingRenderer;
import com.talrilia.snake.destination.MoodSpriteFactory;
import com.talrilia.snake.render.BaseRenderer;
import com.talrilia.snake.render.Charger;
import com.talrilia.snake.render.GaugeRenderer;
import com.talrilia.snake.render.Span;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.Styles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public final class SnakeBuilder {
	
	public static SnakeChain createSnake(Vec2 wait, SnakeVisual theme, BoundsData bounds, GameContext config) {
		SnakeChain chain = buildChain(wait, theme, bounds, config);
		// The wave is 2.8 indices long and its front moves 7.5 indices per unit of tpf; the delay
		// between waves is drawn from the style's wave-delay range.
		WaveTimer wave = new WaveTimer(ANIMATION_LENGTH, WAVE_SPEED);
		chain.setAnimation(new SegmentWave(
			wave, 
			new SimpleAccumulator(), 
			Styles.Timing.Chain.Wave.delay, 
			chain.getParts()
		));
		return chain;
	}
	
	private static final float ANIMATION_LENGTH = 2.8f;
	
	private static final float WAVE_SPEED = 7.5f;

	private static SnakeChain buildChain(Vec2 wait, SnakeVisual theme, BoundsData bounds, GameContext config) {
		RelVector boost = RelVector.at(wait);
		ForwardingRenderer all = new ForwardingRenderer(MoodSpriteFactory.createMoods(theme.theme.title));
		
		// The head's rotation comes from bounds.marginTop, and bounds.height is the diameter
		// passed to every part's size and collider.
		Angle rotation = Angle.of(bounds.marginTop);
		float diameter = bounds.height;
		Span frame = theme.createCollider(0, diameter);
		ThreeColorSource colors = ChainUtils.colorFor(0, theme);
		ConstantValue no = new ConstantValue(0f);
		BaseRenderer anim = new BaseRenderer(no, boost, frame, colors, rotation);
		Charger pulse = new Charger(no, boost, frame, rotation, all);
		// The head's two renderers share the same constant, position, span and rotation.
		SoundToggleItem head = new SoundToggleItem(anim, pulse);
		
		ArrayList<VolumeToggleItem> parts = new ArrayList<>(30);
		
		// segments are added until the chain spans the requested width
		float lenT = 0;
		Vec2 offsetA = head.getPosition();
		float sinePhase = 0f;
		// The loop has no count limit and stops only once lenT reaches bounds.width. Index 0
		// belongs to the head, so segment sizes, colliders, colours and sprites use i starting at
		// 1.
		for (int i = 1; (lenT < bounds.width) ; ++i) {
			// The step length between part i - 1 and part i is the sum of their sizes, e.g. 10 + 8
			// = 18.
			float amount = theme.getSize(i - 1, diameter) + theme.getSize(i, diameter);
			
			// direction of the next segment follows a cosine over the distance covered so far
			float offsetX = (float) Math.cos(sinePhase / bounds.offsetY * 6.2831855f + bounds.marginLeft) * bounds.offsetX;
			// offsetX is used as an angle in radians, scaled by bounds.offsetX, with
			// bounds.offsetY acting as the wavelength in covered distance. The segment moves by
			// -amount·cos in x and -amount·sin in y, so an angle of 0 puts it straight in negative
			// x at distance amount.
			float step = (float) (-amount * Math.cos(offsetX));
			offsetA = offsetA.plus(step, (float) (Math.sin(offsetX) * -amount));
			
			Angle angle = Angle.of(0f);
			Span collider = theme.createCollider(i, diameter);
			ThreeColorSource partColors = ChainUtils.colorFor(i, theme);
			SpriteId bone = ChainUtils.sprite(i, theme);
			// Each segment gets its own ConstantValue instead of sharing the head's.
			no = new ConstantValue(0f);
			GaugeRenderer part = new GaugeRenderer(no, offsetA, collider, partColors, bone, angle);
			VolumeToggleItem body = new VolumeToggleItem(part, angle);
			parts.add(body);

			// This is the distance from the head's right edge to the newest segment's left edge.
			// For a head of radius 20 at x 0 and a segment of radius 8 at x -100, it is 20 -
			// (-108) = 128.
			lenT = (head.getPosition().getX() + head.getRadius()) - (body.getPosition().getX() - body.getRadius());
			
			// The phase adds the signed x step rather than the step length, so it follows
			// horizontal travel and decreases while segments extend to negative x.
			sinePhase += step;
		}
		
		VolumeToggleItem[] pieces = parts.toArray(new VolumeToggleItem[parts.size()]);
		// Centring comes after orienting so the bounding box is measured on the final, possibly
		// mirrored positions.
		orient(head, pieces, theme, bounds);
		center(wait, head, pieces);
		
		// drawing order: descending y
		VolumeToggleItem[] joints = Arrays.copyOf(pieces, pieces.length);
		// Sorting a copy keeps pieces in path order, which getParts and the wave index by, while
		// joints holds the draw order.
		Arrays.sort(joints, new Comparator<VolumeToggleItem>() {
			@Override public int compare(VolumeToggleItem left, VolumeToggleItem right) {
				return (left.getPosition().getY() > right.getPosition().getY()
					? -1 : 1);
			}
		});
		// A locked skin makes the chain start paused, which also tints every part through
		// setHighlight.
		boolean paused = !config.profile.isSnakeUnlocked(theme);
		return new SnakeChain(theme, wait, head, pieces, joints, paused, config);
	}
	
	private static void orient(SoundToggleItem head, VolumeToggleItem[] parts, SnakeVisual theme, BoundsData bounds) {
		// In a vertical layout each segment is mirrored across the line y = -x, so (-30, 5)
		// becomes (-5, 30); the head's position is left unchanged.
		if (bounds.position == Axis.VERTICAL) {
			for (int i = 0; i < parts.length; ++i) {
				Vec2 part = parts[i].getPosition();
				part.setPosition(-part.posY, -part.posX);
			}
		}
		
		// each segment faces the previous one, or a fixed direction if the skin doesn't rotate
		Vec2 aPosition = head.getPosition();
		for (int i = 0; i < parts.length; ++i) {
			Vec2 position = parts[i].getPosition();
			float angle = 0f;
			if (theme.parts.rotation) {
				angle = Geometry.angleBetween(position, aPosition);
			} else {
				angle += -Angles.RIGHT_ANGLE;
			}
			parts[i].toggle.setAngle(angle);
			// Carrying the previous position forward angles each segment against the one before
			// it, and the first segment against the head.
			aPosition = position;
		}
	}
	
	// moves the chain so that the centre of its bounding box lies on the given point
	private static void center(Vec2 wait, SoundToggleItem first, VolumeToggleItem[] list) {
		// The box starts as the head's circle and widens by each segment's circle, so every part
		// counts with its radius.
		Vec2 position = first.getPosition();
		float radius = first.getRadius();
		
		float left = position.getX() - radius;
		float right = position.getX() + radius;
		float top = position.getY() - radius;
		float bottom = position.getY() + radius;
		
		for (int i = 0; i < list.length; ++i) {
			position = list[i].getPosition();
			radius = list[i].getRadius();
			float mLeft = position.getX() - radius;
			float mRight = position.getX() + radius;
			float mTop = position.getY() - radius;
			float mBottom = position.getY() + radius;
			
			left = Math.min(left, mLeft);
			right = Math.max(right, mRight);
			top = Math.min(top, mTop);
			bottom = Math.max(bottom, mBottom);
		}
		// For example, a box from x -120 to 40 and y -30 to 30 has its centre at (-40, 0); with
		// wait at (200, 100), every part moves by (240, 100).
		Vec2 center = AbsVector.of((left + right) / 2, (bottom + top) / 2);
		float mx = wait.getX() - center.getX();
		float my = wait.getY() - center.getY();
		
		first.getPosition().translate(mx, my);
		first.reset();
		for (int i = 0; i < list.length; ++i) {
			list[i].getPosition().translate(mx, my);
			list[i].reset();
		}

	}
	
}
