/*
 * Runs the duck-shooting game itself. It loads the sprites, builds eight flight routes into spline
 * paths, and owns the enemy list, the three pumpkins, lives, score, level and the reload state of
 * the equipped gun. Each step of the game loop calls update, which moves or retires enemies, drops
 * released pumpkins, steps the reload and asks checkWaveEnd either to spawn more enemies or to
 * finish the level. render draws the field, the HUD and the tutorial cards, or else the current
 * panel, and it also drives the tutorial timeline. onTouch turns touches into button presses,
 * crosshair moves and shots. The static currentPanel gates all of this, and switchScene and
 * exitPanel show and hide panels; render, update, onTouch, pause, resume, switchScene and
 * exitPanel all synchronize on the scene, so these calls do not interleave.
 */
package app.duck.scene;

import android.graphics.Rect;
import android.graphics.RectF;

import com.pridetia.ggabsb.DuckAcitivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.animation.BaseAnimator;
import app.animation.BounceAnimator;
import app.animation.SplinePath;
import app.animation.SpringAnimator;
import graphics.SpriteBatch;
import gun.GunCatalog;
import gun.GunData;
import hud.Cursor;
import hud.Pumpkin;
import util.GridMath;
import app.game.screen.GameOverScreen;
import app.game.screen.GunSelectScreen;
import app.game.screen.MainMenuScreen;
import app.game.screen.PausePanel;
import app.game.screen.ShopScreen;
import app.game.screen.SlidePanel;
import app.game.screen.WidgetGroup;
import sprite.BufferedQuad;
import sprite.ScalableSprite;
import sprite.TiledSprite;
import app.game.GameStage;
import app.texture.Texture;
import app.trail.ArmorDuck;
import app.trail.BooterDuck;
import app.trail.BossDuck;
import app.trail.DivisionDuck;
import app.trail.DuckSpawner;
import app.trail.FlyingSprite;
import app.trail.LowDuck;
import app.trail.YellowDuck;
import wave.WavePlan;
import weapon.GunSprite;

/**
 * Gameplay scene whose overrides of pause, resume, update and render make the BaseScene behaviour
 * depend on whether a panel is shown.
 */
public final class GameScene extends BaseScene {
	
	/**
	 * Static reference to the most recently constructed scene. The constructor sets it before
	 * anything else, and update and updatePumpkins read the clock through it.
	 */
	public static GameScene instance;
	
	/**
	 * The panel being shown, or null during play. It is static, so every scene shares it. update
	 * runs the game only when it is null, while render, buttonAt and resume also treat a panel
	 * that is present but hidden as play.
	 */
	public static WidgetGroup currentPanel;
	
	/**
	 * Static scale factors, copied from DuckAcitivity only while they are still 0. onTouch divides
	 * touch coordinates by them, and render passes them to glScalef.
	 */
	public static float scaleX;
	public static float scaleY;
	
	public GameOverScreen gameOverPanel;
	
	/**
	 * Expected level length in ms. startLevel sums it from the wave gaps, and drawProgress divides
	 * the time since levelStartTime by it.
	 */
	public long levelDuration;
	
	public MainMenuScreen mainPanel;
	
	/**
	 * Milliseconds since levelStartTime, as of the last spawnEnemies call. It is negative while
	 * the tutorial delay is still running.
	 */
	public long elapsed;
	
	/**
	 * Start time that updateReload measures against while paused is set; -1 when unused.
	 */
	public long pauseStart;
	
	/**
	 * Set to 3 by startLevel. Each carrying enemy that leaves alive takes one, and reaching
	 * exactly 0 ends the game.
	 */
	public int lives;
	
	/**
	 * Scratch reference to the enemy that the running loop is handling. render, update, onTouch
	 * and the spawn methods all overwrite it, so it means nothing between calls.
	 */
	public FlyingSprite currentEnemy;
	
	/**
	 * Time of the last periodic spawn. spawnEnemies adds one extra enemy whenever 5000 ms have
	 * passed since it.
	 */
	public long lastSpawnTime;
	
	/**
	 * Set by startLevel to now, or 22000 ms later while the tutorial is pending. elapsed, the
	 * tutorial countdown and the progress marker are all measured from it.
	 */
	public long levelStartTime;
	
	/**
	 * Number of spread shots in the current touch of a stage-3 gun, from 2 to 7.
	 */
	public int shotCount;
	
	/**
	 * levelStartTime minus now, recomputed on every rendered play frame while the tutorial is
	 * pending. Its last 20000 ms are split into four 5000 ms cards.
	 */
	public long tutorialTimeLeft;
	
	/**
	 * Elapsed time in ms at which the next normal wave may spawn. It starts at 0 and grows by one
	 * wave gap each time a wave is scheduled.
	 */
	public long nextWaveTime;
	
	/**
	 * Replaced by a new map holding the level number and a completed or failed status whenever a
	 * level ends.
	 */
	public HashMap statsData;
	
	/**
	 * Route index chosen at random for the current staggered wave.
	 */
	public int staggerRoute;
	
	/**
	 * Elapsed time of the last staggered spawn; spawns of a staggered wave need more than 500 ms
	 * after it.
	 */
	public float lastStaggerSpawn;
	
	/**
	 * How many enemies of the current staggered wave have spawned so far, compared against the
	 * wave's size.
	 */
	public float staggerSpawned;
	
	public GunSelectScreen gunSelectPanel;
	
	public SlidePanel helpPanel;
	
	public PausePanel pausePanel;
	
	/**
	 * Button that got the last touch down. A touch up clicks a button only if it is this same one.
	 */
	public Button pressedButton;
	
	public ShopScreen shopPanel;
	
	/**
	 * Extra reload length in ms on top of the fixed 2500 ms. It is also the whole length of the
	 * refill that updateReload runs while paused.
	 */
	public long reloadTime;
	
	/**
	 * Fraction of the running reload, computed by updateReload. drawAmmo turns it into an
	 * indicator up to 94 units wide.
	 */
	public float reloadProgress;
	
	/**
	 * render calls update on it once per play frame, update clears it while inPlay holds, and
	 * onTouch fires only while its idle flag is set.
	 */
	public GameStage gameStage;
	
	/**
	 * Fraction of levelDuration already passed, clamped to 0..1 by drawProgress.
	 */
	public float levelProgress;
	
	public DuckAcitivity activity = null;
	
	/**
	 * HUD buttons checked in order by buttonAt: the pause button, then the reload button.
	 */
	public final ArrayList buttons = new ArrayList();
	
	/**
	 * Quads by texture-sheet index, filled by the constructor. getSprite hands out these shared
	 * instances, so every caller that asks for the same index gets the same quad.
	 */
	public final BufferedQuad[] quads = new BufferedQuad[186];
	/**
	 * Copies of the first 50 quads with swapped vertex entries, returned by getSprite when
	 * mirrored is true.
	 */
	public final BufferedQuad[] mirroredQuads = new BufferedQuad[50];
	
	/**
	 * Digit scratch for drawScore and drawLevel. Ten slots cover any positive int, which has at
	 * most ten decimal digits.
	 */
	public int[] digits = new int[10];
	
	/**
	 * True once every planned wave has spawned; render counts frameCounter up to 200 while it
	 * holds.
	 */
	public boolean ended = false;
	
	public int frameCounter = 0;
	
	/**
	 * Three cursor sprites, each with one frame; the crosshair is cursors[0].
	 */
	public final Cursor[] cursors = new Cursor[3];
	
	/**
	 * Reused by hitTest for the grown enemy box, and shotRect for the shot square, so a shot
	 * creates no new rectangles.
	 */
	public final Rect hitRect = new Rect();
	
	public final Rect shotRect = new Rect();
	
	/**
	 * When set, onTouch does not fire and plays the empty sound instead, and updateReload refills
	 * the gun once reloadTime has passed since pauseStart.
	 */
	public boolean paused = false;
	
	/**
	 * True while a reload runs; drawAmmo draws the reload bar only then.
	 */
	public boolean reloading = false;
	
	/**
	 * Time the current reload began; any value <= 0, normally -1, means no reload is running.
	 */
	public long reloadStart = -1L;
	
	/**
	 * Makes the reload sound play once per reload, after its first 2500 ms.
	 */
	public boolean reloadWarned = false;
	
	/**
	 * Set by each shot; while it is true onTouch fires nothing. startLevel clears it.
	 */
	public boolean firing = false;
	
	/**
	 * Live enemies in spawn order. Loops that may remove entries walk from the end, so remove(i)
	 * never skips an entry.
	 */
	public final ArrayList enemies = new ArrayList();
	
	/**
	 * Exactly three pumpkins, added by the constructor and placed by startLevel.
	 */
	public final ArrayList pumpkins = new ArrayList(3);
	
	/**
	 * Scratch list of pooled point copies, refilled for each route while the splines are built.
	 */
	public final ArrayList routePoints = new ArrayList();
	
	/**
	 * Spline paths for routes 1 to 8, at indexes 0 to 7. The spawners choose routes from it by
	 * index.
	 */
	public final ArrayList routePaths = new ArrayList();
	
