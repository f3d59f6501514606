/*
 * Assembles a large object graph for one component from a parent d00, a d90 module, a c80 context,
 * a back-press handler, an overlay event bus, an RTB config, a qu0 config and bu0 variants. The
 * constructor first calls a() to fill the non-final fields d to y, then wires those fields and
 * many parent dependencies into listener sets, source sets, handler maps and renderer maps. Those
 * feed coordinators, a render pipeline and loader handlers, which all end up in field F. The
 * remaining final fields are built last from the same shared pieces, and b() creates an n00 that
 * gets this component and its parent.
 */
package com.google.android.gms.internal.ads;

import java.util.List;

public final class o00 {
    /**
     * Fields d to y are non-final because a() assigns them after the constructor starts; they are
     * null until a() returns.
     */
    public nn1 d;
    public bt0 e;
    public sg0 f;
    public nn1 g;
    public nn1 h;
    public kn1 i;
    public nn1 j;
    public nn1 k;
    public o50 l;
    public nn1 m;
    public nn1 n;
    public nn1 o;
    public nn1 p;
    public nn1 q;
    public ze0 r;
    public e80 s;
    public nn1 t;
    public ze0 u;
    public nn1 v;
    public nn1 w;
    public nn1 x;
    public nn1 y;
    /**
     * An instance initializer, so c already refers to this object before the constructor body or
     * a() runs.
     */
    public final o00 c = this;
    public final d00 b;
    public final c80 a;
    public final nn1 z;
    public final nn1 A;
    public final nn1 B;
    public final nn1 C;
    public final nn1 D;
    public final nn1 E;
    public final nn1 F;
    public final ze0 G;
    public final rw0 H;
    public final k40 I;
    public final k90 J;
    public final e80 K;
    public final k90 L;
    public final l50 M;
    public final k40 N;
    public final nn1 O;
    public final ze0 P;
    public final e80 Q;
    public final e80 R;
    public final k40 S;
    public final nn1 T;
    public final ze0 U;
    public final e80 V;
    public final f80 W;
    public final f80 X;
    public final e80 Y;
    public final nn1 Z;
    public final nn1 a0;
    public final nn1 b0;
    public final nn1 c0;
    public final d80 d0;
    public final e80 e0;
    public final e80 f0;
    public final nn1 g0;
    public final nn1 h0;
    public final e80 i0;
    public final f80 j0;
    public final e80 k0;
    public final nn1 l0;
    public final f80 m0;
    public final f80 n0;

