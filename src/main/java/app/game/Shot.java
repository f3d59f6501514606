/*
 * Moves a shot's scene node in a straight line by adding velocity times elapsed seconds on each
 * axis.
 */
package app.game;

import math.Vector3;

import scenegraph.SceneNode;

/** A flying bullet or shell: its node moves by velocity, in units per second. */
public final class Shot {
    public SceneNode node;
    public final Vector3 velocity = new Vector3();

    /**
     * node must be set first; at velocity x of 10, a call with 0.5 seconds moves x by 5.
     */
    public void update(float seconds) {
        node.position.x += velocity.x * seconds;
        node.position.y += velocity.y * seconds;
        node.position.z += velocity.z * seconds;
    }
}
