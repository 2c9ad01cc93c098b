/*
 * Builds the edible entities of a stage: filterEdibles chooses which stage markers to use,
 * createEdibles walks them and gives each a spawn delay that grows with its index, and
 * createEdible passes each marker on to createEntity. createEntity assembles one ChainBody from
 * its sprites, an Indicator with scale and levitate animations, an optional counter label for
 * food, and a looping size animation that also listens for the spawn sound. The same FloatTween
 * scale object is handed to both the Indicator and the ChainBody, so both work on one shared
 * value.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.o.value.ConstantValue;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.CounterLabel;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.interpolation.IntervalTicker;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.scaling.scale.LinearScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.sound.visitor.SoundVisitor;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.timing.SimpleAccumulator;
import com.talrilia.dunder2d.timing.Tween;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.snake.curves.EasingTables;
import com.talrilia.snake.entity.ChainBody;
import com.talrilia.snake.render.BladeHandle;
import com.talrilia.snake.render.Indicator;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.model.level.Marker;
import com.talrilia.snake.model.level.Stage;
import com.talrilia.snake.model.theme.Skin;
import com.talrilia.snake.progress.Currency;
import com.talrilia.snake.theme.Textures;
import com.talrilia.snake.theme.styles.visuals.popup.FoodStyle;
import java.util.ArrayList;
import java.util.List;

public final class EdibleFactory {

	/**
	 * Single damping value shared by the Indicators built in both branches of createEntity.
	 */
	private static final Value damping = new ConstantValue(0.99979997f);

	// ********************************************************************************
	// * Edible factory
	// ********************************************************************************

	/** Creates the edible entities of a stage */
	static ChainBody[] createEdibles (Stage stage, float edibleRadius, Skin skin, int startRadius, GameContext ctx) {
		// When ctx.magnets has any currency, the markers come back with magnets removed, so result
		// is sized for the kept markers only.
		Marker[] edibles = filterEdibles(stage, ctx.magnets);
		ChainBody[] result = new ChainBody[edibles.length];

		int i = 0, count = 0;
		while (i < edibles.length) {
			// Staggers the spawn animations: the first edible starts at once and the fourth (i =
			// 3) after 0.24, so items appear one after another.
			float delay = 0.08f * i;

			// Magnets are skipped while the currency check holds
			if (!(ctx.magnets.hasAny() && edibles[i].type == PowerupType.magnet)) {
				ChainBody edible = createEdible(edibles[i], delay, edibleRadius, skin, startRadius, ctx);
				result[count++] = edible;
			}
			i++;
		}
		return result;
	}

	/**
	 * Returns a new array without magnet markers, in stage order, when currency.hasAny() is true;
	 * otherwise it returns the stage's own array, so writing to the result would change the stage.
	 */
	static Marker[] filterEdibles (Stage stage, Currency currency) {
		Marker[] edibles;
		if (currency.hasAny()) {
			List<Marker> edibleList = new ArrayList<>();
			for (int i = 0; i < stage.edibles.length; ++i) {
				Marker stageMarker = stage.edibles[i];
				if (stageMarker.type != PowerupType.magnet) {
					edibleList.add(stageMarker);
				}
			}
			Marker[] temp = new Marker[edibleList.size()];
			edibles = edibleList.toArray(temp);
		} else {
			edibles = stage.edibles;
		}
		return edibles;
	}

	/**
	 * Converts the marker position to a Vec2 and passes the marker's type and all other arguments
	 * to createEntity unchanged.
	 */
	static ChainBody createEdible (Marker edible, float maxDelay, float edibleRadius, Skin skin, int startRadius, GameContext ctx) {
		return createEntity(edible.position.toVector2(), edible.type, maxDelay, edibleRadius, skin, startRadius, ctx);
	}

	public static ChainBody createEntity (Vec2 position, PowerupType type, float maxDelay, float entityRadius, Skin skin, int startRadius, GameContext ctx) {
		// Food is sized at entityRadius and every other type 1.6 times larger: with entityRadius
		// 10, food targets 10 and a magnet targets 16.
		float targetRadius = (type == PowerupType.food) ? entityRadius : 1.6f * entityRadius;
		FloatTween scale = new FloatTween(targetRadius);
		SpriteKey spriteId = type.getSprite(skin);
		SpriteKey shadowId = type.shadowSpriteSelector.resolve(skin);

		// Set up counter label if a start radius is given
		Maybe<ScaledRadius> scaledRadius = Maybe.empty();
		// Only food with a positive startRadius gets a ScaledRadius and counter label; every other
		// case passes Maybe.empty() to the ChainBody.
		if (startRadius > 0 && type == PowerupType.food) {
			RelVector labelPosition = RelVector.ofX(position, -1.8f * entityRadius);
			CounterLabel label = CounterLabel.create(ctx.font, labelPosition, 0.99979997f, Alignment.CENTER, 0.6f * entityRadius, Textures.font);
			SimpleAccumulator acc = new SimpleAccumulator();
			scaledRadius = Maybe.of(new ScaledRadius(startRadius, acc, label));
		}

		Indicator display;
		if (type == PowerupType.food) {
			// Animations
			FloatTween scaleAnim = new FloatTween(2.0f);
			ScalingTask scaleTask = new ScalingTask(scaleAnim, new LinearScaling());
			// Both food tasks receive the staggered maxDelay, so the index-based delay from
			// createEdibles reaches these animations.
			scaleTask.startDelayed(EasingTables.foodScale.curve, 0.0f, maxDelay, 1.0f);
			FloatTween levitateAnim = new FloatTween(0.5f * entityRadius);
			ScalingTask levitateTask = new ScalingTask(levitateAnim, new LinearScaling());
			levitateTask.startDelayed(EasingTables.foodLevitation.curve, 0.0f, maxDelay, 1.0f);
			// Set up anchor blade
			Tween bladeAnimation = Tween.of(0.5f, EasingTables.triangleCurve);
			Color bladeColor = FoodStyle.marker.color;
			Maybe<BladeHandle> blade = Maybe.of(new BladeHandle(bladeColor, bladeAnimation));
			// Create indicator
			display = new Indicator(damping, position, scale, spriteId, shadowId, levitateTask, scaleTask, blade);
		} else {
			// Non-food types use Interpolation.startMin curves with their own parameters and get
			// no anchor blade.
			FloatTween levitateAnim = new FloatTween(0.01f);
			ScalingTask levitateTask = new ScalingTask(levitateAnim, new LinearScaling());
			levitateTask.startDelayed(Interpolation.startMin, 2.0f, maxDelay, 1.2f);
			FloatTween scaleAnim = new FloatTween(2.0f);
			ScalingTask scaleTask = new ScalingTask(scaleAnim, new LinearScaling());
			scaleTask.startDelayed(Interpolation.startMin, 1.15f, maxDelay, 1.2f);
			Maybe<BladeHandle> blade = Maybe.empty();
			display = new Indicator(damping, position, scale, spriteId, shadowId, levitateTask, scaleTask, blade);
		}

		// Create edible
		ChainBody result = new ChainBody(position, display, scale, type, scaledRadius);

		// Additional animations after creation
		SoundManager soundManager = ctx.sound;
		// Hands the sound manager and the new body's spawn sound selector to the IntervalTicker
		// that listens to the looping size animation.
		SoundVisitor soundVisitor = result.shared.spawnSoundSelector;
		CallbackScaling scaleUp = new CallbackScaling();
		scaleUp.startLooping(result.getSize(), Interpolation.linearFrom, 0.0f, maxDelay, 0.2f);
		scaleUp.setListener(new IntervalTicker(soundManager, soundVisitor));
		// The looping size animation becomes the body's movement; it also receives maxDelay like
		// the other animations.
		result.setMovement(scaleUp);

		return result;
	}
}
