/*
 * Pure constants, grouped by screen into nested static classes that callers reach by path, such as
 * Styles.Visuals.CardStyle.width. In Java each nested class initialises on its own, the first time
 * it is used, so a group's objects are built only when that group, or a group that reads from it,
 * is first touched. Some groups read other tables at that moment (SnakeList, Rewards, GameConfig,
 * HudLayout), which then initialise first. Several groups reuse the simple names of top-level
 * classes (Timing, CardStyle, Palette), so the import or the full path decides which class a line
 * means. Many values are repeated as separate literals instead of shared, so changing one leaves
 * its twins unchanged.
 */
package com.talrilia.snake.theme;

import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.FixedValue;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.g.drawing.BorderStyle;
import com.talrilia.dunder2d.g.geometry.AnchorWeights;
import com.talrilia.dunder2d.g.geometry.Placement;
import com.talrilia.dunder2d.g.geometry.TransformPair;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorLerp;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.math.AsciiBytes;
import com.talrilia.dunder2d.o.a.painting.IndexedPainter;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.util.FloatLerp;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.snake.config.GameConfig;
import com.talrilia.snake.config.tuning.economy.Rewards;
import com.talrilia.snake.game.levels.Difficulty;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.game.levels.WorldId;
import com.talrilia.snake.graphics.style.theme.HudLayout;
import com.talrilia.snake.modeselect.TutorialMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Style constants of the screens. Positions are in viewport units: x runs from -1 to 1 across the
 * width, y from about -1.78 to 1.78. Widths and heights given to BorderBuilder are half extents.
 * Text sizes are half the height of a capital letter. An area's start is where its panel rests on
 * screen, its end where the panel waits off screen. Colour pairs are (border or side, fill or
 * face).
 */
public final class Styles {
	
	/**
	 * The frame-mapping index of shadows on the play field.
	 */
	public static final int color = Slot.INDEX;
	
	public static final class defaultSnake {
		/**
		 * Reads row 0's title when defaultSnake first initialises, so whichever snake leads
		 * SnakeList becomes the default; new AsciiBytes makes an object separate from that row's
		 * own name.
		 */
		public static final AsciiBytes id = new AsciiBytes(SnakeList.snakes[0].title.toCharArray());
	}
	
	public static final class Sprites {
		/**
		 * PREFIX is a literal, not read from SnakeList, so it keeps naming minty even if another
		 * snake is moved to row 0 and becomes the default.
		 */
		public static final class Snake {
			/**
			 * The snake whose sprite names the mood sprites are derived from.
			 */
			public static final String PREFIX = "minty";
		}
	}
	
	public static final class game {
		/**
		 * Store product ids, each SKU alone in its own class; worldPrefix plus a snake name gives
		 * ids such as snake_koala.
		 */
		public static final class products {
			public static final class noAds {
				public static final String sku = "no_ads";
			}
			public static final class superMagnets {
				public static final String sku = "super_magnets";
			}
			public static final class superMagnetsAlternate {
				public static final String sku = "super_magnets_alt";
			}
			public static final class worldHard5 {
				public static final String sku = "world_hard_5";
			}
			public static final class worldExtreme4 {
				public static final String sku = "world_extreme_4";
			}
			public static final class worldExtreme5 {
				public static final String sku = "world_extreme_5";
			}
			public static final class allEndlessLevels {
				public static final String sku = "all_endless_levels";
			}
			/**
			 * Followed by the snake's name.
			 */
			public static final String worldPrefix = "snake_";
		}
		public static final class worlds {
			/**
			 * The same array object as SnakeList.snakes, not a copy. final fixes only the
			 * reference, so setting an element through either name changes both.
			 */
			public static final WorldInfo[] all = SnakeList.snakes;
		}
	}
	
	/**
	 * The delay between interstitial ads: the completed levels, placed within progress, pick the
	 * seconds along delay.
	 */
	public static final class balance {
		/**
		 * Example, taking progress as the 0 to 40 span of completed levels and delay as going from
		 * its first value to its second: 20 levels sit halfway, giving 150 + (60 - 150) × 0.5 =
		 * 105 seconds.
		 */
		public static final class ads {
			public static final Range progress = Range.between(0f, 40f);
			public static final FloatLerp delay = new FloatLerp(150f, 60f);
		}
	}
	
	public static final class Animation {
		public static final class menu {
			/**
			 * Values are fractions of the transition: the fade is complete at 0.6, and from 0.6 to
			 * 1 the sheet only moves.
			 */
			public static final class fade {
				/**
				 * The part of a leaving transition in which a menu sheet fades out.
				 */
				public static final Range outRange = Range.between(0f, 0.6f);
			}
		}
	}
	
	/**
	 * This Timing shares its simple name with style.timing.Timing and values.Timing, and its inner
	 * Wave shares a name with values.Wave; the import or the full path decides which class a line
	 * uses.
	 */
	public static final class Timing {
		public static final class Chain {
			public static final class Wave {
				/**
				 * Seconds between two waves running down the menu snake.
				 */
				public static final Range delay = Range.between(1.5f, 3f);
			}
		}
	}
	
	public static final class Snake {
		public static final class Body {
			public static final class Shade {
				public static final Color lockedTint = Color.fromRgba(0x606060ff);
				/**
				 * Same direction and painter slot as Dimens.ItemPanel.starVelocity, but with twice
				 * its offset: 0.02 against 0.01.
				 */
				public static final Velocity shadow = new Velocity(Direction.DOWN_RIGHT, new FixedValue(0.02f),
						new IndexedPainter(Slot.layer));
			}
		}
	}
	
