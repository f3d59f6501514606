// Stand-in for a shrunk Google Mobile Ads class that only o00's ad-loading graph names: its parent component, whose
// providers are all empty here.
package com.google.android.gms.internal.ads;

public class d00 {
    public nn1 B;
    public nn1 C;
    public nn1 O;
    public nn1 P;
    public nn1 Q;
    public nn1 R;
    public nn1 S;
    public nn1 T;
    public nn1 U;
    public nn1 V;
    public nn1 W;
    public nn1 X;
    public nn1 Y;
    public nn1 e;
    public nn1 f;
    public nn1 g;
    public nn1 h;
    public nn1 j;
    public nn1 k;
    public nn1 o;
    public nn1 r;
    public nn1 w;

    public static nn1 A(d00 parent) {
        return null;
    }

    public static nn1 C(d00 parent) {
        return null;
    }

    public static nn1 D(d00 parent) {
        return null;
    }

    public static nn1 E(d00 parent) {
        return null;
    }

    public static nn1 F(d00 parent) {
        return null;
    }

    public static nn1 G(d00 parent) {
        return null;
    }

    public static nn1 I(d00 parent) {
        return null;
    }

    public static nn1 J(d00 parent) {
        return null;
    }

    public static nn1 K(d00 parent) {
        return null;
    }

    public static nn1 L(d00 parent) {
        return null;
    }

    public static nn1 M(d00 parent) {
        return null;
    }

    public static nn1 P(d00 parent) {
        return null;
    }

    public static nn1 Q(d00 parent) {
        return null;
    }

    public static nn1 R(d00 parent) {
        return null;
    }

    public static nn1 S(d00 parent) {
        return null;
    }

    public static nn1 T(d00 parent) {
        return null;
    }

    public static nn1 V(d00 parent) {
        return null;
    }

    public static nn1 W(d00 parent) {
        return null;
    }

    public static nn1 X(d00 parent) {
        return null;
    }

    public static nn1 Y(d00 parent) {
        return null;
    }

    public static nn1 Z(d00 parent) {
        return null;
    }

    public static nn1 a0(d00 parent) {
        return null;
    }

    public static nn1 c0(d00 parent) {
        return null;
    }

    public static nn1 d0(d00 parent) {
        return null;
    }

    public static nn1 e(d00 parent) {
        return null;
    }

    public static nn1 e0(d00 parent) {
        return null;
    }

    public static nn1 f(d00 parent) {
        return null;
    }

    public static nn1 f0(d00 parent) {
        return null;
    }

    public static nn1 g(d00 parent) {
        return null;
    }

    public static nn1 g0(d00 parent) {
        return null;
    }

    public static nn1 h(d00 parent) {
        return null;
    }

    public static nn1 h0(d00 parent) {
        return null;
    }

    public static nn1 j(d00 parent) {
        return null;
    }

    public static nn1 k(d00 parent) {
        return null;
    }

    public static nn1 k0(d00 parent) {
        return null;
    }

    public static nn1 l(d00 parent) {
        return null;
    }

    public static nn1 l0(d00 parent) {
        return null;
    }

    public static nn1 m(d00 parent) {
        return null;
    }

    public static nn1 m0(d00 parent) {
        return null;
    }

    public static nn1 n(d00 parent) {
        return null;
    }

    public static nn1 n0(d00 parent) {
        return null;
    }

    public static nn1 o(d00 parent) {
        return null;
    }

    public static nn1 o0(d00 parent) {
        return null;
    }

    public static nn1 p(d00 parent) {
        return null;
    }

    public static nn1 p0(d00 parent) {
        return null;
    }

    public static nn1 q(d00 parent) {
        return null;
    }

    public static nn1 q0(d00 parent) {
        return null;
    }

    public static nn1 r(d00 parent) {
        return null;
    }

    public static nn1 r0(d00 parent) {
        return null;
    }

    public static nn1 s(d00 parent) {
        return null;
    }

    public static nn1 t(d00 parent) {
        return null;
    }

    public static nn1 u(d00 parent) {
        return null;
    }

    public static nn1 w(d00 parent) {
        return null;
    }

    public static nn1 x(d00 parent) {
        return null;
    }

    public static nn1 y(d00 parent) {
        return null;
    }

    public static nn1 z(d00 parent) {
        return null;
    }
}