    /**
     * Step order matters here: many local objects capture fields such as z, A, C, D and E, so each
     * must be assigned before the first line that reads it.
     */
    public o00(d00 parent, d90 module, c80 context, h50 hostBackPressHandler, nm0 clickOverlayEventBus, kn0 rtbConfig, qu0 config, bu0 variants) {
        this.b = parent;
        this.a = context;
        // Must follow the assignment of b, because a() reads this.b as its parent, and must come
        // before everything else, since the graph below reads l, q, x, y and other fields that a()
        // sets.
        a(context, hostBackPressHandler, config);
        // The same sharedFactory instance is passed to the source set, to the j20 built for it,
        // and to the network loader.
        ug0 sharedFactory = m5.f_2.j;
        nn1 yEntry = androidx.lifecycle.x_2.l(this.y, 26, null);
        ze0 qEntry = new ze0(this.q, 6);
        nn1 commonProvider = in1.b(k5.a_2.B);
        fj0 configuredStage = new fj0(new cj0(parent.h), parent.f);
        nn1 stageEntry = in1.b(new ze0(new nj0(commonProvider, new jj0(configuredStage, parent.R)), 18, 0));
        // In every on1.a builder in this file, the two arguments equal the number of m and d calls
        // that follow: here two of each.
        kb0 listenerSetBuilder = on1.a(2, 2);
        listenerSetBuilder.d(this.x);
        listenerSetBuilder.m(yEntry);
        listenerSetBuilder.d(qEntry);
        listenerSetBuilder.m(stageEntry);
        cx0 listenerSet = new cx0(listenerSetBuilder.s());
        // This single listenerProvider is shared by the coordinator, four of the renderers, the
        // render pipeline, the deferred and follow-up handlers, and x10.
        nn1 listenerProvider = in1.b(new oq0(parent.e, listenerSet, 11));
        this.z = in1.b(new i50(hostBackPressHandler, parent.h, 1));
        rg0 zAdapter = new rg0(this.z);
        nn1 zAdapterProvider = in1.b(new mb0(this.z, zAdapter, 15, 0));
        nn1 zListenerProvider = in1.b(new mb0(listenerProvider, this.z, 14, 0));
        kb0 flagSetBuilder = on1.a(1, 0);
        // The same static value is also passed in a() to the me0 that becomes n, so both places
        // share it.
        f80 sharedFlag = s7.s_2.c;
        flagSetBuilder.m(sharedFlag);
        on1 flagSet = flagSetBuilder.s();
        d00.k0(parent);
        new ug0(8, 0);
        new ug0(5, 0);
        // stateProvider is reused by stateWrapper, the vd0 source entry, the state set, the
        // listener hub set, and fields I, N, S and Z.
        nn1 stateProvider = androidx.lifecycle.x_2.m(d00.e0(parent), in1.b(new bj(d00.e0(parent), d00.p0(parent), this.l, 6)), 12);
        m50 stateWrapper = new m50(stateProvider);
        nn1 settingsProvider = in1.b(new ze0(d00.P(parent), 21, null));
        gk0 topicsSource = new gk0(d00.f0(parent));
        kb0 sourceSetBuilder = on1.a(38, 2);
        sourceSetBuilder.m(new mb0(new ap0(parent.S, this.l, parent.h, parent.O), parent.e, 23, 0));
        sourceSetBuilder.m(new oq0(new or0(parent.h, flagSet), parent.e, 4));
        sourceSetBuilder.m(new mb0(new gp0(parent.j, parent.r, parent.T), parent.e, 24, 0));
        sourceSetBuilder.m(new mb0(new qq0(parent.h), parent.e, 29, 0));
        sourceSetBuilder.m(new j20(parent.U, parent.V, parent.W, parent.e, 21));
        sourceSetBuilder.m(new j20(parent.X, parent.Y, parent.W, d00.F(parent), 23));
        sourceSetBuilder.m(new oq0(d00.n(parent), d00.F(parent), 8));
        sourceSetBuilder.m(new j20(d00.q0(parent), d00.K(parent), d00.d0(parent), d00.F(parent), 24));
        sourceSetBuilder.m(new mb0(d00.l(parent), d00.F(parent), 26, 0));
        sourceSetBuilder.m(new mq0(d00.C(parent), d00.d0(parent), d00.F(parent), 8, 0));
        sourceSetBuilder.m(new oq0(new bs0(d00.G(parent), d00.f0(parent)), d00.F(parent), 6));
        sourceSetBuilder.m(new ze0(d00.F(parent), 26, null));
        sourceSetBuilder.m(new oq0(new ir0(d00.D(parent)), d00.F(parent), 3));
        sourceSetBuilder.m(new j20(d00.l0(parent), d00.Y(parent), d00.d0(parent), d00.F(parent), 19));
        sourceSetBuilder.m(new oq0(new hs0(d00.f0(parent)), d00.F(parent), 7));
        sourceSetBuilder.m(new mb0(new dq0(kn1.b(variants)), d00.F(parent), 27, 0));
        sourceSetBuilder.m(new mb0(new kq0(d00.q(parent), this.l, sharedFlag), d00.F(parent), 28, 0));
        sourceSetBuilder.d(new ze0(d00.F(parent), 25, null));
        sourceSetBuilder.m(new oq0(new er0(d00.x(parent)), d00.F(parent), 2));
        sourceSetBuilder.m(new oq0(new wq0(this.l), d00.F(parent), 1));
        sourceSetBuilder.m(new mb0(new vo0(this.l, d00.s(parent)), d00.F(parent), 22, 0));
        sourceSetBuilder.m(new mq0(d00.m0(parent), d00.W(parent), d00.d0(parent), 7));
        sourceSetBuilder.m(new oq0(new tr0(d00.f0(parent), this.l, d00.L(parent)), d00.F(parent), 5));
        sourceSetBuilder.m(new j20(d00.n0(parent), d00.a0(parent), d00.d0(parent), d00.F(parent), 20));
        sourceSetBuilder.d(new oq0(new uq0(d00.f0(parent)), d00.f0(parent), 0));
        sourceSetBuilder.m(new j20(d00.o0(parent), d00.w(parent), d00.d0(parent), d00.F(parent), 22));
        sourceSetBuilder.m(new mb0(new jp0(d00.f0(parent)), d00.F(parent), 25, 0));
        // d, l and n are fields from a(), so this entry depends on a() having run first.
        sourceSetBuilder.m(new vd0(d00.f0(parent), stateWrapper, d00.J(parent), stateProvider, this.d, this.l, this.n, d00.g(parent), d00.M(parent), 3));
        sourceSetBuilder.m(new mb0(d00.e0(parent), this.l, 18, 0));
        sourceSetBuilder.m(new ze0(flagSet, 23, null));
        sourceSetBuilder.m(new ze0(new j50(hostBackPressHandler), 27, null));
        sourceSetBuilder.m(new j20(zAdapter, zAdapterProvider, d00.f0(parent), this.n, 25));
        sourceSetBuilder.m(new ze0(this.i, 29, null));
        sourceSetBuilder.m(new mb0(this.l, d00.p0(parent), 20, null));
        sourceSetBuilder.m(new mb0(in1.b(new j20(d00.u(parent), d00.f0(parent), this.l, d00.M(parent), sharedFactory, 14)), d00.F(parent), 0));
        sourceSetBuilder.m(d00.m(parent));
        sourceSetBuilder.m(new qc0(d00.F(parent), sharedFlag, d00.h0(parent), this.z, this.l, settingsProvider, d00.P(parent), d00.R(parent)));
        sourceSetBuilder.m(new ze0(this.m, 28, null));
        sourceSetBuilder.m(new bj(d00.f0(parent), d00.Z(parent), d00.F(parent), 26, 0));
        sourceSetBuilder.m(new y90(d00.e(parent), d00.f0(parent), sharedFactory, d00.F(parent), topicsSource, this.l, d00.L(parent), 8));
        on1 sourceSet = sourceSetBuilder.s();
        // A is assigned before sourceCollector reads it on the next line; it is later reused by
        // the input builder, E, the render pipeline, the network loader and the follow-up handler.
        this.A = in1.b(new bt0(d00.g0(parent), 9));
        ls0 sourceCollector = new ls0(d00.f0(parent), sourceSet, this.A, d00.t(parent));
        nn1 rootProvider = in1.b(new j20(d00.e0(parent), d00.g(parent), this.l, this.m, 3));
        nn1 rootEntry = in1.b(new k40(rootProvider, 8, null));
        kb0 rootSetBuilder = on1.a(0, 1);
        rootSetBuilder.d(rootEntry);
        nn1 rootSetProvider = androidx.lifecycle.x_2.n(rootSetBuilder.s(), 12);
        e50 mainCoordinator = new e50(listenerProvider, d00.L(parent), zAdapter, this.f, zAdapterProvider, zListenerProvider, d00.e(parent), this.g, sourceCollector, this.l, rootSetProvider);
        lj0 coordinatorStage = new lj0(d00.f0(parent), mainCoordinator, commonProvider, configuredStage, d00.e(parent));
        nn1 coordinatorProvider = in1.b(new mb0(coordinatorStage, d00.e(parent), 16, 0));
        nn1 coordinatorEntry = in1.b(new ze0(coordinatorProvider, 16, 0));
        // Five m entries and two d entries: fields e, k, p and u from a() plus coordinatorEntry,
        // and r and s via d.
        kb0 coordinatorSetBuilder = on1.a(5, 2);
        coordinatorSetBuilder.m(this.e);
        coordinatorSetBuilder.m(this.k);
        coordinatorSetBuilder.m(this.p);
        coordinatorSetBuilder.d(this.r);
        coordinatorSetBuilder.d(this.s);
        coordinatorSetBuilder.m(this.u);
        coordinatorSetBuilder.m(coordinatorEntry);
        // B combines the context with the coordinator set and is later read by the render
        // pipeline.
        this.B = in1.b(new d80(context, coordinatorSetBuilder.s()));
        bh0 inputBuilder = new bh0(d00.j(parent), d00.f0(parent), d00.L(parent), this.l, sharedFlag, this.A, this.n);
        qz appMeasurementNpaSetter = new qz(d00.k(parent), 15, null);
        qz inspectorServerDataSetter = new qz(d00.x(parent), 12, null);
        // ln1.a(2) matches the two named entries added below; the keys are plain strings mapped to
        // qz objects.
        m80 signalHandlerBuilder = ln1.a(2);
        signalHandlerBuilder.Y("setAppMeasurementNPA", appMeasurementNpaSetter);
        signalHandlerBuilder.Y("setInspectorServerData", inspectorServerDataSetter);
        ln1 signalHandlers = signalHandlerBuilder.q1();
        qz cookieSetter = new qz(this.z, 16, null);
        qz renderInBrowserSetter = new qz(d00.D(parent), 14, null);
        nn1 contentUrlOptedOutSetting = in1.b(new qz(d00.e(parent), 8, null));
        qz contentVerticalOptedOutSetting = new qz(d00.e(parent), 9, null);
        qz measurementConsentSetter = new qz(d00.f0(parent), 13, null);
        qz inspectorGestureSetter = new qz(d00.x(parent), 10, null);
        qz testModeSetter = new qz(d00.x(parent), 17, null);
        // Unlike its neighbours, this entry comes from pn1.a over a static value rather than a new
        // qz.
        nn1 privacyConsentSetter = pn1.a(u3.h_2.i);
        qz topicsInvoker = new qz(topicsSource, 11, null);
        // Sized for the nine named entries that follow; the map and the signal map above both go
        // into handlerDispatcher.
        m80 settingHandlerBuilder = ln1.a(9);
        settingHandlerBuilder.Y("setCookie", cookieSetter);
        settingHandlerBuilder.Y("setRenderInBrowser", renderInBrowserSetter);
        settingHandlerBuilder.Y("contentUrlOptedOutSetting", contentUrlOptedOutSetting);
        settingHandlerBuilder.Y("contentVerticalOptedOutSetting", contentVerticalOptedOutSetting);
        settingHandlerBuilder.Y("setAppMeasurementConsentConfig", measurementConsentSetter);
        settingHandlerBuilder.Y("setInspectorGesture", inspectorGestureSetter);
        settingHandlerBuilder.Y("setTestMode", testModeSetter);
        settingHandlerBuilder.Y("setPrivacyPreservingApiConsent", privacyConsentSetter);
        settingHandlerBuilder.Y("invokeGetTopicsApiWithRecordObservation", topicsInvoker);
        ln1 settingHandlers = settingHandlerBuilder.q1();
        d10 handlerDispatcher = new d10(signalHandlers, settingHandlers);
        im0 overlayInputs = new im0(d00.Q(parent), d00.p(parent), d00.t(parent));
        // C is assigned before overlayProvider reads it, and it is later read by the recursive
        // renderer, the render pipeline and x10.
        this.C = in1.b(new i50(hostBackPressHandler, this.m, 0));
        nn1 overlayProvider = in1.b(new a30(clickOverlayEventBus, d00.e0(parent), overlayInputs, this.C, d00.r0(parent), 1));
        // D takes the same overlayProvider that the renderers and the render pipeline use, so
        // overlay state is shared across them.
        this.D = in1.b(new vd0(overlayProvider, d00.L(parent), stateWrapper, d00.J(parent), this.z, new n50(hostBackPressHandler), in1.b(s2.h_2.B), d00.e0(parent), d00.u(parent), 4));
        // Wraps this component while the constructor is still running; fields assigned later, such
        // as F, are still null at this point.
        kn1 selfFactory = kn1.a(this);
        // selfFactory goes to five of the six renderers below; only the recursive renderer does
        // not take it.
        j20 rtbInterstitialRenderer = new j20(listenerProvider, d00.z(parent), new ol0(this.z, selfFactory), new an0(settingsProvider, d00.P(parent)), 6);
        fn0 thirdPartyRenderer = new fn0(listenerProvider, d00.z(parent), d00.A(parent), new bj(this.z, d00.L(parent), selfFactory, 21, 0));
        // E must be assigned before firstPartyLoader reads it on the next line.
        this.E = in1.b(new bj(d00.f0(parent), d00.F(parent), this.A, 0));
        nn1 firstPartyLoader = in1.b(new vd0(r5.b0_2.l, this.z, d00.u(parent), this.E, d00.L(parent), d00.X(parent), this.h, new k40(d00.E(parent), 29, null), d00.V(parent), d00.f(parent), 0));
        qc0 firstPartyRenderer = new qc0(this.z, d00.L(parent), this.l, d00.o(parent), selfFactory, firstPartyLoader, d00.V(parent), this.n, 4);
        j20 customRenderer = new j20(listenerProvider, d00.z(parent), new ln0(rtbConfig), new pn0(selfFactory), 18);
        j20 customTabsRenderer = new j20(this.z, d00.o(parent), selfFactory, d00.D(parent), 17);
        y90 recursiveRenderer = new y90(d00.j(parent), new p50(hostBackPressHandler), new mn0(rtbConfig), new g80(context), overlayProvider, this.C, 6);
        // Six renderer entries, keyed by name; the built map goes into one qz, which in1.b then
        // wraps.
        m80 rendererMapBuilder = ln1.a(6);
        rendererMapBuilder.Y("RtbRendererInterstitial", rtbInterstitialRenderer);
        rendererMapBuilder.Y("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMapBuilder.Y("FirstPartyRenderer", firstPartyRenderer);
        rendererMapBuilder.Y("CustomRenderer", customRenderer);
        rendererMapBuilder.Y("CustomTabsRenderer", customTabsRenderer);
        rendererMapBuilder.Y("RecursiveRenderer", recursiveRenderer);
        ln1 rendererMap = rendererMapBuilder.q1();
        // xl0 and mm0 both take this one rendererProvider, so they see the same renderer map.
        nn1 rendererProvider = in1.b(new qz(rendererMap, 27, null));
        xl0 renderDispatcher = new xl0(d00.F(parent), rendererProvider, overlayProvider, this.D);
        mm0 renderPipeline = new mm0(d00.f0(parent), listenerProvider, overlayProvider, this.B, this.D, d00.r0(parent), rendererProvider, d00.F(parent), this.C, this.A, renderDispatcher, this.n);
        kb0 stateSetBuilder = on1.a(2, 0);
        stateSetBuilder.m(new k40(stateProvider, 6, 0));
        stateSetBuilder.m(androidx.lifecycle.x_2.l(this.j, 18, null));
        nn1 stateSetProvider = androidx.lifecycle.x_2.n(stateSetBuilder.s(), 11);
        // kn1.b is given null here, unlike the config and variants wrapped with the same call
        // elsewhere.
        kn1 emptyFactory = kn1.b(null);
        kh0 validatorInput = new kh0(d00.f0(parent));
        aj0 sharedHelper = new aj0(d00.y(parent));
        e20 requestHelper = new e20(d00.f0(parent), d00.I(parent), sharedHelper, d00.c0(parent), d00.g0(parent));
        vh0 requestValidator = new vh0(validatorInput, requestHelper, d00.g0(parent), d00.f0(parent), d00.L(parent));
        y90 networkLoader = new y90(d00.f0(parent), this.l, new pg0(new tg0(this.z), requestHelper), sharedFactory, d00.F(parent), commonProvider, this.A, 4);
        // The loader map holds a single "Network" entry, which oh0 pairs with the listener hub.
        m80 loaderMapBuilder = mn1.a();
        loaderMapBuilder.S("Network", networkLoader);
        mn1 loaderMap = loaderMapBuilder.r1();
        kb0 listenerHubSetBuilder = on1.a(8, 2);
        listenerHubSetBuilder.m(new k40(stateProvider, 5, 0));
        listenerHubSetBuilder.m(androidx.lifecycle.x_2.l(this.j, 20, null));
        listenerHubSetBuilder.m(androidx.lifecycle.x_2.k(in1.b(new y90(d00.f0(parent), this.l, d00.L(parent), d00.e(parent), d00.h(parent), d00.g0(parent), 2)), 26, 0));
        listenerHubSetBuilder.m(androidx.lifecycle.x_2.k(d00.r(parent), 24, 0));
        listenerHubSetBuilder.m(androidx.lifecycle.x_2.l(this.o, 22, null));
        listenerHubSetBuilder.d(new ze0(this.q, 2));
        listenerHubSetBuilder.d(new e80(context, 12));
        listenerHubSetBuilder.m(new ze0(this.t, 8, 0));
        listenerHubSetBuilder.m(in1.b(new ze0(new mh0(d00.f0(parent), d00.G(parent)), 14, 0)));
        listenerHubSetBuilder.m(in1.b(new ze0(in1.b(new mb0(d00.f0(parent), d00.t(parent), 13, 0)), 12, null)));
        // The same listenerHub instance is given to both loaderCoordinator and followUpHandler.
        f70 listenerHub = new f70(listenerHubSetBuilder.s());
        oh0 loaderCoordinator = new oh0(loaderMap, listenerHub);
        di0 deferredHandler = new di0(new ai0(new ji0(d00.f0(parent), d00.F(parent))), listenerProvider);
        yh0 followUpInput = new yh0(new hi0(d00.f0(parent), d00.F(parent)), new j20(d00.f0(parent), d00.T(parent), d00.S(parent), sharedHelper));
        fi0 followUpHandler = new fi0(listenerHub, followUpInput, listenerProvider, this.l, d00.L(parent), d00.g0(parent), this.A, d00.f0(parent));
        // x10 takes thirteen collaborators built above, so every piece it reads must be assigned
        // before this line.
        this.F = in1.b(new x10(inputBuilder, this.l, listenerProvider, handlerDispatcher, renderPipeline, stateSetProvider, emptyFactory, requestValidator, mainCoordinator, loaderCoordinator, this.C, deferredHandler, followUpHandler));
        // The remaining final fields are built from q, j, o, stateProvider, rootProvider,
        // coordinatorProvider and the context, with integer arguments that choose the variant each
        // time.
        this.G = new ze0(this.q, 1);
        this.H = new rw0(29, 0);
        this.I = new k40(stateProvider, 2, 0);
        this.J = new k90(this.q);
        this.K = new e80(context, 6);
        this.L = new k90(in1.b(r5.b0_2.m), 1);
        this.M = new l50(hostBackPressHandler);
        this.N = new k40(stateProvider, 3, 0);
        this.O = androidx.lifecycle.x_2.l(this.j, 17, null);
        this.P = new ze0(this.q, 5);
        this.Q = new e80(context, 5);
        this.R = new e80(context, 11);
        this.S = new k40(stateProvider, 1, 0);
        this.T = androidx.lifecycle.x_2.l(this.j, 15, null);
        this.U = new ze0(this.q, 4);
        this.V = new e80(context, 2);
        this.W = new f80(1, 0);
        this.X = new f80(3, 0);
        this.Y = new e80(context, 14);
        this.Z = androidx.lifecycle.x_2.k(stateProvider, 4, 0);
        this.a0 = in1.b(new k40(rootProvider, 7, null));
        this.b0 = androidx.lifecycle.x_2.l(this.j, 19, null);
        this.c0 = androidx.lifecycle.x_2.l(this.o, 24, null);
        // The only place the module parameter is used.
        this.d0 = new d80(module, this.q);
        this.e0 = new e80(context, 7);
        this.f0 = new e80(context, 0);
        // Built from the same coordinatorProvider as coordinatorEntry, so g0 and the coordinator
        // set share one instance.
        this.g0 = in1.b(new ze0(coordinatorProvider, 17, 0));
        ze0 lateQEntry = new ze0(this.q, 3);
        e80 lateContextEntry = new e80(context, 13);
        // Two d entries and no m entries, matching on1.a(0, 2).
        kb0 lateSetBuilder = on1.a(0, 2);
        lateSetBuilder.d(lateQEntry);
        lateSetBuilder.d(lateContextEntry);
        this.h0 = androidx.lifecycle.x_2.n(lateSetBuilder.s(), 10);
        this.i0 = new e80(context, 1);
        this.j0 = new f80(4, 0);
        this.k0 = new e80(context, 4);
        e80 singleContextEntry = new e80(context, 9);
        kb0 singleSetBuilder = on1.a(0, 1);
        singleSetBuilder.d(singleContextEntry);
        this.l0 = androidx.lifecycle.x_2.n(singleSetBuilder.s(), 5);
        this.m0 = new f80(2, 0);
        this.n0 = new f80(0, 0);
    }

    // Sets up the providers that the constructor builds on.
    public final void a(c80 context, h50 hostBackPressHandler, qu0 config) {
        // Reads this.b, which the constructor assigns before calling this method.
        d00 parent = this.b;
        // Each field below reads earlier ones: d feeds e, f and g feed h, h and i feed j, l feeds
        // m and n, n feeds o and y, and q feeds r. So these assignments cannot be reordered
        // freely.
        this.d = in1.b(new oq0(parent.h, parent.P, 10));
        this.e = new bt0(this.d);
        this.f = new sg0(parent.h);
        this.g = in1.b(com.google.android.gms.internal.play_billing.w5_2.m);
        this.h = in1.b(new e20(parent.h, this.f, parent.k, s2.h_2.z, this.g, 4));
        // The only use of config; j combines it with h.
        this.i = kn1.b(config);
        this.j = in1.b(new mb0(this.h, this.i, 6, 0));
        this.k = androidx.lifecycle.x_2.l(this.j, 16, null);
        // l is built from the back-press handler and reused widely by the constructor's sources,
        // coordinator, renderers and loaders.
        this.l = new o50(hostBackPressHandler);
        this.m = in1.b(new ze0(this.l, 15, null));
        this.n = in1.b(new me0(parent.h, parent.o, parent.P, this.l, this.m, s7.s_2.c, parent.C, 1));
        this.o = in1.b(new mb0(this.n, parent.o, 7, 0));
        this.p = androidx.lifecycle.x_2.l(this.o, 23, null);
        this.q = in1.b(new mb0(parent.Q, parent.B, 9, 0));
        this.r = new ze0(this.q, 0);
        this.s = new e80(context, 3);
        this.t = in1.b(new bj(parent.w, this.l, this.m, 18));
        this.u = new ze0(this.t, 9, 0);
        this.v = in1.b(m5.f_2.h);
        this.w = in1.b(r5.y_2.e);
        // Sized for the two entries keyed by the yw0 constants SIGNALS and RENDERER.
        m80 signalMapBuilder = new m80(2);
        signalMapBuilder.S(yw0.SIGNALS, this.v);
        signalMapBuilder.S(yw0.RENDERER, this.w);
        ln1 signalMap = signalMapBuilder.q1();
        this.x = in1.b(new k90(new ke0(this.h, signalMap), 21, 0));
        // Sized to match what is added: two items go into handlers and none into
        // handlerCollections.
        List handlers = r5.b0_2.g0(2);
        List handlerCollections = r5.b0_2.g0(0);
        handlers.add(y7.b_2.y);
        handlers.add(li1.f);
        on1 handlerSet = new on1(handlers, handlerCollections);
        // Reads n, so it must stay after the assignment of n above.
        this.y = in1.b(new bj(this.n, handlerSet, parent.g, 17));
    }

    /**
     * Passes the same parent and this component, so the new n00 shares every field built here.
     */
    public final n00 b(o7_2 request, b0_2 core) {
        return new n00(this.b, this.c, request, core);
    }
}
