/*
 * A static wrapper over one object pool for spline points, plus a loader that turns a directory of
 * images into a sprite sheet.
 */
package app.duck.scene;

import app.pool.ObjectPool;

import assets.FileSource;

import java.io.IOException;
import java.io.UncheckedIOException;

import textures.ImageTexture;
import textures.SpriteSheet;

/**
 * The pool of spline points. Points are taken with obtain or copy and given back with recycle;
 * giving back a point that is already free does nothing.
 */
public final class PointPool {

	/** Filled with every point once, when the application starts. */
	public static ObjectPool pool;

	public static SplinePoint obtain() {
		// pool must be set before the first call.
		return (SplinePoint) pool.obtain();
	}

	public static SplinePoint obtain(float x, float y) {
		final SplinePoint point = obtain();
		point.x = x;
		point.y = y;
		return point;
	}

	/** A pooled point at the same place as the given one. */
	public static SplinePoint copy(SplinePoint point) {
		return obtain(point.x, point.y);
	}

	public static void recycle(SplinePoint point) {
		pool.recycle(point);
	}

	/**
	 * Fills a sprite sheet from a directory of images: each becomes a texture named after its
	 * file. The sheet is named after the directory.
	 */
	public static SpriteSheet load(FileSource directory, SpriteSheet sheet) {
		sheet.name = directory.path;
		try {
			// Children are appended in list order, so a sheet that already has children keeps
			// them. A listing failure is rethrown unchecked.
			for (String file : directory.list()) {
				// Each child keeps the directory's source kind.
				ImageTexture texture = new ImageTexture(new FileSource(directory.path + "/" + file, directory.kind));
				texture.name = file;
				sheet.children.add(texture);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return sheet;
	}
}
