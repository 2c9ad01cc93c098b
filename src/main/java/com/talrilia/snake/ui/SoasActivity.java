/*
 * Starts the snake game's main activity. initStage builds the views, the game-services sign-in
 * chain and two ad services, then hands the heavy loading to a background task. That task starts
 * the sound thread, opens the database and progress stores, loads textures, snakes, worlds and the
 * shop scene, and returns a SceneRenderer, which the UI thread then attaches to the view. Two
 * latches order this work: the task waits for the resource loader before it reads purchases, and
 * waits for the sound thread before it returns. The remaining methods are callbacks from the game
 * for saving preferences, opening links, licenses and email, and calling game services.
 */
package com.talrilia.snake.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrilia.dunder2d.transition2.BaseActivity;
import com.talrilia.dunder2d.activity.SplashFader;
import com.talrilia.dunder2d.ads.admob.InterstitialAdService;
import com.talrilia.dunder2d.ads.admob.RewardedAdService;
import com.talrilia.dunder2d.ads.service.AdTimer;
import com.talrilia.dunder2d.ads.service.AdTimers;
import com.talrilia.dunder2d.ads.service.AdServiceRouter;
import com.talrilia.dunder2d.ads.service.AdStatus;
import com.talrilia.dunder2d.ads.service.AdStatusTracker;
import com.talrilia.dunder2d.ads.service.AdType;
import com.talrilia.dunder2d.media.audio.MediaPlayerMusic;
import com.talrilia.dunder2d.media.audio.SoundBank;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.media.audio.SoundMode;
import com.talrilia.dunder2d.media.audio.SoundOffsets;
import com.talrilia.dunder2d.media.audio.SoundThread;
import com.talrilia.dunder2d.sound.event.SoundItem;
import com.talrilia.dunder2d.billing.PurchaseList;
import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.DecorationSpec;
import com.talrilia.dunder2d.decoration.DecorationConfig;
import com.talrilia.dunder2d.decoration.SpacingValue;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.gameservices.ConnectionFailureHandler;
import com.talrilia.dunder2d.gameservices.GameServicesCallbacks;
import com.talrilia.dunder2d.gameservices.GameServicesManager;
import com.talrilia.dunder2d.gameservices.HandledErrorStore;
import com.talrilia.dunder2d.atlas.Atlas;
import com.talrilia.dunder2d.atlas.Point;
import com.talrilia.dunder2d.atlas.Margin;
import com.talrilia.dunder2d.atlas.Size;
import com.talrilia.dunder2d.atlas.SpriteEntry;
import com.talrilia.dunder2d.texture.TextureRegistry;
import com.talrilia.dunder2d.texture.SpriteLookup;
import com.talrilia.dunder2d.texture.Texture;
import com.talrilia.dunder2d.texture.TextureRegion;
import com.talrilia.dunder2d.texture.HandleHolder;
import com.talrilia.dunder2d.texture.FrameSequence;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.texture.TextureSet;
import com.talrilia.dunder2d.graphics.background.ScaledBorder;
import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.k.particle.ColorSourceEmitter;
import com.talrilia.dunder2d.k.particle.EmitterConfig;
import com.talrilia.dunder2d.k.particle.EmitterSet;
import com.talrilia.dunder2d.k.particle.ParticleSystem;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.text.font.GlyphMap;
import com.talrilia.dunder2d.text.font.FontLoader;
import com.talrilia.dunder2d.licensing.LicenseActivity;
import com.talrilia.dunder2d.licensing.LicenseMenus;
import com.talrilia.dunder2d.licensing.LicenseInfo;
import com.talrilia.dunder2d.link.FacebookOpener;
import com.talrilia.dunder2d.link.UrlOpener;
import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.dunder2d.timing.FrameHistory;
import com.talrilia.dunder2d.timing.FrameTiming;
import com.talrilia.dunder2d.timing.SimpleAccumulator;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.clock.NanoClock;
import com.talrilia.dunder2d.platform.effects.ClickEffects;
import com.talrilia.dunder2d.diagnostics.FeedbackReport;
import com.talrilia.dunder2d.diagnostics.SendEmailTask;
import com.talrilia.dunder2d.render.batch.QuadMeshBuilder;
import com.talrilia.dunder2d.render.batch.SceneRenderer;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.render.batch.GeometryBatch;
import com.talrilia.dunder2d.render.batch.AssetLoader;
import com.talrilia.dunder2d.o.a.painting.TexturedPainter;
import com.talrilia.dunder2d.state.TransitionableState;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ActionSet;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.input.tracking.PointerGroup;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.input.gesture.DragDetector;
import com.talrilia.dunder2d.region.Corner;
import com.talrilia.dunder2d.region.CornerRegion;
import com.talrilia.dunder2d.region.CornerRegionFactory;
import com.talrilia.dunder2d.region.BandRegion;
import com.talrilia.dunder2d.swipe.HandlerSet;
import com.talrilia.dunder2d.swipe.StripState;
import com.talrilia.dunder2d.swipe.VelocityTracker;
import com.talrilia.dunder2d.swipe.ControllerSet;
import com.talrilia.dunder2d.swipe.SnapController;
import com.talrilia.dunder2d.swipe.SnapResolver;
import com.talrilia.dunder2d.swipe.Bounds;
import com.talrilia.dunder2d.swipe.SwipeHandler;
import com.talrilia.dunder2d.input.touch.TouchSample;
import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.input.touch.TouchTracker;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.input.touch.SingleTouchTracker;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.z.DunderView;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.snake.R;
import com.talrilia.snake.analytics.Analytics;
import com.talrilia.snake.curves.EasingTables;
import com.talrilia.snake.theme.Unlockable;
import com.talrilia.snake.theme.WorldInfo;
import com.talrilia.snake.theme.EntryData;
import com.talrilia.snake.config.tuning.common.ButtonColors;
import com.talrilia.snake.config.tuning.common.ButtonSizes;
import com.talrilia.snake.config.tuning.common.ButtonStyles;
import com.talrilia.snake.config.tuning.common.CommonRegions;
import com.talrilia.snake.config.tuning.common.Defaults;
import com.talrilia.snake.config.tuning.common.Resolutions;
import com.talrilia.snake.config.tuning.common.Shadows;
import com.talrilia.snake.theme.SnakeList;
import com.talrilia.snake.config.tuning.common.TextColors;
import com.talrilia.snake.theme.WorldList;
import com.talrilia.snake.config.tuning.economy.Rewards;
import com.talrilia.snake.config.tuning.screens.MenuScreen;
import com.talrilia.snake.config.tuning.screens.SnakeScreen;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.loading.LevelStore;
import com.talrilia.snake.game.loading.ThemeLoader;
import com.talrilia.snake.game.loading.Normalizer;
import com.talrilia.snake.game.loading.WorldLoader;
import com.talrilia.snake.game.levels.Difficulty;
import com.talrilia.snake.game.levels.ChainBuilder;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.game.levels.ThemeRegistry;
import com.talrilia.snake.game.levels.LevelMap;
import com.talrilia.snake.game.levels.WorldGroup;
import com.talrilia.snake.game.levels.WorldId;
import com.talrilia.snake.game.levels.WorldSet;
import com.talrilia.snake.loading.LoaderFactory;
import com.talrilia.snake.progress.NotifyStore;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.progress.Currency;
import com.talrilia.snake.progress.EndlessProgress;
import com.talrilia.snake.progress.LevelState;
import com.talrilia.snake.progress.PurchaseSet;
import com.talrilia.snake.progress.SnakeOwnership;
import com.talrilia.snake.progress.SnakeProgress;
import com.talrilia.snake.progress.TimerDelay;
import com.talrilia.snake.progress.WorldProgress;
import com.talrilia.snake.resources.LayerType;
import com.talrilia.snake.resources.SpriteFrames;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.scene.ButtonFactory;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.StarPair;
import com.talrilia.snake.scene.StarPairFactory;
import com.talrilia.snake.scene.SceneController;
import com.talrilia.snake.scene.SegmentWave;
import com.talrilia.snake.scene.SnakeBuilder;
import com.talrilia.snake.scene.SnakeChain;
import com.talrilia.snake.scene.BoundsData;
import com.talrilia.snake.scene.WaveTimer;
import com.talrilia.snake.scene.LevelTotals;
import com.talrilia.snake.credits.layout.CreditsHandler;
import com.talrilia.snake.credits.layout.MenuScreens;
import com.talrilia.snake.shop.select.SelectAction;
import com.talrilia.snake.shop.select.SelectLayer;
import com.talrilia.snake.shop.select.SelectContext;
import com.talrilia.snake.shop.race.SkinSelector;
import com.talrilia.snake.shop.race.SnakeRaceScreen;
import com.talrilia.snake.shop.race.SnakeStrip;
import com.talrilia.snake.shop.race.StatBarRenderer;
import com.talrilia.snake.shop.race.StatBarFactory;
import com.talrilia.snake.shop.race.StatBarSet;
import com.talrilia.snake.shop.race.StatType;
import com.talrilia.snake.shop.race.SelectionAnimator;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.sound.SoundCue;
import com.talrilia.snake.storage.SnakeDatabase;
import com.talrilia.snake.storage.NotifyKeyDao;
import com.talrilia.snake.storage.GameWriter;
import com.talrilia.snake.storage.PurchaseDao;
import com.talrilia.snake.storage.LevelEntryDao;
import com.talrilia.snake.storage.CounterDao;
import com.talrilia.snake.storage.SnakeEntryDao;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.internal.ake;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The scene type is SceneController, which createShopScene builds and doInBackground stores in
 * gameState before the renderer is made.
 */
