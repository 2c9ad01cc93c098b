/*
 * Drives the switches between the game's top-level screens: createTransition turns each
 * TransitionHandle into a Transition to the menu, the snake selection layer or a game screen. It
 * keeps the current level and its screen so that selection and pause handles can return to the
 * game, and it clears both when going back to the menu. There are two ways to load a level:
 * LevelTransition handles go through startLevel, and FeatureHolder handles go through loadLevel.
 * advance and resumeLevel choose between these two by whether the current level is blocked.
 */
package com.talrilia.snake.scene;

import java.io.File;

import com.talrilia.dunder2d.transition.TransitionHandle;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.game.levels.Linkable;
import com.talrilia.snake.credits.layout.CreditsAction;
import com.talrilia.snake.game.scene.SceneStateManager;

public final class SceneController extends com.talrilia.dunder2d.state.TransitionableState {
	private final com.talrilia.snake.credits.layout.CreditsHandler menuScene;
	private final com.talrilia.snake.shop.select.SelectLayer selection;
	private final com.talrilia.snake.game.loading.LevelStore levelLoader;
	private final GameContext context;
	
	/**
	 * Set by startLevel and loadLevel and nulled by clearCurrent. The prev, next, retry,
	 * pause-back and resume paths dereference these fields, so those paths need a level in
	 * progress.
	 */
	private SceneStateManager currentScreen;
	private Level currentLevel;
	
	public SceneController(com.talrilia.snake.credits.layout.CreditsHandler menuScene,
	                       com.talrilia.snake.shop.select.SelectLayer selection,
	                       com.talrilia.snake.game.loading.LevelStore levelLoader,
	                       GameContext context) {
		super(menuScene);
		
		this.menuScene = menuScene;
		this.selection = selection;
		this.levelLoader = levelLoader;
		this.context = context;
	}
	
