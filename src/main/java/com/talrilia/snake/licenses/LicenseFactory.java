/*
 * Builds the licenses screen's labels and buttons from LicenseList.licenses plus one extra entry
 * for the other-licenses list. createLabels stacks one lowercase text label per entry below the
 * heading. createLicenseButtons then walks that label array and places a bordered button with its
 * own touch region under each label. Each button carries a result: a LicenseSelection for a listed
 * license, or CreditsAction.OTHER_LICENSES for the extra last entry, which LicensesScreen.onAction
 * tells apart. Button indexes only line up with license indexes when the labels passed in come
 * from createLabels.
 */
package com.talrilia.snake.licenses;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.BorderStyle;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.SpacingValue;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ActionFactory;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.motion.actions.TimedAction;
import com.talrilia.dunder2d.region.RectRegion;
import com.talrilia.dunder2d.licensing.LicenseInfo;
import com.talrilia.dunder2d.o.a.painting.TexturedPainter;
import com.talrilia.snake.R;
import com.talrilia.snake.config.menu.content.LicenseList;
import com.talrilia.snake.config.menu.content.Palette;
import com.talrilia.snake.config.menu.layout.LicensesLayout;
import com.talrilia.snake.credits.layout.CreditsAction;
import com.talrilia.snake.scene.GameContext;

public final class LicenseFactory {
	public static Decoration[] createLabels (Decoration headingGroup, GameContext game) {
		LicenseInfo[] licenses = LicenseList.licenses;

		// There is one slot more than there are licenses, and the last slot holds the
		// other-licenses label, so with 3 licenses the array has 4 items and index 3 uses
		// R.string.other_licenses.
		Decoration[] licenseItems = new Decoration[licenses.length + 1];
		Vec2 labelPosn = headingGroup.getPosition().plus(0f, LicensesLayout.labelOffsetY);
		for (int i = 0; i < licenseItems.length; i++) {
			String id = (i < licenses.length)
					? licenses[i].name.toLowerCase()
					: game.getString(R.string.other_licenses).toLowerCase();
			// Rows start labelOffsetY below the heading and step by labelSpacing, so item 2 sits
			// at heading y + labelOffsetY + 2*labelSpacing, at the heading's depth.
			Vec2 itemPosn = labelPosn.plus(0f, i*LicensesLayout.labelSpacing);
			licenseItems[i] = StringLabel.create(game.font, itemPosn, headingGroup.getDepth(), Alignment.CENTER,
					LicensesLayout.labelTextSize, Palette.textColor, id);
		}
		return licenseItems;
	}

	public static ActionController[] createLicenseButtons (Decoration[] licenseItems, GameContext game) {
		ActionController[] licenseButtons = new ActionController[licenseItems.length];
		for (int i = 0; i < licenseItems.length; i++) {
			LicenseInfo[] licenses = LicenseList.licenses;
			// Any index at or past the license count is treated as the other-licenses entry,
			// matching the extra label that createLabels appends.
			boolean showLicense = i < licenses.length;
			String id = showLicense
					? game.getString(R.string.license_and_details)
					: game.getString(R.string.complete_list);
			Decoration item = licenseItems[i];
			SpriteFont font = game.font;

			// create button
			Vec2 labelPosn = item.getPosition().plus(0f, LicensesLayout.buttonOffsetY);
			// The same tween sets both the border width and the drop shadow's offset, so changing
			// it moves both together.
			FloatTween borderSize = new FloatTween(LicensesLayout.borderSize);
			Outline button = BorderBuilder.build(labelPosn,
					LicensesLayout.buttonWidth, LicensesLayout.buttonHeight, LicensesLayout.buttonInset,
					item.getDepth(), LicensesLayout.buttonColors.second,
					Maybe.of(new BorderStyle(borderSize, LicensesLayout.buttonColors.first)),
					Maybe.of(new Velocity(Direction.DOWN_RIGHT,
							SpacingValue.of(borderSize),
							new TexturedPainter(LicensesLayout.shadowColors.first))));

			// add label text
			Decoration labelText = StringLabel.create(font, button.origin, button.getDepth(),
					Alignment.CENTER, LicensesLayout.buttonTextSize, Palette.textColor, id);
			// Makes the caption part of the button's decorations, centred on the button's origin
			// at the button's depth.
			button.setAnimations(DecorationSet.of(new Decoration[]{labelText}));

			// create region
			Vec2 regionPosn = button.getPosition().plus(0f, LicensesLayout.regionOffsetY);
			RectRegion region = RectRegion.centered(regionPosn, LicensesLayout.regionWidth,
					LicensesLayout.regionHeight);
			// create action
			TimedAction action = ActionFactory.create(button, region, 0.3f);

			// get result
			Easing result = showLicense
					? new LicenseSelection(licenses[i])
					: CreditsAction.OTHER_LICENSES;
			// The held result is what the controller reports when the button fires;
			// LicensesScreen.onAction reads it to open one license or the full list.
			ResultHolder holder = new ResultHolder(result);

			// create action controller
			licenseButtons[i] = new ActionController(button.getPosition(),
					action, region, holder, true);
		}
		return licenseButtons;
	}
}