	/**
	 * True when the next staggered wave still has to be set up; spawnEnemies then schedules it and
	 * chooses its route.
	 */
	public boolean waveStarted = false;
	
	/**
	 * True while render is drawing play with no visible panel. update clears gameStage only then,
	 * and switchScene resets it.
	 */
	public boolean inPlay = false;
	
	public boolean shotFired = false;
	
	/**
	 * Shared text buffer that writeNumber fills for both drawScore and drawLevel.
	 */
	public final StringBuilder scoreText = new StringBuilder();
	
	/**
	 * While true, update calls tick on enemies instead of updateState; render sets and clears it
	 * by tutorial time.
	 */
	public boolean tutorialHold = false;
	
	/**
	 * Set while one tutorial card fades out, so that the next card spawns one tutorial enemy
	 * during its first second and then clears it.
	 */
	public boolean tutorialSpawnDue = false;
	
	/**
	 * Holds the same activity as activity; the shop panel and the UiTask posts use this one.
	 */
	public final DuckAcitivity activityRef;
	
	public final TextureManager resources;
	
	/**
	 * Current level, read from and saved to the GameLevel preference.
	 */
	public int level;
	
	/**
	 * Running score, loaded through GridMath and saved at each pause and at the end of every
	 * level.
	 */
	public int score;
	
	/**
	 * Sum of the rewards of enemies killed this level, paid out again as part of the completion
	 * bonus.
	 */
	public int killCoins;
	
	/**
	 * Enemies killed this level; on game over this count is added to the score.
	 */
	public int killCount;
	
	public GunData gun;
	
	// one per gun, by GunData.getIndex(); Start makes the equipped gun's one active
	public final GunSprite[] gunSprites = { new GunSprite(), new GunSprite(), new GunSprite(), new GunSprite() };
	public GunSprite activeGunSprite;
	
	/**
	 * Backdrop and two tree layers. treeOne is drawn between the back and the front enemy passes,
	 * so enemies can pass behind or in front of it.
	 */
	public final BufferedQuad backdrop;
	public final BufferedQuad treeOne;
	public final BufferedQuad treeTwo;
	
	public Cursor crosshair;
	
	public final BufferedQuad stageIcon;
	
	public final BufferedQuad coinsIcon;
	
	/**
	 * Digit strip cut into ten frames of width/10 from one texture; drawScore and drawLevel move
	 * it and reuse it.
	 */
	public final TiledSprite numberText;
	
	public final BufferedQuad progressBar;
	
	public final BufferedQuad progressDuck;
	
	public final HudButton pauseButton;
	
	public final BufferedQuad bullet;
	
	public final BufferedQuad reloadBar;
	
	public final ScalableSprite reloadIndicator;
	
	public final HudButton reloadButton;
	
	/**
	 * Spread-shot points, up to seven, filled by onTouch for stage-3 guns.
	 */
	public final float[] shotX;
	public final float[] shotY;
	
	/**
	 * Rebuilt for the current level, together with spawner, by startLevel.
	 */
	public WavePlan wavePlan;
	
	public DuckSpawner spawner;
	
	/**
	 * Read from the TutorialShowed preference. The four tutorial sprites are loaded only while it
	 * is false.
	 */
	public boolean tutorialShown;
	
	public BufferedQuad tutorialSprite1;
	public BufferedQuad tutorialSprite2;
	public BufferedQuad tutorialSprite3;
	public BufferedQuad tutorialSprite4;
	
