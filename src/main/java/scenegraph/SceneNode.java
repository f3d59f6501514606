/*
 * A mutable transform-tree node: local position, rotation and scale, a parent link, a child list,
 * an optional renderable, and the world matrix derived from all of these. Setters change only the
 * local values, and worldTransform is not current until updateWorldTransform runs, parents first.
 * duplicate deep-copies a subtree while sharing geometry and materials through each renderable's
 * createInstance.
 */
package scenegraph;

import java.util.ArrayList;

import math.Matrix4;
import math.Quaternion;
import math.Vector3;

/**
 * A node of the 3D scene graph: a named transform (position, rotation, scale) with children and at
 * most one renderable. worldTransform is parent's worldTransform times this node's own transform,
 * refreshed by updateWorldTransform.
 */
public class SceneNode {
    public String name;
    public long id;
    /** What the node is; 2 for a camera. */
    public int type;
    /** 4 draws the renderable without the node's transform. */
    public int transformMode;
    /** An inactive node and everything under it is not drawn. */
    public boolean active = true;
    /** False leaves the renderable out of the render groups (a mesh that has no material). */
    public boolean tracked = true;
    public SceneNode parent;
    /** Null until the first child is added. */
    public ArrayList<SceneNode> children;
    public Renderable renderable;
    public final Vector3 position = new Vector3();
    public final Quaternion rotation = new Quaternion();
    public final Vector3 scale = new Vector3(1, 1, 1);
    public final Matrix4 worldTransform = new Matrix4();

    public SceneNode() {
    }

    public SceneNode(String name) {
        this.name = name;
    }

    public void addChild(SceneNode child) {
        // The list is made lazily, so leaves hold no ArrayList. The child is not removed from any
        // earlier parent's list; only its parent link is repointed.
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
        child.parent = this;
    }

    public SceneNode getChild(int index) {
        // Throws NullPointerException on a node that has never had a child.
        return children.get(index);
    }

    /** The first node named name below this one, depth first, or null. */
    public SceneNode findChild(String name) {
        if (children != null) {
            for (SceneNode child : children) {
                // Tests a child, then searches that child's subtree before moving to the next
                // sibling; name must not be null, though child names may be.
                SceneNode found = name.equals(child.name) ? child : child.findChild(name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setPosition(Vector3 position) {
        this.position.set(position);
    }

    public void setPositionXY(float x, float y) {
        // z keeps its value.
        position.x = x;
        position.y = y;
    }

    public void setScale(Vector3 scale) {
        this.scale.set(scale);
    }

    public void setRotation(Quaternion rotation) {
        this.rotation.set(rotation);
    }

    /** Euler angles in degrees, as Quaternion.setFromEuler. */
    public void setRotation(Vector3 angles) {
        rotation.setFromEuler(angles);
    }

    /** Turns the node further by Euler angles in degrees, about its own axes. */
    public void rotate(Vector3 angles) {
        Quaternion turn = Quaternion.pool.obtain();
        // this · turn applies the turn in the node's own frame, after its current rotation;
        // setFromEuler fully overwrites the pooled quaternion.
        rotation.multiply(turn.setFromEuler(angles));
        Quaternion.pool.free(turn);
    }

    /** Needs the parent's worldTransform to be current. */
    public void updateWorldTransform() {
        // Example: a parent translated by (10, 0, 0) and a child at (0, 5, 0) with identity
        // rotation and scale give the child values[12..14] = 10, 5, 0.
        worldTransform.setToTransform(position, rotation, scale);
        if (parent != null) {
            Matrix4.multiply(parent.worldTransform, worldTransform, worldTransform);
        }
    }

    /**
     * A copy of this node and everything below it, unattached. Each copy gets its own renderable
     * sharing geometry and material with the original, so the copies move independently.
     */
    public SceneNode duplicate() {
        SceneNode copy = new SceneNode(name);
        // The id is copied unchanged, so a bone search by id finds whichever copy comes first. The
        // top copy's parent stays null, and its worldTransform holds the original's last world
        // matrix until it is updated.
        copy.id = id;
        copy.type = type;
        copy.transformMode = transformMode;
        copy.active = active;
        copy.tracked = tracked;
        copy.position.set(position);
        copy.rotation.set(rotation);
        copy.scale.set(scale);
        copy.worldTransform.setFrom(worldTransform);
        if (renderable != null) {
            copy.renderable = renderable.createInstance();
            copy.renderable.node = copy;
        }
        if (children != null) {
            for (SceneNode child : children) {
                copy.addChild(child.duplicate());
            }
        }
        return copy;
    }
}
