/*
 * Gathers many unrelated framework callbacks and factories in one class, and the final type field,
 * fixed at construction, picks the branch each method takes. In-app coin purchases run through the
 * static methods in order. A type-22 answer calls queryProductDetails for six inapp coin products,
 * and the type-23 answer stores the returned entries in GameUtils.values. handlePurchases then
 * passes each non-pending purchase token to GameUtils.eventSink with a type-24 callback and
 * credits coins chosen by GameUtils.counter. The log methods compare type with the
 * android.util.Log levels; other branches wrap binders, create framework objects and log
 * profile-installer results.
 */
package app.work;

import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.t0_2;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.ads.GameUtils;
import app.executor.HandlerExecutor;

import com.android.billingclient.api.Purchase;
import com.bbsjtn.znhvzp.R;
import com.pridetia.ggabsb.DuckAcitivity;
import com.google.android.gms.internal.ads.a80;
import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.e60;
import com.google.android.gms.internal.ads.ey;
import com.google.android.gms.internal.ads.f1_2;
import com.google.android.gms.internal.ads.f51;
import com.google.android.gms.internal.ads.gz;
import com.google.android.gms.internal.ads.ho1;
import com.google.android.gms.internal.ads.i5_2;
import com.google.android.gms.internal.ads.iz;
import com.google.android.gms.internal.ads.k4_2;
import com.google.android.gms.internal.ads.ko;
import com.google.android.gms.internal.ads.l1_2;
import com.google.android.gms.internal.ads.lm;
import com.google.android.gms.internal.ads.lo;
import com.google.android.gms.internal.ads.m4_2;
import com.google.android.gms.internal.ads.no;
import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.ads.po;
import com.google.android.gms.internal.ads.q3_2;
import com.google.android.gms.internal.ads.u0_2;
import com.google.android.gms.internal.ads.v0_2;
import com.google.android.gms.internal.ads.w21;
import com.google.android.gms.internal.ads.wv;
import com.google.android.gms.internal.ads.xt;
import com.google.android.gms.internal.ads.xv;
import com.google.android.gms.internal.ads.y50;
import com.google.android.gms.internal.ads.z30;
import com.google.android.gms.internal.ads.z71;
import com.google.android.gms.internal.ads.zq1;
import com.google.android.gms.internal.play_billing.d0_2;
import com.google.android.gms.internal.play_billing.z2_2;
import com.google.android.gms.internal.play_billing.z4_2;

import g.s0_2;

import java.io.ByteArrayInputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import kotlin.reflect.KClass;

import o4.f0_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import z0.p0_2;

public final class ServiceHub implements f1.a_2, m1.e_2, u1.c_2, w3.b_2, u0_2, wv, xv, no, oo, p4.g_2, bs, v0_2, z71, a80, w21, androidx.lifecycle.v0_2, q2.BillingListener {

    /**
     * Created once by getInstance with level Log.DEBUG and then shared by every caller.
     */
    public static ServiceHub loggerInstance;

    public static ServiceHub secondaryInstance;

    public static ServiceHub tertiaryInstance;

    // Selects which behaviour this instance performs; the log methods also use it as the minimum log level.
    public final int type;

    /**
     * Type 15 matches no explicit case, so every switch takes its default branch; since 15 is
     * above Log.ERROR (6), all four log methods stay silent for this instance.
     */
    public ServiceHub() {
        this.type = 15;
    }

    public ServiceHub(final int type) {
        this.type = type;
    }

    /**
     * The second argument is not stored; only type changes behaviour.
     */
    public ServiceHub(final int type, final int extra) {
        this.type = type;
    }

    /**
     * As with the int overload, only type is kept.
     */
    public ServiceHub(final int type, final Object extra) {
        this.type = type;
    }

