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
import com.talrilia.dunder2d.ads.service.AdSchedule;
import com.talrilia.dunder2d.ads.service.AdScheduler;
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
import com.talrilia.dunder2d.decoration.GlowDecoration;
import com.talrilia.dunder2d.decoration.ShadowDecoration;
import com.talrilia.dunder2d.decoration.ShadowOffsets;
import com.talrilia.dunder2d.decoration.ShadowSpec;
import com.talrilia.dunder2d.decoration.SpriteDecoration;
import com.talrilia.dunder2d.gameservices.ConnectionFailureHandler;
import com.talrilia.dunder2d.gameservices.GameServices;
import com.talrilia.dunder2d.gameservices.GameServicesManager;
import com.talrilia.dunder2d.gameservices.HandledErrorStore;
import com.talrilia.dunder2d.graphics.atlas.json.AtlasJson;
import com.talrilia.dunder2d.graphics.atlas.json.PositionJson;
import com.talrilia.dunder2d.graphics.atlas.json.RectJson;
import com.talrilia.dunder2d.graphics.atlas.json.SizeJson;
import com.talrilia.dunder2d.graphics.atlas.json.SpriteJson;
import com.talrilia.dunder2d.graphics.atlas.model.AtlasLoader;
import com.talrilia.dunder2d.graphics.atlas.model.AtlasLookup;
import com.talrilia.dunder2d.graphics.atlas.model.AtlasPage;
import com.talrilia.dunder2d.graphics.atlas.model.AtlasRegion;
import com.talrilia.dunder2d.graphics.atlas.model.SolidSprite;
import com.talrilia.dunder2d.graphics.atlas.model.SpriteBatchConfig;
import com.talrilia.dunder2d.graphics.atlas.model.SpriteCatalog;
import com.talrilia.dunder2d.graphics.atlas.model.TextureResolution;
import com.talrilia.dunder2d.graphics.background.ScaledBackground;
import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.k.particle.ColorSourceEmitter;
import com.talrilia.dunder2d.k.particle.EmitterConfig;
import com.talrilia.dunder2d.k.particle.EmitterSet;
import com.talrilia.dunder2d.k.particle.ParticleSystem;
import com.talrilia.dunder2d.graphics.text.TextAlignment;
import com.talrilia.dunder2d.graphics.text.TextLabel;
import com.talrilia.dunder2d.graphics.text.font.Font;
import com.talrilia.dunder2d.text.font.FontLoader;
import com.talrilia.dunder2d.licensing.LicenseActivity;
import com.talrilia.dunder2d.licensing.OtherLicensesTask;
import com.talrilia.dunder2d.licensing.ThirdPartyLicense;
import com.talrilia.dunder2d.links.OpenFacebookTask;
import com.talrilia.dunder2d.links.OpenUrlTask;
import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.atlas.Point;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.math.range.FixedValue;
import com.talrilia.dunder2d.math.range.FloatRange;
import com.talrilia.dunder2d.timing.FrameHistory;
import com.talrilia.dunder2d.timing.FrameTiming;
import com.talrilia.dunder2d.math.timing.Stopwatch;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.platform.clock.MonotonicClock;
import com.talrilia.dunder2d.platform.effects.ClickEffects;
import com.talrilia.dunder2d.diagnostics.FeedbackReport;
import com.talrilia.dunder2d.diagnostics.SendEmailTask;
import com.talrilia.dunder2d.render.gl.BatchLayer;
import com.talrilia.dunder2d.render.gl.GameRenderer;
import com.talrilia.dunder2d.render.gl.LayerSet;
import com.talrilia.dunder2d.render.gl.ShadowLayer;
import com.talrilia.dunder2d.render.gl.TextureManager;
import com.talrilia.dunder2d.render.gl.paint.SolidColor;
import com.talrilia.dunder2d.state.GameState;
import com.talrilia.dunder2d.ui.button.ActionResult;
import com.talrilia.dunder2d.ui.button.Button;
import com.talrilia.dunder2d.ui.button.ButtonGroup;
import com.talrilia.dunder2d.ui.control.InputController;
import com.talrilia.dunder2d.ui.drag.DragGroups;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.swipe.VelocityTracker;
import com.talrilia.dunder2d.region.Corner;
import com.talrilia.dunder2d.region.CornerRegion;
import com.talrilia.dunder2d.region.CornerRegionFactory;
import com.talrilia.dunder2d.region.RectRegion;
import com.talrilia.dunder2d.ui.scroll.HandlerGroup;
import com.talrilia.dunder2d.ui.scroll.PageIndicator;
import com.talrilia.dunder2d.ui.scroll.ScrollBounds;
import com.talrilia.dunder2d.ui.scroll.ScrollGroups;
import com.talrilia.dunder2d.ui.scroll.ScrollState;
import com.talrilia.dunder2d.swipe.SnapController;
import com.talrilia.dunder2d.ui.scroll.StripLayout;
import com.talrilia.dunder2d.swipe.SwipeHandler;
import com.talrilia.dunder2d.input.touch.TouchSample;
import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.input.touch.TouchTracker;
import com.talrilia.dunder2d.util.asset.Curves;
import com.talrilia.dunder2d.util.asset.JsonAssets;
import com.talrilia.dunder2d.util.scroll.ScrollPosition;
import com.talrilia.dunder2d.z.DunderView;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.snake.R;
import com.talrilia.snake.analytics.Analytics;
import com.talrilia.snake.animation.CurveId;
import com.talrilia.snake.config.Product;
import com.talrilia.snake.config.SnakeDefinition;
import com.talrilia.snake.config.WorldDefinition;
import com.talrilia.snake.config.tuning.common.ButtonColors;
import com.talrilia.snake.config.tuning.common.ButtonSizes;
import com.talrilia.snake.config.tuning.common.ButtonStyles;
import com.talrilia.snake.config.tuning.common.CommonRegions;
import com.talrilia.snake.config.tuning.common.Defaults;
import com.talrilia.snake.config.tuning.common.Resolutions;
import com.talrilia.snake.config.tuning.common.Shadows;
import com.talrilia.snake.config.tuning.common.SnakeList;
import com.talrilia.snake.config.tuning.common.TextColors;
import com.talrilia.snake.config.tuning.common.WorldList;
import com.talrilia.snake.config.tuning.economy.Rewards;
import com.talrilia.snake.config.tuning.screens.MenuScreen;
import com.talrilia.snake.config.tuning.screens.SnakeScreen;
import com.talrilia.snake.level.data.snake.SnakeData;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.level.loader.LevelFileStore;
import com.talrilia.snake.level.loader.LevelIndexLoader;
import com.talrilia.snake.level.loader.SnakeLoader;
import com.talrilia.snake.game.loading.WorldLoader;
import com.talrilia.snake.game.levels.Difficulty;
import com.talrilia.snake.level.model.EndlessLevelFactory;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.level.model.LevelIndex;
import com.talrilia.snake.level.model.ModeLevels;
import com.talrilia.snake.game.levels.WorldGroup;
import com.talrilia.snake.game.levels.WorldId;
import com.talrilia.snake.game.levels.WorldSet;
import com.talrilia.snake.loading.LoaderFactory;
import com.talrilia.snake.progress.AdEligibility;
import com.talrilia.snake.progress.CoreController;
import com.talrilia.snake.progress.Currency;
import com.talrilia.snake.progress.EndlessProgress;
import com.talrilia.snake.progress.LevelState;
import com.talrilia.snake.progress.PurchaseUnlocks;
import com.talrilia.snake.progress.SnakeOwnership;
import com.talrilia.snake.progress.SnakeProgress;
import com.talrilia.snake.progress.TimerDelay;
import com.talrilia.snake.progress.WorldProgress;
import com.talrilia.snake.resources.LayerType;
import com.talrilia.snake.resources.SpriteFrames;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.scene.ButtonFactory;
import com.talrilia.snake.screen.core.GameContext;
import com.talrilia.snake.screen.core.Overlay;
import com.talrilia.snake.screen.core.Overlays;
import com.talrilia.snake.scene.SceneController;
import com.talrilia.snake.scene.SegmentWave;
import com.talrilia.snake.scene.SnakeBuilder;
import com.talrilia.snake.scene.SnakeChain;
import com.talrilia.snake.screen.core.SnakeStyle;
import com.talrilia.snake.screen.core.WaveShape;
import com.talrilia.snake.screen.core.WorldUnlocks;
import com.talrilia.snake.screen.intro.loading.LoadingScreen;
import com.talrilia.snake.screen.intro.loading.LoadingScreens;
import com.talrilia.snake.screen.shop.menu.MenuAction;
import com.talrilia.snake.screen.shop.menu.ShopMenu;
import com.talrilia.snake.screen.shop.menu.ShopMenuHandler;
import com.talrilia.snake.screen.shop.snakes.SnakeSelectLayer;
import com.talrilia.snake.screen.shop.snakes.SnakeShopScreen;
import com.talrilia.snake.shop.race.SnakeStrip;
import com.talrilia.snake.screen.shop.snakes.StatBar;
import com.talrilia.snake.screen.shop.snakes.StatBars;
import com.talrilia.snake.screen.shop.snakes.StatPanel;
import com.talrilia.snake.shop.race.StatType;
import com.talrilia.snake.screen.shop.snakes.UnlockPanel;
import com.talrilia.snake.sound.Sound;
import com.talrilia.snake.sound.SoundGroup;
import com.talrilia.snake.storage.DatabaseHolder;
import com.talrilia.snake.storage.EndlessDao;
import com.talrilia.snake.storage.GameStorage;
import com.talrilia.snake.storage.LevelDao;
import com.talrilia.snake.storage.SnakeDao;
import com.talrilia.snake.storage.ValueDao;
import com.talrilia.snake.storage.WorldDao;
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

