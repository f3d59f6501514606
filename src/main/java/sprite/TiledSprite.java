package sprite;

import java.nio.Buffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.texture.Texture;

import util.NativeBuffers;

/**
 * A line of tiles that all share the same texture.
 */
public final class TiledSprite extends GeometrySprite {
    public float tileGap = 0.0f;
    public float tileWidth = 0.0f;
    public ShortBuffer indexView = null;
    public FloatBuffer vertexView = null;
    /**
     * Packed texture coordinates, 32 bytes (one tile's 8 floats) per frame, shared through
     * texture.texCoordBytes.
     */
    public byte[] texCoordBytes = null;
    
    /**
     * Construct a new tiled sprite given a texture and tile dimensions.
     * 
     * @param texture The texture the tiles are taken from.
     * @param tileWidth The width of the tile.
     * @param tileHeight The height of the tile.
     * @param tileGap The gap between the tiles.
     */
    public TiledSprite(Texture texture, float tileWidth, float tileHeight, float tileGap) {
        super();
        
        this.tileGap = tileGap;
        this.textureIndex = texture.index;
        
        // Room for 10 tiles: 10 × 8 floats × 4 bytes = 320, 10 × 12 floats × 4 = 480, and 10 × 6
        // shorts × 2 = 120.
        texCoordBuffer = NativeBuffers.allocate(320);
        vertexBuffer = NativeBuffers.allocate(480);
        indexBuffer = NativeBuffers.allocate(120);
        vertexBuffer.order(ByteOrder.nativeOrder());
        vertexView = vertexBuffer.asFloatBuffer();
        indexBuffer.order(ByteOrder.nativeOrder());
        indexView = indexBuffer.asShortBuffer();
  
        // set the tile as both the width and height for this sprite
        width = tileWidth;
        height = tileHeight;
        this.tileWidth = tileWidth;
        
        // All tiles share one vertical span; only x changes from tile to tile.
        setVertexY(0, -tileHeight);
        
        short[] index = new short[INDICES.length];
        int vertexCount = 0;
        ((Buffer) this.vertexView).position(0);
        float offsetX = 0;
        
        // Tiles are laid left to right, each tileWidth + tileGap after the last. With width 16 and
        // gap 2, tile 1 spans 18 to 34.
        for (int i = 0; i < 10; i++ ) {
	        // update the vertex data with the new positions
	        setVertexX(
	        		offsetX, tileWidth + offsetX);
	        offsetX = offsetX + tileWidth + tileGap;
	        
	        // add these vertex coordinates to the vertex buffer
	        this.vertexView.put(vertexData);
	
	        // add the indices for these two triangles to the index buffer
	        for (int j = 0; j < INDICES.length; j++) {
	            // Each tile owns 4 vertices, so tile 2 uses indices 8, 9, 11, 9, 10, 11.
	            index[j] = (short)(INDICES[j] + vertexCount);
	        }
	        indexView.put(index);
	        vertexCount = vertexCount + 4;
        }
        ((Buffer) indexView).position(0);
        ((Buffer) vertexView).position(0);
        
        // build the texture coordinates of every tile once
        if (texture.texCoordBytes == null) {
            // One frame per row and column, 8 floats each, so 2 rows and 3 columns give 48
            // floats.
            final int bufferSize = texture.frameRows * texture.frameColumns * 8;
	        float[] texCoordData = new float[bufferSize];
	        
	        // Each step is one frame's share of the texture. contentHeight 64, sourceHeight 128
	        // and 2 rows give 0.25.
	        final float tileStepY = (float)texture.contentHeight / (float)texture.sourceHeight / (float)texture.frameRows;
	        final float tileStepX = (float)texture.contentWidth / (float)texture.sourceWidth / (float)texture.frameColumns;
	
	        int position = 0;
	        
	        // Rows start at offsetY and columns at 0. Frames are stored row by row, so frame index
	        // = row × frameColumns + column.
	        float y = texture.offsetY;
	        for (int i=0; i<texture.frameRows; i++) {
	        	float y2 = y + tileStepY;
		        float x = 0;
	        	
		        for (int j=0; j<texture.frameColumns; j++) {
	        		float x2 = x + tileStepX;
	
	        		// Uses the same corner layout as setTexCoordsX and setTexCoordsY.
	        		texCoordData[2+position] = x;
	            	texCoordData[0+position] = x;
	
	            	texCoordData[1+position] = y;
	        		texCoordData[7+position] = y;
	
	            	texCoordData[5+position] = y2;
	        		texCoordData[3+position] = y2;
	
	            	texCoordData[6+position] = x2;
	        		texCoordData[4+position] = x2;
	            		        		
	        		// advance iteration
	
	        		x = x2;
	            	position += 8;
	        	}
		        y = y2;
	        }	
	        
	        final byte[] bytes = new byte[bufferSize * 4];
	        // Bytes follow native order so the raw copy into texCoordBuffer reads back as floats,
	        // whatever that buffer's own order is.
	        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
	            for(int i=0, j=0; i<bufferSize; i=i+1, j=j+4) {
	                int buffer_value = Float.floatToIntBits(texCoordData[i]);
	                bytes[j] = (byte)(buffer_value >> 24);
	                bytes[j+1] = (byte)(buffer_value >> 16);
	                bytes[j+2] = (byte)(buffer_value >> 8);
	                bytes[j+3] = (byte)(buffer_value >> 0);
	            }
	        } else {
	            for(int i=0, j=0; i<bufferSize; i=i+1, j=j+4) {
	                int buffer_value = Float.floatToIntBits(texCoordData[i]);
	                bytes[j+3] = (byte)(buffer_value >> 24);
	                bytes[j+2] = (byte)(buffer_value >> 16);
	                bytes[j+1] = (byte)(buffer_value >> 8);
	                bytes[j] = (byte)(buffer_value >> 0);
	            }
	        }	
	        // cache it so we don't have to crunch it all over again
	        texture.texCoordBytes = bytes;
	        texCoordBytes = bytes;
        } else {
        	// The bytes depend only on the texture, so sprites built later from the same Texture
        	// reuse them.
        	texCoordBytes = texture.texCoordBytes;
        }
    }

    /**
     * Sets the origin offset as a fraction of the sprite's size.
     * 
     * @param x The horizontal fraction of the width.
     * @param y The vertical fraction of the height.
     */
    @Override
    public final void setPosition(float x, float y) {
        offsetX = x * width;
        offsetY = -(y * height);
        dirty = true;
    }
    
    /**
     * Set the frame shown by each tile.
     * 
     * @param frames The frame index of each tile.
     * @param length The number of tiles.
     */
    public final void setFrameIndices(final int[] frames, final int length) {
        // get the tile indices that will be shown
        int counter = 0;

        ((Buffer) texCoordBuffer).position(0);
        
        // Reads frames[0] to frames[length-1]. Each entry must be a frame index below frameRows ×
        // frameColumns, and length must be at most 10, or the copy fails.
        for (int i = 0; i < length; i++) {
            // get the tile index
            int tileIndex = frames[i + counter];
            
            texCoordBuffer.put(texCoordBytes, tileIndex*32, 32);
        }
        ((Buffer) texCoordBuffer).position(0);
        
        // There is no gap after the last tile, so 3 tiles of 16 with a gap of 2 give 52.
        width = ((tileWidth + tileGap) * (float) length) - tileGap;

        // set the index length for the number of tiles
        indexCount = length * INDICES.length;
        
        // finally reset the position of the sprite to maintain this
        setPosition(0.0f, 0.0f);
    }
}
