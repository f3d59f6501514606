package app.texture;

/**
 * A sprite sheet's index with its image and plist file names; each field is set once in the
 * constructor.
 */
public final class TextureKey {
	
	public final String image;
	public final int index;
	public final String plist;
	
	/**
	 * Argument order is index, image, plist, unlike the field order.
	 */
	public TextureKey( int index, String image, String plist ) {
		this.image = image;
		this.plist = plist;
		this.index = index;
	}
}
