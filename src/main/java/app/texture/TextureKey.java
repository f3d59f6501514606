package app.texture;

/**
 * Immutable triple; each field is set once in the constructor.
 */
public final class TextureKey {
	
	public final String name;
	public final int index;
	public final String value;
	
	/**
	 * Argument order is index, name, value, unlike the field order.
	 */
	public TextureKey( int index, String name, String value ) {
		this.name = name;
		this.value = value;
		this.index = index;
	}
}