	/**
	 * Builds the scene in a fixed order. It loads the quads, reads the scale, level, score and
	 * gun, defines routes 1 to 8 and resets the enemy pools. It then sets up the HUD, creates the
	 * panels and shows scene 1, and finally builds the splines, the first wave plan and the
	 * tutorial sprites.
	 */
	public GameScene(DuckAcitivity activity) {
		super(activity);
		this.activity = activity;
		this.activityRef = activity;
		
		GameScene.instance = this;
		this.resources = new TextureManager(this);
		try {
			// If the sheet runs out of sprites here, the catch below leaves the later quads null
			// and skips the mirrored loop entirely.
			for (int i = 0; i < this.quads.length; ++i) {
				this.quads[i] = new BufferedQuad(this.resources.getSprite(i));
			}
			// second copies of the first sprites with swapped vertex data
			for (int j = 0; j < this.mirroredQuads.length; ++j) {
				final BufferedQuad quad = new BufferedQuad(this.resources.getSprite(j));
				this.mirroredQuads[j] = quad;
				// Entries 0 and 9, and 3 and 6, are exchanged, and the quad is marked dirty.
				final float[] vertexData = quad.vertexData;
				final float n4 = vertexData[9];
				vertexData[9] = vertexData[0];
				vertexData[0] = n4;
				final float n5 = vertexData[6];
				vertexData[6] = vertexData[3];
				vertexData[3] = n5;
				quad.dirty = true;
			}
		}
		catch (IndexOutOfBoundsException ex) {
			// loading stops at the first sprite the texture sheet does not have
		}
		// Only a scale that is still 0 is replaced, so a scale set by an earlier scene stays as it
		// is.
		if (GameScene.scaleX == 0.0f) {
			GameScene.scaleX = DuckAcitivity.scaleX;
		}
		if (GameScene.scaleY == 0.0f) {
			GameScene.scaleY = DuckAcitivity.scaleY;
		}
		GridMath.init(this.activity);
		this.level = GridMath.prefs.getInt("GameLevel", 1);
		this.score = GridMath.loadScore(this.activity);
		this.killCoins = 0;
		this.killCount = 0;
		// Double-checked creation of the shared GunCatalog. The second check inside the lock keeps
		// two threads from both creating one.
		if (GunCatalog.instance == null) {
			synchronized (GunCatalog.class) {
				if (GunCatalog.instance == null) {
					GunCatalog.instance = new GunCatalog(this.activity);
				}
			}
		}
		final GunCatalog catalog = GunCatalog.instance;
		GridMath.init(this.activity);
		// The GunType preference picks the equipped gun, and 0 is used when it is unset.
		this.gun = catalog.getGun(GridMath.prefs.getInt("GunType", 0));
		// Points are in scene units. Every route starts at x = -60 or 860, beyond the 0 to 800
		// range the crosshair is clamped to, and every route but route 1, which ends at 800, also
		// ends there. Route.routes[0] is not filled, and the spline loop below reads indexes 1 to
		// 8.
		final Route route1 = new Route();
		Route.routes[1] = route1;
		route1.points.add(PointPool.obtain(-60.0f, 177.0f));
		route1.points.add(PointPool.obtain(200.0f, 50.0f));
		route1.points.add(PointPool.obtain(400.0f, 177.0f));
		route1.points.add(PointPool.obtain(600.0f, 190.0f));
		route1.points.add(PointPool.obtain(800.0f, 177.0f));
		final Route route2 = new Route();
		Route.routes[2] = route2;
		route2.points.add(PointPool.obtain(860.0f, 177.0f));
		route2.points.add(PointPool.obtain(120.0f, 177.0f));
		route2.points.add(PointPool.obtain(350.0f, 200.0f));
		route2.points.add(PointPool.obtain(650.0f, 217.0f));
		route2.points.add(PointPool.obtain(350.0f, 70.0f));
		route2.points.add(PointPool.obtain(-60.0f, 107.0f));
		final Route route3 = new Route();
		Route.routes[3] = route3;
		route3.points.add(PointPool.obtain(-60.0f, 187.0f));
		route3.points.add(PointPool.obtain(500.0f, 100.0f));
		route3.points.add(PointPool.obtain(200.0f, 100.0f));
		route3.points.add(PointPool.obtain(860.0f, 197.0f));
		final Route route4 = new Route();
		Route.routes[4] = route4;
		route4.points.add(PointPool.obtain(860.0f, 197.0f));
		route4.points.add(PointPool.obtain(600.0f, 50.0f));
		route4.points.add(PointPool.obtain(200.0f, 200.0f));
		route4.points.add(PointPool.obtain(600.0f, 200.0f));
		route4.points.add(PointPool.obtain(200.0f, 50.0f));
		route4.points.add(PointPool.obtain(-60.0f, 207.0f));
		final Route route5 = new Route();
		Route.routes[5] = route5;
		route5.points.add(PointPool.obtain(-60.0f, 157.0f));
		route5.points.add(PointPool.obtain(200.0f, 50.0f));
		route5.points.add(PointPool.obtain(400.0f, 180.0f));
		route5.points.add(PointPool.obtain(600.0f, 197.0f));
		route5.points.add(PointPool.obtain(120.0f, 183.0f));
		route5.points.add(PointPool.obtain(400.0f, 50.0f));
		route5.points.add(PointPool.obtain(860.0f, 117.0f));
		final Route route6 = new Route();
		Route.routes[6] = route6;
		route6.points.add(PointPool.obtain(-60.0f, 97.0f));
		route6.points.add(PointPool.obtain(300.0f, 120.0f));
		route6.points.add(PointPool.obtain(500.0f, 180.0f));
		route6.points.add(PointPool.obtain(550.0f, 77.0f));
		route6.points.add(PointPool.obtain(120.0f, 183.0f));
		route6.points.add(PointPool.obtain(860.0f, 117.0f));
		final Route route7 = new Route();
		Route.routes[7] = route7;
		route7.points.add(PointPool.obtain(860.0f, 77.0f));
		route7.points.add(PointPool.obtain(280.0f, 80.0f));
		route7.points.add(PointPool.obtain(600.0f, 190.0f));
		route7.points.add(PointPool.obtain(450.0f, 70.0f));
		route7.points.add(PointPool.obtain(300.0f, 190.0f));
		route7.points.add(PointPool.obtain(-60.0f, 187.0f));
		final Route route8 = new Route();
		Route.routes[8] = route8;
		route8.points.add(PointPool.obtain(-60.0f, 117.0f));
		route8.points.add(PointPool.obtain(500.0f, 180.0f));
		route8.points.add(PointPool.obtain(260.0f, 70.0f));
		route8.points.add(PointPool.obtain(120.0f, 197.0f));
		route8.points.add(PointPool.obtain(580.0f, 73.0f));
		route8.points.add(PointPool.obtain(860.0f, 197.0f));
		// reset every pooled enemy
		final FlyingSprite[] bossDucks = (FlyingSprite[]) BossDuck.pool.items;
		// Each slot of the six enemy pools is reset the same way, one type after another.
		for (int n = 0; n < bossDucks.length; ++n) {
			bossDucks[n].reset();
		}
		final FlyingSprite[] yellowDucks = (FlyingSprite[]) YellowDuck.pool.items;
		for (int n = 0; n < yellowDucks.length; ++n) {
			yellowDucks[n].reset();
		}
		final FlyingSprite[] lowDucks = (FlyingSprite[]) LowDuck.pool.items;
		for (int n = 0; n < lowDucks.length; ++n) {
			lowDucks[n].reset();
		}
		final FlyingSprite[] armorDucks = (FlyingSprite[]) ArmorDuck.pool.items;
		for (int n = 0; n < armorDucks.length; ++n) {
			armorDucks[n].reset();
		}
		final FlyingSprite[] divisionDucks = (FlyingSprite[]) DivisionDuck.pool.items;
		for (int n = 0; n < divisionDucks.length; ++n) {
			divisionDucks[n].reset();
		}
		final FlyingSprite[] booterDucks = (FlyingSprite[]) BooterDuck.pool.items;
		for (int n = 0; n < booterDucks.length; ++n) {
			booterDucks[n].reset();
		}
		this.backdrop = this.getSprite(63, false);
		this.treeOne = this.getSprite(64, false);
		this.treeTwo = this.getSprite(65, false);
		// The three cursors start hidden at (-100, -100) with scale 0.8. The one-element frames
		// array then gives them frames 139, 138 and 137 in turn.
		for (int n6 = 0; n6 < 3; ++n6) {
			final Cursor cursor = new Cursor();
			cursor.x = -100.0f;
			cursor.y = -100.0f;
			cursor.visible = false;
			cursor.scale = 0.8f;
			this.cursors[n6] = cursor;
		}
		final int[] frames = { 139 };
		this.cursors[0].setFrames(frames);
		frames[0] = 138;
		this.cursors[1].setFrames(frames);
		frames[0] = 137;
		this.cursors[2].setFrames(frames);
		this.crosshair = this.cursors[0];
		this.stageIcon = this.getSprite(152, false);
		this.coinsIcon = this.getSprite(135, false);
		final Texture sprite = this.resources.getSprite(136);
		final ScalableSprite scalableSprite = new ScalableSprite(sprite);
		// Each digit frame is one tenth of the sheet width, so the frame for digit d is column d.
		this.numberText = new TiledSprite(sprite, scalableSprite.width / 10.0f, scalableSprite.height, -5.0f);
		this.progressBar = this.getSprite(145, false);
		this.progressDuck = this.getSprite(146, false);
		final BufferedQuad pauseQuad = this.getSprite(144, false);
		// The pause button's touch area is twice its sprite size. The reload button's area starts
		// 20 units above its sprite.
		this.pauseButton = new HudButton(this, pauseQuad, pauseQuad, new RectF(0.0f, 0.0f, pauseQuad.width * 2.0f, pauseQuad.height * 2.0f), 0);
		this.buttons.add(this.pauseButton);
		this.bullet = this.getSprite(130, false);
		this.bullet.scale = 0.8f;
		this.reloadBar = this.getSprite(151, false);
		this.reloadIndicator = new ScalableSprite(this.resources.getSprite(150));
		this.reloadIndicator.resize(this.reloadIndicator.width, this.reloadIndicator.height);
		this.reloadIndicator.setPosition(0.0f, 0.0f);
		final BufferedQuad reloadUp = this.getSprite(134, false);
		final BufferedQuad reloadDown = this.getSprite(133, false);
		this.reloadButton = new HudButton(this, reloadUp, reloadDown, new RectF(0.0f, -20.0f, reloadUp.width, reloadUp.height), 1);
		this.buttons.add(this.reloadButton);
		final Texture sprite2 = this.resources.getSprite(132);
		final ScalableSprite scalableSprite2 = new ScalableSprite(sprite2);
		new TiledSprite(sprite2, scalableSprite2.width / 10.0f, scalableSprite2.height, 0.0f);
		// Panels must exist before switchScene(1) shows the main menu. switchScene pauses the base
		// scene, and resume only acts when no panel is visible, so right after this the scene
		// stays paused.
		this.initPanels();
		this.switchScene(1);
		this.resume();
		this.shotX = new float[7];
		this.shotY = new float[7];
		// Three pumpkins are created with no position; startLevel places them.
		for (int n8 = 0; n8 < 3; ++n8) {
			this.pumpkins.add(new Pumpkin());
		}
		// one spline per flight route
		this.routePaths.clear();
		// routePoints is freed, refilled with copies of one route's points, and passed to a new
		// SplinePath on each pass. Afterwards it holds route 8's copies. routePaths[0] belongs to
		// route 1.
		for (int n9 = 1; n9 < 9; ++n9) {
			for (int n10 = 0; n10 < this.routePoints.size(); ++n10) {
				PointPool.recycle((SplinePoint)this.routePoints.get(n10));
			}
			this.routePoints.clear();
			for (int n11 = 0; n11 < Route.routes[n9].points.size(); ++n11) {
				this.routePoints.add(PointPool.copy((SplinePoint)Route.routes[n9].points.get(n11)));
			}
			this.routePaths.add(new SplinePath(this.routePoints));
		}
		// Wave plan and spawner for the saved level; startLevel builds both again.
		this.wavePlan = new WavePlan(this.level, 4);
		this.spawner = new DuckSpawner(this.level, this.routePaths);
		GridMath.init(this.activity);
		this.tutorialShown = GridMath.prefs.getBoolean("TutorialShowed", false);
		if (!this.tutorialShown) {
			this.tutorialSprite1 = this.getSprite(168, false);
			this.tutorialSprite2 = this.getSprite(169, false);
			this.tutorialSprite3 = this.getSprite(170, false);
			this.tutorialSprite4 = this.getSprite(171, false);
		}
	}
	
	
	/**
	 * Replaces the builder's content with the decimal digits of value, inserting value % 10 at the
	 * front until value reaches 0. For example 305 gives "5", then "05", then "305". Zero and any
	 * negative value both give "0".
	 */
	public static void writeNumber(int value, StringBuilder builder) {
		builder.delete(0, builder.length());
		if (value <= 0) {
			builder.insert(0, '0');
			return;
		}
		while (value > 0) {
			builder.insert(0, (char)(value % 10 + '0'));
			value /= 10;
		}
	}
	
	/**
	 * Returns an enemy to the pool of its type, as read from getType: 0 LowDuck, 1 YellowDuck, 2
	 * BossDuck, 3 BooterDuck, 4 DivisionDuck, 5 ArmorDuck. Its animator is handled separately
	 * below, whatever the enemy's type.
	 */
	public static void removeEnemy(final FlyingSprite flyingSprite) {
		switch (flyingSprite.getType()) {
			case 0: {
				LowDuck.pool.recycle((LowDuck)flyingSprite);
				break;
			}
			case 1: {
				YellowDuck.pool.recycle((YellowDuck)flyingSprite);
				break;
			}
			case 2: {
				BossDuck.pool.recycle((BossDuck)flyingSprite);
				break;
			}
			case 3: {
				BooterDuck.pool.recycle((BooterDuck)flyingSprite);
				break;
			}
			case 4: {
				DivisionDuck.pool.recycle((DivisionDuck)flyingSprite);
				break;
			}
			case 5: {
				ArmorDuck.pool.recycle((ArmorDuck)flyingSprite);
				break;
			}
		}
		// Animators are parked at (-800, -480), off-screen, before going back to their pool. Unknown
		// types are not released.
		final BaseAnimator animator = flyingSprite.motion;
		switch (animator.getType()) {
			case 0: {
				final SpringAnimator spring = (SpringAnimator)animator;
				spring.posX = -800.0f;
				spring.posY = -480.0f;
				SpringAnimator.pool.recycle(spring);
				break;
			}
			case 1: {
				final BounceAnimator bounce = (BounceAnimator)animator;
				bounce.posX = -800.0f;
				bounce.posY = -480.0f;
				BounceAnimator.pool.recycle(bounce);
				break;
			}
		}
	}
	