	public static final class Palette {
		public static final class Textures {
			/**
			 * Text on the endless level cells.
			 */
			public static final Color FONT = Color.fromRgba(0xffffffff);
			/**
			 * Numbers, locks and the current-level ring of the level map.
			 */
			public static final Color foreground = Color.fromRgba(0xffffffff);
		}
	}
	
	/**
	 * The endless level cells, three per row, from the sheet's origin (CORNER_RADIUS, CORNER_SIZE
	 * and EDGE_WIDTH are a cell's half width, half height and corner radius; the other positions
	 * are from a cell's origin).
	 */
	public static final class LevelGrid {
		public static final class DEFAULT {
			public static final float CELL_WIDTH = 0.56f;
			public static final float CELL_HEIGHT = -0.5f;
			public static final float INSET_X = -0.56f;
			/**
			 * INSET_X is the negative of CELL_WIDTH, so stepping right from it by CELL_WIDTH gives
			 * x values of -0.56, 0 and 0.56 for a row of three.
			 */
			public static final float INSET_Y = 0.58f;
			public static final float START_VALUE = 0.02f;
			/**
			 * Read as a half width, this makes a cell 2 × 0.23 = 0.46 wide, and CORNER_SIZE makes
			 * it 2 × 0.21 = 0.42 tall, with EDGE_WIDTH 0.05 rounding its corners.
			 */
			public static final float CORNER_RADIUS = 0.23f;
			public static final float CORNER_SIZE = 0.21f;
			public static final float EDGE_WIDTH = 0.05f;
			public static final float BASE_OFFSET_Y = -0.12f;
			public static final float LABEL_SIZE = 0.035f;
			public static final Color LABEL_SCALE = Color.fromRgba(0xffffffff);
			public static final float LEFT_OFFSET_X = -0.17f;
			public static final float LEFT_OFFSET_Y = 0.13f;
			public static final float LEFT_LABEL_SIZE = 0.045f;
			public static final float LOCK_ICON_SIZE = 0.07f;
			public static final float RIGHT_OFFSET_Y = -0.13f;
			public static final float RIGHT_LABEL_SIZE = 0.035f;
			public static final float SPINNER_X = 0.12f;
			public static final float SPINNER_Y = 0.15f;
			public static final float SPINNER_SIZE = 0.04f;
		}
	}
	
	public static final class Common {
		public static final class Colors {
			/**
			 * Same two values as ButtonColors.fill, CardStyle.NoAds.colors and
			 * BoardStyle.buttonColors, but each is a separate TwoColorSource, so changing one
			 * leaves the others as they are.
			 */
			public static final TwoColorSource menu = new TwoColorSource(0xb8403aff, 0xf26b5bff);
			public static final TwoColorSource arrow = new TwoColorSource(0xc9771eff, 0xf7a541ff);
			/**
			 * A disabled arrow.
			 */
			public static final TwoColorSource arrowAlternate = new TwoColorSource(0x6b6b6bff, 0x9e9e9eff);
			/**
			 * Same pair as Common.Palette.button, Shared.Palette.secondary and
			 * CardStyle.SkipLevel.colors; if they should keep matching, edit them together.
			 */
			public static final TwoColorSource retry = new TwoColorSource(0x2a6fa8ff, 0x4aa3dfff);
		}
		public static final class Palette {
			public static final TwoColorSource button = new TwoColorSource(0x2a6fa8ff, 0x4aa3dfff);
		}
		public static final class Textures {
			/**
			 * Every IndexedPainter in this file takes Slot.layer, index 2; Slot.INDEX enters
			 * Styles only through the top-level color constant.
			 */
			public static final Painter button = new IndexedPainter(Slot.layer);
			public static final Painter painter = new IndexedPainter(Slot.layer);
			public static final Color frameColor = Color.fromRgba(0x2e3b55ff);
			public static final Color iconColor = Color.fromRgba(0xf26b5bff);
			public static final Color textColor = Color.fromRgba(0xffffffff);
		}
		public static final class Fade {
			public static final Color color = Color.fromRgba(0x000000ff);
		}
		public static final class Pulse {
			public static final Interpolation curve = Interpolation.startMax;
		}
		public static final class Marker {
			public static final Painter painter = new IndexedPainter(Slot.layer);
		}
		public static final class Sizes {
			public static final float star = 0.045f;
		}
		/**
		 * Profile flags of the prompts shown once after a completed level.
		 */
		public static final class Hints {
			public static final class FollowUp {
				/**
				 * Each flag string is the key stored in the profile, so renaming one means a flag
				 * saved under the old name is no longer found.
				 */
				public static final String flag = "hint_rate";
			}
			public static final class Endless {
				public static final String flag = "hint_endless";
			}
			/**
			 * The bounce and crash dialog, shown over the game over of a player's first crash.
			 */
			public static final class Crash {
				public static final String flag = "hint_crash";
			}
		}
	}
	