	@Override
	public final com.talrilia.dunder2d.transition.Transition<com.talrilia.dunder2d.state.StateOwner> createTransition(
			TransitionHandle handle) {
		// Handles are compared by identity. Each return-to-menu branch clears the level, plays the
		// menu track and ticks the menu once, and two of them then queue inputs on its parts
		// before entering it.
		if (handle == SceneTransition.GAME_TO_MENU){
			context.sound.playMusicIfChanged("jungle_race.ogg");
			clearCurrent();
			menuScene.onTick();
			return enterState(menuScene);
		}
		else if (handle == SceneTransition.GAME_TO_MENU_WORLD_COMPLETED){
			context.sound.playMusicIfChanged("jungle_race.ogg");
			clearCurrent();
			menuScene.onTick();
			menuScene.components.footer.queueInput(CreditsAction.CLOSE);
			return enterState(menuScene);
		}
		else if (handle == SceneTransition.GAME_TO_ENDLESS_MODE){
			context.sound.playMusicIfChanged("jungle_race.ogg");
			clearCurrent();
			menuScene.onTick();
			// Endless mode closes the footer and the content, then asks the background to start
			// endless play.
			menuScene.components.footer.queueInput(CreditsAction.CLOSE);
			menuScene.components.content.queueInput(CreditsAction.CLOSE);
			menuScene.components.background.queueInput(CreditsAction.PLAY_ENDLESS);
			return enterState(menuScene);
		}
		else if (handle == SceneTransition.GAME_LEVEL_PREV){
			// Previous, next and retry all go through advance, which calls createTransition again
			// with a handle of the matching kind.
			return advance(currentLevel.getPreviousState());
		}
		else if (handle == SceneTransition.GAME_LEVEL_NEXT){
			return advance(currentLevel.getNextState());
		}
		else if (handle == SceneTransition.GAME_RETRY_LEVEL_DESIGN){
			return advance(currentLevel.session);
		}
		else if (handle == SceneTransition.MENU_TO_SNAKE){
			// The selection layer is told which handles to fire on back and on select, so it
			// returns to whichever screen opened it: menu, game or pause.
			selection.onSelectionChanged(SceneTransition.SNAKE_TO_MENU_BACK, SceneTransition.SNAKE_TO_MENU_SELECT);
			return enterState(selection);
		}
		else if (handle == SceneTransition.SNAKE_TO_MENU_BACK){
			return enterState(menuScene);
		}
		else if (handle == SceneTransition.SNAKE_TO_MENU_SELECT){
			menuScene.handleInput(selection.getSelectedSnake());
			return enterState(menuScene);
		}
		else if (handle == SceneTransition.GAME_TO_SNAKE){
			selection.onSelectionChanged(SceneTransition.SNAKE_TO_GAME_BACK, SceneTransition.SNAKE_TO_GAME_SELECT);
			return enterState(selection);
		}
		else if (handle == SceneTransition.SNAKE_TO_GAME_BACK){
			return resumeLevel();
		}
		else if (handle == SceneTransition.SNAKE_TO_GAME_SELECT){
			menuScene.handleInput(selection.getSelectedSnake());
			return resumeLevel();
		}
		else if (handle == SceneTransition.PAUSE_TO_SNAKE){
			selection.onSelectionChanged(SceneTransition.SNAKE_TO_PAUSE_BACK, SceneTransition.SNAKE_TO_PAUSE_SELECT);
			return enterState(selection);
		}
		else if (handle == SceneTransition.SNAKE_TO_PAUSE_BACK){
			playLevelMusic(currentLevel);
			// Going back from the pause selection re-enters the existing game screen without
			// rebuilding it and only restores the level music.
			return enterState(currentScreen);
		}
		else if (handle == SceneTransition.SNAKE_TO_PAUSE_SELECT){
			// Unlike pause-back, choosing a snake here rebuilds the level screen through
			// resumeLevel, and screen building reads the selected snake.
			menuScene.handleInput(selection.getSelectedSnake());
			return resumeLevel();
		}
		else if (handle instanceof LevelTransition) {
			final com.talrilia.snake.game.data.world.Level newLevelDataStub = ((LevelTransition) handle).level;
			final com.talrilia.snake.game.data.world.World world = newLevelDataStub.world;
			final int levelNumber = newLevelDataStub.id.number;
			final com.talrilia.snake.game.loading.LevelStore loaderB = levelLoader;
			
			final com.talrilia.snake.game.levels.WorldId worldId = world.mode.model;
			
			final com.talrilia.snake.game.levels.LevelId idToMatch = new com.talrilia.snake.game.levels.LevelId(worldId, levelNumber);
			// Linear search by equals on the LevelId built from the stub's world and number; if
			// nothing matches, i ends at levels.length and the branch throws.
			int i = 0;
			while (i < world.levels.length) {
				if (world.levels[i].id.equals(idToMatch)) {
					break;
				}
				++i;
			}
			
			if (i == world.levels.length) {
				throw new IllegalArgumentException("No match found: " + idToMatch);
			}
			
			// The matched entry from the world's array, not the incoming stub, becomes the loaded
			// level's session.
			final com.talrilia.snake.game.data.world.Level oldLevelDataStub = world.levels[i];
			final Level newLevelFromLogicB;
			
			final String worldDirectory = com.talrilia.snake.game.loading.WorldLoader.worldDirectory(worldId);
			com.talrilia.snake.game.loading.WorldLoader.worldFileName(worldId);
			newLevelFromLogicB = loaderB.loadLevel(worldId, worldDirectory, levelNumber);
			
			newLevelFromLogicB.setSession(oldLevelDataStub);
			return startLevel(newLevelFromLogicB);
		}
		else if (handle instanceof FeatureHolder) {
			final com.talrilia.snake.game.levels.ChainLevel newLevelDataStub = ((FeatureHolder) handle).data;
			final com.talrilia.snake.game.levels.GameMode gameMode = newLevelDataStub.getMode();
			
			final com.talrilia.snake.game.loading.LevelStore loaderB = levelLoader;
			final Level newLevelFromLogicB;
			
			// Feature levels load from "levels" plus the separator plus the mode key, using the
			// chain level's sprite number; a key k on a slash-separated system gives levels/k.
			final String directoryPath = "levels" + File.separator + gameMode.key;
			final String fileName = gameMode.key;
			
			newLevelFromLogicB = loaderB.loadLevel(gameMode, directoryPath, newLevelDataStub.level.sprite.number);
			
			newLevelFromLogicB.setSession(newLevelDataStub);
			
			final com.talrilia.dunder2d.transition.Transition<com.talrilia.dunder2d.state.StateOwner> transition = loadLevel(newLevelFromLogicB);
			return transition;
		}
		else{
			throw new IllegalArgumentException("Unhandled scene transition identifier: " + handle);
		}
	}
	
	private void clearCurrent(){
		currentScreen = null;
		currentLevel = null;
	}
	
