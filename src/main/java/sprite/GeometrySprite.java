package sprite;

/**
 * Base for sprites built from quads with vertex and texture coordinate data.
 */
public abstract class GeometrySprite extends BaseSprite {
	public float vertexData[] = null;
	public float texCoordData[] = null;
	/** Texture scale along each axis. */
	public float texScaleX = 0.0f;
	public float texScaleY = 0.0f;
	/**
	 * Two triangles that share the diagonal from corner 1 to corner 3.
	 */
	public static final short[] INDICES = new short[] { 0, 1, 3, 1, 2, 3 };
	
	public GeometrySprite() {
		// Holds 4 corners of x, y and z; z is never written and stays 0.
		vertexData = new float[12];
		texCoordData = new float[8];
		
		indexCount = INDICES.length;
	}
	
	/**
	 * x and y are fractions of the size. y is negated because the quad extends downward.
	 */
	public void setPosition(float x, float y) {
		offsetX = x * width;
		offsetY = -(y * height);
	}
	
	public final void setTexCoordsX(float x1, float x2) {
	    texCoordData[2] = x1;
	    texCoordData[0] = x1;
	    
	    texCoordData[6] = x2;
	    texCoordData[4] = x2;
	}
	
	public final void setTexCoordsY(float y1, float y2) {
	    texCoordData[7] = y1;
	    texCoordData[1] = y1;
	    
	    texCoordData[5] = y2;
	    texCoordData[3] = y2;
	}
	
	/**
	 * Corners 0 and 1 take x1, corners 2 and 3 take x2.
	 */
	public final void setVertexX(float x1, float x2) {
	    vertexData[3] = x1;
	    vertexData[0] = x1;
	    
	    vertexData[9] = x2;
	    vertexData[6] = x2;
	}
	
	/**
	 * Corners 0 and 3 take y1, corners 1 and 2 take y2.
	 */
	public final void setVertexY(float y1, float y2) {
	    vertexData[10] = y1;
	    vertexData[1] = y1;
	    
	    vertexData[7] = y2;
	    vertexData[4] = y2;
	}
	
	/** Modify the size of the sprite component.
	 * 
	 * @param width The new width of the sprite.
	 * @param height The new height of the sprite. */
	public void resize(float width, float height) {		
		this.width = width;
		this.height = height;
		
		setVertexX(0.0f, width);
		setVertexY(0.0f, -height);
		
		/* Mark the sprite's vertex buffer as dirty so a new one will be generated
		 * in the update method. */
		dirty = true;
	}
}
