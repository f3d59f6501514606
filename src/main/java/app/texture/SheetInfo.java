/*
 * Size and index of one sprite sheet; the delegate object is created only when kind is 2, so the
 * kind 0 that PlistParser passes leaves it null.
 */
package app.texture;

import com.google.android.gms.internal.ads.dw0;

public final class SheetInfo {
	public int width;
	public int height;
	public int index;
	public int reserved;
	public int spare;
	public Object delegate;

	public SheetInfo( int kind ) {
		// only kind 2 creates the attached object
		if ( kind != 2 ) {
			return;
		}
		delegate = new dw0();
	}
}
