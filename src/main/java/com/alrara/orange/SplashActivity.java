/*
 * Shows a full-width loading image whose minimum height is scaled from the screen's shorter side,
 * forces landscape, and asks for an app open ad through the AdCache held by MyApplication when
 * none is loading or available. Whether or not a load starts, a SplashTimer is started last, so
 * starting the timer never depends on the ad request.
 */
package com.alrara.orange;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.ads.AdCache;
import app.ads.AdCacheCallback;
import app.ads.SplashTimer;

import com.google.android.gms.internal.ads.ki;
import com.google.android.gms.internal.ads.mj;
import com.google.android.gms.internal.ads.ze;
import com.google.android.gms.internal.play_billing.w5_2;

import e4.e_2;
import e4.f_2;

import g.o_2;

import java.io.IOException;
import java.io.InputStream;

import l.g_2;

import l4.n2_2;
import l4.r_2;

import p4.b_2;

public class SplashActivity extends o_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window behind the layout is made transparent; the only drawn background is the
        // loading image set on the layout below.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Display dis = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point p = new Point();
        dis.getSize(p);

        // The shorter screen side: the height by default, or the width when the height is greater.
        float shortSide = p.y;

        Display dis2 = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point p2 = new Point();
        dis2.getSize(p2);
        int height = p2.y;

        Display dis3 = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point p3 = new Point();
        dis3.getSize(p3);

        // Height greater than width means portrait, so the width is the shorter side; for 1080 by
        // 2340 the width 1080 is kept. In landscape or on a square screen the height stays.
        if (height>p3.x) {
            Display dis4 = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point4 = new Point();
            dis4.getSize(point4);
            shortSide = point4.x;
        }

        // Scales 456 by shortSide/283. For a 1080 px shorter side, 456 * 1080 / 283 is 1740
        // after truncation.
        int imageHeight = (int)(456*(shortSide/283));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        Drawable background = null;
        try (InputStream in = this.getResources().getAssets().open("duck_source/loading.png")) {
            background = Drawable.createFromStream(in, null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If the asset failed to open, background is null and the layout gets no background.
        layout.setBackground(background);
        layout.setMinimumHeight(imageHeight);

        // The minimum height set above still applies to the wrapped height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        params.gravity = Gravity.CENTER;
        params.weight = 1;

        this.setContentView(layout, params);
        // A landscape configuration is first locked, but the unconditional call below then
        // requests landscape, and the last request is the one that holds.
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        n2_2.e().f(this,null);
        MyApplication application=(MyApplication)getApplication();
        AdCache appOpenManager = application.appOpenManager;
        // Load an app open ad unless one is already loading or available
        if (!appOpenManager.loading && !appOpenManager.isAvailable()) {
            // Raising the flag before the request is sent keeps another pass through onCreate from
            // starting a second load while this one is pending.
            appOpenManager.loading = true;
            f_2 request = new f_2(new e_2());
            AdCacheCallback callback = new AdCacheCallback(appOpenManager);
            w5_2.c("#008 Must be called on the main UI thread.");
            ki.a(this);
            // When both flags read true the load is handed to the b_2.b executor inside g_2;
            // otherwise ze is built from request.a and its d() is called right here on the main
            // thread. Both paths get the same callback.
            if ((Boolean) mj.d.n() && (Boolean) r_2.d.c.a(ki.Aa)) {
                b_2.b.execute(new g_2(this, "ca-app-pub-0000000000000000/0000000000", request, callback, 4, 0));
            } else {
                new ze(this, "ca-app-pub-0000000000000000/0000000000", request.a, 3, callback).d();
            }
        }
        new SplashTimer(this).start();

    }



}
