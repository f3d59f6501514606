/*
 * Runs the duck game: onCreate wires a billing event sink into GameUtils, registers with
 * AdManager, records assets and screen size once per process, derives scale factors against a 480
 * by 800 reference and builds a RelativeLayout holding the game surface view. It then fills
 * GameGlobals, creates a GameScene linked both ways to a GameStage, hands it to the renderer
 * paused and starts two worker threads. Static fields hold the running instance, the sound manager
 * and the sound switches, so playSound can be called from anywhere. Lifecycle and focus changes
 * pause and resume the renderer, scene and sound, and Back is routed by the visible panel.
 */
package com.pridetia.ggabsb;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.ads.AdManager;
import app.ads.AdsCallback;
import app.ads.BillingCallback;
import app.ads.GameCallback;
import app.ads.GameUtils;

import app.billing.PurchaseListener;

import app.cache.LevelCache;

import app.core.GameGlobals;

import app.duck.scene.AppContext;
import app.duck.scene.BackgroundThread;
import app.duck.scene.GameScene;
import app.duck.scene.GameSurfaceView;
import app.duck.scene.LayoutSpec;
import app.duck.scene.SceneSetup;
import app.duck.scene.ScreenConfig;
import app.duck.scene.SoundEffect;
import app.duck.scene.SoundManager;
import app.duck.scene.StartupThread;
import app.duck.scene.UiTask;

import app.game.GameStage;
import app.game.screen.SlidePanel;
import app.game.screen.WidgetGroup;

import math.Matrix4;

import util.GridMath;

import app.render.GlStateCache;

import app.startup.TaggedRunnable;

import app.tasks.RunnableWrapper;

import app.ui.ResultCache;
import app.ui.UiRunnable;

import com.bbsjtn.znhvzp.R;
import com.google.android.gms.internal.play_billing.l1_2;

import duck.render.DuckRenderer;

import g.s0_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

import q2.h_2;
import q2.u_2;

