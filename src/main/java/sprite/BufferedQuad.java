package sprite;

import java.nio.Buffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.texture.Texture;

import util.NativeBuffers;

/**
 * This sprite is the base of the ScalableSprite. It is a sprite that
 * stores the vertex data and texture coordinates in float buffers
 * that can be passed directly to OpenGL.
 */
public class BufferedQuad extends GeometrySprite {
	public FloatBuffer vertexView = null;
	public FloatBuffer texCoordView = null;
	
	public BufferedQuad(Texture texture) {
		super();
				
		// 32 bytes hold 4 corners of 2 texture floats, 48 bytes hold 4 corners of 3 vertex floats,
		// and the index buffer holds 6 shorts.
		texCoordBuffer = NativeBuffers.allocate(32);
		vertexBuffer = NativeBuffers.allocate(48);
		indexBuffer = NativeBuffers.allocate(INDICES.length * 2);
				
		//create the vertex buffer
		vertexBuffer.order(ByteOrder.nativeOrder());
		// A view keeps the byte order in effect when it is created, so order() has to be called
		// first.
		vertexView = vertexBuffer.asFloatBuffer();
		
		//create the texture buffer
		texCoordBuffer.order(ByteOrder.nativeOrder());
		texCoordView = texCoordBuffer.asFloatBuffer();
		
		//create the index buffer
		indexBuffer.order(ByteOrder.nativeOrder());
		ShortBuffer idxView = indexBuffer.asShortBuffer();		
		idxView.put(INDICES);
		((Buffer) idxView).position(0);
					
		// configure the texture coordinates
		textureIndex = texture.index;
		
		texScaleX = texture.scaleX;
		texScaleY = texture.scaleY;
		
		setVertexX(0, texture.contentWidth);
		setVertexY(0, -texture.contentHeight);
		setTexCoordsX(texture.offsetX, texScaleX); 
		setTexCoordsY(texture.offsetY, texScaleY);
		dirty = true;
		
		texCoordView.put(texCoordData);
	    ((Buffer) texCoordView).position(0);
	    // If a subclass overrides resize, the override runs here, before the subclass's own field
	    // initializers.
	    resize(texture.contentWidth, texture.contentHeight);
	    // This centers the quad on posX and posY. A 100×40 sprite gets offsets -50 and 20.
	    setPosition(-0.5f, -0.5f);
	}

	/**
	 * Only the vertices are uploaded again; the texture coordinates stay as the constructor wrote
	 * them.
	 */
	@Override
	public void update() {
		//only update the data when it has actually changed
		if (!dirty) return;
		
		//update the vertex buffer
		vertexView.put(vertexData);
		((Buffer) vertexView).position(0);		
	}
}