	private com.talrilia.dunder2d.transition.Transition<com.talrilia.dunder2d.state.StateOwner> enterState(com.talrilia.dunder2d.state.StateOwner state){
		return ModuleFactory.create(context.viewport, state);
	}
	
	private com.talrilia.dunder2d.transition.Transition<com.talrilia.dunder2d.state.StateOwner> startLevel(Level newLevel){
		// Starting a locked level throws, with the level state's text as the message.
		if (!context.profile.isUnlocked(newLevel.session)) {
			throw new RuntimeException(newLevel.getState().toString());
		}
		
		currentLevel = newLevel;
		// The world mode and level number are saved to the UI viewport before the screen is built.
		context.uiViewport.saveLevel(newLevel.getPalette().mode.model, newLevel.getState().number);
		
		currentScreen = com.talrilia.snake.game.scene.ScreenBuilder.build(newLevel,
				selection.getSelectedSnake(), com.talrilia.snake.factory.ProfileFactory.INSTANCE, context);
		
		playLevelMusic(newLevel);
		
		// An already active screen is entered with withoutFade and any other with create, which is
		// the path that enterState always takes.
		return currentScreen.isActive() ?
				ModuleFactory.withoutFade(context.viewport, currentScreen) :
				ModuleFactory.create(context.viewport, currentScreen);
	}
	
	private com.talrilia.dunder2d.transition.Transition<com.talrilia.dunder2d.state.StateOwner> loadLevel(Level newLevelFromLogic){
		if (!context.profile.isUnlocked(newLevelFromLogic.session)) {
			throw new RuntimeException(newLevelFromLogic.getState().toString());
		}
		// The session must be a ChainLevel, as the FeatureHolder branch sets it; any other type
		// makes this cast throw.
		final com.talrilia.snake.game.levels.ChainLevel sessionState = (com.talrilia.snake.game.levels.ChainLevel) newLevelFromLogic.session;
		if (sessionState.getMode() == com.talrilia.snake.game.levels.GameMode.ENDLESS) {
			// An endless level that the profile reports as new adds a notification keyed by the
			// level number.
			if (context.profile.isNewEndlessLevel(sessionState)) {
				context.profile.notifications.add(com.talrilia.snake.progress.NotifyType.NEW_ENDLESS_LEVEL, String.valueOf(sessionState.getNumber()));
			}
		}
		
		currentLevel = newLevelFromLogic;
		
		currentScreen = com.talrilia.snake.game.scene.ScreenBuilder.build(newLevelFromLogic,
				selection.getSelectedSnake(), com.talrilia.snake.factory.ProfileFactory.INSTANCE, context);
		
		playLevelMusic(newLevelFromLogic);
		
		// Unlike startLevel, this always enters without a fade and saves nothing to the UI
		// viewport.
		return ModuleFactory.withoutFade(context.viewport, currentScreen);
	}
	
	/**
	 * Custom-mode levels play the track named in their config with ".ogg" appended; every other
	 * level shares one game track.
	 */
	private void playLevelMusic(final Level level) {
		final String file;
		if (level.isCustomMode()) {
			final String music = level.getConfig().audio.music;
			file = music + ".ogg";
		}
		else {
			file = "exciting_game.ogg";
		}
		context.sound.playMusicIfChanged(file);
	}
	
	private com.talrilia.dunder2d.transition.Transition<com.talrilia.dunder2d.state.StateOwner> resumeLevel(){
		// Blocked levels restart through startLevel and all others through loadLevel, the same
		// split that advance uses when choosing a handle type.
		return currentLevel.isBlocked() ?
				startLevel(currentLevel) :
				loadLevel(currentLevel);
	}
	
	private com.talrilia.dunder2d.transition.Transition<com.talrilia.dunder2d.state.StateOwner> advance(Linkable session){
		final com.talrilia.dunder2d.transition.Transition<com.talrilia.dunder2d.state.StateOwner> nextLevelTransition;
		
		// When the current level is blocked, the linked session is cast to a world level and sent
		// as a LevelTransition; otherwise it is cast to a ChainLevel and sent as a FeatureHolder.
		if (currentLevel.isBlocked()){
			final Linkable nextSession = session;
			nextLevelTransition = createTransition(new LevelTransition((com.talrilia.snake.game.data.world.Level)nextSession));
		}
		else{
			nextLevelTransition = createTransition(new FeatureHolder((com.talrilia.snake.game.levels.ChainLevel)session));
		}
		
		return nextLevelTransition;
	}
}