public class SoasActivity extends BaseActivity<SceneController> implements UiViewport {

    /**
     * The private store named "com.talrilia.snake". It holds the keys "soas-snake",
     * "soas-level-latest" and "dunder2d-sound", and a HandledErrorStore is also given it.
     */
    protected SharedPreferences preferences;
    /**
     * Holds the last played level: loadLatestLevel fills it on the background thread and saveLevel
     * updates it in place.
     */
    protected SnakeOwnership currentLevel;
    /**
     * Built inside doInBackground, so it is null until that task reaches it, and releaseStage
     * checks for that.
     */
    protected GameWriter session;
    /**
     * Combines snakes, levels, worlds and every progress store; it is also read by the ad timer
     * delay and by Analytics.
     */
    protected ProgressManager profile;
    /**
     * Created in initStage before onStart can run, so the sign-in calls in onStart, onStop and the
     * callbacks find it set.
     */
    protected GameServicesCallbacks signInManager;
    /**
     * One tracker shared by AdServiceRouter and GameContext, so the game reads the same ad states
     * that the load loop writes.
     */
    protected AdStatusTracker adStatus;

    /**
     * 0.5625 is 9/16. It is the only value this class passes to BaseActivity.
     */
    public SoasActivity() {
        super(0.5625F);
    }