	public static final class Content {
		public static final class Ads {
			/**
			 * One placement id per rewarded ad, each nested alone like the product SKUs.
			 */
			public static final class Placements {
				public static final class magnets {
					public static final String id = "rewarded_magnets";
				}
				public static final class skipLevel {
					public static final String id = "rewarded_skip_level";
				}
			}
		}
		/**
		 * Profile flags: the tutorials seen, and the free super magnets taken.
		 */
		public static final class Texts {
			/**
			 * Like the hint flags, these strings are stored keys: renaming one loses the saved
			 * record of a tutorial already seen or of the gift already taken.
			 */
			public static final AsciiBytes tapDrag = new AsciiBytes("tutorial_tap_drag".toCharArray());
			public static final AsciiBytes keepDistance = new AsciiBytes("tutorial_keep_distance".toCharArray());
			public static final AsciiBytes eatBombs = new AsciiBytes("tutorial_eat_bombs".toCharArray());
			public static final AsciiBytes superMagnets = new AsciiBytes("super_magnets_gift".toCharArray());
		}
		/**
		 * backdropTexture has the same colour bytes as the panel colours, with alpha byte e6, 230
		 * / 255 ≈ 0.90, so the backdrop is slightly translucent.
		 */
		public static final class Textures {
			/**
			 * Fill of the game-over backdrop.
			 */
			public static final Color backdropTexture = Color.fromRgba(0x2e3b55e6);
			/**
			 * Text of the tutorial dialog.
			 */
			public static final Color labelTexture = Color.fromRgba(0xffffffff);
		}
	}
	
	public static final class Shared {
		public static final class Palette {
			/**
			 * primary matches Dimens.ItemPanel.selectButton and CardStyle.Magnets.freeColors;
			 * secondary matches the blue pairs under Common.
			 */
			public static final TwoColorSource primary = new TwoColorSource(0x3f8a2aff, 0x6cc24aff);
			public static final TwoColorSource secondary = new TwoColorSource(0x2a6fa8ff, 0x4aa3dfff);
		}
		/**
		 * safeArea reads HudLayout.starsAnchor.position when Screen first initialises, so
		 * HudLayout initialises first. The end anchor (1, 1) is the top-right corner, and the
		 * counters wait 0.1 in from it and 0.3 above it.
		 */
		public static final class Screen {
			/**
			 * The star counters in the top right corner, and above the screen.
			 */
			public static final TransformPair safeArea = new TransformPair(HudLayout.starsAnchor.position,
					Placement.of(new AnchorWeights(1f, 1f), -0.1f, 0.3f));
		}
		public static final class Shadows {
			public static final Painter painter = new IndexedPainter(Slot.layer);
		}
		public static final class Textures {
			public static final Color textColor = Color.fromRgba(0xffffffff);
			public static final Color titleColor = Color.fromRgba(0xffd866ff);
			public static final Color panelColor = Color.fromRgba(0x2e3b55ff);
			public static final Color markerColor = Color.fromRgba(0xf7c948ff);
			public static final Color iconColor = Color.fromRgba(0xffffffff);
			public static final Painter iconPainter = new IndexedPainter(Slot.layer);
		}
	}
	
	public static final class Assets {
		/**
		 * starTexture's alpha byte is 66, 102 / 255 = 0.40, so the star shadow is partly
		 * see-through.
		 */
		public static final class Textures {
			/**
			 * Paints the shadow of the level-complete stars.
			 */
			public static final Color starTexture = Color.fromRgba(0x00000066);
			/**
			 * Tint of a star not yet earned.
			 */
			public static final Color dimColor = Color.fromRgba(0x404040ff);
		}
	}
	
	public static final class Visuals {
		
		/**
		 * Borders and shadows of the in-level panels: the pause and leaderboard panels, dialogs and
		 * the ad board (border, shadow), the game-over backdrop (fillColor, borderColor) and the
		 * level-end tile (frameBorder, frameShadow).
		 */
		public static final class ProgressStyle {
			/**
			 * A 0.02 border and a 0.03 down-right shadow. The backdrop and the tile repeat these
			 * same values below as separate objects, so each can be changed alone.
			 */
			public static final Maybe<BorderStyle> border = Maybe.of(new BorderStyle(new FloatTween(0.02f),
					Color.fromRgba(0x1c2538ff)));
			public static final Maybe<Velocity> shadow = Maybe.of(new Velocity(Direction.DOWN_RIGHT,
					new FixedValue(0.03f), new IndexedPainter(Slot.layer)));
			public static final Maybe<BorderStyle> fillColor = Maybe.of(new BorderStyle(new FloatTween(0.02f),
					Color.fromRgba(0x1c2538ff)));
			public static final Maybe<Velocity> borderColor = Maybe.of(new Velocity(Direction.DOWN_RIGHT,
					new FixedValue(0.03f), new IndexedPainter(Slot.layer)));
			public static final Maybe<BorderStyle> frameBorder = Maybe.of(new BorderStyle(new FloatTween(0.02f),
					Color.fromRgba(0x1c2538ff)));
			public static final Maybe<Velocity> frameShadow = Maybe.of(new Velocity(Direction.DOWN_RIGHT,
					new FixedValue(0.03f), new IndexedPainter(Slot.layer)));
			