public class DuckAcitivity extends Activity implements View.OnKeyListener, AdsCallback, BillingCallback, GameCallback{
    public RelativeLayout rootLayout;
    public DuckRenderer gameView;
    public GameStage gameStage;
    public GameScene game;
    /**
     * Set in onCreate; playSound uses it to create a sound manager when none exists yet.
     */
    public static DuckAcitivity instance;
    public static SoundManager soundManager;
    /**
     * Read from GridMath in onCreate; playSound checks soundEnabled for effects and musicEnabled
     * for music.
     */
    public static boolean musicEnabled;
    public static boolean soundEnabled;
    /**
     * Both stay 1 until onCreate divides the screen size by the 480 by 800 reference.
     */
    public static float scaleX = 1, scaleY = 1;
    public static boolean adsEnabled;
    public static GameSurfaceView refreshListener;
    /**
     * Holds the price and name from the last addCoins call.
     */
    public HashMap<String, Object> purchaseInfo;
    // Reads an asset and decrypts it with DES
    public static byte[] decryptAsset(AssetManager assets, String asset) {
        // Any failure, such as a missing asset or bad padding, is swallowed and gives null instead
        // of an exception.
        try {
            InputStream is = assets.open(asset);
            SecretKeySpec sks = new SecretKeySpec("changeme".getBytes(), "DES");

            ByteArrayOutputStream out = new ByteArrayOutputStream();

            // ECB mode needs no IV; PKCS5 padding is stripped from the last block when the stream
            // reaches its end.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, sks);

            CipherInputStream cis = new CipherInputStream(is, cipher);
            byte[] buffer = new byte[1024];
            int read;
            // Copies up to 1024 bytes at a time until read returns -1 at end of stream.
            while((read = cis.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            // Closing the cipher stream also closes the asset stream it wraps.
            cis.close();
            out.flush();
            out.close();

            return out.toByteArray();
        } catch(Exception e) {
            return null;
        }
    }
    /**
     * When decryptAsset returns null, the ByteArrayInputStream constructor throws a
     * NullPointerException, which is caught, so the result is null rather than an empty stream.
     */
    public static ByteArrayInputStream openEncryptedStream(AssetManager assets, String asset) {
        ByteArrayInputStream result = null;

        try {
            result = new ByteArrayInputStream(decryptAsset(assets, asset));
        } catch(Exception e) {}

        return result;
    }
    public static void playSound(SoundEffect sound) {
        if(soundManager == null && instance != null) {
            soundManager = SoundManager.create(instance);
        }

        // The static field is read once into a local, so onPause or onResume replacing it cannot
        // change the manager in the middle of this call; locking on it lets playback calls on one
        // manager take turns.
        SoundManager sm = soundManager;

        if(sm != null) {
            synchronized(sm) {

                if(sound.isSfx) {
                    if(soundEnabled) {
                        // Effects play on the SoundPool at full volume on both channels, priority
                        // 1, no loop and normal rate.
                        sm.soundPool.play(sound.id, 1, 1, 1, 0, 1);
                    }
                }
                else {
                    if(musicEnabled) {
                        // Music is indexed by sound.id into the players array and is only started
                        // when not already playing, so repeated calls do not restart a track; a
                        // player in the wrong state throws IllegalStateException, which is printed
                        // and dropped.
                        MediaPlayer mp = sm.players[sound.id];
                        try {
                            if(mp != null && !mp.isPlaying()) {
                                mp.start();
                            }
                        }
                        catch(IllegalStateException ise) {
                            ise.printStackTrace();
                        }
                    }
                }
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
GameUtils.activity=this;
          Context mContext=getBaseContext();

        PurchaseListener manager=new PurchaseListener(21,null);


                h_2 listener=new h_2(false);

                // Both checks run before any billing object is made: a null base context or a
                // listener whose a is false ends onCreate with an IllegalArgumentException.
                if (mContext == null) {
                    throw new IllegalArgumentException("Please provide a valid Context.");
                }
                if (!listener.a) {
                    throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
                }

                boolean enableOverridesTesting;
                try {
                    // Any failure, including an application with no meta-data bundle, where
                    // getBoolean is called on null, falls back to false.
                    enableOverridesTesting = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData
                            .getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
                } catch (Exception e) {
                    l1_2.f("BillingClient", "Unable to retrieve metadata value for enableBillingOverridesTesting.", e);
                    enableOverridesTesting = false;
                }

                // The testing flag picks u_2; otherwise q2.a_2 is used. Both get the same
                // listener, context and PurchaseListener.
                GameUtils.eventSink = enableOverridesTesting ?new u_2(listener,mContext,manager):new q2.a_2(listener,mContext,manager);

        GameUtils.reportEvent();
        GameUtils.manager=this;
        GameUtils.counter=2;
        AdManager.currentActivity=this;
        // Because onCreate runs on the UI thread, runOnUiThread runs each of these three tasks at
        // once, in this order, before the setup below.
        runOnUiThread(new TaggedRunnable("DUHU",1,1));
        AdManager.currentActivity.runOnUiThread(new RunnableWrapper(15,this));
        AdManager.currentActivity.runOnUiThread(new RunnableWrapper(16,this));
        // make sure we have access to assets so we can load from them
        synchronized (AppContext.class) {
            // getAndSet under the class lock lets only the first activity created in the process
            // store the assets and screen size; later ones, such as after a recreate, reuse the
            // ScreenConfig already built.
            if (!AppContext.initialized.getAndSet(true)) {
                AppContext.assets = getAssets();
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                int heightPixels = metrics.heightPixels;
                // For a 1080 by 2340 display, maxDimension is 2340 and minDimension 1080,
                // whichever way the device is held.
                AppContext.maxDimension = Math.max(widthPixels, heightPixels);
                int minDimension = Math.min(widthPixels, heightPixels);
                ScreenConfig.config = new ScreenConfig(AppContext.maxDimension, minDimension, true);
            }
        }
        ScreenConfig screen = ScreenConfig.config;
        // For a screen.width of 1920 and a screen.height of 1080, scaleX is 4.0 and scaleY 1.35.
        scaleX = screen.width / 480.0F;
        scaleY = screen.height / 800.0F;

        instance = this;
        soundManager = SoundManager.create(this);

        musicEnabled = GridMath.isMusicEnabled(this);
        soundEnabled = GridMath.isSoundEnabled(this);
        // Keep the screen on
        Window window = getWindow();
        // Passing the flag as both value and mask sets keep-screen-on without touching the other
        // window flags.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rootLayout = new RelativeLayout(this);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View view = new GameSurfaceView(this);
        view.setId(R.id.game_view);

        LayoutSpec spec = new LayoutSpec(screen, new LayoutSpec(screen, screen.height, screen.width));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(spec.width, spec.height);
        // -1 centers, -2 aligns to the far edge, -3 to the near edge; other values are used as is
        int x = spec.left, y = spec.top;
        switch(spec.left) {
            case -1:
                // For example, screen.width 1920 and spec.width 1600 give x = 160.
                x = (screen.width - spec.width) / 2;
                break;
            case -2:
                x = screen.width - spec.width;
                break;
            case -3:
                x = 0;
                break;
        }
        // The vertical position follows the same codes as the horizontal one, measured against
        // screen.height.
        switch(spec.top) {
            case -1:
                y = (screen.height - spec.height) / 2;
                break;
            case -2:
                y = screen.height - spec.height;
                break;
            case -3:
                y = 0;
                break;
        }
        // Only the left and top margins place the view; its size comes from spec.width and
        // spec.height.
        layoutParams.setMargins(x, y, 0, 0);
        view.setLayoutParams(layoutParams);

        rootLayout.addView(view);
        // The stage and caches go into static GameGlobals fields, and the asset holder gets the
        // AssetManager in its r field right after it is created.
        gameStage = new GameStage();
        GameGlobals.stage = gameStage;
        GameGlobals.cacheLevel= new LevelCache(1);
        GameGlobals.cacheResult= new ResultCache(2);
        GameGlobals.assets = new s0_2(20);
        GameGlobals.assets.r = getAssets();

        new GlStateCache();
        new Matrix4();
        new Matrix4();

        // Set it as the content of our activity
        setContentView(rootLayout);
        // The view found is a DuckRenderer only because the GameSurfaceView added above carries
        // this id.
        this.gameView = findViewById(R.id.game_view);




        GridMath.init(this);
        // When the Payed preference is absent or false, UiTask 1 is run on the UI thread; once it
        // is true this step is skipped.
        if(!GridMath.prefs.getBoolean("Payed", false)) {
            runOnUiThread(new UiTask(this,1));
        }
        gameView.scene = gameStage;
        new SceneSetup();
        game = new GameScene(this);
        game.gameStage = gameStage;
        // The scene is linked both ways with gameStage and paused before buildScene, so it starts
        // paused and is first resumed by onWindowFocusChanged.
        game.pause();
        gameStage.gameState = game;
        gameView.buildScene(game, game.resources);
        gameView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LOW_PROFILE);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both threads start last, after the scene and renderer are wired up.
        new StartupThread(this).start();
        new BackgroundThread(this).start();


    }
    @Override
    public void onGameReady() {
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }
    /**
     * Both loadScore reads happen before saveScore, so score and stored coins end equal: 120 stored
     * plus 500 gives 620 for both. purchaseInfo is rebuilt on every call with a fixed price.
     */
    public void addCoins(int coins) {
        purchaseInfo = new HashMap<String, Object>();
        purchaseInfo.put("price", "1.99");
        purchaseInfo.put("name", "Duck Hunter " + coins + " Coins");

        GameScene.instance.score = GridMath.loadScore(this) + coins;
        GridMath.saveScore(this, GridMath.loadScore(this) + coins);
    }
    public void startGame() {
        // The visible panel is closed before the level starts.
        game.exitPanel();
        game.startLevel();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch( keyCode )
        {
            case KeyEvent.KEYCODE_BACK:
                if(game != null) {
                    WidgetGroup panel = GameScene.currentPanel;
                    // With no panel or a hidden one, Back plays a click and pauses the game.
                    if(panel == null || !panel.visible) {
                        DuckAcitivity.playSound(SoundEffect.ButtonClick);
                        game.pause();
                    }
                    else {
                        // A visible pause panel ignores Back. Gun select and game over return to
                        // scene 1.
                        if(panel != game.pausePanel || !game.pausePanel.visible) {
                            if(panel != game.gunSelectPanel || !game.gunSelectPanel.visible) {
                                if(panel != game.gameOverPanel || !game.gameOverPanel.visible) {
                                    if(panel != game.mainPanel || !game.mainPanel.visible) {
                                        // The shop returns to scene 2, the help panel to scene 1.
                                        if(panel == game.shopPanel && game.shopPanel.visible) {
                                            DuckAcitivity.playSound(SoundEffect.ButtonClick);
                                            game.exitPanel();
                                            game.switchScene(2);
                                        }
                                        else if(panel == game.helpPanel && game.helpPanel.visible) {
                                            DuckAcitivity.playSound(SoundEffect.ButtonClick);
                                            game.exitPanel();
                                            game.switchScene(1);

                                            SlidePanel helpPanel = game.helpPanel;
                                            // Resets the help panel to offset -600 and unsettled,
                                            // so its next showing starts from there.
                                            helpPanel.settled = false;
                                            helpPanel.offsetY = -600;
                                        }
                                    }
                                    else {
                                        // Back on the visible main panel only posts UiRunnable 3
                                        // through the AdManager activity; no click plays and
                                        // exitPanel is not called here.
                                        AdManager.currentActivity.runOnUiThread(new UiRunnable(3));
                                    }
                                }
                                else {
                                    DuckAcitivity.playSound(SoundEffect.ButtonClick);
                                    game.exitPanel();
                                    game.switchScene(1);
                                }
                            }
                            else {
                                DuckAcitivity.playSound(SoundEffect.ButtonClick);
                                game.exitPanel();
                                game.switchScene(1);
                            }
                        }
                    }
                }
                // Back is consumed in every case, even when game is null or no panel matched, so
                // the default handling is never reached from Back.
                break;

            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_SEARCH:
                // Menu and Search are swallowed; every other key goes to the default handling.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

        return true;
    }
    @Override
    public void onDestroy() {
        // Sound is released and the renderer paused before super.onDestroy.
        if(soundManager != null) {
            soundManager.release();
        }

        if(gameView != null) {
            gameView.onPause();
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        // The manager is released but the field keeps pointing at it until onResume replaces it.
        if(soundManager != null) {
            soundManager.release();
        }

        // The scene is paused here as well as on focus loss, so either event stops it.
        if(game != null) {
            game.pause();
        }

        if(gameView != null) {
            gameView.onPause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();

        // A new manager is created on every resume, matching the release in onPause. The one it
        // replaces is released first, as onCreate's has not been.
        if(soundManager != null) {
            soundManager.release();
        }
        soundManager = SoundManager.create(this);
        // The activity must call the GL surface view's onResume() on activity onResume().
        if (gameView != null) {
            gameView.onResume();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void  onStop() {
        super.onStop();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus resumes the renderer and the scene; this is the first resume of the scene
        // paused in onCreate, and losing focus pauses both again.
        if(hasFocus) {
            if (gameView != null) {
                gameView.onResume();
            }
            if(game != null) {
                game.resume();
            }
        } else {
            if (gameView != null) {
                gameView.onPause();
            }
            if(game != null) {
                game.pause();
            }
        }
    }
}