	/**
	 * Runs on each play update. While waves remain it keeps spawning and clears ended. Once every
	 * wave is out it sets ended and, when the last enemy is gone, pays the bonus, records stats
	 * and shows scene 4. Because showing that panel sets currentPanel, update stops calling this,
	 * so the bonus is paid only once.
	 */
	public final void checkWaveEnd() {
		final WavePlan wavePlan = this.wavePlan;
		if (wavePlan.wave < wavePlan.sizes.length) {
			this.spawnEnemies();
			this.ended = false;
			return;
		}
		this.ended = true;
		if (this.enemies.size() == 0) {
			// The level bonus is killCoins plus (2 * level + 14) per remaining life. For example,
			// level 3 with 2 lives adds 20 * 2 = 40.
			this.score += this.killCoins + (this.level * 2 + 14) * this.lives;
			(this.statsData = new HashMap()).put("level", "" + this.level);
			this.statsData.put("status", "completed");
			
			this.switchScene(4);
			
			// The level is saved already raised by one, so the next startLevel plays the following
			// level.
			final int nextLevel = ++this.level;
			final DuckAcitivity activity = this.activity;
			GridMath.init(activity);
			(GridMath.editor = GridMath.prefs.edit()).putInt("GameLevel", nextLevel);
			GridMath.editor.commit();
			GridMath.saveScore(activity, this.score);
		}
	}
	
	/**
	 * A running reload (reloadStart > 0) lasts reloadTime + 2500 ms. For example, with reloadTime
	 * 1000 the total is 3500 ms: at 1750 ms the progress is 0.5, the reload sound plays once after
	 * 2500 ms, and after 3500 ms the gun is refilled and reloadStart goes back to -1.
	 */
	public final void updateReload() {
		if (this.reloadStart > 0L) {
			this.reloading = true;
			final long n = now() - this.reloadStart;
			final long n2 = this.reloadTime + 2500L;
			this.reloadProgress = n / (float)n2;
			if (n > n2) {
				this.gun.ammo = this.gun.maxAmmo();
				this.reloading = false;
				this.reloadStart = -1L;
				this.reloadWarned = false;
			}
			else if (n > 2500L && !this.reloadWarned) {
				DuckAcitivity.playSound(SoundEffect.Reload);
				this.reloadWarned = true;
			}
			else if (n < 2500L) {
				this.reloadWarned = false;
			}
		}
		// The paused refill measures from pauseStart against reloadTime alone and clears paused
		// when it ends. Until then it keeps reloading false, so drawAmmo shows no bar for it.
		if (this.paused) {
			final long n = now() - this.pauseStart;
			final long reloadTime = this.reloadTime;
			this.reloadProgress = n / (float)reloadTime;
			if (n > reloadTime) {
				this.gun.ammo = this.gun.maxAmmo();
				this.paused = false;
				this.reloading = false;
				this.pauseStart = -1L;
			}
			else {
				this.reloading = false;
			}
		}
	}
	
	@Override
	public final void render(final SpriteBatch spriteBatch, final float scaleX, final float scaleY) {
		synchronized (this) {
			spriteBatch.gl.glScalef(GameScene.scaleY, GameScene.scaleX, 1.0f);
			spriteBatch.draw(this.backdrop, 0.0f, 0.0f);
			// frameCounter counts rendered frames since the level ended, capped at 200, and goes
			// back to 0 at any other time.
			if (this.ended) {
				++this.frameCounter;
				if (this.frameCounter > 200) {
					this.frameCounter = 200;
				}
			}
			else {
				this.frameCounter = 0;
			}
			
			spriteBatch.draw(this.treeTwo, 514.0f, 0.0f);
			// A panel that is present but hidden counts as play here, while update needs
			// currentPanel to be null.
			if (currentPanel == null || !currentPanel.visible) {
				this.inPlay = true;
				
				// Enemies are drawn in two passes: the others behind treeOne and the pumpkins,
				// inFront ones in front.
				for (int i = 0; i < this.enemies.size(); ++i) {
					this.currentEnemy = (FlyingSprite)this.enemies.get(i);
					if (!this.currentEnemy.inFront) {
						this.currentEnemy.draw(spriteBatch);
					}
				}
				spriteBatch.draw(this.treeOne, 560.0f, 0.0f);
				drawPumpkins(spriteBatch);
				for (int j = 0; j < this.enemies.size(); ++j) {
					this.currentEnemy = (FlyingSprite)this.enemies.get(j);
					if (this.currentEnemy.inFront) {
						this.currentEnemy.draw(spriteBatch);
					}
				}
				
				Cursor cursor = crosshair;
				
				float x = cursor.x;
				float y = cursor.y;
				
				// keep the crosshair inside the play field
				if (x <= 0.0f) {
					x = 0.0f;
				}
				if (x >= 800.0f) {
					x = 800.0f;
				}
				if (y <= 0.0f) {
					y = 0.0f;
				}
				if (y >= 380.0f) {
					y = 380.0f;
				}
				
				// The sprite is centred on the clamped point using 0.8 of the cursor size. For a
				// 50-unit-wide cursor at x = 100, its left edge is at 100 - 20 = 80.
				float left = x - ((cursor.width * 0.8f) / 2.0f);
				float top = y - ((cursor.height * 0.8f) / 2.0f);
				
				BufferedQuad sprite = cursor.sprite;
				
				if (sprite != null && cursor.visible) {
					sprite.alpha = 1.0f;
					sprite.scale = cursor.scale;
					spriteBatch.draw(sprite, left, top);
				}
				
				this.gameStage.update();
				spriteBatch.translate(scaleX, scaleY);
				spriteBatch.gl.glScalef(GameScene.scaleY, GameScene.scaleX, 1.0f);
				this.drawLevel(spriteBatch);
				this.drawScore(spriteBatch);
				this.drawProgress(spriteBatch);
				this.pauseButton.draw(spriteBatch);
				this.reloadButton.draw(spriteBatch);
				this.drawAmmo(spriteBatch);
				
				//tutorial
				if (!this.tutorialShown) {
					// tutorialTimeLeft counts down from 22000 after startLevel. Cards show at
					// 20000 to 15000, 15000 to 10000, 10000 to 5000 and 5000 to 0 ms left, and
					// each fades in over its first second and out over its last. For example,
					// 19500 ms left gives card 1 an alpha of 0.5. At exactly 15000, 10000 or 5000
					// no branch matches, so no card is drawn on that frame.
					this.tutorialTimeLeft = this.levelStartTime - now();
					if (this.tutorialTimeLeft > 0L && this.tutorialTimeLeft < 20000L) {
						if (this.tutorialTimeLeft > 15000L && this.tutorialTimeLeft < 20000L) {
							if (this.tutorialTimeLeft > 19000L) {
								this.tutorialSprite1.alpha = (20000L - this.tutorialTimeLeft) / 1000.0f;
							}
							else if (this.tutorialTimeLeft < 16000L) {
								// Fading card 1 out arms tutorialSpawnDue, so card 2 spawns one
								// enemy during its first second. Cards 2 and 3 do the same for the
								// next card, and the arming done by card 4 is cleared below when
								// time runs out.
								this.tutorialSpawnDue = true;
								this.tutorialSprite1.alpha = (this.tutorialTimeLeft - 15000L) / 1000.0f;
							}
							spriteBatch.draw(this.tutorialSprite1, 30.0f, 75.0f);
						}
						else if (this.tutorialTimeLeft > 10000L && this.tutorialTimeLeft < 15000L) {
							this.tutorialHold = false;
							if (this.tutorialTimeLeft > 14000L) {
								if (this.tutorialSpawnDue) {
									this.spawnTutorialEnemy(false);
									this.tutorialSpawnDue = false;
								}
								this.tutorialSprite2.alpha = (15000L - this.tutorialTimeLeft) / 1000.0f;
							}
							else if (this.tutorialTimeLeft < 11000L) {
								this.tutorialSpawnDue = true;
								this.tutorialSprite2.alpha = (this.tutorialTimeLeft - 10000L) / 1000.0f;
							}
							else {
								// During the middle three seconds of cards 2 to 4, tutorialHold
								// makes update tick enemies frozen.
								this.tutorialHold = true;
							}
							spriteBatch.draw(this.tutorialSprite2, 340.0f, 85.0f);
						}
						else if (this.tutorialTimeLeft > 5000L && this.tutorialTimeLeft < 10000L) {
							this.tutorialHold = false;
							if (this.tutorialTimeLeft > 9000L) {
								if (this.tutorialSpawnDue) {
									this.spawnTutorialEnemy(false);
									this.tutorialSpawnDue = false;
								}
								this.tutorialSprite3.alpha = (10000L - this.tutorialTimeLeft) / 1000.0f;
							}
							else if (this.tutorialTimeLeft < 6000L) {
								this.tutorialSpawnDue = true;
								this.tutorialSprite3.alpha = (this.tutorialTimeLeft - 5000L) / 1000.0f;
							}
							else {
								this.tutorialHold = true;
							}
							spriteBatch.draw(this.tutorialSprite3, 160.0f, 70.0f);
						}
						else if (this.tutorialTimeLeft > 0L && this.tutorialTimeLeft < 5000L) {
							this.tutorialHold = false;
							if (this.tutorialTimeLeft > 4000L) {
								if (this.tutorialSpawnDue) {
									this.spawnTutorialEnemy(false);
									this.tutorialSpawnDue = false;
								}
								this.tutorialSprite4.alpha = (5000L - this.tutorialTimeLeft) / 1000.0f;
							}
							else if (this.tutorialTimeLeft < 1000L) {
								this.tutorialSpawnDue = true;
								this.tutorialSprite4.alpha = this.tutorialTimeLeft / 1000.0f;
							}
							else {
								this.tutorialHold = true;
							}
							spriteBatch.draw(this.tutorialSprite4, 10.0f, 200.0f);
						}
					}
					else if (this.tutorialTimeLeft <= 0L) {
						this.tutorialShown = true;
						this.tutorialHold = false;
						this.tutorialSpawnDue = false;
						GridMath.init(this.activity);
						(GridMath.editor = GridMath.prefs.edit()).putBoolean("TutorialShowed", true);
						GridMath.editor.commit();
					}
				}
			}
			else {
				// Under the pause panel the field and the level, score, progress and ammo HUD are
				// drawn, but not the crosshair or the two HUD buttons. Under any other panel only
				// treeOne is drawn over the backdrop.
				if (currentPanel == this.pausePanel) {
					for (int k = 0; k < this.enemies.size(); ++k) {
						this.currentEnemy = (FlyingSprite)this.enemies.get(k);
						if (!this.currentEnemy.inFront) {
							this.currentEnemy.draw(spriteBatch);
						}
					}
					spriteBatch.draw(this.treeOne, 560.0f, 0.0f);
					this.drawPumpkins(spriteBatch);
					for (int l = 0; l < this.enemies.size(); ++l) {
						this.currentEnemy = (FlyingSprite)this.enemies.get(l);
						if (this.currentEnemy.inFront) {
							this.currentEnemy.draw(spriteBatch);
						}
					}
					this.drawLevel(spriteBatch);
					this.drawScore(spriteBatch);
					this.drawProgress(spriteBatch);
					this.drawAmmo(spriteBatch);
				}
				else {
					spriteBatch.draw(this.treeOne, 560.0f, 0.0f);
				}
				currentPanel.draw(spriteBatch);
				this.inPlay = false;
			}
		}
	}
	