			/**
			 * The super magnets each game-over card gives.
			 */
			public static final class Badges {
				public static final class Free {
					public static final int value = 1;
				}
				public static final class Video {
					public static final int value = 2;
				}
				public static final class Paid {
					/**
					 * If Rewards.Purchases.SuperMagnets.coins is a compile-time constant, Java
					 * copies its value in here at compile time, so changing it also requires this
					 * class to be recompiled.
					 */
					public static final int value = Rewards.Purchases.SuperMagnets.coins;
				}
			}
			/**
			 * Where active super magnets came from.
			 */
			public static final class MagnetSources {
				public static final class free {
					/**
					 * The source ids reuse the magnet counts, so they tell the three sources apart
					 * only while the purchase count differs from 1 and 2.
					 */
					public static final int id = Badges.Free.value;
				}
				public static final class video {
					public static final int id = Badges.Video.value;
				}
				public static final class purchase {
					public static final int id = Badges.Paid.value;
				}
			}
			/**
			 * The super magnet counter on the retry tile.
			 */
			public static final class Pulse {
				public static final float scale = 1.2f;
				public static final float speed = 2f;
			}
		}
		
		/**
		 * A wide tile with an icon at the left and a label (retry, resume, snakes, next level); in
		 * the magnet state the label moves left for the magnet and its counter.
		 */
		public static final class ActionTile {
			public static final float width = 0.5f;
			public static final float borderTween = 0.025f;
			public static final float magnet = 0.07f;
			public static final class Layout {
				public static final float height = 0.12f;
				public static final float border = 0.05f;
				public static final float titleOffset = 0.1f;
				public static final float textSize = 0.05f;
				public static final float captionOffset = -0.32f;
			}
			public static final class Magnet {
				/**
				 * Compared with Layout.titleOffset 0.1, the label moves 0.12 to the left, leaving
				 * room for the magnet at iconOffset 0.32.
				 */
				public static final float titleOffset = -0.02f;
				public static final float iconOffset = 0.32f;
			}
			public static final class Icon {
				public static final float offsetX = 0.05f;
				public static final float offsetY = 0.05f;
			}
		}
		
		/**
		 * The level-end tile at the top: menu, previous, next and audio buttons in a row.
		 */
		public static final class TileStyle {
			/**
			 * Both placements hang from the top edge (weight 1): at rest the tile sits 0.3 below
			 * it, and while waiting it sits 0.5 above it.
			 */
			public static final TransformPair layout = new TransformPair(
					Placement.of(new AnchorWeights(0f, 1f), 0f, -0.3f),
					Placement.of(new AnchorWeights(0f, 1f), 0f, 0.5f));
			public static final float width = 0.72f;
			public static final float height = 0.2f;
			public static final float border = 0.06f;
			/**
			 * Four buttons 0.38 apart put 3 × 0.38 = 1.14 between the outer centres;
			 * CompleteStyle.Buttons.spacing repeats 0.38 as a separate constant.
			 */
			public static final float buttonSpacing = 0.38f;
			public static final float buttonRowY = 0f;
			public static final float buttonSize = 0.12f;
		}
		
		/**
		 * In play: the pause button in the top right corner, and the "change snake" button that
		 * slides in at the bottom left.
		 */
		public static final class PopupStyle {
			public static final class PauseButton {
				/**
				 * Anchored at the top-right corner (1, 1), then moved 0.15 left and 0.15 down from
				 * it.
				 */
				public static final Placement position = Placement.of(new AnchorWeights(1f, 1f), -0.15f, -0.15f);
			}
			public static final class SnakeButton {
				/**
				 * position repeats area's start placement as a separate object, so both must be
				 * edited together to stay at one spot.
				 */
				public static final Placement position = Placement.of(new AnchorWeights(-1f, -1f), 0.3f, 0.2f);
				/**
				 * From the bottom-left corner (-1, -1): at rest the button sits 0.3 right and 0.2
				 * up, and while waiting it sits 0.4 left of the corner at the same height.
				 */
				public static final TransformPair area = new TransformPair(
						Placement.of(new AnchorWeights(-1f, -1f), 0.3f, 0.2f),
						Placement.of(new AnchorWeights(-1f, -1f), -0.4f, 0.2f));
				public static final float width = 0.24f;
				public static final float height = 0.14f;
				public static final float cornerRadius = 0.05f;
				public static final float borderWidth = 0.02f;
				public static final float touchPadding = 0.04f;
				/**
				 * Same pair as BannerStyle.snakesColor.
				 */
				public static final TwoColorSource colors = new TwoColorSource(0x7443a3ff, 0xa86cd9ff);
				public static final float labelX = 0.05f;
				public static final float firstLineY = 0.045f;
				public static final float secondLineY = -0.05f;
				public static final float textSize = 0.04f;
				public static final float iconY = 0.28f;
				public static final float iconSize = 0.04f;
			}
			/**
			 * A label rising from an item: (start alpha, rise, seconds).
			 */
			public static final class label {
				/**
				 * positive rises 0.18 over 1 second, against neutral's 0.12 over 0.8 seconds; both
				 * start at alpha 1.
				 */
				public static final Vector3 neutral = new Vector3(1f, 0.12f, 0.8f);
				public static final Vector3 positive = new Vector3(1f, 0.18f, 1f);
			}
			public static final class motion {
				public static final class sway {
					public static final class wave {
						public static final float amplitude = 0.3f;
					}
				}
			}
			/**
			 * Missiles: the extra angles a lucky pickup fires at, and the trail's rise and seconds.
			 */
			public static final class trail {
				public static final class spread {
					/**
					 * One extra angle on each side, ±0.35 radians, about 20 degrees.
					 */
					public static final float[] angles = {-0.35f, 0.35f};
				}
				public static final class fade {
					public static final float from = 0.15f;
					public static final float to = 0.6f;
				}
			}
			/**
			 * The luck orb: size, tint, how fast it flashes, and how long its colours and wiggle
			 * run.
			 */
			public static final class orb {
				public static final class glow {
					public static final float haloRadius = 0.05f;
					public static final Color tint = Color.fromRgba(0xffe066ff);
					public static final float fadeTime = 2f;
					public static final float duration = 0.8f;
				}
			}
		}
		
