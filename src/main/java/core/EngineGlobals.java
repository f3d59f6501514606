/*
 * Static slots shared across the engine. resources and clock are created once at class load, while
 * gl and display start null until they are assigned.
 */
package core;

import javax.microedition.khronos.opengles.GL10;

import resources.ResourceRegistry;

import screen.Display;

/**
 * The 3D engine's globals. display must be set before the first surface is created; gl is set by
 * each new surface.
 */
public final class EngineGlobals {
    public static GL10 gl;
    public static final ResourceRegistry resources = new ResourceRegistry();
    public static Display display;
    public static final FrameClock clock = new FrameClock();
}