public class SoasActivity extends BaseActivity<SceneController> implements GameHost {

    protected SharedPreferences preferences;
    protected SnakeOwnership currentLevel;
    protected GameStorage session;
    protected CoreController coreController;
    protected GameServices signInManager;
    protected AdStatusTracker rewardState;

    public SoasActivity() {
        // 0.5625 equals 9 / 16.
        super(0.5625F);
    }

    /**
     * Runs on the UI thread. The view, sign-in and ads are set up here. Heavy loading runs in the
     * AsyncTask below, and the view stays hidden until that task attaches a renderer.
     */
    @Override
    protected final void initStage() {
        setContentView(R.layout.activity_main);
        final ImageView splash = (ImageView) findViewById(R.id.splash);
        final ViewGroup splashContainer = (ViewGroup) findViewById(R.id.container);
        splashFader = new SplashFader(splash, splashContainer, this);
        view = (DunderView) findViewById(R.id.view);
        // Mode 0 is Context.MODE_PRIVATE. Preferences must be assigned before the background task
        // starts, because loadLatestLevel and createSoundManager read them there.
        preferences = getSharedPreferences("com.talrilia.snake", 0);

        GoogleApiClient apiClient = new GoogleApiClient.Builder(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();
        ConnectionFailureHandler failureHandler = new ConnectionFailureHandler(apiClient, this);
        HandledErrorStore errorStore = new HandledErrorStore(failureHandler, preferences);
        signInManager = new GameServicesManager(apiClient, errorStore, failureHandler, this);

        rewardState = new AdStatusTracker();

        ake.a().a(this, "ca-app-pub-0000000000000000~0000000000");
        com.google.android.gms.ads.reward.b rewardedVideoAd = ake.a().a(this);
        rewardedVideoAd.c();
        // The service receives the ad object and is then registered on it. Both links exist before
        // load() is called in the loop below.
        RewardedAdService rewardedAdService = new RewardedAdService(this,
                "ca-app-pub-0000000000000000/0000000000", rewardedVideoAd);
        rewardedVideoAd.a(rewardedAdService);

        com.google.android.gms.ads.h interstitialAd = new com.google.android.gms.ads.h(this);
        interstitialAd.a(true);
        interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
        InterstitialAdService interstitialAdService = new InterstitialAdService(interstitialAd);
        interstitialAd.a(interstitialAdService);

        adRouter = new AdServiceRouter(this, rewardState,
                rewardedAdService,
                interstitialAdService);

        // Each service is marked LOADING before its load starts, so any status written during or
        // after load() is not replaced by LOADING.
        for (int i = 0; i < adRouter.services.length; i++) {
            adRouter.statusTracker.setStatus(adRouter.services[i].getType(), AdStatus.LOADING);
            adRouter.services[i].load();
        }

        // The loader thread counts this latch down. The background task blocks on it before it
        // first reads purchases from resources.
        final CountDownLatch loaderReady = new CountDownLatch(1);
        resources = LoaderFactory.createLoader(this, view, loaderReady);
        resources.start();
        // The fields assigned in here (soundManager, currentLevel, session, coreController,
        // gameState, renderer) stay null until the task reaches them. Lifecycle callbacks that run
        // earlier must allow for that, as releaseStage does.
        new AsyncTask<Void, Void, GameRenderer>() {
            @Override
            protected final GameRenderer doInBackground(Void... params) {
                // The sound thread gets this latch. doInBackground waits on it just before
                // returning, so the view only receives a renderer once sounds are ready.
                CountDownLatch soundReady = new CountDownLatch(1);
                soundManager = createSoundManager(soundReady);
                currentLevel = loadLatestLevel();

                DatabaseHolder database = new DatabaseHolder(SoasActivity.this);
                ValueDao valueDao = new ValueDao(database);
                SnakeDao snakeDao = new SnakeDao(database);
                WorldDao worldDao = new WorldDao(database);
                LevelDao levelDao = new LevelDao(database);
                EndlessDao endlessDao = new EndlessDao(database);
                LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
                session = new GameStorage(database, tasks, valueDao, snakeDao, worldDao, levelDao, endlessDao);

                SnakeProgress snakeProgress = session.getSnakeProgress();
                WorldProgress worldProgress = session.getWorldProgress();
                EndlessProgress endlessProgress = session.getEndlessProgress();
                // The stored value must parse as an int. Otherwise parseInt throws and the
                // background load ends.
                int delay = Integer.parseInt(session.values.get(ValueDao.DEFAULT_KEY));
                TimerDelay timerDelay = new TimerDelay(delay, session);
                LevelState levelState = session.getLevelState();

                TextureResolution resolution = Resolutions.selector.select();
                SnakeData[] snakes = loadSnakes();
                LevelIndex levelIndex = new LevelIndexLoader(SoasActivity.this).load();
                WorldSet worldSet = loadWorlds(levelIndex);
                // Only ENDLESS gets an entry here.
                Map levelsByMode = new HashMap<>();
                levelsByMode.put(GameMode.ENDLESS, EndlessLevelFactory.create(levelIndex));
                ModeLevels modeLevels = new ModeLevels(levelsByMode);
                WorldUnlocks worldUnlocks = new WorldUnlocks(worldSet.groups, worldProgress);

                AtlasPage[] pages = loadAtlasPages(resolution);
                TextureManager textureManager = new TextureManager(SoasActivity.this, resolution, pages);
                SpriteCatalog spriteCatalog = createSpriteCatalog(pages,
                        new FontLoader(SoasActivity.this)
                                .load(getString(R.string.text_sources_comma_separated)));

                // This must come before grantPurchaseBonuses and PurchaseUnlocks, which both read
                // purchase data from resources.
                awaitLoader(loaderReady);
                grantPurchaseBonuses();

                // Coins are read after grantPurchaseBonuses, so Currency starts with any purchase
                // bonus already added.
                GameStorage storage = session;
                int coins = storage.values.getCount();
                Currency currency = new Currency(coins, storage);
                PurchaseUnlocks purchaseUnlocks = new PurchaseUnlocks(snakeProgress, resources);
                coreController = new CoreController(snakes, worldSet, modeLevels, worldProgress, endlessProgress,
                        worldUnlocks, purchaseUnlocks, timerDelay, levelState);
                AdScheduler adScheduler = new AdScheduler(new AdSchedule(AdType.INTERSTITIAL,
                        MonotonicClock.INSTANCE, new AdEligibility(coreController)));
                Analytics analytics = new Analytics(FirebaseAnalytics.getInstance(SoasActivity.this), coreController);
                GameContext context = new GameContext(SoasActivity.this, touchInput, displaySize, resolution,
                        spriteCatalog, soundManager, SoasActivity.this, rewardState, adScheduler, resources, snakes,
                        worldSet, levelIndex, modeLevels, coreController, analytics, currentLevel, currency,
                        SoasActivity.this);
                // gameState must exist before the layers are built, because LayerSet takes its
                // render order from it.
                gameState = createShopScene(context);

                GameState state = gameState;
                TouchTracker touchTracker = new TouchTracker(context.viewport,
                        new TouchSampleBuffer(new TouchSample(), new TouchSample[16]));
                Viewport viewport = context.viewport;
                SpriteBatchConfig batchConfig = new SpriteBatchConfig(context.textures,
                        viewport.width / viewport.surface.getWidth(), SpriteId.values(), SpriteId.shape_circle_10);
                LayerSet layers = new LayerSet(context.painter, batchConfig, state.getRenderOrder(),
                        new BatchLayer("background", 640, 96), new ShadowLayer("shadow"),
                        new BatchLayer("sprite", 400000, 50000));
                int backgroundLayer = LayerType.background.ordinal();
                int mainLayer = LayerType.main.ordinal();
                FrameTiming frameTiming = new FrameTiming();
                FrameHistory frameHistory = new FrameHistory();
                renderer = new GameRenderer(SoasActivity.this, context, SoasActivity.this, textureManager,
                        touchTracker, state, layers, backgroundLayer, mainLayer, frameTiming, frameHistory);

                awaitSoundLoader(soundReady);
                return renderer;
            }

            @Override
            protected final void onPostExecute(GameRenderer gameRenderer) {
                // GLSurfaceView needs the client version set before setRenderer. Version 2
                // requests an OpenGL ES 2.0 context. Preserving the context on pause lets textures
                // survive pauses on devices that support it.
                DunderView dunderView = view;
                dunderView.setEGLContextClientVersion(2);
                dunderView.setPreserveEGLContextOnPause(true);
                dunderView.setRenderer(gameRenderer);
                dunderView.renderer = gameRenderer;
                // The view becomes visible only after a renderer is attached.
                view.setVisibility(View.VISIBLE);
            }
        }.execute();
    }

    /**
     * The sound thread is started here. The returned manager shares it with the music player and
     * the mode read from preferences, which defaults to MUSIC_AND_FX.
     */
    private SoundManager createSoundManager(CountDownLatch soundReady) {
        Sound[] sounds = Sound.values();
        SoundGroup[] soundGroups = SoundGroup.values();
        SharedPreferences prefs = preferences;
        SoundMode mode = SoundMode.fromId(prefs.getInt("dunder2d-sound", SoundMode.MUSIC_AND_FX.id));
        MediaPlayerMusic music = new MediaPlayerMusic(this);
        // Only MUTE starts the sound thread muted.
        boolean muted = mode == SoundMode.MUTE;
        LinkedBlockingQueue<SoundItem> queue = new LinkedBlockingQueue<>();
        // One offsets table is passed to both the bank and the thread, so both index sounds the
        // same way.
        int[] offsets = SoundOffsets.compute(sounds.length, soundGroups);
        SoundBank soundBank = new SoundBank(this, sounds, soundGroups, offsets);
        SoundThread soundThread = new SoundThread(queue, soundBank, offsets, muted, soundReady);
        soundThread.start();
        return new SoundManager(prefs, music, soundThread, mode);
    }

    private static SpriteCatalog createSpriteCatalog(AtlasPage[] pages, Font font) {
        SpriteId[] sprites = SpriteId.values();
        SpriteFrames[] animations = SpriteFrames.values();
        SpriteId solidSprite = SpriteId.shape_rectangle;
        // Each animation's frames start right after the previous animation's frames.
        int[] frameOffsets = new int[animations.length];
        // Example: frame counts 3, 5, 2 give offsets 0, 3, 8. An empty SpriteFrames enum would
        // make this line throw.
        frameOffsets[0] = 0;
        for (int i = 1; i < frameOffsets.length; i++) {
            int previous = i - 1;
            int previousOffset = frameOffsets[previous];
            frameOffsets[i] = animations[previous].frameCount() + previousOffset;
        }
        return new SpriteCatalog(AtlasLookup.find(pages, sprites), frameOffsets,
                AtlasLookup.find(pages, animations, frameOffsets), font, AtlasLookup.find(pages, solidSprite));
    }

    /**
     * Groups follow Difficulty order, so groups[d.ordinal()] holds difficulty d. Inside a group,
     * worlds keep their WorldList order. A difficulty with no worlds gets an empty group, not
     * null.
     */
    private WorldSet loadWorlds(LevelIndex levelIndex) {
        WorldLoader worldLoader = new WorldLoader(this, levelIndex);
        System.nanoTime();
        Difficulty[] difficulties = Difficulty.values();
        WorldGroup[] groups = new WorldGroup[difficulties.length];
        for (int i = 0; i < difficulties.length; i++) {
            Difficulty difficulty = difficulties[i];
            List<WorldDefinition> matching = new ArrayList<>();
            WorldDefinition[] definitions = WorldList.worlds;
            for (int j = 0; j < definitions.length; j++) {
                WorldDefinition definition = definitions[j];
                if (definition.id.difficulty == difficulty) {
                    matching.add(definition);
                }
            }
            WorldDefinition[] groupDefinitions = matching.toArray(new WorldDefinition[matching.size()]);
            World[] worlds = new World[groupDefinitions.length];
            for (int j = 0; j < groupDefinitions.length; j++) {
                worlds[j] = worldLoader.load(groupDefinitions[j]);
            }
            groups[i] = new WorldGroup(worlds);
        }
        return new WorldSet(groups);
    }

    /**
     * Builds the snake shop scene. Its initial selection is the snake key saved under
     * "soas-snake", falling back to Defaults.snake.
     */
    private SceneController createShopScene(GameContext context) {
        String snakeName = preferences.getString("soas-snake", Defaults.snake);
        MenuAction closeAction = MenuAction.CLOSE;
        Region backButtonArea = CommonRegions.backButton.resolve(context.viewport);
        Region cornerArea = CommonRegions.topLeftCorner.resolve(context.viewport);
        CornerRegion corner = CornerRegionFactory.create(Corner.TOP_LEFT, cornerArea, context.viewport);
        ButtonGroup buttons = ButtonGroup.of(new Button[]{ButtonFactory.createButton(backButtonArea,
                0.0F, ButtonSizes.standard, ButtonColors.tint, null,
                ButtonStyles.standard, SpriteId.button_arrow,
                new ActionResult(closeAction), ClickEffects.DEFAULT, true, corner, false, context.painter)});

        RectRegion stripRegion = RectRegion.of(SnakeScreen.Strip.left, SnakeScreen.Strip.right,
                SnakeScreen.Strip.height);
        SnakeData[] stripSnakes = context.snakes;
        // The strip spans from the first snake to the last. For example, 5 snakes at spacing 3
        // give a scroll range of 0..12. One snake gives 0..0, and no snakes give a negative upper
        // bound.
        float stripLength = (stripSnakes.length - 1) * SnakeScreen.Strip.spacing;
        Axis axis = Axis.HORIZONTAL;
        ScrollBounds scrollBounds = new ScrollBounds(axis, context.viewport);
        ScrollPosition scrollPosition = new ScrollPosition();
        FloatRange scrollRange = FloatRange.of(0.0F, stripLength);
        SnapController snapController = new SnapController(axis, scrollPosition, scrollRange, stripSnakes.length,
                SnakeScreen.Strip.snapSpeed);
        ScrollState scrollState = new ScrollState(axis, stripSnakes.length, scrollRange, scrollBounds,
                snapController, scrollPosition);
        // Swipe speed is capped at 4 viewport units.
        float maxVelocity = context.viewport.unit * 4.0F;
        VelocityTracker velocityTracker = new VelocityTracker(maxVelocity);
        SwipeHandler swipeHandler = new SwipeHandler(axis, stripRegion, scrollState, velocityTracker);
        Region stripArea = Region.of(SnakeScreen.Strip.area);
        StripLayout stripLayout = new StripLayout(stripArea);
        SnakeStyle snakeStyle = SnakeScreen.Strip.style;

        SnakeData[] snakes = context.snakes;
        SnakeChain[] chains = new SnakeChain[snakes.length];
        for (int i = 0; i < snakes.length; i++) {
            // Snake i sits i spacings from the strip origin, so the last snake lands exactly at
            // stripLength, the top of the scroll range.
            SnakeChain chain = SnakeBuilder.build(Point.translateX(stripLayout.origin,
                    i * SnakeScreen.Strip.spacing), snakes[i], snakeStyle, context);
            WaveShape waveShape = new WaveShape(2.8F, 7.5F);
            chain.addAnimation(new SegmentWave(waveShape, new Stopwatch(),
                    SnakeScreen.Strip.wave, chain.getSegmentCount()));
            chains[i] = chain;
        }
        SnakeStrip snakeStrip = new SnakeStrip(chains, context.snakeSelection);

        Point labelPosition = Point.of(stripLayout.center, SnakeScreen.Label.offset);
        FloatTween labelSize = new FloatTween(SnakeScreen.Label.textSize);
        TextLabel nameLabel = TextLabel.create(context.painter, labelPosition, TextAlignment.CENTER,
                labelSize, TextColors.primary,
                new ShadowSpec(Direction.DOWN_RIGHT, ShadowOffsets.of(labelSize),
                        new SolidColor(Shadows.color)), "");
        // The stats area is taken from the label's bounds while its text is still empty.
        Region statsArea = Region.of(nameLabel.getBounds(), SnakeScreen.Stats.offset);
        // Rows step by -rowSpacing: 0, -s, then -2s.
        StatBar[] statBars = {StatBars.create(statsArea, 0.0F, StatType.SPEED, context),
                StatBars.create(statsArea, -SnakeScreen.Stats.rowSpacing, StatType.SHAPE, context),
                StatBars.create(statsArea, -2.0F * SnakeScreen.Stats.rowSpacing, StatType.LUCK, context)};
        StatPanel statPanel = new StatPanel(statBars, snakeStrip);

        Point lockPosition = Point.of(stripArea.getCenter());
        FloatTween lockSize = new FloatTween(SnakeScreen.Lock.size);
        SpriteDecoration lock = new SpriteDecoration(lockPosition, 0.0F, lockSize, SpriteId.state_locked,
                context.painter);
        GlowDecoration lockGlow = new GlowDecoration(lockPosition, 0.0F, lockSize, SnakeScreen.Lock.color,
                0.07F, SpriteId.state_locked);
        ShadowSpec lockShadowSpec = SnakeScreen.Lock.shadow;
        ShadowDecoration lockShadow = new ShadowDecoration(lockPosition, 0.0F, lockSize,
                SpriteId.state_locked, lockShadowSpec);
        lock.add(lockGlow);
        lock.add(lockShadow);
        UnlockPanel unlockPanel = new UnlockPanel(buttons, lock, context);

        ParticleSystem unlockBurst = new ParticleSystem(1,
                EmitterConfig.create(40, SnakeScreen.UnlockBurst.lifetime, SnakeScreen.UnlockBurst.minSpeed,
                        SnakeScreen.UnlockBurst.maxSpeed, CurveId.unlockSnakeSize.curve,
                        Curves.STANDARD, CurveId.parabola.curve,
                        SnakeScreen.UnlockBurst.minSize, SnakeScreen.UnlockBurst.maxSize,
                        EmitterSet.of(new ColorSourceEmitter(new ThreeColorSource(TextColors.primary,
                                TextColors.primary, SnakeScreen.Lock.color)))));

        Viewport viewport = context.viewport;
        Region pagerArea = SnakeScreen.Pager.region.resolve(viewport);
        PageIndicator pageIndicator = new PageIndicator(Axis.HORIZONTAL, pagerArea,
                snakeStrip.snakes.length, SnakeScreen.Pager.dotSize, SnakeScreen.Pager.dotSpacing,
                SnakeScreen.Pager.dotColor);
        pageIndicator.tint = FixedValue.of(SnakeScreen.Pager.activeColor);
        // The selection flags are sized to the page count and assigned before layout() runs.
        pageIndicator.selected = new boolean[pageIndicator.pageCount];
        pageIndicator.layout();

        SnakeSelectLayer selectLayer = new SnakeSelectLayer(snakeStrip, stripLayout, swipeHandler, unlockPanel,
                unlockBurst, nameLabel, statPanel, pageIndicator, context, snakeName);
        HandlerGroup swipeHandlers = HandlerGroup.of(swipeHandler);
        SoundManager sound = context.sound;
        Sound buttonSound = Sound.button_down;
        InputDispatcher inputDispatcher = new InputDispatcher(buttons, swipeHandlers, ScrollGroups.empty(),
                DragGroups.empty(), sound, buttonSound);
        InputController inputController = new InputController(inputDispatcher);
        ScaledBackground background = new ScaledBackground(context.viewport, SpriteId.bg_menu, context.painter);
        Overlay overlay = Overlays.create(context);
        SnakeShopScreen shopScreen = new SnakeShopScreen(inputController, inputDispatcher, context, background,
                overlay, selectLayer);
        ShopMenuHandler menuHandler = new ShopMenuHandler(shopScreen);
        // The handler holds the screen and is also its listener, so this link can only be made
        // after both exist.
        menuHandler.screen.setListener(menuHandler);
        ShopMenu shopMenu = new ShopMenu(shopScreen, MenuScreen.transition, menuHandler);
        LoadingScreen loadingScreen = LoadingScreens.create(shopMenu.getEntryState(), context);
        LevelFileStore levelFileStore = new LevelFileStore(this);
        return new SceneController(loadingScreen, shopMenu, levelFileStore, context);
    }

    /**
     * Reads the last saved level. parseLevel turns a missing or malformed value into
     * Defaults.fallbackLevel.
     */
    private SnakeOwnership loadLatestLevel() {
        LevelId latestLevel = parseLevel(preferences.getString("soas-level-latest", Defaults.latestLevel));
        return new SnakeOwnership(latestLevel);
    }

    /**
     * Builds one page per LayerType. Each sprite rectangle is turned into page-relative texture
     * bounds plus scale and center offsets relative to the untrimmed source.
     */
    private AtlasPage[] loadAtlasPages(TextureResolution resolution) {
        SolidSprite solidSprite = new SolidSprite(SpriteId.shape_rectangle);
        AtlasLoader atlasLoader = new AtlasLoader(this, resolution, LayerType.values(), solidSprite);
        System.nanoTime();
        AtlasPage[] pages = new AtlasPage[atlasLoader.layers.length];
        for (int i = 0; i < atlasLoader.layers.length; i++) {
            String layerName = atlasLoader.layers[i].name();
            // The path is the resolution directory followed by the layer name, with no separator
            // added here.
            String path = atlasLoader.resolution.getDirectory() + layerName;
            AtlasJson atlas = JsonAssets.INSTANCE.load(atlasLoader.assets, path, AtlasJson.class, null);
            String image = atlas.image;
            // The page's layer comes from the image named in the JSON, not from the loop index i.
            int ordinal = atlasLoader.findLayer(image).ordinal();
            AtlasPage page = new AtlasPage(image, ordinal, atlas.w, atlas.h, atlas.sprites.size());
            for (int j = 0; j < atlas.sprites.size(); j++) {
                SolidSprite solid = atlasLoader.solidSprite;
                SpriteJson sprite = atlas.sprites.get(j);
                // The solid sprite is reduced to the single pixel at its center.
                if (sprite.name.equals(solid.sprite.name())) {
                    // This has to run before the region math below. After it, the solid sprite has
                    // aspect 1, scale 1 and offsets 0. Example: a 4x4 trimmed rect at (100, 40)
                    // becomes the 1x1 pixel at (102, 42).
                    sprite.position.x += sprite.trimmed.w / 2.0F;
                    sprite.position.y += sprite.trimmed.h / 2.0F;
                    sprite.source.w = 1.0F;
                    sprite.source.h = 1.0F;
                    sprite.trimmed.x = 0.0F;
                    sprite.trimmed.y = 0.0F;
                    sprite.trimmed.w = 1.0F;
                    sprite.trimmed.h = 1.0F;
                }
                PositionJson position = sprite.position;
                SizeJson source = sprite.source;
                RectJson trimmed = sprite.trimmed;
                // Example: source 100x50, trimmed x=30 y=0 w=60 h=50, position x=200, page 1024
                // wide. That gives aspect 2, left 200/1024, right 260/1024, scaleX 0.6, and
                // offsetX (30 + 30 - 50) / 50 = 0.2.
                float aspect = source.w / source.h;
                float left = position.x / page.width;
                float top = position.y / page.height;
                float right = (position.x + trimmed.w) / page.width;
                float bottom = (position.y + trimmed.h) / page.height;
                float scaleX = trimmed.w / source.w;
                float scaleY = trimmed.h / source.h;
                // Offsets measure the trimmed center from the source center in source half-widths,
                // so 0 means centered and ±1 means at an edge.
                float offsetX = (trimmed.x + trimmed.w / 2.0F - source.w / 2.0F) / (source.w / 2.0F);
                // The sign is flipped, so a trimmed rect lying at smaller y than the source center
                // gives a positive offsetY.
                float offsetY = -(trimmed.y + trimmed.h / 2.0F - source.h / 2.0F) / (source.h / 2.0F);
                AtlasRegion region = new AtlasRegion(page, sprite.name, aspect, left, right, top, bottom,
                        scaleX, scaleY, offsetX, offsetY);
                page.regions[page.regionCount++] = region;
            }
            pages[i] = page;
        }
        return pages;
    }

    /**
     * Snakes keep SnakeList order. Each is loaded from "snakes" + File.separator + name, and
     * prepare runs only after all of them are loaded.
     */
    private SnakeData[] loadSnakes() {
        SnakeLoader snakeLoader = new SnakeLoader(this);
        System.nanoTime();
        SnakeDefinition[] definitions = SnakeList.snakes;
        SnakeData[] snakes = new SnakeData[definitions.length];
        for (int i = 0; i < definitions.length; i++) {
            SnakeDefinition definition = definitions[i];
            String name = definition.name;
            String path = "snakes" + File.separator + name;
            SnakeData snake = JsonAssets.INSTANCE.load(snakeLoader.assets, path,
                    SnakeData.class, name);
            // Freshly loaded data must not already carry a definition. Assigning one twice throws.
            if (snake.definition != null) {
                throw new IllegalStateException("Second assignment attempted");
            }
            snake.definition = definition;
            snakes[i] = snake;
        }
        SnakeLoader.prepare(snakes);
        return snakes;
    }

    /**
     * Adds the SuperMagnets coin reward once for every SUPER_MAGNETS item in the purchase list, so
     * duplicate items add it more than once. An empty list adds nothing.
     */
    private void grantPurchaseBonuses() {
        PurchaseList purchases = resources.getPurchases();
        if (!purchases.isEmpty()) {
            for (int i = 0; i < purchases.items.size(); i++) {
                if (purchases.get(i).product == Product.SUPER_MAGNETS) {
                    GameStorage storage = session;
                    int coins = storage.values.getCount();
                    storage.values.setCount(coins + Rewards.Purchases.SuperMagnets.coins);
                }
            }
        }
    }

    /**
     * Expected format is "<difficulty key> <group>-<level>". For example, "<key> 2-7" gives world
     * group 2, level 7. Parts beyond these are ignored. saveLevel writes LevelId.toString() and
     * this method reads it back, so the two formats must agree.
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

    @Override
    public final void initStageDone() {
        SceneController.playMusic("jungle_race.ogg");
    }

    /**
     * Connecting here is paired with the disconnect in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        signInManager.connect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        signInManager.onActivityResult(requestCode, resultCode);
    }

    @Override
    public final void onPostInit() {
        signInManager.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        signInManager.disconnect();
    }

    @Override
    protected final void releaseStage() {
        // session is still null if the activity is released before the background task has created
        // storage. The save task is only queued, not run here.
        if (session != null) {
            GameStorage storage = session;
            storage.tasks.add(storage.saveTask);
        }
    }

    @Override
    public final void saveSnake(String key) {
        preferences.edit().putString("soas-snake", key).apply();
    }

    /**
     * Updates the in-memory level first. apply() then writes preferences asynchronously, in the
     * format parseLevel reads.
     */
    @Override
    public final void saveLevel(WorldId world, int level) {
        LevelId levelId = new LevelId(world, level);
        currentLevel.level = levelId;
        preferences.edit().putString("soas-level-latest", levelId.toString()).apply();
    }

    @Override
    public final void openUrl(String url) {
        // runOnUiThread lets these methods be called from any thread, while intents and activities
        // are started on the UI thread.
        runOnUiThread(new OpenUrlTask(url, this));
    }

    @Override
    public final void openFacebookPage() {
        runOnUiThread(new OpenFacebookTask("000000000000000", this, "https://www.facebook.com/examplestudio"));
    }

    @Override
    public final void emailSupport() {
        FeedbackReport report = new FeedbackReport(this, "support@studio.example",
                "Problem in Snake on a string", "Snake on a string");
        report.activity.runOnUiThread(new SendEmailTask(report));
    }

    @Override
    public final void showLicense(final ThirdPartyLicense licensed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SoasActivity.this, LicenseActivity.class);
                ThirdPartyLicense license = licensed;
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
        final String thirdPartyLicenseName = getString(R.string.other_licenses);
        runOnUiThread(new OtherLicensesTask(thirdPartyLicenseName, this));
    }

    @Override
    public final void pauseSignIn() {
        signInManager.pause();
    }

    @Override
    public final void unlockAchievement(final String code) {
        signInManager.unlockAchievement(code);
    }

    @Override
    public final void submitScore(final String code, final long score) {
        signInManager.submitScore(code, score);
    }

    /**
     * handleBack runs on the UI thread even when refreshUi is called from another thread.
     */
    @Override
    public final void refreshUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleBack();
            }
        });
    }

    /**
     * An interrupt while waiting ends the background load with a RuntimeException.
     */
    private static void awaitLoader(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted");
        }
    }

    /**
     * Same as awaitLoader, but for the sound thread's latch.
     */
    private static void awaitSoundLoader(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted");
        }
    }
}