		/**
		 * The pause panel: the level title near the top, the best time and stars below it, and the
		 * column of resume, retry and snakes tiles below the panel.
		 */
		public static final class BannerStyle {
			/**
			 * Rests 0.55 above the centre and waits 0.6 below the bottom edge (weight -1).
			 */
			public static final TransformPair area = new TransformPair(
					Placement.of(new AnchorWeights(0f, 0f), 0f, 0.55f),
					Placement.of(new AnchorWeights(0f, -1f), 0f, -0.6f));
			public static final float width = 0.75f;
			public static final float height = 0.32f;
			public static final float cornerRadius = 0.06f;
			public static final float titleY = -0.1f;
			public static final float clockY = -0.16f;
			public static final float secondTitleY = -0.2f;
			public static final float textSize = 0.055f;
			public static final float starSize = 0.05f;
			public static final float resumeY = -0.55f;
			public static final TwoColorSource snakesColor = new TwoColorSource(0x7443a3ff, 0xa86cd9ff);
		}
		
		public static final class MenuStyle {
			public static final class Buttons {
				/**
				 * Negative, so each following button is placed 0.34 further down.
				 */
				public static final float spacing = -0.34f;
			}
		}
		
		/**
		 * Game over: the backdrop (half width, and half height for one, two or three rows of
		 * cards) and the grid of cards on it, with the content of each card.
		 */
		public static final class CardStyle {
			/**
			 * Inside Styles.Visuals the simple name CardStyle means this nested class; elsewhere
			 * in the theme package it means the top-level CardStyle, whose width is 0.42.
			 */
			public static final TransformPair area = new TransformPair(
					Placement.of(new AnchorWeights(0f, 0f), 0f, -0.35f),
					Placement.of(new AnchorWeights(0f, -1f), 0f, -1f));
			public static final float width = 0.92f;
			public static final float maxHeight = 0.08f;
			/**
			 * Each row adds 0.2 to the half height (0.22, 0.42, 0.62), so the backdrop grows by
			 * 0.4 per row, the size of rowSpacing.
			 */
			public static final float oneRow = 0.22f;
			public static final float twoRows = 0.42f;
			public static final float threeRows = 0.62f;
			/**
			 * The first row sits this far below the backdrop's top edge.
			 */
			public static final float buttonTop = -0.22f;
			public static final class buttonGrid {
				public static final float topGap = -0.4f;
				public static final float rowSpacing = -0.4f;
				public static final float columnSpacing = 0.9f;
			}
			/**
			 * The card fade (0 to 0.7) and the heading fade (0.2 to 1) overlap between 0.2 and
			 * 0.7.
			 */
			public static final Range cardFadeTime = Range.between(0f, 0.7f);
			public static final Range headingFadeTime = Range.between(0.2f, 1f);
			public static final class scoreRow {
				public static final float minInset = 0.08f;
			}
			
			public static final class Magnets {
				/**
				 * freeColors equals Shared.Palette.primary, and paidColors equals
				 * Leaderboard.buttonColor.
				 */
				public static final TwoColorSource freeColors = new TwoColorSource(0x3f8a2aff, 0x6cc24aff);
				public static final TwoColorSource paidColors = new TwoColorSource(0xc99a1eff, 0xf7c948ff);
				public static final float giftX = 0.2f;
				public static final float giftSize = 0.09f;
				public static final float videoOffset = 0.2f;
				public static final float videoSize = 0.08f;
			}
			public static final class SkipLevel {
				public static final TwoColorSource colors = new TwoColorSource(0x2a6fa8ff, 0x4aa3dfff);
				public static final float videoOffset = -0.22f;
				public static final float videoSize = 0.08f;
				public static final float labelX = 0.12f;
				public static final float firstLineY = 0.045f;
				public static final float secondLineY = -0.05f;
				public static final float firstTextSize = 0.05f;
				public static final float secondTextSize = 0.04f;
			}
			public static final class NoAds {
				public static final TwoColorSource colors = new TwoColorSource(0xb8403aff, 0xf26b5bff);
				public static final float iconX = -0.2f;
				public static final float iconSize = 0.1f;
			}
			public static final class NextLevel {
				public static final float iconX = -0.32f;
				public static final float iconSize = 0.09f;
				public static final float labelX = 0.1f;
				public static final float textSize = 0.045f;
			}
			/**
			 * The best-score card of endless levels, above the backdrop: title, score, best score,
			 * the "new best" badge and the leaderboard button, top to bottom.
			 */
			public static final class Leaderboard {
				/**
				 * Rests 0.75 above the centre and waits 0.6 above the top edge, so this card
				 * leaves upward while the backdrop leaves downward.
				 */
				public static final TransformPair area = new TransformPair(
						Placement.of(new AnchorWeights(0f, 0f), 0f, 0.75f),
						Placement.of(new AnchorWeights(0f, 1f), 0f, 0.6f));
				public static final float width = 0.75f;
				public static final float height = 0.42f;
				public static final float cornerRadius = 0.06f;
				/**
				 * Top to bottom: titleY 0.32, bestY 0.01, badgeY -0.13 and buttonY -0.3, all
				 * within the 0.42 half height.
				 */
				public static final float titleY = 0.32f;
				public static final float titleTextSize = 0.045f;
				public static final float scoreTextSize = 0.07f;
				public static final Color accentColor = Color.fromRgba(0xf7c948ff);
				public static final float bestY = 0.01f;
				public static final float bestTextSize = 0.035f;
				public static final Color bestColor = Color.fromRgba(0xffffffff);
				public static final float badgeY = -0.13f;
				public static final float badgeSize = 0.08f;
				public static final float badgeLineOffset = 0.025f;
				public static final float badgeTextSize = 0.022f;
				public static final float buttonY = -0.3f;
				public static final float buttonSize = 0.08f;
				public static final TwoColorSource buttonColor = new TwoColorSource(0xc99a1eff, 0xf7c948ff);
			}
		}
		