	@Override
	public final void pause() {
		synchronized (this) {
			// Only gameplay with no visible panel is paused; it then shows the pause panel and
			// saves the score.
			if (currentPanel != null && currentPanel.visible) {
				final WidgetGroup pausePanel = this.pausePanel;
				if (currentPanel != pausePanel || !pausePanel.visible) {
					final WidgetGroup gameOverPanel = this.gameOverPanel;
					if (currentPanel == gameOverPanel) {
						final boolean visible = gameOverPanel.visible;
					}
				}
			}
			else {
				// super.pause runs here, and switchScene(3) calls it again before showing the
				// pause panel.
				super.pause();
				if (DuckAcitivity.refreshListener != null) {
					DuckAcitivity.refreshListener.refresh();
				}
				switchScene(3);
				GridMath.saveScore(this.activity, this.score);
			}
		}
	}
	
	@Override
	public final void resume() {
		synchronized (this) {
			if (currentPanel == null || !currentPanel.visible) {
				DuckAcitivity.playSound(SoundEffect.MusicBackground);
				super.resume();
			}
		}
	}
	
	@Override
	public final void update() {
		synchronized (this) {
			super.update();
			
			if (currentPanel == null) {
				int i = this.enemies.size();
				while (--i >= 0) {
					this.currentEnemy = (FlyingSprite)this.enemies.get(i);
					if (this.tutorialHold) {
						this.currentEnemy.tick();
					}
					else {
						this.currentEnemy.updateState();
					}
					final FlyingSprite currentEnemy = this.currentEnemy;
					// A finished enemy is moved to (-800, -480). If it held a pumpkin, that
					// pumpkin is released and falls from its current height in updatePumpkins. The
					// enemy's score is added to both killCoins and score.
					if (currentEnemy.finished) {
						currentEnemy.visible = false;
						currentEnemy.posX = -800.0f;
						currentEnemy.posY = -480.0f;
						if (currentEnemy.carrying) {
							final Pumpkin pumpkin = currentEnemy.pumpkin;
							pumpkin.held = false;
							pumpkin.carriedOff = false;
							pumpkin.animating = true;
							pumpkin.startY = pumpkin.y;
							pumpkin.startTime = GameScene.instance.now();
						}
						final int reward = this.currentEnemy.score;
						this.killCoins += reward;
						++this.killCount;
						this.score += reward;
						GameScene.removeEnemy((FlyingSprite)this.enemies.remove(i));
						continue;
					}
					// A carrying enemy that went invisible while still alive costs a life and hides
					// its pumpkin.
					if (!currentEnemy.visible && currentEnemy.carrying && currentEnemy.health > 0.0f) {
						currentEnemy.finished = true;
						currentEnemy.pumpkin.carriedOff = true;
						GameScene.removeEnemy((FlyingSprite)this.enemies.remove(i));
						--this.lives;
						
						// Game over triggers only when lives reaches exactly 0. Showing scene 4
						// sets currentPanel, so later updates skip this loop; this one stops here,
						// so a game over on the last duck does not also complete the level.
						if (this.lives == 0) {
							(this.statsData = new HashMap()).put("level", "" + this.level);
							this.statsData.put("status", "failed");
							
							DuckAcitivity.playSound(SoundEffect.GameOver);
							this.switchScene(4);
							// On game over killCount, not killCoins, is added to the score before
							// it is saved.
							this.score += this.killCount;
							GridMath.saveScore(this.activity, this.score);
							return;
						}
					}
				}
				
				// These run only if the loop above did not end the game.
				this.updatePumpkins();
				this.updateReload();
				this.checkWaveEnd();
				if (this.inPlay) {
					this.gameStage.clear();
				}
			}
		}
	}
	
	/**
	 * Chooses this update's spawns from wavePlan.nextSize. A positive size spawns that many
	 * enemies at once when elapsed reaches nextWaveTime, and a negative size runs a staggered
	 * wave. Apart from both, one extra enemy spawns every 5000 ms.
	 */
	public final void spawnEnemies() {
		// startLevel pushes levelStartTime 22 s ahead while the tutorial is pending, so elapsed
		// stays negative until the first real wave.
		this.elapsed = now() - this.levelStartTime;
		final int nextSize = this.wavePlan.nextSize();
		final ArrayList enemies = this.enemies;
		if (nextSize < 0) {
			final float elapsed = (float)this.elapsed;
			final int staggerSize = -this.wavePlan.nextSize();
			if (this.waveStarted) {
				// The gap is (1 + 0.02 * level, which reaches 3 at level 100 and is held at 3
				// above it) + (2.5 - 1 / wave) seconds. For example, level 10 at wave 2 adds (1.2
				// + 2.0) * 1000 = 3200 ms. A staggered wave starts at once without waiting for
				// nextWaveTime, but setting it up still pushes nextWaveTime forward by one gap.
				final double waveDelay = 2.5 - 1.0 / this.wavePlan.wave;
				this.nextWaveTime = (long)((((this.level > 100) ? 3.0 : (this.level * 0.02 + 1.0)) + waveDelay) * 1000.0 + this.nextWaveTime);
				this.waveStarted = false;
				this.lastStaggerSpawn = elapsed;
				this.staggerSpawned = 0.0f;
				this.staggerRoute = RandomSource.nextInt(0, this.routePaths.size());
			}
			// A negative size means a staggered wave: -nextSize enemies follow one random
			// route, at least 500 ms apart.
			if (elapsed - this.lastStaggerSpawn > 500.0f && this.staggerSpawned < staggerSize) {
				++this.staggerSpawned;
				this.lastStaggerSpawn = elapsed;
				final DuckSpawner spawner = this.spawner;
				final int staggerRoute = this.staggerRoute;
				// The spawner's chosen duck type flies the wave's route on a bounce animator, and
				// the sign of the animator's velocity decides the side its pumpkin is chosen from.
				final FlyingSprite duck = spawner.duck = spawner.pickDuckType();
				final SplinePath path = (SplinePath)spawner.paths.get(staggerRoute);
				final int level = spawner.level;
				final BounceAnimator animator = BounceAnimator.obtain(duck, level, path);
				spawner.animator = animator;
				spawner.duck.motion = animator;
				spawner.duck.refreshPumpkin(animator.getVelocity() >= 0.0f);
				spawner.duck.setMaxHealth(level);
				spawner.duck.updateScore(level);
				this.currentEnemy = spawner.duck;
				this.currentEnemy.visible = true;
				enemies.add(this.currentEnemy);
				// Each enemy is drawn in front of or behind the trees by a random draw.
				this.currentEnemy.inFront = RandomSource.nextInt(10) > 4;
			}
			// Once the float counter equals the wave size, the wave index advances and waveStarted
			// makes the next staggered wave set itself up.
			if (this.staggerSpawned == staggerSize) {
				++this.wavePlan.wave;
				this.waveStarted = true;
			}
		}
		else if (this.elapsed >= this.nextWaveTime) {
			// Every enemy of a normal wave spawns in the same update.
			for (int n = 0; n < this.wavePlan.nextSize(); ++n) {
				this.currentEnemy = this.spawner.spawn();
				this.currentEnemy.visible = true;
				enemies.add(this.currentEnemy);
				this.currentEnemy.inFront = RandomSource.nextInt(10) > 4;
			}
			final int wave = ++this.wavePlan.wave;
			// wave here is the index after the increment, so the first normal wave adds a gap
			// computed with 1 / 1.
			this.nextWaveTime = (long)((((this.level > 100) ? 3.0 : (this.level * 0.02 + 1.0)) + (2.5 - 1.0 / wave)) * 1000.0 + this.nextWaveTime);
		}
		// lastSpawnTime starts at levelStartTime, so during the tutorial delay this timer cannot
		// fire until 5 s after the real start.
		if (now() - this.lastSpawnTime >= 5000.0f) {
			this.currentEnemy = this.spawner.spawn();
			this.currentEnemy.visible = true;
			enemies.add(this.currentEnemy);
			this.currentEnemy.inFront = RandomSource.nextInt(10) > 4;
			this.lastSpawnTime = now();
		}
	}
	