    @Override
    protected final void initStage() {
        // The layout must be set before any findViewById call, or the lookups below find nothing.
        setContentView(R.layout.activity_main);
        final ImageView splash = (ImageView) findViewById(R.id.splash);
        final ViewGroup splashContainer = (ViewGroup) findViewById(R.id.container);
        // The splash image and its container are given to SplashFader together with this activity.
        splashFader = new SplashFader(splash, splashContainer, this);
        view = (DunderView) findViewById(R.id.view);
        // Mode 0 opens the file as private to the app.
        preferences = getSharedPreferences("com.talrilia.snake", 0);

        // The client is built with the Games API and its scope but not connected here;
        // GameServicesManager takes it from this point on.
        GoogleApiClient apiClient = new GoogleApiClient.Builder(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();
        // One failure handler is shared by the error store and the manager, so both handle
        // connection failures through the same object.
        ConnectionFailureHandler failureHandler = new ConnectionFailureHandler(apiClient, this);
        HandledErrorStore errorStore = new HandledErrorStore(failureHandler, preferences);
        signInManager = new GameServicesManager(apiClient, errorStore, failureHandler, this);

        adStatus = new AdStatusTracker();

        ake.a().a(this, "ca-app-pub-0000000000000000~0000000000");
        com.google.android.gms.ads.reward.b rewardedVideoAd = ake.a().a(this);
        rewardedVideoAd.c();
        RewardedAdService rewardedAdService = new RewardedAdService(this,
                "ca-app-pub-0000000000000000/0000000000", rewardedVideoAd);
        rewardedVideoAd.a(rewardedAdService);

        com.google.android.gms.ads.h interstitialAd = new com.google.android.gms.ads.h(this);
        interstitialAd.a(true);
        interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
        InterstitialAdService interstitialAdService = new InterstitialAdService(interstitialAd);
        interstitialAd.a(interstitialAdService);

        // The router receives the rewarded service before the interstitial service; the loop below
        // walks its services array in whatever order the router keeps.
        adRouter = new AdServiceRouter(this, adStatus,
                rewardedAdService,
                interstitialAdService);

        // Each service is marked LOADING before its load starts, so a status read while the
        // request is in flight sees LOADING and not a state left from before.
        for (int i = 0; i < adRouter.services.length; i++) {
            adRouter.statusTracker.setStatus(adRouter.services[i].getType(), AdStatus.LOADING);
            adRouter.services[i].load();
        }

        // Count of 1, handed to the resource loader; awaitLoader blocks the background task until
        // this latch reaches zero.
        final CountDownLatch loaderReady = new CountDownLatch(1);
        resources = LoaderFactory.createLoader(this, view, loaderReady);
        // Connecting starts here on the UI thread, before the background task begins, so the
        // loader can work while sounds and data load.
        resources.connect();
        // The fields assigned in here (soundManager, currentLevel, session, profile,
        // gameState, renderer) stay null until the task reaches them. Lifecycle callbacks that run
        // earlier must allow for that, as releaseStage does.
        new AsyncTask<Void, Void, SceneRenderer>() {
            // Runs off the UI thread, and the order of its steps matters: the database comes
            // before the progress stores, the loader latch before purchase reads, gameState before
            // the renderer, and the sound latch last.
            @Override
            protected final SceneRenderer doInBackground(Void... params) {
                // The sound thread receives this latch; it is awaited only at the end, so sound
                // start-up overlaps the rest of the loading.
                CountDownLatch soundReady = new CountDownLatch(1);
                soundManager = createSoundManager(soundReady);
                // Reads preferences, which initStage assigned before starting this task.
                currentLevel = loadLatestLevel();

                // One database shared by five DAOs and one task queue; releaseStage later puts the
                // writer's stop task on that same queue.
                SnakeDatabase database = new SnakeDatabase(SoasActivity.this);
                CounterDao valueDao = new CounterDao(database);
                LevelEntryDao snakeDao = new LevelEntryDao(database);
                SnakeEntryDao worldDao = new SnakeEntryDao(database);
                PurchaseDao levelDao = new PurchaseDao(database);
                NotifyKeyDao endlessDao = new NotifyKeyDao(database);
                LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
                session = new GameWriter(database, tasks, valueDao, snakeDao, worldDao, levelDao, endlessDao);

                PurchaseSet snakeProgress = session.loadPurchases();
                WorldProgress worldProgress = session.loadWorldProgress();
                SnakeProgress endlessProgress = session.loadSnakeProgress();
                // The stored counter is read as a string and parsed. A value that is not a number
                // throws NumberFormatException out of doInBackground.
                int delay = Integer.parseInt(session.counterDao.readKeyValue(CounterDao.rawCounterKeyArgs));
                LevelState timerDelay = new LevelState(delay, session);
                NotifyStore levelState = session.loadNotifyStore();

                TextureSet resolution = Resolutions.selector.select();
                SnakeVisual[] snakes = loadSnakes();
                ThemeRegistry levelIndex = new ThemeLoader(SoasActivity.this).loadThemes();
                WorldSet worldSet = loadWorlds(levelIndex);
                // Raw map with a single entry; only GameMode.ENDLESS gets a level chain here,
                // built from the theme registry.
                Map levelsByMode = new HashMap<>();
                levelsByMode.put(GameMode.ENDLESS, ChainBuilder.buildChain(levelIndex));
                LevelMap modeLevels = new LevelMap(levelsByMode);
                // Totals are computed from the loaded worlds and the saved world progress, so
                // loadWorlds must finish first.
                LevelTotals worldUnlocks = new LevelTotals(worldSet.worlds, worldProgress);

                // The atlas pages are loaded once and shared by the texture manager and the sprite
                // catalog below.
                Texture[] pages = loadAtlasPages(resolution);
                AssetLoader textureManager = new AssetLoader(SoasActivity.this, resolution, pages);
                SpriteFont spriteCatalog = createSpriteCatalog(pages,
                        new FontLoader(SoasActivity.this)
                                .load(getString(R.string.text_sources_comma_separated)));

                // This must come before grantPurchaseBonuses and EndlessProgress, which both read
                // purchase data from resources.
                awaitLoader(loaderReady);
                // Runs before the coin count is read on the next lines, so Currency starts with
                // any purchase bonus already included.
                grantPurchaseBonuses();

                GameWriter storage = session;
                int coins = storage.counterDao.getCount();
                Currency currency = new Currency(coins, storage);
                // Reads purchase data from resources, which is why awaitLoader has to return
                // first.
                EndlessProgress purchaseUnlocks = new EndlessProgress(snakeProgress, resources);
                profile = new ProgressManager(snakes, modeLevels, worldSet, worldProgress, endlessProgress,
                        worldUnlocks, purchaseUnlocks, timerDelay, levelState);
                // The single interstitial timer takes its delay from profile through TimerDelay
                // and uses the shared nanosecond clock.
                AdTimers adScheduler = new AdTimers(new AdTimer(AdType.INTERSTITIAL,
                        NanoClock.INSTANCE, new TimerDelay(profile)));
                Analytics analytics = new Analytics(FirebaseAnalytics.getInstance(SoasActivity.this), profile);
                // GameContext gathers nearly every object built so far; this activity is passed
                // three times, for the separate roles its constructor takes.
                GameContext context = new GameContext(SoasActivity.this, viewport, displaySize, resolution,
                        spriteCatalog, soundManager, SoasActivity.this, adStatus, adScheduler, resources, snakes,
                        worldSet, levelIndex, modeLevels, profile, analytics, currentLevel, currency,
                        SoasActivity.this);
                // gameState must exist before the layers are built, because SpriteDrawer takes its
                // render order from it.
                gameState = createShopScene(context);

                TransitionableState state = gameState;
                // The touch buffer has 16 sample slots plus one separate sample, all for a
                // single-touch tracker in viewport coordinates.
                TouchTracker touchTracker = new SingleTouchTracker(context.viewport,
                        new TouchSampleBuffer(new TouchSample(), new TouchSample[16]));
                Viewport viewport = context.viewport;
                // The second argument divides screen width in pixels by the width span of the wide
                // scale.
                FrameSequence batchConfig = new FrameSequence(context.textureSet,
                        viewport.screenWidth / viewport.wideScale.span(), SpriteId.values(), SpriteId.shape_circle_10);
                // Three batches are created: a quad mesh named "background", a geometry batch
                // named "shadow" and a larger quad mesh named "sprite", with the sizes given here.
                SpriteDrawer layers = new SpriteDrawer(context.font, batchConfig, state.getRenderer(),
                        new QuadMeshBuilder("background", 640, 96), new GeometryBatch("shadow"),
                        new QuadMeshBuilder("sprite", 400000, 50000));
                // Layer indices are enum ordinals, so reordering LayerType changes which layer is
                // drawn as background and which as main.
                int backgroundLayer = LayerType.background.ordinal();
                int mainLayer = LayerType.main.ordinal();
                FrameTiming frameTiming = new FrameTiming();
                FrameHistory frameHistory = new FrameHistory();
                renderer = new SceneRenderer(SoasActivity.this, context, SoasActivity.this, textureManager,
                        touchTracker, state, layers, backgroundLayer, mainLayer, frameTiming, frameHistory);

                // The renderer is only returned once the sound thread has released its latch, so
                // onPostExecute never shows a view whose sounds are still loading.
                awaitSoundLoader(soundReady);
                return renderer;
            }

            @Override
            protected final void onPostExecute(SceneRenderer gameRenderer) {
                // Runs on the UI thread with the renderer built above. The GL settings and the
                // renderer are applied before the view is made visible.
                DunderView dunderView = view;
                dunderView.setEGLContextClientVersion(2);
                dunderView.setPreserveEGLContextOnPause(true);
                dunderView.setRenderer(gameRenderer);
                // engine is given the same renderer object as setRenderer.
                dunderView.engine = gameRenderer;
                view.setVisibility(View.VISIBLE);
            }
        }.execute();
    }

    /**
     * Builds and starts the sound thread, then wraps it in a SoundManager. The caller must await
     * soundReady before it relies on the sounds being loaded.
     */
    private SoundManager createSoundManager(CountDownLatch soundReady) {
        SoundEvent[] sounds = SoundEvent.values();
        SoundCue[] soundGroups = SoundCue.values();
        SharedPreferences prefs = preferences;
        // A missing preference defaults to MUSIC_AND_FX; SoundMode.fromValue maps the stored int
        // back to a mode.
        SoundMode mode = SoundMode.fromValue(prefs.getInt("dunder2d-sound", SoundMode.MUSIC_AND_FX.value));
        MediaPlayerMusic music = new MediaPlayerMusic(this);
        // Only MUTE starts the thread muted; the other modes start it unmuted, and the mode is
        // also kept by SoundManager.
        boolean muted = mode == SoundMode.MUTE;
        LinkedBlockingQueue<SoundItem> queue = new LinkedBlockingQueue<>();
        // One offsets array, derived from the number of events and the cue groups, is shared by
        // the bank and the thread so both index sounds the same way.
        int[] offsets = SoundOffsets.computeOffsets(sounds.length, soundGroups);
        SoundBank soundBank = new SoundBank(this, sounds, soundGroups, offsets);
        SoundThread soundThread = new SoundThread(queue, soundBank, offsets, muted, soundReady);
        // The thread is started here, before SoundManager exists, so loading begins at once.
        soundThread.start();
        return new SoundManager(prefs, music, soundThread, mode);
    }

    /**
     * Builds the sprite and animation lookup tables from the atlas pages and wraps them, with the
     * glyph map and the solid rectangle sprite, in a SpriteFont.
     */
    private static SpriteFont createSpriteCatalog(Texture[] pages, GlyphMap font) {
        SpriteId[] sprites = SpriteId.values();
        SpriteFrames[] animations = SpriteFrames.values();
        SpriteId solidSprite = SpriteId.shape_rectangle;
        // Each animation's frames start right after the previous animation's frames.
        int[] frameOffsets = new int[animations.length];
        // Assumes at least one SpriteFrames value; with none, writing index 0 would throw. For
        // frame counts 3, 5 and 2, the loop gives offsets 0, 3 and 8.
        frameOffsets[0] = 0;
        for (int i = 1; i < frameOffsets.length; i++) {
            int previous = i - 1;
            int previousOffset = frameOffsets[previous];
            frameOffsets[i] = animations[previous].frameCount() + previousOffset;
        }
        // The frame array is built with the same offsets array that SpriteFont receives, so both
        // agree on where each animation starts.
        return new SpriteFont(SpriteLookup.buildSpriteArray(pages, sprites), frameOffsets,
                SpriteLookup.buildFrameArray(pages, animations, frameOffsets), font, SpriteLookup.findSprite(pages, solidSprite));
    }

    /**
     * Buckets WorldList.worlds by difficulty, in Difficulty declaration order, and loads each
     * world. Within a group, worlds keep their WorldList order; a difficulty with no worlds gets
     * an empty group.
     */
    private WorldSet loadWorlds(ThemeRegistry levelIndex) {
        WorldLoader worldLoader = new WorldLoader(this, levelIndex);
        System.nanoTime();
        Difficulty[] difficulties = Difficulty.values();
        WorldGroup[] groups = new WorldGroup[difficulties.length];
        for (int i = 0; i < difficulties.length; i++) {
            Difficulty difficulty = difficulties[i];
            List<EntryData> matching = new ArrayList<>();
            EntryData[] definitions = WorldList.worlds;
            for (int j = 0; j < definitions.length; j++) {
                EntryData definition = definitions[j];
                // Each definition is checked once per difficulty, so every world lands in the
                // group of its own difficulty.
                if (definition.model.difficulty == difficulty) {
                    matching.add(definition);
                }
            }
            EntryData[] groupDefinitions = matching.toArray(new EntryData[matching.size()]);
            World[] worlds = new World[groupDefinitions.length];
            for (int j = 0; j < groupDefinitions.length; j++) {
                worlds[j] = worldLoader.loadWorld(groupDefinitions[j]);
            }
            groups[i] = new WorldGroup(worlds);
        }
        return new WorldSet(groups);
    }

    /**
     * Builds the snake selection screen: a back button, a swipeable strip of animated snakes with
     * name, stats, lock and a page indicator, and then wraps it with the menu and loading screens
     * into a SceneController.
     */
    private SceneController createShopScene(GameContext context) {
        // The saved snake key, or Defaults.snake if none was saved, is passed to SkinSelector as
        // the starting choice.
        String snakeName = preferences.getString("soas-snake", Defaults.snake);
        SelectAction closeAction = SelectAction.CLOSE;
        Vec2 backButtonArea = CommonRegions.backButton.resolve(context.viewport);
        Vec2 cornerArea = CommonRegions.topLeftCorner.resolve(context.viewport);
        CornerRegion corner = CornerRegionFactory.create(Corner.TOP_LEFT, cornerArea, context.viewport);
        // The only button: the back arrow, anchored to the top-left corner region, whose result is
        // SelectAction.CLOSE.
        ActionSet buttons = ActionSet.of(new ActionController[]{ButtonFactory.createButton(backButtonArea,
                0.0F, ButtonSizes.standard, ButtonColors.tint, null,
                ButtonStyles.standard, SpriteId.button_arrow,
                new ResultHolder(closeAction), ClickEffects.DEFAULT, true, corner, false, context.font)});

        BandRegion stripRegion = new BandRegion(SnakeScreen.Strip.height, SnakeScreen.Strip.left,
                SnakeScreen.Strip.right, context.viewport);
        SnakeVisual[] stripSnakes = context.snakes;
        // The scroll range spans from the first snake to the last; with 5 snakes it is 4 spacings
        // long, and with one snake it is 0.
        float stripLength = (stripSnakes.length - 1) * SnakeScreen.Strip.spacing;
        Axis axis = Axis.HORIZONTAL;
        VelocityTracker scrollBounds = new VelocityTracker(axis, context.viewport);
        PathTween scrollPosition = new PathTween();
        Range scrollRange = Range.between(0.0F, stripLength);
        // The snap resolver and the snap controller share the same PathTween and range, so
        // snapping moves the same scroll position that dragging does.
        SnapResolver snapController = new SnapResolver(axis, scrollPosition, scrollRange, stripSnakes.length,
                SnakeScreen.Strip.snapSpeed);
        SnapController scrollState = new SnapController(axis, stripSnakes.length, scrollRange, scrollBounds,
                snapController, scrollPosition);
        // A drag becomes a swipe after 4 pixels of travel.
        float maxVelocity = context.viewport.zoom * 4.0F;
        DragDetector velocityTracker = new DragDetector(maxVelocity);
        // The swipe only responds inside the horizontal band stripRegion.
        SwipeHandler swipeHandler = new SwipeHandler(axis, stripRegion, scrollState, velocityTracker);
        Vec2 stripArea = SnakeScreen.Strip.area.resolve(context.viewport);
        Bounds stripLayout = new Bounds(stripArea);
        BoundsData snakeStyle = SnakeScreen.Strip.style;

        SnakeVisual[] snakes = context.snakes;
        SnakeChain[] chains = new SnakeChain[snakes.length];
        for (int i = 0; i < snakes.length; i++) {
            // Snake i is placed i spacings along X from the strip layout's end point, matching the
            // scroll range above.
            SnakeChain chain = SnakeBuilder.createSnake(RelVector.ofX(stripLayout.end,
                    i * SnakeScreen.Strip.spacing), snakes[i], snakeStyle, context);
            // Each chain gets its own WaveTimer and accumulator, so the snakes' waves advance
            // independently.
            WaveTimer waveShape = new WaveTimer(2.8F, 7.5F);
            chain.setAnimation(new SegmentWave(waveShape, new SimpleAccumulator(),
                    SnakeScreen.Strip.wave, chain.getParts()));
            chains[i] = chain;
        }
        SnakeStrip snakeStrip = new SnakeStrip(chains, context.profile);

        // The label is placed from the strip layout's start point, shifted on Y, and starts with
        // empty text.
        RelVector labelPosition = RelVector.ofY(stripLayout.start, SnakeScreen.Label.offset);
        FloatTween labelSize = new FloatTween(SnakeScreen.Label.textSize);
        StringLabel nameLabel = StringLabel.create(context.font, labelPosition, Alignment.CENTER,
                labelSize, TextColors.primary,
                new Velocity(Direction.DOWN_RIGHT, SpacingValue.of(labelSize),
                        new TexturedPainter(Shadows.color)), "");
        // The stats area is placed from the label's position, offset by Stats.offset.
        Vec2 statsArea = RelVector.ofY(nameLabel.getPosition(), SnakeScreen.Stats.offset);
        // Three rows share one anchor and step down by rowSpacing: speed at 0, shape at
        // -rowSpacing and luck at -2 times rowSpacing.
        StatBarRenderer[] statBars = {StatBarFactory.createStatBar(statsArea, 0.0F, StatType.SPEED, context),
                StatBarFactory.createStatBar(statsArea, -SnakeScreen.Stats.rowSpacing, StatType.SHAPE, context),
                StatBarFactory.createStatBar(statsArea, -2.0F * SnakeScreen.Stats.rowSpacing, StatType.LUCK, context)};
        // The stat set is bound to the strip so it can read the current snake.
        StatBarSet statPanel = new StatBarSet(statBars, snakeStrip);

        // The lock sprite, its glow and its shadow share one position and one size tween, so they
        // move and scale as one.
        RelVector lockPosition = RelVector.at(stripArea);
        FloatTween lockSize = new FloatTween(SnakeScreen.Lock.size);
        Sprite lock = new Sprite(lockPosition, 0.0F, lockSize, SpriteId.state_locked,
                context.font);
        DecorationSpec lockGlow = new DecorationSpec(lockPosition, 0.0F, lockSize, SnakeScreen.Lock.color,
                0.07F, SpriteId.state_locked);
        Velocity lockShadowSpec = SnakeScreen.Lock.shadow;
        DecorationConfig lockShadow = new DecorationConfig(lockPosition, 0.0F, lockSize,
                SpriteId.state_locked, lockShadowSpec);
        lock.setOverlay(lockGlow);
        lock.setFlash(lockShadow);
        // The unlock animator receives the button set as well as the lock sprite.
        SelectionAnimator unlockPanel = new SelectionAnimator(buttons, lock, context);

        // The burst colors come from a three-color source made of the primary text color twice and
        // the lock color.
        ParticleSystem unlockBurst = new ParticleSystem(1,
                EmitterConfig.create(40, SnakeScreen.UnlockBurst.lifetime, SnakeScreen.UnlockBurst.minSpeed,
                        SnakeScreen.UnlockBurst.maxSpeed, EasingTables.unlockSnakeSize.curve,
                        Easing.ease, EasingTables.parabola.curve,
                        SnakeScreen.UnlockBurst.minSize, SnakeScreen.UnlockBurst.maxSize,
                        EmitterSet.of(new ColorSourceEmitter(new ThreeColorSource(TextColors.primary,
                                TextColors.primary, SnakeScreen.Lock.color)))));

        Viewport viewport = context.viewport;
        Vec2 pagerArea = SnakeScreen.Pager.region.resolve(viewport);
        // One dot per snake in the strip, laid out horizontally in the pager region.
        StripState pageIndicator = new StripState(Axis.HORIZONTAL, pagerArea,
                snakeStrip.snakes.length, SnakeScreen.Pager.dotSize, SnakeScreen.Pager.dotSpacing,
                SnakeScreen.Pager.dotColor);
        // The active dot color is stored as pendingLoad.
        pageIndicator.pendingLoad = Maybe.of(SnakeScreen.Pager.activeColor);
        // The selection flags are sized to the page count and assigned before clearFlags() runs.
        pageIndicator.flags = new boolean[pageIndicator.count];
        pageIndicator.clearFlags();

        SkinSelector selectLayer = new SkinSelector(snakeStrip, stripLayout, swipeHandler, unlockPanel,
                unlockBurst, nameLabel, statPanel, pageIndicator, context, snakeName);
        HandlerSet swipeHandlers = HandlerSet.of(swipeHandler);
        SoundManager sound = context.sound;
        SoundEvent buttonSound = SoundEvent.button_down;
        // No extra controllers or pointer groups are registered; only the back button and the
        // strip swipe take input, and button presses play button_down.
        InputDispatcher inputDispatcher = new InputDispatcher(buttons, swipeHandlers, ControllerSet.of(),
                PointerGroup.of(), sound, buttonSound);
        SelectionTool inputController = new SelectionTool(inputDispatcher);
        ScaledBorder background = new ScaledBorder(context.viewport, SpriteId.bg_menu, context.font);
        StarPair overlay = StarPairFactory.createStarPair(context);
        SnakeRaceScreen shopScreen = new SnakeRaceScreen(inputController, inputDispatcher, context, background,
                overlay, selectLayer);
        SelectContext menuHandler = new SelectContext(shopScreen);
        // The context registers itself as its controller's state, which is only possible once the
        // context has been constructed.
        menuHandler.controller.setState(menuHandler);
        SelectLayer shopMenu = new SelectLayer(shopScreen, MenuScreen.transition, menuHandler);
        // The loading screens are built for the snake the menu reports as selected, so the menu
        // must exist first.
        CreditsHandler loadingScreen = MenuScreens.createScreens(shopMenu.getSelectedSnake(), context);
        LevelStore levelFileStore = new LevelStore(this);
        return new SceneController(loadingScreen, shopMenu, levelFileStore, context);
    }

    /**
     * Restores the last played level from preferences; parseLevel turns a missing or unreadable
     * value into a fallback.
     */
    private SnakeOwnership loadLatestLevel() {
        LevelId latestLevel = parseLevel(preferences.getString("soas-level-latest", Defaults.latestLevel));
        return new SnakeOwnership(latestLevel);
    }

    /**
     * Loads one atlas per texture handle and converts each sprite's pixel rectangle into
     * page-relative texture coordinates plus scale and center offsets. For a 1024 by 512 page, a
     * sprite at (256, 128) with a 64 by 32 trimmed size, a 64 by 64 source and trimmed.y of 8
     * gives left and top 0.25, right and bottom 0.3125, scaleY 0.5 and offsetY 0.25.
     */
    private Texture[] loadAtlasPages(TextureSet resolution) {
        HandleHolder solidSprite = new HandleHolder(SpriteId.shape_rectangle);
        TextureRegistry atlasLoader = new TextureRegistry(this, resolution, LayerType.values(), solidSprite);
        System.nanoTime();
        Texture[] pages = new Texture[atlasLoader.textureHandles.length];
        for (int i = 0; i < atlasLoader.textureHandles.length; i++) {
            String layerName = atlasLoader.textureHandles[i].name();
            // The atlas path is the resolution's path prefix followed by the handle name.
            String path = atlasLoader.textureSet.pathPrefix() + layerName;
            Atlas atlas = com.talrilia.dunder2d.interpolation.AssetLoader.INSTANCE.loadEncrypted(atlasLoader.context, path, Atlas.class, null);
            String image = atlas.image;
            // The page's ordinal comes from the handle whose name matches the atlas image, not
            // from the loop index.
            int ordinal = atlasLoader.findHandle(image).ordinal();
            // The sprite array is sized to the atlas sprite count; the loop below fills it through
            // spriteCount.
            Texture page = new Texture(image, ordinal, atlas.w, atlas.h, atlas.sprites.size());
            for (int j = 0; j < atlas.sprites.size(); j++) {
                HandleHolder solid = atlasLoader.handles;
                SpriteEntry sprite = atlas.sprites.get(j);
                // The solid sprite is reduced to the single pixel at its center.
                if (sprite.name.equals(solid.handle.name())) {
                    // An 8 by 8 trimmed area at (100, 40) becomes the single pixel at (104, 44).
                    // The position must move before the trimmed sizes are overwritten with 1.
                    sprite.position.x += sprite.trimmed.w / 2.0F;
                    sprite.position.y += sprite.trimmed.h / 2.0F;
                    sprite.source.w = 1.0F;
                    sprite.source.h = 1.0F;
                    sprite.trimmed.x = 0.0F;
                    sprite.trimmed.y = 0.0F;
                    sprite.trimmed.w = 1.0F;
                    sprite.trimmed.h = 1.0F;
                }
                Point position = sprite.position;
                Size source = sprite.source;
                Margin trimmed = sprite.trimmed;
                // Aspect uses the untrimmed source size, so trimming does not change a sprite's
                // proportions.
                float aspect = source.w / source.h;
                float left = position.x / page.width;
                float top = position.y / page.height;
                float right = (position.x + trimmed.w) / page.width;
                float bottom = (position.y + trimmed.h) / page.height;
                float scaleX = trimmed.w / source.w;
                float scaleY = trimmed.h / source.h;
                // The offset is the trimmed center's distance from the source center, in
                // half-source units. Y is negated so that positive points upward.
                float offsetX = (trimmed.x + trimmed.w / 2.0F - source.w / 2.0F) / (source.w / 2.0F);
                float offsetY = -(trimmed.y + trimmed.h / 2.0F - source.h / 2.0F) / (source.h / 2.0F);
                TextureRegion region = new TextureRegion(page, sprite.name, aspect, left, right, top, bottom,
                        scaleX, scaleY, offsetX, offsetY);
                page.sprites[page.spriteCount++] = region;
            }
            pages[i] = page;
        }
        return pages;
    }

    /**
     * Loads each snake listed in SnakeList from "snakes/<title>", attaches its definition, and
     * then normalizes all of them together, so every snake must be loaded first.
     */
    private SnakeVisual[] loadSnakes() {
        Normalizer snakeLoader = new Normalizer(this);
        System.nanoTime();
        WorldInfo[] definitions = SnakeList.snakes;
        SnakeVisual[] snakes = new SnakeVisual[definitions.length];
        for (int i = 0; i < definitions.length; i++) {
            WorldInfo definition = definitions[i];
            String name = definition.title;
            String path = "snakes" + File.separator + name;
            SnakeVisual snake = com.talrilia.dunder2d.interpolation.AssetLoader.INSTANCE.loadEncrypted(snakeLoader.context, path,
                    SnakeVisual.class, name);
            // A freshly loaded snake must not already have a theme; if it does, the load fails
            // with an IllegalStateException and the definition is not attached twice.
            if (snake.theme != null) {
                throw new IllegalStateException("Second assignment attempted");
            }
            snake.theme = definition;
            snakes[i] = snake;
        }
        Normalizer.normalize(snakes);
        return snakes;
    }

    /**
     * Adds the configured coin reward once for every SUPER_MAGNETS item in the loaded purchase
     * list, each time this runs. The count is re-read on every match, so two such items add the
     * reward twice.
     */
    private void grantPurchaseBonuses() {
        PurchaseList purchases = resources.getPurchaseList();
        if (!purchases.isEmpty()) {
            for (int i = 0; i < purchases.items.size(); i++) {
                if (purchases.getItem(i).productId == Unlockable.SUPER_MAGNETS) {
                    GameWriter storage = session;
                    int coins = storage.counterDao.getCount();
                    storage.counterDao.setCount(coins + Rewards.Purchases.SuperMagnets.coins);
                }
            }
        }
    }

    /**
     * Expects "<difficulty key> <group>-<level>", so a value with the parts "3-12" gives world
     * group 3 and level 12. Any exception, including a null name, a missing part or a non-numeric
     * value, yields Defaults.fallbackLevel.
     */
    static LevelId parseLevel(String name) {
        LevelId levelId;
        try {
            String[] worldAndLevel = name.split(" ");
            Difficulty difficulty = Difficulty.fromKey(worldAndLevel[0]);
            String[] worldGroupAndLevel = worldAndLevel[1].split("-");
            int worldGroup = Integer.parseInt(worldGroupAndLevel[0]);
            int level = Integer.parseInt(worldGroupAndLevel[1]);
            levelId = new LevelId(new WorldId(difficulty, worldGroup), level);
        } catch (Exception e) {
            levelId = Defaults.fallbackLevel;
        }
        return levelId;
    }

    /**
     * Uses soundManager, which only exists after the background task has assigned it.
     */
    @Override
    public final void initStageDone() {
        soundManager.playMusic("jungle_race.ogg");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sign-in is tied to start and stop, so each onStart pairs with the signOut in onStop.
        signInManager.signIn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the request and result codes on so the manager can finish a pending sign-in
        // resolution.
        signInManager.handleActivityResult(requestCode, resultCode);
    }

    @Override
    public final void onPostInit() {
        // Clears the manager's resolving state once initialisation is reported finished.
        signInManager.clearResolving();
    }

    @Override
    protected void onStop() {
        super.onStop();
        signInManager.signOut();
    }

    @Override
    protected final void releaseStage() {
        // The null check covers a release that happens before doInBackground has created session.
        if (session != null) {
            GameWriter storage = session;
            // The stop task goes to the end of the writer's queue, behind any tasks already
            // queued.
            storage.taskQueue.add(storage.stopTask);
        }
    }

    @Override
    public final void saveSnake(String key) {
        // apply writes asynchronously; loadLatestLevel's neighbour createShopScene reads this key
        // at the next start.
        preferences.edit().putString("soas-snake", key).apply();
    }

    @Override
    public final void saveLevel(WorldId world, int level) {
        LevelId levelId = new LevelId(world, level);
        // The in-memory level is updated along with the stored copy, so this run and the next
        // launch agree.
        currentLevel.snake = levelId;
        // The stored text is read back by parseLevel at startup; text it cannot parse falls back
        // to Defaults.fallbackLevel.
        preferences.edit().putString("soas-level-latest", levelId.toString()).apply();
    }

    @Override
    public final void openUrl(String url) {
        // Posted to the UI thread, whichever thread calls this method.
        runOnUiThread(new UrlOpener(url, this));
    }

    @Override
    public final void openFacebookPage() {
        runOnUiThread(new FacebookOpener("000000000000000", this, "https://www.facebook.com/examplestudio"));
    }

    @Override
    public final void emailSupport() {
        FeedbackReport report = new FeedbackReport(this, "support@studio.example",
                "Problem in Snake on a string", "Snake on a string");
        // The report is built on the calling thread; sending it runs on the UI thread of the
        // report's activity.
        report.activity.runOnUiThread(new SendEmailTask(report));
    }

    @Override
    public final void showLicense(final LicenseInfo licensed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The four license fields travel to LicenseActivity as string extras under these
                // keys.
                Intent intent = new Intent(SoasActivity.this, LicenseActivity.class);
                LicenseInfo license = licensed;
                intent.putExtra("EXTRA_THIRD_PARTY_NAME", license.name);
                intent.putExtra("EXTRA_THIRD_PARTY_WEBSITE_URL", license.websiteUrl);
                intent.putExtra("EXTRA_THIRD_PARTY_COPYRIGHT", license.copyright);
                intent.putExtra("EXTRA_THIRD_PARTY_LICENSE", license.license);
                SoasActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public final void showOtherLicenses() {
        // The title string is read before posting, and LicenseMenus then runs on the UI thread.
        final String thirdPartyLicenseName = getString(R.string.other_licenses);
        runOnUiThread(new LicenseMenus(thirdPartyLicenseName, this));
    }

    @Override
    public final void pauseSignIn() {
        signInManager.showAchievements();
    }

    @Override
    public final void unlockAchievement(final String code) {
        signInManager.showLeaderboard(code);
    }

    @Override
    public final void submitScore(final String code, final long score) {
        // Score and leaderboard code go straight to the sign-in manager.
        signInManager.submitScore(code, score);
    }

    @Override
    public final void refreshUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // handleBack runs on the UI thread, not on the caller's thread.
                handleBack();
            }
        });
    }

    /**
     * Blocks until the latch reaches zero; an interruption becomes an unchecked exception, which
     * ends doInBackground.
     */
    private static void awaitLoader(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted");
        }
    }

    /**
     * Used for the sound latch and behaves the same way as awaitLoader.
     */
    private static void awaitSoundLoader(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted");
        }
    }
}