		/**
		 * The ad board in the middle of the screen: the "ad" title, the progress bar, the support
		 * text, and the no-ads button, top to bottom (each offset from the one above).
		 */
		public static final class BoardStyle {
			/**
			 * area and bannerArea rest at the same centre but leave in opposite directions: 0.8
			 * past the bottom edge and 0.8 past the top edge.
			 */
			public static final TransformPair area = new TransformPair(
					Placement.of(new AnchorWeights(0f, 0f), 0f, 0f),
					Placement.of(new AnchorWeights(0f, -1f), 0f, -0.8f));
			public static final TransformPair bannerArea = new TransformPair(
					Placement.of(new AnchorWeights(0f, 0f), 0f, 0f),
					Placement.of(new AnchorWeights(0f, 1f), 0f, 0.8f));
			public static final Range fadeRange = Range.between(0.3f, 1f);
			public static final float width = 0.8f;
			public static final float height = 0.55f;
			public static final float cornerRadius = 0.06f;
			public static final float borderWidth = 0.03f;
			public static final TwoColorSource colors = new TwoColorSource(0xffffffff, 0x2e3b55ff);
			public static final float titleY = -0.13f;
			public static final float iconSize = 0.06f;
			public static final float labelX = 0.1f;
			public static final float textSize = 0.05f;
			/**
			 * Since each offset counts from the row above, the bar sits 0.2 below the title and
			 * the support text 0.2 below the bar, 0.4 below the title.
			 */
			public static final float barY = -0.2f;
			public static final Color leftBar = Color.fromRgba(0xf7c948ff);
			/**
			 * rightBar's alpha byte is 33, 51 / 255 = 0.20, against leftBar's ff.
			 */
			public static final Color rightBar = Color.fromRgba(0xffffff33);
			public static final float supportY = -0.2f;
			public static final float supportTextSize = 0.035f;
			public static final Color supportColor = Color.fromRgba(0xd0d8e8ff);
			public static final float studioY = -0.09f;
			public static final float buttonY = -0.25f;
			/**
			 * The no-ads button is 0.38 by 0.11 and takes the same red pair as ButtonColors.fill.
			 */
			public static final float buttonWidth = 0.38f;
			public static final float buttonHeight = 0.11f;
			public static final float buttonCornerRadius = 0.05f;
			public static final float buttonBorderWidth = 0.02f;
			public static final TwoColorSource buttonColors = new TwoColorSource(0xb8403aff, 0xf26b5bff);
			public static final float buttonTextSize = 0.05f;
			public static final Color buttonTextColor = Color.fromRgba(0xffffffff);
			public static final float iconOffset = 0.1f;
			public static final float buttonIconSize = 0.06f;
		}
		
		/**
		 * The bounce and crash info dialog: two pictures side by side, each with its caption
		 * below (the x of the captions and of the pictures), and an OK button at the bottom.
		 */
		public static final class ButtonStyle {
			/**
			 * Same placements as HudStyle.area, but a separate object; the two dialogs differ in
			 * height, 0.75 against 0.8.
			 */
			public static final TransformPair area = new TransformPair(
					Placement.of(new AnchorWeights(0f, 0f), 0f, 0.1f),
					Placement.of(new AnchorWeights(0f, -1f), 0f, -0.9f));
			public static final float width = 0.8f;
			public static final float height = 0.75f;
			public static final float cornerRadius = 0.06f;
			public static final TwoColorSource colors = new TwoColorSource(0x2a6fa8ff, 0x2e3b55ff);
			public static final float paddingTop = 0.08f;
			public static final float paddingBottom = 0.08f;
			public static final float paddingSide = 0.08f;
			public static final float buttonHeight = 0.1f;
			public static final float buttonWidth = 0.3f;
			public static final float buttonTextSize = 0.05f;
			/**
			 * Each caption x equals its picture's x: -0.4 with firstImageOffset and 0.4 with
			 * secondImageOffset. Keep each pair equal so captions stay under their pictures.
			 */
			public static final float bounceY = -0.4f;
			public static final float crashY = 0.4f;
			public static final float firstImageOffset = -0.4f;
			public static final float secondImageOffset = 0.4f;
			public static final float labelOffset = -0.38f;
			public static final float fontSize = 0.045f;
			public static final float textHeight = 0.3f;
			/**
			 * The same sineOut and sineIn pair as Moves.enter and Moves.exit.
			 */
			public static final Easing fadeInCurve = Easing.sineOut;
			public static final Easing fadeOutCurve = Easing.sineIn;
		}
		
