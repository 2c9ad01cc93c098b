/*
 * Builds one clickable cell for each endless-mode level and adds it to the given ActionSet. Cells
 * sit on a three-column grid inside the given outline. Each cell carries sprites and labels for
 * the icon, level number, star count, lock and new-level indicator. A Selector maps each
 * LevelState to the decorations shown in that state, and a LevelItemUpdater picks the state from
 * the player's progress. Clicks reach the scene through an ActionController whose ResultHolder
 * yields a LevelClickEvent for that cell's level.
 */
package com.talrilia.snake.levelselect;

import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.BorderStyle;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util.Selector;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.DecorationGroup;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.SpacingValue;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.o.a.painting.TexturedPainter;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ActionSet;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.region.CompositeRegion;
import com.talrilia.snake.model.theme.Skin;
import com.talrilia.snake.game.levels.ChainLevel;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.Styles;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.IndicatorFactory;
import com.talrilia.snake.scene.ItemRarity;

public final class LevelGridBuilder {
    /**
     * Cells are created in the order of the levels array, so that order decides each cell's grid
     * slot. An empty array adds nothing.
     */
    public static void buildLevelGrid(ActionSet world, Outline outline, GameContext progress) {
        ChainLevel[] levels = progress.levelMap.levelsFor(GameMode.ENDLESS);

        int index = 0;
        for (ChainLevel level : levels) {
            Skin skin = level.theme;
            // Cells are laid out three per row.
            int itemX = index % 3;
            // Row index. For example, index 4 gives column 1 and row 1, so the cell is offset one
            // CELL_WIDTH right and one CELL_HEIGHT down before the insets are added.
            int itemY = index / 3;
            float absX = Styles.LevelGrid.DEFAULT.CELL_WIDTH * itemX;
            float absY = Styles.LevelGrid.DEFAULT.CELL_HEIGHT * itemY;
            RelVector position = RelVector.of(outline.origin,
                    absX + Styles.LevelGrid.DEFAULT.INSET_X,
                    absY + Styles.LevelGrid.DEFAULT.INSET_Y);
            // The same tween instance is passed to the border style and to the shadow's spacing,
            // so any change to its value moves both together.
            FloatTween tween = new FloatTween(Styles.LevelGrid.DEFAULT.START_VALUE);
            // The skin's first world colour is used for the border and the icon stroke. The cell
            // fill below uses the second world colour.
            Color color = skin.colors.world.first;
            Maybe<BorderStyle> border = Maybe.of(new BorderStyle(tween, color));
            Maybe<Velocity> borderShadow = Maybe.of(new Velocity(
                    Direction.DOWN_RIGHT,
                    SpacingValue.of(tween),
                    new TexturedPainter(outline.texture)
            ));
            Outline cell = BorderBuilder.build(
                    position,
                    Styles.LevelGrid.DEFAULT.CORNER_RADIUS,
                    Styles.LevelGrid.DEFAULT.CORNER_SIZE,
                    Styles.LevelGrid.DEFAULT.EDGE_WIDTH,
                    outline.getDepth(),
                    skin.colors.world.second,
                    border,
                    borderShadow
            );
            // This one region is shared by the updater and the controller, so drawing and click
            // handling use the same bounds.
            CompositeRegion bounds = new CompositeRegion(cell);
            RelVector centerLabelMargin = RelVector.ofY(cell.origin, Styles.LevelGrid.DEFAULT.BASE_OFFSET_Y);
            // The label starts empty. LevelItemUpdater.reset fills it with the snake level, but
            // only when the level is unlocked.
            StringLabel centeredLabel = StringLabel.create(
                    progress.font,
                    centerLabelMargin,
                    cell.getDepth(),
                    Alignment.CENTER,
                    Styles.LevelGrid.DEFAULT.LABEL_SIZE,
                    Styles.LevelGrid.DEFAULT.LABEL_SCALE,
                    "");
            centeredLabel.visible = true;
            // The icon's size comes from the cell's size tween value at build time. It is not
            // bound to later changes of that tween.
            Sprite bgIcon = new Sprite(RelVector.at(cell.origin),
                    cell.getDepth(),
                    cell.sizeTween.current,
                    level.level.icon,
                    progress.font);
            bgIcon.setStroke(color);
            RelVector leftItemLabelMargin = RelVector.of(cell.origin,
                    Styles.LevelGrid.DEFAULT.LEFT_OFFSET_X,
                    Styles.LevelGrid.DEFAULT.LEFT_OFFSET_Y);
            StringLabel leftItemLabel = StringLabel.create(
                    progress.font,
                    leftItemLabelMargin,
                    cell.getDepth(),
                    Alignment.LEFT,
                    Styles.LevelGrid.DEFAULT.LEFT_LABEL_SIZE,
                    Styles.Palette.Textures.FONT,
                    "" + level.getNumber());
            // The lock sprite appears only in the LOCKED decoration set.
            Sprite lockIcon = new Sprite(
                    RelVector.at(cell.origin),
                    cell.getDepth(),
                    Styles.LevelGrid.DEFAULT.LOCK_ICON_SIZE,
                    SpriteId.state_locked,
                    progress.font);
            // This margin anchors the star-count label and also the group that holds the label and
            // its star, so both share one origin.
            RelVector rightItemLabelMargin = RelVector.ofY(
                    cell.origin, Styles.LevelGrid.DEFAULT.RIGHT_OFFSET_Y);
            StringLabel rightItemLabel = StringLabel.create(
                    progress.font,
                    RelVector.at(rightItemLabelMargin),
                    cell.getDepth(),
                    Alignment.RIGHT,
                    Styles.LevelGrid.DEFAULT.RIGHT_LABEL_SIZE,
                    Styles.Palette.Textures.FONT,
                    "" + level.level.starCount);
            // The star's offset and size scale with the label size. For example, a
            // RIGHT_LABEL_SIZE of 16 places the star 28.8 units to the right of the label and
            // makes it 22 units in size.
            float decorAdvance = 1.8f * Styles.LevelGrid.DEFAULT.RIGHT_LABEL_SIZE;
            float decorSize = 1.375f * Styles.LevelGrid.DEFAULT.RIGHT_LABEL_SIZE;
            Vec2 decorPosition = rightItemLabel.getPosition().plus(decorAdvance, 0);
            // RARE levels get a red star; every other rarity gets a gold one.
            SpriteId textureId = level.level.rarity == ItemRarity.RARE ? SpriteId.star_red : SpriteId.star_gold;
            Sprite star = new Sprite(decorPosition, cell.getDepth(), decorSize, textureId, progress.font);
            DecorationGroup starContainer = new DecorationGroup(rightItemLabelMargin, rightItemLabel, star);
            // The label and star are laid out together once here, so the star keeps its place
            // beside the count.
            starContainer.layoutAll();
            // This indicator is included only in the UNLOCKED_NEW set.
            Decoration unlockNew = IndicatorFactory.createIndicator(
                    RelVector.of(cell.origin, Styles.LevelGrid.DEFAULT.SPINNER_X, Styles.LevelGrid.DEFAULT.SPINNER_Y),
                    cell.getDepth(),
                    Styles.LevelGrid.DEFAULT.SPINNER_SIZE,
                    progress
            );


            // LOCKED is the builder's initial state. Its set shows the lock and the star count.
            // UNLOCKED_NEW swaps these for the new-level indicator and the centered label, and
            // UNLOCKED_PLAYED shows only the centered label. The background icon and the level
            // number appear in all three sets.
            Selector<LevelState, DecorationSet> selector = new Selector.Builder<>(LevelState.LOCKED,
                    DecorationSet.of(
                            bgIcon,
                            leftItemLabel,
                            lockIcon,
                            starContainer))
                    .put(LevelState.UNLOCKED_NEW,
                            DecorationSet.of(
                                    bgIcon,
                                    leftItemLabel,
                                    unlockNew,
                                    centeredLabel))
                    .put(LevelState.UNLOCKED_PLAYED,
                            DecorationSet.of(
                                    bgIcon,
                                    leftItemLabel,
                                    centeredLabel))
                    .build();
            // The updater's constructor calls reset, so each cell shows its current state as soon
            // as it is added to the world.
            LevelItemUpdater updater = new LevelItemUpdater(
                    cell,
                    bounds,
                    selector,
                    centeredLabel,
                    level,
                    progress
            );
            LevelClickEvent clickEvent = new LevelClickEvent(level);
            // When the cell is activated, the ResultHolder hands this event to the scene, which
            // dispatches on it in onAction.
            ResultHolder resultHandler = new ResultHolder(clickEvent);
            ActionController controller = new ActionController(
                    position, updater, bounds, resultHandler, true);
            world.add(controller);
            // The counter advances once per level, which keeps the grid position in step with the
            // array index.
            index++;
        }
    }
}