    public ServiceHub(final JSONObject object) {
        this.type = 20;
        // getString throws JSONException when type is missing or null, and the catch below
        // rethrows it unchanged.
        try {
            object.getString("type");

            // balanceThresholds may be absent, in which case the loop is skipped; getInt throws
            // for an entry that isn't a number.
            final JSONArray optJSONArray = object.optJSONArray("balanceThresholds");
            final ArrayList<Integer> list = new ArrayList<>();
            // i is declared here but drives the pricingPhases loop further down, so it must stay
            // at 0 until then.
            int i = 0;
            if (optJSONArray != null) {
                for (int j = 0; j < optJSONArray.length(); ++j) {
                    list.add(Integer.valueOf(optJSONArray.getInt(j)));
                }
            }
            // pricingPhases must be present, because getJSONArray throws when it is absent;
            // entries that aren't JSON objects come back null from optJSONObject and are skipped.
            final JSONArray jsonArray = object.getJSONArray("pricingPhases");
            final ArrayList<q2.j_2> list2 = new ArrayList<>();
            if (jsonArray != null) {
                while (i < jsonArray.length()) {
                    final JSONObject optJSONObject = jsonArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        list2.add(new q2.j_2(optJSONObject));
                    }
                    ++i;
                }
            }
        }
        catch (final Throwable t) {
            // sneakyThrow always throws itself, so this throw is never reached; checked exceptions
            // leave the constructor without a throws clause.
            throw sneakyThrow(t);
        }
    }

    /**
     * synchronized makes concurrent first calls create one logger, not two; with level Log.DEBUG
     * (3), debug, info, warning and error messages all print.
     */
    public static synchronized ServiceHub getInstance() {
        if (loggerInstance == null) {
            loggerInstance = new ServiceHub(Log.DEBUG);
        }
        return loggerInstance;
    }

    /**
     * Prefixes the given name with "WM-", keeping at most its first 20 characters.
     */
    public static String makeWorkTag(final String workerClassName) {
        // Example: "SyncWorkerForBackgroundJobs" (27 chars) becomes "WM-SyncWorkerForBackgro"; a
        // name of exactly 20 chars is kept whole, and the capacity of 23 is "WM-" plus 20, so the
        // builder never grows.
        final int length = workerClassName.length();
        return new StringBuilder(23).append("WM-").append(length >= 20 ? workerClassName.substring(0, 20) : workerClassName).toString();
    }

    /**
     * A missing key or a non-array value is skipped by optJSONArray; a JSONException from
     * getString reaches the caller through the throws clause.
     */
    public static final void parseStringArray(final String name, final JSONObject obj) throws JSONException {
        final JSONArray optJSONArray = obj.optJSONArray(name);
        if (optJSONArray != null) {
            final ArrayList<String> list = new ArrayList<>(optJSONArray.length());
            for (int i = 0; i < optJSONArray.length(); ++i) {
                list.add(optJSONArray.getString(i));
            }
            Collections.unmodifiableList(list);
        }
    }

    public static s1.d_2 createSavedStateRegistryController(final s1.e_2 owner) {
        final t1.b_2 controller = new t1.b_2(owner, new o0_2(1, owner));
        return new s1.d_2(controller);
    }

    /**
     * Gives one open straight segment, e.g. (0, 0) to (10, 5); the path isn't closed.
     */
    public static Path createLinePath(final float x, final float y, final float x2, final float y2) {
        final Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x2, y2);
        return path;
    }

    public static void handlePurchases(final q2.g_2 g_2, final List list) {
        // Only when g_2.a is 0 and the list is non-null does anything happen; otherwise the method
        // returns without a toast.
        if (g_2.a == 0 && list != null) {
            // The unchecked cast to Purchase happens in the loop header, outside the try, so a
            // wrong element type escapes instead of becoming a toast.
            for (final Purchase purchase : (List<Purchase>) list) {
                final Activity activity = GameUtils.activity;
                try {
                    // purchaseState 4 means the purchase is still pending
                    if (purchase.c.optInt("purchaseState", 1) != 4) {
                        final JSONObject details = purchase.c;
                        // Reads token and falls back to purchaseToken when token is absent.
                        final String token = details.optString("token", details.optString("purchaseToken"));
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        final f0_2 params = new f0_2();
                        params.r = token;
                        // The fresh type-24 instance routes any answer to the acknowledged toast
                        // in onBillingResult.
                        final ServiceHub callback = new ServiceHub(24, null);
                        GameUtils.eventSink.a(callback, params);
                        final DuckAcitivity duckAcitivity = (DuckAcitivity) GameUtils.manager;
                        // GameUtils.counter picks the pack: 1 gives 2500, 2 gives 6000, 3 gives
                        // 18000, 4 gives 40000, 5 gives 80000, 6 gives 150000, matching the ids in
                        // queryProductDetails; any other value credits nothing but still shows the
                        // success toast, and every purchase in the list uses the same counter.
                        if (GameUtils.counter == 1) {
                            duckAcitivity.addCoins(2500);
                        }
                        if (GameUtils.counter == 2) {
                            duckAcitivity.addCoins(6000);
                        }
                        if (GameUtils.counter == 3) {
                            duckAcitivity.addCoins(18000);
                        }
                        if (GameUtils.counter == 4) {
                            duckAcitivity.addCoins(40000);
                        }
                        if (GameUtils.counter == 5) {
                            duckAcitivity.addCoins(80000);
                        }
                        if (GameUtils.counter == 6) {
                            duckAcitivity.addCoins(150000);
                        }
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText((Context) GameUtils.activity, (CharSequence) "Purchase Successful", 0).show();
                    }
                }
                catch (final Exception ex) {
                    Toast.makeText((Context) GameUtils.activity, (CharSequence) ex.getMessage(), 0).show();
                }
            }
        }
    }

    public static void queryProductDetails(final q2.g_2 g_2) {
        // Does nothing unless g_2.a is 0.
        if (g_2.a == 0) {
            final Activity activity = GameUtils.activity;
            // Ids are listed in the same order as the counter values handlePurchases uses, and
            // every one is given type inapp.
            final List<String> asList = Arrays.asList("coins_2500", "coins_6000", "coins_18000", "coins_40000", "coins_80000", "coins_150000");
            final ArrayList<q2.m_2> list = new ArrayList<>();
            for (final String element : asList) {
                final q2.l_2 l_2 = new q2.l_2();
                l_2.a = element;
                l_2.b = "inapp";
                if (element == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                list.add(new q2.m_2(l_2));
            }
            final s0_2 s0_2 = new s0_2((z4_2) null);
            if (list.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // Entries whose b is play_pass_subs are left out, so they may mix with one other type;
            // more than one distinct remaining value throws, and here all six are inapp, giving a
            // set of size 1.
            final HashSet<Object> set = new HashSet<>();
            for (final q2.m_2 m_2 : list) {
                if (!"play_pass_subs".equals(m_2.b)) {
                    set.add(m_2.b);
                }
            }
            if (set.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            if ((s0_2.r = d0_2.l(list)) == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            final q2.n_2 params = new q2.n_2(s0_2);
            // The type-23 instance sends the answer to cacheProductDetails.
            GameUtils.eventSink.d(params, new ServiceHub(23, null));
        }
    }

    public static void onAcknowledged() {
        Toast.makeText((Context) GameUtils.activity, (CharSequence) "Purchase Acknowledged", 0).show();
    }

    // The billing client's answers: 22 setup finished, 23 product details, 24 acknowledged.
    @Override
    public void onBillingResult(final q2.g_2 g_2, final List list) {
        // Types other than 22, 23 and 24 ignore the call.
        switch (this.type) {
            case 22: {
                queryProductDetails(g_2);
                return;
            }
            case 23: {
                cacheProductDetails(g_2, list);
                return;
            }
            case 24: {
                onAcknowledged();
                return;
            }
        }
    }

    public static void cacheProductDetails(final q2.g_2 g_2, final List list) {
        // Each entry is stored under its c value, so a repeated key keeps the last entry; a
        // non-zero g_2.a or a null list leaves GameUtils.values unchanged.
        if (g_2.a == 0 && list != null) {
            for (final q2.k_2 k_2 : (List<q2.k_2>) list) {
                GameUtils.values.put(k_2.c, k_2);
            }
        }
    }

    @Override
    public void A(final f1_2 f1_2) {
        // Only type 0 rejects the call; every other type ignores it.
        switch (this.type) {
            default: {
                return;
            }

            case 0: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public CharSequence getSummary(final Preference preference) {
        // Type 2 reads the preference as an EditTextPreference and every other type as a
        // ListPreference, so passing the other kind throws ClassCastException; both fall back to
        // R.string.not_set when the text is null or empty.
        switch (this.type) {
            default: {
                final ListPreference listPreference = (ListPreference) preference;
                CharSequence summary;
                if (TextUtils.isEmpty(summary = listPreference.d())) {
                    summary = listPreference.r.getString(R.string.not_set);
                }
                return summary;
            }
            case 2: {
                final EditTextPreference editTextPreference = (EditTextPreference) preference;
                CharSequence summary;
                if (TextUtils.isEmpty(editTextPreference.getText())) {
                    summary = editTextPreference.r.getString(R.string.not_set);
                }
                else {
                    summary = editTextPreference.getText();
                }
                return summary;
            }
        }
    }

    public void logWarning(final String s, final String s2, final Throwable... array) {
        // Prints only when type is at most Log.WARN (5): the DEBUG logger (3) prints, type 15 does
        // not; only the first throwable is passed on.
        if (this.type > Log.WARN) {
            return;
        }
        if (array.length >= 1) {
            Log.w(s, s2, array[0]);
            return;
        }
        Log.w(s, s2);
    }

    @Override
    public Object provideInstance() {
        // Types 0 and 1 return a boxed -1, type 2 always throws, type 3 makes a new ho1, type 4 a
        // random id, and any other type builds the media3 factory by reflection.
        switch (this.type) {
            case 0:
            case 1: {
                return -1;
            }
            case 2: {
                throw new IllegalStateException();
            }
            case 3: {
                return new ho1();
            }
            case 4: {
                // 12 random bytes as URL-safe Base64 without line breaks
                final byte[] array = new byte[12];
                zq1.h.nextBytes(array);
                // 12 bytes are 96 bits, which encode to exactly 16 Base64 characters with no
                // padding.
                return Base64.encodeToString(array, Base64.URL_SAFE | Base64.NO_WRAP);
            }
            default: {
                try {
                    // The class, constructor and build method are looked up by name at run time;
                    // any failure, including the cast to ey, is wrapped in IllegalStateException.
                    final Class<?> builderClass = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                    final Object builder = builderClass.getConstructor().newInstance();
                    final Object factory = builderClass.getMethod("build").invoke(builder);
                    return (ey) factory;
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }

    @Override
    public Object accept(final Object o) {
        Object result = null;
        // Type 6 looks up the measurement manager interface and every other type the rewarded ad
        // creator; queryLocalInterface gives the in-process object when there is one, otherwise
        // the binder is wrapped in a proxy, and a null binder yields null.
        switch (this.type) {
            case 6: {
                final IBinder binder = (IBinder) o;
                if (binder != null) {
                    final IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
                    if (local instanceof iz) {
                        result = (iz) local;
                    }
                    else {
                        result = new gz(binder);
                    }
                }
                return result;
            }
            default: {
                final IBinder binder = (IBinder) o;
                if (binder != null) {
                    final IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                    if (local instanceof xt) {
                        result = (xt) local;
                    }
                    else {
                        result = new xt(binder);
                    }
                }
                return result;
            }
        }
    }

    @Override
    public t0_2 c(final Class clazz) {
        // The requested class is ignored, so every call of one type gets the same kind of object.
        switch (this.type) {
            case 0: {
                return new p0_2(true);
            }
            case 1: {
                throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
            }
            default: {
                return new e1.a_2();
            }
        }
    }

    @Override
    public t0_2 d(final KClass modelClass, final c1.c_2 extras) {
        // Types 0 and default convert the KClass with z2_2.d and go through i and then c; type 1
        // returns a new q0_2 directly, so here it never reaches the throwing branch of c.
        switch (this.type) {
            case 0: {
                return i(z2_2.d(modelClass), extras);
            }
            case 1: {
                return new q0_2();
            }
            default: {
                return i(z2_2.d(modelClass), extras);
            }
        }
    }

    @Override
    public void e(final String s, final Throwable t) {
    }

    @Override
    public void f(final Throwable t, final String s, final float n) {
    }

    @Override
    public JSONObject toJsonObject(final Object o) {
        // Plain cast; an argument that isn't a JSONObject throws ClassCastException.
        return (JSONObject) o;
    }

    @Override
    public u1.d_2 h(final u1.b_2 configuration) {
        // Passes the configuration's four fields straight through, in the same order.
        return new v1.e_2(configuration.a, configuration.b, configuration.c, configuration.d);
    }

    @Override
    public t0_2 i(final Class modelClass, final c1.c_2 extras) {
        // Every branch drops extras and calls c, so the result depends only on type as handled
        // there.
        switch (this.type) {
            case 0: {
                return c(modelClass);
            }
            case 1: {
                return c(modelClass);
            }
            default: {
                return c(modelClass);
            }
        }
    }

    @Override
    public Object j(final JSONObject object) {
        // Type 2 turns the object into its JSON text and returns those bytes, encoded with po.a,
        // as a stream; other types return the object as given.
        switch (this.type) {
            case 2: {
                return new ByteArrayInputStream(object.toString().getBytes(po.a));
            }
            default: {
                return object;
            }
        }
    }

    @Override
    public com.google.android.gms.internal.ads.s0_2[] k(final Uri uri, final Map map) {
        // Type 17 gives two new instances; any other type adds a third k4_2 built from i5_2.e, 32
        // and f51.v; every call makes new instances, so callers share none.
        switch (this.type) {
            case 17: {
                return new com.google.android.gms.internal.ads.s0_2[] { new m4_2(), new q3_2() };
            }
            default: {
                return new com.google.android.gms.internal.ads.s0_2[] { new m4_2(), new q3_2(), new k4_2(i5_2.e, 32, f51.v) };
            }
        }
    }

    public void logDebug(final String s, final String s2, final Throwable... array) {
        // Prints only when type is at most Log.DEBUG (3), i.e. the VERBOSE and DEBUG levels, such
        // as the getInstance logger.
        if (this.type <= Log.DEBUG) {
            if (array.length >= 1) {
                Log.d(s, s2, array[0]);
                return;
            }
            Log.d(s, s2);
        }
    }

    @Override
    public Object n() {
        // Type 25 makes a new single-thread executor on every call, so each result owns its own
        // thread; type 28 throws NullPointerException while a4.a_2.f is null.
        switch (this.type) {
            case 25: {
                return new HandlerExecutor(1, Executors.newSingleThreadExecutor());
            }
            case 26: {
                return "com.google.android.datatransport.events";
            }
            case 27: {
                return a4.n_2.u;
            }
            case 28: {
                final a4.a_2 instance = a4.a_2.f;
                if (instance == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return instance;
            }
            default: {
                return new c4.c_2(1);
            }
        }
    }

    public void logError(final String s, final String s2, final Throwable... array) {
        // Prints when type is at most Log.ERROR (6): the DEBUG logger (3) prints, type 15 does
        // not.
        if (this.type > Log.ERROR) {
            return;
        }
        if (array.length >= 1) {
            Log.e(s, s2, array[0]);
            return;
        }
        Log.e(s, s2);
    }

    @Override
    public void p(final Throwable t) {
    }

    @Override
    public void q() {
        // Type 8 keeps both q and t silent; every other type logs under the ProfileInstaller tag.
        if (this.type == 8) {
            return;
        }
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void t(final int code, final Object data) {
        if (this.type == 8) {
            return;
        }
        String s = "";
        // A code not listed here, such as 9, leaves s as it was and still goes to the debug
        // branch.
        switch (code) {
            case 1: {
                s = "RESULT_INSTALL_SUCCESS";
                break;
            }
            case 11: {
                s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            case 10: {
                s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 8: {
                s = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 7: {
                s = "RESULT_IO_EXCEPTION";
                break;
            }
            case 6: {
                s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 5: {
                s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 4: {
                s = "RESULT_NOT_WRITABLE";
                break;
            }
            case 3: {
                s = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 2: {
                s = "RESULT_ALREADY_INSTALLED";
                break;
            }
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so non-Throwable data
        // there throws ClassCastException, while null is accepted; all other codes log at debug
        // level.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", s);
            return;
        }
        Log.e("ProfileInstaller", s, (Throwable) data);
    }

    public void logInfo(final String s, final String s2, final Throwable... array) {
        // Prints when type is at most Log.INFO (4): the DEBUG logger (3) prints, type 15 does not.
        if (this.type > Log.INFO) {
            return;
        }
        if (array.length >= 1) {
            Log.i(s, s2, array[0]);
            return;
        }
        Log.i(s, s2);
    }

    @Override
    public void y() {
        // Only type 0 rejects the call; every other type ignores it.
        switch (this.type) {
            default: {
                return;
            }

            case 0: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public l1_2 z(final int id, final int trackType) {
        // Every type except 0 returns a new instance on each call.
        switch (this.type) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                return new com.google.android.gms.internal.ads.p0_2();
            }
        }
    }

    @Override
    public void g(final Object o) {
        ((z30) o).r();
    }

    @Override
    public void b(final Object o) {
        // Each branch casts o to the type it expects, so a mismatched argument throws
        // ClassCastException.
        switch (this.type) {
            case 1: {
                final ko engine = (ko) o;
                y7.b_2.i("Ending javascript session.");
                final lo session = (lo) engine;
                final HashSet handlers = session.s;
                // Every key and handler pair is unregistered from session.r while iterating, and
                // the set is cleared only after the loop; removing inside the loop would throw
                // ConcurrentModificationException, and a second call finds nothing left.
                for (final AbstractMap.SimpleEntry entry : (HashSet<AbstractMap.SimpleEntry>) handlers) {
                    y7.b_2.i("Unregistering eventhandler: ".concat(String.valueOf(((lm) entry.getValue()).toString())));
                    final String key = (String) entry.getKey();
                    final lm value = (lm) entry.getValue();
                    session.r.c(key, value);
                }
                handlers.clear();
                return;
            }
            case 27: {
                ((l4.a_2) o).p();
                return;
            }
            case 28: {
                ((y50) o).c();
                return;
            }
            default: {
                ((e60) o).i(z2_2.E(11, null, null));
                return;
            }
        }
    }

    @Override
    public void a() {
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, is thrown without
     * being declared; the RuntimeException return type only lets callers write throw
     * sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }
}