	/**
	 * Creates every panel and gives the shop the activity. exitPanel then hides whatever panel
	 * currentPanel still points to and resumes the base scene. switchScene calls this again when
	 * the panel it wants is missing.
	 */
	public final void initPanels() {
		this.mainPanel = new MainMenuScreen(this);
		this.gameOverPanel = new GameOverScreen(this);
		this.pausePanel = new PausePanel(this);
		this.gunSelectPanel = new GunSelectScreen(this);
		this.shopPanel = new ShopScreen(this);
		this.shopPanel.activity = this.activityRef;
		this.helpPanel = new SlidePanel(this);
		
		this.exitPanel();
	}
	
	/**
	 * Returns the free pumpkin nearest x: on the right (pumpkin.x >= x) when toRight is true,
	 * otherwise on the left (pumpkin.x <= x). Returns null if none is free.
	 */
	public final Pumpkin findPumpkin(final float x, final boolean toRight) {
		float nearestRightX = 2000.0f;
		float nearestLeftX = -1000.0f;
		int found = -1;
		// The start values 2000 and -1000 lie beyond the pumpkin x positions startLevel sets (250
		// to 490), so the first free pumpkin on the wanted side always wins its first comparison.
		// With strict comparisons, a tie keeps the lower index.
		for (int i = 0; i < this.pumpkins.size(); ++i) {
			final Pumpkin pumpkin = (Pumpkin)this.pumpkins.get(i);
			if (!pumpkin.carriedOff && !pumpkin.held && !pumpkin.animating) {
				if (toRight) {
					if (pumpkin.x >= x && pumpkin.x < nearestRightX) {
						found = i;
						nearestRightX = pumpkin.x;
					}
				}
				else if (pumpkin.x <= x && pumpkin.x > nearestLeftX) {
					found = i;
					nearestLeftX = pumpkin.x;
				}
			}
		}
		if (found != -1) {
			return (Pumpkin)this.pumpkins.get(found);
		}
		return null;
	}
	
