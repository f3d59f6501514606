package com.alrara.orange;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdCache;

import app.animation.BounceAnimator;
import app.animation.SpringAnimator;

import app.duck.scene.PointPool;
import app.duck.scene.SplinePoint;

import app.pool.ObjectPool;

import app.trail.Bird;
import app.trail.CometTrail;
import app.trail.GlowTrail;
import app.trail.PlainTrail;
import app.trail.SmokeTrail;
import app.trail.SparkTrail;

import g.v0_2;

/**
 * Process-wide holder of the app open ad cache and of the activity an ad is shown on. It receives
 * both activity lifecycle callbacks and DefaultLifecycleObserver callbacks.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public AdCache appOpenManager;
    public Activity currentActivity;

    /**
     * Fills the static object pools and animation tables. It also makes the super.onCreate call,
     * so onCreate must run it first and nothing else should call it again.
     */
    public void initGameData() {
        super.onCreate();
        
        // Initialize PointPool
        SplinePoint[] spPool = new SplinePoint[3000];
        // Pool sizes are fixed here: 3000 spline points, and 50 each of every trail type, Bird and
        // both animators.
        for (int i = 0; i < 3000; i++) spPool[i] = new SplinePoint();
        PointPool.pool = new ObjectPool(spPool);

        // Initialize PlainTrail Pool and Animations
        PlainTrail[] ptPool = new PlainTrail[50];
        for (int i = 0; i < 50; i++) ptPool[i] = new PlainTrail();
        PlainTrail.pool = new ObjectPool(ptPool);
        // Every trail type and Bird register the same three clips. "fly" uses frames 0–3, "hurt"
        // 4–6 with 80 as the third argument, and "die" 7–14.
        PlainTrail.register("fly", new int[] {0, 1, 2, 3}, 100);
        PlainTrail.register("hurt", new int[] {4, 5, 6}, 80);
        PlainTrail.register("die", new int[] {7, 8, 9, 10, 11, 12, 13, 14}, 100);
        // Each type owns a block of seven entries: 0–6 here, 7–13 for Bird, 14–20 smoke, 21–27
        // spark, 28–34 comet and 35–41 glow. All of them share 42–49, and the per-type blocks do
        // not overlap.
        PlainTrail.colors = new int[] {0, 1, 2, 3, 4, 5, 6, 42, 43, 44, 45, 46, 47, 48, 49};

        // Initialize Bird Pool and Animations
        Bird[] bPool = new Bird[50];
        for (int i = 0; i < 50; i++) bPool[i] = new Bird();
        Bird.pool = new ObjectPool(bPool);
        Bird.register("fly", new int[] {0, 1, 2, 3}, 100);
        Bird.register("hurt", new int[] {4, 5, 6}, 80);
        Bird.register("die", new int[] {7, 8, 9, 10, 11, 12, 13, 14}, 100);
        Bird.defaultFrames = new int[] {7, 8, 9, 10, 11, 12, 13, 42, 43, 44, 45, 46, 47, 48, 49};

        // Initialize SmokeTrail Pool and Animations
        SmokeTrail[] stPool = new SmokeTrail[50];
        for (int i = 0; i < 50; i++) stPool[i] = new SmokeTrail();
        SmokeTrail.pool = new ObjectPool(stPool);
        SmokeTrail.register("fly", new int[] {0, 1, 2, 3}, 100);
        SmokeTrail.register("hurt", new int[] {4, 5, 6}, 80);
        SmokeTrail.register("die", new int[] {7, 8, 9, 10, 11, 12, 13, 14}, 100);
        SmokeTrail.colors = new int[] {14, 15, 16, 17, 18, 19, 20, 42, 43, 44, 45, 46, 47, 48, 49};

        // Initialize SparkTrail Pool and Animations
        SparkTrail[] strPool = new SparkTrail[50];
        for (int i = 0; i < 50; i++) strPool[i] = new SparkTrail();
        SparkTrail.pool = new ObjectPool(strPool);
        SparkTrail.register("fly", new int[] {0, 1, 2, 3}, 100);
        SparkTrail.register("hurt", new int[] {4, 5, 6}, 80);
        SparkTrail.register("die", new int[] {7, 8, 9, 10, 11, 12, 13, 14}, 100);
        SparkTrail.colors = new int[] {21, 22, 23, 24, 25, 26, 27, 42, 43, 44, 45, 46, 47, 48, 49};

        // Initialize CometTrail Pool and Animations
        CometTrail[] ctPool = new CometTrail[50];
        for (int i = 0; i < 50; i++) ctPool[i] = new CometTrail();
        CometTrail.pool = new ObjectPool(ctPool);
        CometTrail.register("fly", new int[] {0, 1, 2, 3}, 100);
        CometTrail.register("hurt", new int[] {4, 5, 6}, 80);
        CometTrail.register("die", new int[] {7, 8, 9, 10, 11, 12, 13, 14}, 100);
        CometTrail.colors = new int[] {28, 29, 30, 31, 32, 33, 34, 42, 43, 44, 45, 46, 47, 48, 49};

        // Initialize GlowTrail Pool and Animations
        GlowTrail[] gtPool = new GlowTrail[50];
        for (int i = 0; i < 50; i++) gtPool[i] = new GlowTrail();
        GlowTrail.pool = new ObjectPool(gtPool);
        GlowTrail.register("fly", new int[] {0, 1, 2, 3}, 100);
        GlowTrail.register("hurt", new int[] {4, 5, 6}, 80);
        GlowTrail.register("die", new int[] {7, 8, 9, 10, 11, 12, 13, 14}, 100);
        GlowTrail.colors = new int[] {35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49};

        // Initialize Animator Pools
        SpringAnimator[] saPool = new SpringAnimator[50];
        for (int i = 0; i < 50; i++) saPool[i] = new SpringAnimator();
        SpringAnimator.pool = new ObjectPool(saPool);

        BounceAnimator[] baPool = new BounceAnimator[50];
        for (int i = 0; i < 50; i++) baPool[i] = new BounceAnimator();
        BounceAnimator.pool = new ObjectPool(baPool);
    }

    /**
     * Shows the app open ad on the current activity.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        // currentActivity is whatever onActivityStarted last recorded, and it is null until some
        // activity has started.
        appOpenManager.show(currentActivity,new v0_2(21,appOpenManager));
    }

    @Override
    public void onCreate(LifecycleOwner owner) {}

    @Override
    public void onDestroy(LifecycleOwner owner) {}

    @Override
    public void onPause(LifecycleOwner owner) {}

    @Override
    public void onResume(LifecycleOwner owner) {}

    @Override
    public void onStop(LifecycleOwner owner) {}
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // An activity started while an ad is showing is not recorded, so currentActivity stays on
        // the activity the ad was shown over.
        if (!appOpenManager.showing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onCreate() {
        // Must come first, because initGameData makes the super.onCreate call.
        initGameData();
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Activities are created only after Application.onCreate returns, so onActivityStarted
        // never reads this field while it is still null.
        appOpenManager = new AdCache();
    }
}