		/**
		 * The tutorial dialog: text lines near the top (lineSpacing apart), pictures in the
		 * middle, and an OK button at the bottom. labelColor is the text size of its lines.
		 */
		public static final class HudStyle {
			public static final TransformPair area = new TransformPair(
					Placement.of(new AnchorWeights(0f, 0f), 0f, 0.1f),
					Placement.of(new AnchorWeights(0f, -1f), 0f, -0.9f));
			public static final float width = 0.8f;
			public static final float height = 0.8f;
			public static final float cornerRadius = 0.06f;
			public static final TwoColorSource colors = new TwoColorSource(0x2a6fa8ff, 0x2e3b55ff);
			public static final float paddingTop = 0.08f;
			public static final float paddingBottom = 0.08f;
			public static final float paddingSide = 0.08f;
			public static final float buttonHeight = 0.1f;
			public static final float buttonWidth = 0.3f;
			public static final float buttonTextSize = 0.05f;
			public static final float labelColor = 0.045f;
			public static final float lineSpacing = -0.11f;
			public static final float tapY = 0.55f;
			public static final float distanceY = 0.6f;
			public static final float eatY = 0.55f;
			public static final float bombsY = -0.3f;
			public static final float bombX = -0.5f;
			public static final float bombSize = 0.1f;
			/**
			 * Same 0.02 offset as the menu snake's shadow in Snake.Body.Shade.
			 */
			public static final float shadowOffset = 0.02f;
			/**
			 * Steering and distance are taught in the first levels, bombs in the first level that
			 * has them.
			 */
			public static final Map<LevelId, TutorialMode> tutorials = new HashMap<>();
			static {
				// Each key is a new LevelId, so a HashMap lookup with another LevelId finds it
				// only if LevelId defines equals and hashCode by value; for a level with no entry,
				// get returns null.
				tutorials.put(new LevelId(new WorldId(Difficulty.normal, 1), 1), TutorialMode.TAP_DRAG);
				tutorials.put(new LevelId(new WorldId(Difficulty.normal, 1), 2), TutorialMode.KEEP_DISTANCE);
				tutorials.put(new LevelId(new WorldId(Difficulty.normal, 2), 1), TutorialMode.EAT_BOMBS);
			}
		}
		
		/**
		 * The rate prompt: title and subtitle near the top, the row of stars, and the "no thanks"
		 * and "rate" buttons at the bottom.
		 */
		public static final class RateStyle {
			/**
			 * Box, padding, buttons and colours match EndlessStyle value for value, as separate
			 * constants; only the text sizes, the line spacing and the stars or icon differ.
			 */
			public static final TransformPair area = new TransformPair(
					Placement.of(new AnchorWeights(0f, 0f), 0f, 0.1f),
					Placement.of(new AnchorWeights(0f, -1f), 0f, -0.7f));
			public static final float width = 0.78f;
			public static final float height = 0.45f;
			public static final float cornerRadius = 0.06f;
			public static final TwoColorSource colors = new TwoColorSource(0x2a6fa8ff, 0x2e3b55ff);
			public static final float margin = 0.04f;
			public static final float paddingTop = 0.06f;
			public static final float paddingBottom = 0.07f;
			public static final float paddingSide = 0.07f;
			public static final float buttonGap = 0.06f;
			public static final float buttonHeight = 0.09f;
			public static final float buttonTextSize = 0.04f;
			public static final float negativeWidth = 0.3f;
			public static final Color negativeColor = Color.fromRgba(0x8a93a6ff);
			public static final float positiveWidth = 0.3f;
			public static final Color positiveColor = Color.fromRgba(0x6cc24aff);
			public static final float titleY = 0.3f;
			public static final float titleTextSize = 0.06f;
			public static final float lineSpacing = -0.12f;
			public static final float subtitleTextSize = 0.04f;
			public static final float starsTouchWidth = 0.45f;
			public static final float starsTouchHeight = 0.09f;
		}
		
		/**
		 * The "endless mode is unlocked" prompt: two lines near the top, the infinity sign, and
		 * the "later" and "try now" buttons at the bottom.
		 */
		public static final class EndlessStyle {
			public static final TransformPair area = new TransformPair(
					Placement.of(new AnchorWeights(0f, 0f), 0f, 0.1f),
					Placement.of(new AnchorWeights(0f, -1f), 0f, -0.7f));
			public static final float width = 0.78f;
			public static final float height = 0.45f;
			public static final float cornerRadius = 0.06f;
			public static final TwoColorSource colors = new TwoColorSource(0x2a6fa8ff, 0x2e3b55ff);
			public static final float margin = 0.04f;
			public static final float paddingTop = 0.06f;
			public static final float paddingBottom = 0.07f;
			public static final float paddingSide = 0.07f;
			public static final float buttonGap = 0.06f;
			public static final float buttonHeight = 0.09f;
			public static final float buttonTextSize = 0.04f;
			public static final float negativeWidth = 0.3f;
			public static final Color negativeColor = Color.fromRgba(0x8a93a6ff);
			public static final float positiveWidth = 0.3f;
			public static final Color positiveColor = Color.fromRgba(0x6cc24aff);
			public static final float titleY = 0.3f;
			public static final float textSize = 0.055f;
			public static final float lineSpacing = -0.11f;
			public static final float iconY = -0.02f;
			public static final float iconSize = 0.1f;
		}
		