	/**
	 * Returns the first HUD button, in the order of buttons, whose touch area contains the point.
	 * While a panel is visible it always returns null.
	 */
	public final Button buttonAt(final float x, final float y) {
		if (currentPanel == null || !currentPanel.visible) {
			for (int i = 0; i < this.buttons.size(); ++i) {
				if (((Button)this.buttons.get(i)).contains(x, y)) {
					return (Button)this.buttons.get(i);
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the shared quad for index after moving it to the origin. No copy is made, so a
	 * change such as scale stays with every user of that index.
	 */
	public final BufferedQuad getSprite(final int index, final boolean mirrored) {
		BufferedQuad bufferedQuad;
		if (!mirrored) {
			bufferedQuad = this.quads[index];
		}
		else {
			bufferedQuad = this.mirroredQuads[index];
		}
		bufferedQuad.setPosition(0.0f, 0.0f);
		bufferedQuad.posX = 0.0f;
		bufferedQuad.posY = 0.0f;
		return bufferedQuad;
	}
	
	/**
	 * Converts the touch to scene units by dividing by the static scales. action 0 presses and may
	 * fire, 2 moves, and 1 releases. A visible panel gets each event first, in coordinates
	 * relative to its offsets, and the scene acts only when the panel does not handle it.
	 */
	public final void onTouch(float touchX, float touchY, final int action) {
		synchronized (this) {
			touchX /= GameScene.scaleY;
			touchY /= GameScene.scaleX;
			switch (action) {
				case 0: {
					if (currentPanel == null || !currentPanel.visible || !currentPanel.onTouchDown(touchX - currentPanel.offsetX, touchY - currentPanel.offsetYBase)) {
						final Button button = this.buttonAt(touchX, touchY);
						if (button != null) {
							this.pressedButton = button;
							button.pressed = true;
							return;
						}
						this.crosshair.x = touchX;
						this.crosshair.y = touchY;
						// A shot needs isBlocked to be false, a touch with y below 380, no shot
						// already in progress, and no panel object at all.
						if (this.isBlocked() || touchY >= 380.0f || this.firing || currentPanel != null) {
							break;
						}
						final int ammo = this.gun.ammo;
						// With no ammo and not paused, the empty sound plays and a reload starts
						// if none is running. While paused only the sound plays. With ammo but
						// gameStage not idle, nothing happens.
						if (ammo <= 0 || !this.gameStage.idle || this.paused) {
							if (ammo > 0 || this.paused) {
								if (this.paused) {
									DuckAcitivity.playSound(SoundEffect.FireEmpty);
								}
							}
							else {
								DuckAcitivity.playSound(SoundEffect.FireEmpty);
								if (this.reloadStart < 0L) {
									this.reloadStart = now();
								}
							}
							break;
						}
						this.firing = true;
						// Firing cancels any reload in progress.
						this.reloadStart = -1L;
						if (this.gun.stage() == 3) {
							// A stage-3 gun fires (level - 1) / 5 + 2 shots, capped at 7. Levels 1
							// to 5 give 2, levels 6 to 10 give 3, and level 26 and above give 7.
							this.shotCount = (this.gun.level - 1) / 5 + 2;
							if (this.shotCount > 7) {
								this.shotCount = 7;
							}
							// shot points spread around the crosshair
							switch (this.shotCount) {
								// Each pattern places the shots at equal angles on a circle of
								// radius about 20 around the crosshair. For 3 shots, 17.32 and 10
								// are 20 * sin 60 and 20 * cos 60, with the first point at y - 20.
								// For 4 shots, 14.04 on both axes gives a radius of about 19.86.
								case 2: {
									final float n5 = this.crosshair.x;
									this.shotX[0] = n5 - 20.0f;
									this.shotX[1] = n5 + 20.0f;
									final float y = this.crosshair.y;
									this.shotY[1] = y;
									this.shotY[0] = y;
									break;
								}
								case 3: {
									final float x = this.crosshair.x;
									this.shotX[0] = x;
									this.shotX[1] = x - 17.32f;
									this.shotX[2] = x + 17.32f;
									final float y2 = this.crosshair.y;
									this.shotY[0] = y2 - 20.0f;
									this.shotY[1] = (this.shotY[2] = y2 + 10.0f);
									break;
								}
								case 4: {
									final float x2 = this.crosshair.x;
									this.shotX[0] = (this.shotX[1] = x2 - 14.04f);
									this.shotX[2] = (this.shotX[3] = x2 + 14.04f);
									final float y3 = this.crosshair.y;
									final float n13 = this.shotY[0] = y3 - 14.04f;
									this.shotY[1] = (this.shotY[2] = y3 + 14.04f);
									this.shotY[3] = n13;
									break;
								}
								case 5: {
									final float x3 = this.crosshair.x;
									this.shotX[0] = x3;
									this.shotX[1] = x3 - 19.02f;
									this.shotX[2] = x3 - 11.76f;
									this.shotX[3] = x3 + 11.76f;
									this.shotX[4] = x3 + 19.02f;
									final float y4 = this.crosshair.y;
									this.shotY[0] = y4 - 20.0f;
									this.shotY[1] = (this.shotY[4] = y4 - 6.18f);
									this.shotY[2] = (this.shotY[3] = y4 + 16.18f);
									break;
								}
								case 6: {
									final float x4 = this.crosshair.x;
									final float n18 = this.shotX[0] = x4 - 10.0f;
									this.shotX[1] = x4 - 20.0f;
									this.shotX[2] = n18;
									final float n19 = this.shotX[3] = x4 + 10.0f;
									this.shotX[4] = x4 + 20.0f;
									this.shotX[5] = n19;
									final float y5 = this.crosshair.y;
									final float n20 = this.shotY[0] = y5 - 17.32f;
									this.shotY[1] = y5;
									this.shotY[2] = (this.shotY[3] = 17.32f + y5);
									this.shotY[4] = y5;
									this.shotY[5] = n20;
									break;
								}
								case 7: {
									final float x5 = this.crosshair.x;
									this.shotX[0] = x5;
									this.shotX[1] = x5 - 15.64f;
									this.shotX[2] = x5 - 19.5f;
									this.shotX[3] = x5 - 8.68f;
									this.shotX[4] = 8.68f + x5;
									this.shotX[5] = 19.5f + x5;
									this.shotX[6] = x5 + 15.64f;
									final float y6 = this.crosshair.y;
									this.shotY[0] = y6 - 20.0f;
									this.shotY[1] = (this.shotY[6] = y6 - 12.46f);
									this.shotY[2] = (this.shotY[5] = 4.46f + y6);
									this.shotY[3] = (this.shotY[4] = y6 + 18.02f);
									break;
								}
							}
							// Each spread point damages at most one enemy, the latest-spawned one
							// it hits, for damage * 4, so several points can hit the same enemy.
							for (int i = 0; i < this.shotCount; ++i) {
								int j = this.enemies.size();
								while (--j >= 0) {
									this.currentEnemy = (FlyingSprite)this.enemies.get(j);
									if (this.hitTest(this.currentEnemy, this.gun.hitMode(), this.shotX[i], this.shotY[i])) {
										this.currentEnemy.applyDamage(this.gun.damage * 4);
										break;
									}
								}
							}
						}
						else {
							// A single shot likewise damages only the last-added enemy under the
							// crosshair, for damage * 4.
							int k = this.enemies.size();
							while (--k >= 0) {
								this.currentEnemy = (FlyingSprite)this.enemies.get(k);
								if (this.hitTest(this.currentEnemy, this.gun.hitMode(), this.crosshair.x, this.crosshair.y)) {
									this.currentEnemy.applyDamage(this.gun.damage * 4);
									break;
								}
							}
						}
						this.shotFired = true;
						// When ammoLeft is 0 or less, a reload starts at once without waiting for
						// an empty click.
						if (this.gun.ammoLeft() <= 0) {
							this.reloadStart = now();
							return;
						}
						break;
					}
					break;
				}
				case 2: {
					// A move outside any button drags the crosshair and clears the pressed flag of
					// pressedButton. pressedButton itself is kept, so a release back on that
					// button still clicks it.
					if ((currentPanel == null || !currentPanel.visible || !currentPanel.onTouchMove(touchX - currentPanel.offsetX, touchY - currentPanel.offsetYBase)) && this.buttonAt(touchX, touchY) == null) {
						this.crosshair.x = touchX;
						this.crosshair.y = touchY;
						if (this.pressedButton != null) {
							this.pressedButton.pressed = false;
						}
					}
					break;
				}
				case 1: {
					if (currentPanel == null || !currentPanel.visible || !currentPanel.onTouchUp(touchX - currentPanel.offsetX, touchY - currentPanel.offsetYBase)) {
						final Button button2 = this.buttonAt(touchX, touchY);
						// A click needs the release to land on the same button the touch began on.
						// isBlocked stops onClick, but the pressed flag is still cleared.
						if (button2 == this.pressedButton && button2 != null) {
							if (!this.isBlocked()) {
								button2.onClick();
							}
							button2.pressed = false;
							return;
						}
						this.crosshair.x = touchX;
						this.crosshair.y = touchY;
						break;
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Tests a shot at (x, y), cut to whole units, against the enemy's enlarged box. Mode 0 needs
	 * the point inside the box, mode 1 a 10-unit square around it to overlap, and mode 2 a 20-unit
	 * square; any other mode never hits. For example, with a box whose right edge is 100 (105
	 * after growing), a shot at x = 112 hits in mode 2, whose square starts at 102, but not in
	 * mode 1, whose square starts at 107.
	 */
	public final boolean hitTest(final FlyingSprite duck, final int mode, final float x, final float y) {
		// hit box grown by 5 on every side
		final int left = duck.getHitBox().left - 5;
		final int top = duck.getHitBox().top - 5;
		final int right = duck.getHitBox().right + 5;
		final int bottom = duck.getHitBox().bottom + 5;
		final Rect hitBox = this.hitRect;
		hitBox.set(left, top, right, bottom);
		final int px = (int)x;
		final int py = (int)y;
		if (mode == 0 && hitBox.contains(px, py)) {
			return true;
		}
		if (mode == 1) {
			this.shotRect.set(px - 5, py - 5, px + 5, py + 5);
			if (Rect.intersects(hitBox, this.shotRect)) {
				return true;
			}
		}
		else if (mode == 2) {
			this.shotRect.set(px - 10, py - 10, px + 10, py + 10);
			if (Rect.intersects(hitBox, this.shotRect)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Draws one bullet per round left, 13 units apart from x = 332. While reloading, the indicator
	 * is sized to reloadProgress * 94 wide, for example 47 at half way, and drawn over the bar.
	 */
	public final void drawAmmo(final SpriteBatch spriteBatch) {
		for (int i = 0; i < this.gun.ammoLeft(); ++i) {
			spriteBatch.draw(this.bullet, i * 13 + 332, 14.0f);
		}
		if (this.reloading) {
			spriteBatch.draw(this.reloadBar, 336.0f, 20.0f);
			this.reloadIndicator.setSize(this.reloadProgress * 94.0f, 28.0f);
			this.reloadIndicator.resize(this.reloadProgress * 94.0f, 28.0f);
			spriteBatch.draw(this.reloadIndicator, 336.0f, 20.0f);
		}
	}
	
	/**
	 * Spawns one LowDuck for the tutorial, driven by a spring animator set up here instead of by
	 * the spawner's routes, and always drawn in front.
	 */
	public final void spawnTutorialEnemy(final boolean fromLeft) {
		final DuckSpawner spawner = this.spawner;
		final LowDuck duck = (LowDuck)(spawner.duck = LowDuck.obtain());
		final SpringAnimator animator = (SpringAnimator)SpringAnimator.pool.obtain();
		final int level = spawner.level;
		animator.init(duck, level, false);
		animator.velocity = animator.baseSpeed;
		// With fromLeft true the enemy always flies left to right, from x = -100 to 800.
		if (fromLeft || RandomSource.nextInt(10) > 4) {
			animator.startX = -100.0f;
			animator.targetX = 800.0f;
		}
		else {
			animator.startX = 900.0f;
			animator.targetX = 0.0f;
			animator.velocity = -animator.baseSpeed;
		}
		animator.posX = animator.startX;
		animator.centerY = 150.0f;
		animator.direction = 1.0f;
		animator.phase = -90.0f;
		animator.amplitude = 0.75f;
		animator.frequency = 1.0f;
		// The starting height comes from oscillate at the start x, and lastY begins equal to it.
		animator.posY = animator.oscillate(animator.posX);
		animator.lastY = animator.posY;
		spawner.animator = animator;
		spawner.duck.motion = animator;
		spawner.duck.refreshPumpkin(true);
		spawner.duck.setMaxHealth(level);
		spawner.duck.updateScore(level);
		this.currentEnemy = spawner.duck;
		this.currentEnemy.visible = true;
		this.enemies.add(this.currentEnemy);
		this.currentEnemy.inFront = true;
	}
	
	/**
	 * Writes score into scoreText, turns each character into a frame index (character minus '0'),
	 * and draws the digits at x = 215. A score of 0 or less shows "0".
	 */
	public final void drawScore(final SpriteBatch spriteBatch) {
		spriteBatch.draw(this.coinsIcon, 180.0f, 15.0f);
		writeNumber(this.score, this.scoreText);
		for (int i = 0; i < this.scoreText.length(); ++i) {
			this.digits[i] = this.scoreText.charAt(i) - '0';
		}
		this.numberText.posX = 215.0f;
		this.numberText.posY = -22.0f;
		this.numberText.setFrameIndices(this.digits, this.scoreText.length());
		this.numberText.draw(spriteBatch.gl, this.resources);
	}
	
	/**
	 * Hides the current panel, makes the panel for sceneId current, updates and shows it, then
	 * pauses the base scene. sceneId must be 1 to 6, because panelFor gives null for any other id
	 * even after initPanels. Scene 5 also posts a UiTask with code 2 to the UI thread.
	 */
	public final void switchScene(final int sceneId) {
		synchronized (this) {
			this.inPlay = false;
			if (currentPanel != null) {
				currentPanel.visible = false;
			}
			// initPanels ends with exitPanel, which clears currentPanel and resumes the base scene
			// before this method shows the new panel and pauses again.
			if (this.panelFor(sceneId) == null) {
				this.initPanels();
			}
			(currentPanel = this.panelFor(sceneId)).update();
			this.sceneId = sceneId;
			switch (sceneId) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 6: {
					break;
				}
				case 5: {
					this.activityRef.runOnUiThread(new UiTask(this.activityRef, 2));
					break;
				}
			}
			
			currentPanel.visible = true;
			super.pause();
			
			if (DuckAcitivity.refreshListener != null) {
				DuckAcitivity.refreshListener.refresh();
			}
		}
	}
	
	public final void drawPumpkins(final SpriteBatch spriteBatch) {
		for (int i = 0; i < this.pumpkins.size(); ++i) {
			final Pumpkin pumpkin = (Pumpkin)this.pumpkins.get(i);
			if (!pumpkin.carriedOff) {
				// Scale shrinks as the pumpkin rises above its rest and is floored at 0. For
				// example, 50 units above its rest gives 0.5.
				pumpkin.scale = 1.0f - (pumpkin.restY - pumpkin.y) / 100.0f;
				if (pumpkin.scale < 0.0f) {
					pumpkin.scale = 0.0f;
				}
				pumpkin.shadow.scale = pumpkin.scale;
				// The shadow stays at restY + 70 and shifts right by (1 - scale) * 45 as it
				// shrinks, for example 22.5 at scale 0.5. Carried-off pumpkins are not drawn at
				// all.
				spriteBatch.draw(pumpkin.shadow, (1.0f - pumpkin.scale) * 45.0f + pumpkin.x, pumpkin.restY + 70.0f);
				spriteBatch.draw(pumpkin.sprite, pumpkin.x, pumpkin.y);
			}
		}
	}
	
	/**
	 * Maps scene ids 1 to 6 to the main, gun select, pause, game over, shop and help panels. Any
	 * other id, including the 0 that exitPanel sets, gives null.
	 */
	public final WidgetGroup panelFor(final int sceneId) {
		switch (sceneId) {
			case 1: {
				return this.mainPanel;
			}
			case 2: {
				return this.gunSelectPanel;
			}
			case 3: {
				return this.pausePanel;
			}
			case 4: {
				return this.gameOverPanel;
			}
			case 5: {
				return this.shopPanel;
			}
			case 6: {
				return this.helpPanel;
			}
			default: {
				return null;
			}
		}
	}
	
	/**
	 * Draws the level number at x = 110 the same way drawScore draws the score, sharing scoreText
	 * and digits with it.
	 */
	public final void drawLevel(final SpriteBatch spriteBatch) {
		spriteBatch.draw(this.stageIcon, 30.0f, 22.0f);
		writeNumber(this.level, this.scoreText);
		for (int i = 0; i < this.scoreText.length(); ++i) {
			this.digits[i] = this.scoreText.charAt(i) - '0';
		}
		this.numberText.posX = 110.0f;
		this.numberText.posY = -22.0f;
		this.numberText.setFrameIndices(this.digits, this.scoreText.length());
		this.numberText.draw(spriteBatch.gl, this.resources);
	}
	
	public final void drawProgress(final SpriteBatch spriteBatch) {
		spriteBatch.draw(this.progressBar, 575.0f, 25.0f);
		// The marker moves from x = 730 to 575 as the level time passes levelDuration. The ratio
		// is held at 0 before the level starts.
		this.levelProgress = (now() - this.levelStartTime) / (float)this.levelDuration;
		if (this.levelProgress > 1.0f) {
			this.levelProgress = 1.0f;
		}
		if (this.levelProgress < 0.0f) {
			this.levelProgress = 0.0f;
		}
		// For example, when half of levelDuration has passed the marker is at 730 - 77.5 = 652.5.
		spriteBatch.draw(this.progressDuck, 730.0f - this.levelProgress * 155.0f, 5.0f);
	}
	
	/**
	 * Hides and drops the current panel, posts UiTask code 2 to the UI thread, sets sceneId to 0
	 * and resumes the base scene; it does nothing when no panel is set. Unlike resume, it starts
	 * no music.
	 */
	public final void exitPanel() {
		synchronized (this) {
			if (currentPanel != null) {
				currentPanel.visible = false;
				currentPanel = null;
				
				this.activityRef.runOnUiThread(new UiTask(this.activityRef, 2));
				
				this.sceneId = 0;
				super.resume();
			}
		}
	}
	
	/**
	 * Resets everything for an attempt at the current level. It sets the gameStage stage from the
	 * gun, returns all enemies to their pools, schedules the time, rebuilds the wave plan and
	 * spawner, and refills the ammo. It then places the pumpkins, restores lives and the saved
	 * score, sums levelDuration, resumes and spawns.
	 */
	public final void startLevel() {
		this.gameStage.setStage(this.gun.stage());
		
		int i = this.enemies.size();
		while (--i >= 0) {
			removeEnemy((FlyingSprite)this.enemies.remove(i));
		}
		this.enemies.clear();
		this.levelStartTime = now();
		// the tutorial runs before the first wave
		if (!this.tutorialShown) {
			this.levelStartTime += 22000L;
		}
		this.tutorialHold = false;
		this.lastSpawnTime = this.levelStartTime;
		// nextWaveTime 0 lets the first normal wave spawn once elapsed reaches 0, the level's real
		// start. waveStarted true makes a first staggered wave set itself up at once.
		this.nextWaveTime = 0L;
		this.waveStarted = true;
		this.wavePlan = new WavePlan(this.level, 4);
		this.spawner = new DuckSpawner(this.level, this.routePaths);
		
		this.gun.ammo = this.gun.maxAmmo();
		
		for (int i2 = 0; i2 < 3; ++i2) {
			final Pumpkin pumpkin = (Pumpkin)this.pumpkins.get(i2);
			pumpkin.carriedOff = false;
			pumpkin.held = false;
			pumpkin.animating = false;
		}
		// Pumpkin positions get random jitter only once the tutorial has been seen.
		if (this.tutorialShown) {
			((Pumpkin)this.pumpkins.get(0)).setPosition(RandomSource.nextFloat(250.0f, 270.0f), RandomSource.nextFloat(300.0f, 310.0f));
			((Pumpkin)this.pumpkins.get(1)).setPosition(RandomSource.nextFloat(470.0f, 490.0f), RandomSource.nextFloat(310.0f, 320.0f));
			((Pumpkin)this.pumpkins.get(2)).setPosition(RandomSource.nextFloat(360.0f, 380.0f), RandomSource.nextFloat(320.0f, 340.0f));
		}
		else {
			((Pumpkin)this.pumpkins.get(0)).setPosition(250.0f, 310.0f);
			((Pumpkin)this.pumpkins.get(1)).setPosition(490.0f, 320.0f);
			((Pumpkin)this.pumpkins.get(2)).setPosition(370.0f, 340.0f);
		}
		this.lives = 3;
		// The attempt starts from the last saved score.
		this.score = GridMath.loadScore(this.activity);
		this.killCoins = 0;
		this.killCount = 0;
		this.reloadStart = -1L;
		this.pauseStart = -1L;
		this.reloading = false;
		this.firing = false;
		this.shotFired = false;
		this.shotCount = 0;
		this.levelDuration = 0L;
		// Uses the same gap formula as spawnEnemies for waves 1 to sizes.length - 1. For example,
		// level 10 with three waves gives (1.2 + 1.5) + (1.2 + 2.0) = 5.9 s, so levelDuration is
		// 5900 ms.
		for (int j = 1; j < this.wavePlan.sizes.length; ++j) {
			this.levelDuration = (long)((((this.level > 100) ? 3.0 : (this.level * 0.02 + 1.0)) + (2.5 - 1.0 / j)) * 1000.0 + this.levelDuration);
		}
		
		// resume takes effect only if no panel is visible at this point.
		this.resume();
		if (!this.tutorialShown) {
			// The first tutorial enemy always flies in from the left, and render spawns the later
			// ones.
			this.spawnTutorialEnemy(true);
		}
		this.spawnEnemies();
	}
	
	/**
	 * Moves falling pumpkins with y = startY + t * t / 1000, where t is the time in ms since
	 * release. After 100 ms a pumpkin has dropped 10 units, and after 300 ms 90 units.
	 */
	public final void updatePumpkins() {
		for (int i = 0; i < this.pumpkins.size(); ++i) {
			final Pumpkin pumpkin = (Pumpkin)this.pumpkins.get(i);
			if (pumpkin.animating) {
				// quadratic ease from the start position towards its rest
				final long fallTime = GameScene.instance.now() - pumpkin.startTime;
				final float y = pumpkin.y = (float)(Math.pow(fallTime, 2.0) / 1000.0 + pumpkin.startY);
				final float restY = pumpkin.restY;
				// Landing clamps y to restY and clears animating, which makes the pumpkin free
				// again for findPumpkin.
				if (y >= restY) {
					pumpkin.y = restY;
					pumpkin.animating = false;
					final GameScene scene = GameScene.instance;
					for (int j = 0; j < scene.enemies.size(); ++j) {
						// Once a pumpkin lands, every live enemy re-picks its pumpkin.
						final boolean facingRight = ((FlyingSprite)scene.enemies.get(j)).isFacingRight();
						((FlyingSprite)scene.enemies.get(j)).refreshPumpkin(facingRight);
					}
				}
			}
		}
	}
}
