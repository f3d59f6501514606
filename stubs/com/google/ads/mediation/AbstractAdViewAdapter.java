// Stand-in for Google Mobile Ads' mediation adapter base class (type only).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