		/**
		 * Level complete: the title, the score bar below it with its marker and the score counter,
		 * and the panel of menu, replay and next buttons at the bottom.
		 */
		public static final class CompleteStyle {
			public static final class Banner {
				/**
				 * Rests 0.55 above the centre, like BannerStyle, but waits 0.6 above the top edge
				 * instead of below the bottom.
				 */
				public static final TransformPair area = new TransformPair(
						Placement.of(new AnchorWeights(0f, 0f), 0f, 0.55f),
						Placement.of(new AnchorWeights(0f, 1f), 0f, 0.6f));
			}
			public static final class Buttons {
				/**
				 * Both placements hang from the bottom edge: at rest 0.55 above it, and while
				 * waiting 0.4 below it.
				 */
				public static final TransformPair area = new TransformPair(
						Placement.of(new AnchorWeights(0f, -1f), 0f, 0.55f),
						Placement.of(new AnchorWeights(0f, -1f), 0f, -0.4f));
				public static final float width = 0.6f;
				public static final float height = 0.2f;
				public static final float cornerRadius = 0.08f;
				public static final float spacing = 0.38f;
				public static final float smallButtonSize = 0.1f;
				/**
				 * 1.5 times smallButtonSize: 0.15 against 0.1.
				 */
				public static final float largeButtonSize = 0.15f;
			}
			public static final class Title {
				public static final float textSize = 0.06f;
			}
			public static final class Score {
				public static final float y = -0.25f;
				public static final float barLength = 0.6f;
				public static final float barThickness = 0.012f;
				/**
				 * Alpha byte 99, 153 / 255 = 0.60.
				 */
				public static final Color barColor = Color.fromRgba(0xffffff99);
				public static final float markerSize = 0.05f;
				public static final float markerTextY = 0.09f;
				public static final float markerTextSize = 0.035f;
				public static final float rangePadding = 0.05f;
				public static final float dotSize = 0.02f;
				public static final Color dotColor = Color.fromRgba(0xf7c948ff);
			}
			public static final class Counter {
				public static final float y = -0.3f;
			}
		}
		
		/**
		 * The level-complete panel and its rating: the four time slots spread radius either side,
		 * their icon, labels and stars, and how the stars fly to the counters.
		 */
		public static final class ThemeColors {
			/**
			 * Three entrances, each 0.6 long and staggered by 0.2: stars 0 to 0.6, panel 0.2 to
			 * 0.8, footer 0.4 to 1.
			 */
			public static final Range starsEnterRange = Range.between(0f, 0.6f);
			public static final Range panelEnterRange = Range.between(0.2f, 0.8f);
			public static final Range footerEnterRange = Range.between(0.4f, 1f);
			public static final class IconStyle {
				public static final float width = 0.8f;
				public static final float height = 0.45f;
				public static final float expandedHeight = 0.6f;
				public static final float padding = 0.06f;
			}
			public static final class FadeStyle {
				public static final float titleInset = 0.1f;
			}
			public static final class LabelStyle {
				public static final float buttonSize = 0.13f;
			}
			public static final class BadgeRow {
				/**
				 * If the GameConfig field is a compile-time constant, its value is copied in at
				 * compile time; otherwise it is read when BadgeRow first initialises.
				 */
				public static final float spacing = GameConfig.ui.results.badges.spacing;
			}
			public static final class PanelStyle {
				/**
				 * The four slots span -0.55 to 0.55, 1.1 in all.
				 */
				public static final float radius = 0.55f;
				/**
				 * Alpha byte 4d, 77 / 255 ≈ 0.30.
				 */
				public static final Color borderColor = Color.fromRgba(0xffffff4d);
				public static final float iconOffset = 0.12f;
				public static final float iconSize = 0.04f;
				public static final float labelOffset = 0.12f;
				public static final float labelScale = 0.03f;
				public static final Color lowColor = Color.fromRgba(0xd0d8e8ff);
				public static final Color highColor = Color.fromRgba(0xf7c948ff);
				public static final float starOffset = -0.1f;
				public static final float baseScale = 0.035f;
				public static final float starSize = 0.035f;
				/**
				 * Seconds the bar glides, from a short to a long way along the slots.
				 */
				public static final Range slideSpeed = Range.between(0.4f, 1.2f);
			}
			/**
			 * The trail of a flying star, in the order EmitterConfig takes them: particle size,
			 * speed, rise and lifetime, and how many trails run at once.
			 */
			public static final class ShadowStyle {
				public static final ColorLerp redTrail = new ColorLerp(Color.fromRgba(0xff5a4aff), Color.fromRgba(0xffb0a8ff));
				public static final ColorLerp goldTrail = new ColorLerp(Color.fromRgba(0xf7c948ff), Color.fromRgba(0xfff3c4ff));
				public static final Range lifetime = Range.between(0.01f, 0.02f);
				public static final Range size = Range.between(0.05f, 0.15f);
				public static final Range speed = Range.between(0f, 0.03f);
				public static final Range spread = Range.between(0.3f, 0.6f);
				/**
				 * interval is the only int here; the other four are Ranges, each built from its
				 * low and high ends.
				 */
				public static final int interval = 40;
			}
		}
	}
	
}
