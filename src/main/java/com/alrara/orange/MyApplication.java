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

import app.trail.ArmorDuck;
import app.trail.BooterDuck;
import app.trail.BossDuck;
import app.trail.DivisionDuck;
import app.trail.LowDuck;
import app.trail.YellowDuck;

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
        // Pool sizes are fixed here: 3000 spline points, and 50 each of the six duck types and both
        // animators.
        for (int i = 0; i < 3000; i++) spPool[i] = new SplinePoint();
        PointPool.pool = new ObjectPool(spPool);

        // Initialize LowDuck Pool and Animations
        LowDuck[] lowDuckPool = new LowDuck[50];
        for (int i = 0; i < 50; i++) lowDuckPool[i] = new LowDuck();
        LowDuck.pool = new ObjectPool(lowDuckPool);
        // Every duck type registers the same three clips. "fly" uses frames 0–3, "hurt" 4–6 with 80
        // as the third argument, and "die" 7–14.
        LowDuck.register("fly", new int[] {0, 1, 2, 3}, 100);
        LowDuck.register("hurt", new int[] {4, 5, 6}, 80);
        LowDuck.register("die", new int[] {7, 8, 9, 10, 11, 12, 13, 14}, 100);
        // Each type owns a block of seven entries: 0–6 here, 7–13 for YellowDuck, 14–20 BossDuck,
        // 21–27 BooterDuck, 28–34 DivisionDuck and 35–41 ArmorDuck. All of them share 42–49, and
        // the per-type blocks do not overlap.
        LowDuck.frameIds = new int[] {0, 1, 2, 3, 4, 5, 6, 42, 43, 44, 45, 46, 47, 48, 49};

        // Initialize YellowDuck Pool and Animations
        YellowDuck[] yellowDuckPool = new YellowDuck[50];
        for (int i = 0; i < 50; i++) yellowDuckPool[i] = new YellowDuck();
        YellowDuck.pool = new ObjectPool(yellowDuckPool);
        YellowDuck.register("fly", new int[] {0, 1, 2, 3}, 100);
        YellowDuck.register("hurt", new int[] {4, 5, 6}, 80);
        YellowDuck.register("die", new int[] {7, 8, 9, 10, 11, 12, 13, 14}, 100);
        YellowDuck.frameIds = new int[] {7, 8, 9, 10, 11, 12, 13, 42, 43, 44, 45, 46, 47, 48, 49};

        // Initialize BossDuck Pool and Animations
        BossDuck[] bossDuckPool = new BossDuck[50];
        for (int i = 0; i < 50; i++) bossDuckPool[i] = new BossDuck();
        BossDuck.pool = new ObjectPool(bossDuckPool);
        BossDuck.register("fly", new int[] {0, 1, 2, 3}, 100);
        BossDuck.register("hurt", new int[] {4, 5, 6}, 80);
        BossDuck.register("die", new int[] {7, 8, 9, 10, 11, 12, 13, 14}, 100);
        BossDuck.frameIds = new int[] {14, 15, 16, 17, 18, 19, 20, 42, 43, 44, 45, 46, 47, 48, 49};

        // Initialize BooterDuck Pool and Animations
        BooterDuck[] booterDuckPool = new BooterDuck[50];
        for (int i = 0; i < 50; i++) booterDuckPool[i] = new BooterDuck();
        BooterDuck.pool = new ObjectPool(booterDuckPool);
        BooterDuck.register("fly", new int[] {0, 1, 2, 3}, 100);
        BooterDuck.register("hurt", new int[] {4, 5, 6}, 80);
        BooterDuck.register("die", new int[] {7, 8, 9, 10, 11, 12, 13, 14}, 100);
        BooterDuck.frameIds = new int[] {21, 22, 23, 24, 25, 26, 27, 42, 43, 44, 45, 46, 47, 48, 49};

        // Initialize DivisionDuck Pool and Animations
        DivisionDuck[] divisionDuckPool = new DivisionDuck[50];
        for (int i = 0; i < 50; i++) divisionDuckPool[i] = new DivisionDuck();
        DivisionDuck.pool = new ObjectPool(divisionDuckPool);
        DivisionDuck.register("fly", new int[] {0, 1, 2, 3}, 100);
        DivisionDuck.register("hurt", new int[] {4, 5, 6}, 80);
        DivisionDuck.register("die", new int[] {7, 8, 9, 10, 11, 12, 13, 14}, 100);
        DivisionDuck.frameIds = new int[] {28, 29, 30, 31, 32, 33, 34, 42, 43, 44, 45, 46, 47, 48, 49};

        // Initialize ArmorDuck Pool and Animations
        ArmorDuck[] armorDuckPool = new ArmorDuck[50];
        for (int i = 0; i < 50; i++) armorDuckPool[i] = new ArmorDuck();
        ArmorDuck.pool = new ObjectPool(armorDuckPool);
        ArmorDuck.register("fly", new int[] {0, 1, 2, 3}, 100);
        ArmorDuck.register("hurt", new int[] {4, 5, 6}, 80);
        ArmorDuck.register("die", new int[] {7, 8, 9, 10, 11, 12, 13, 14}, 100);
        ArmorDuck.frameIds = new int[] {35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49};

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
