/*
 * Turns a scene node into a perspective camera aimed from an eye point at a target. setLookAt
 * builds an orthonormal basis from eye, target and an up hint, stores it as the node's rotation,
 * then calls updateMatrices. updateMatrices fills viewMatrix and projectionMatrix from those and
 * the lens fields, so call it again after changing them.
 */
package render.camera;

import android.opengl.Matrix;

import math.Matrix4;
import math.Quaternion;
import math.Vector3;

import scenegraph.SceneNode;

/**
 * A basic camera class
 */
public final class LookAtCamera extends SceneNode {
    public final Vector3 eye = new Vector3();
    public final Vector3 up = new Vector3();
    public final Vector3 side = new Vector3();
    public final Vector3 forward = new Vector3();

    public float nearPlane = 500f;
    public float farPlane = 3500f;
    /**
     * Measured in degrees over the vertical extent; updateMatrices halves it and converts it to
     * radians.
     */
    public float fieldOfView = 50f;

    /**
     * Both start at zero, so they must be set before updateMatrices runs, or the aspect 0/0
     * becomes NaN.
     */
    public float viewportWidth = 0f;
    public float viewportHeight = 0f;

    public final Matrix4 viewMatrix = new Matrix4();
    public final Matrix4 projectionMatrix = new Matrix4();

    //--------------------------------------------------------------------------
    public LookAtCamera() {

        type = 2;
    }

    //--------------------------------------------------------------------------
    public final void setLookAt(final Vector3 eye, final Vector3 center, final Vector3 up) {

        this.eye.set(eye);
        // The target becomes the node position. Forward below points from it back toward the eye,
        // so eye and target must differ.
        position.set(center);

        updateWorldTransform();

        this.eye.subtract(position, forward);
        forward.normalize();

        // Here up is the parameter hint. It must not be parallel to forward, or the cross product
        // is zero.
        up.cross(forward, side);
        side.normalize();

        forward.cross(side, this.up);
        this.up.normalize();

        // Rotation built from the three axes
        Quaternion orientation = Quaternion.pool.obtain();
        orientation.setFromAxes(
                side.x, this.up.x, forward.x,
                side.y, this.up.y, forward.y,
                side.z, this.up.z, forward.z
        );
        // The values are copied into the node's own quaternion, so the pooled one can be freed
        // afterwards.
        rotation.y = orientation.y;
        rotation.z = orientation.z;
        rotation.w = orientation.w;
        rotation.x = orientation.x;

        updateWorldTransform();

        Quaternion.pool.free(orientation);
        updateMatrices();
    }

    //--------------------------------------------------------------------------
    public final void updateMatrices() {

        float pos0, pos1, pos2, lengp, pos3, pos4, pos5,
            pos6, pos7, pos8, lengt;

        // Read the axes from the rotation
        rotation.getAxis(0, this.side);
        // Of these axes, only up feeds the view below; the viewing direction is recomputed from
        // eye minus position.
        rotation.getAxis(1, this.up);
        rotation.getAxis(2, this.forward);

        // Direction
        pos0 = this.eye.x - this.position.x;
        pos1 = this.eye.y - this.position.y;
        pos2 = this.eye.z - this.position.z;

        // Normalize vector
        lengp = 1.0F / Matrix.length(pos0, pos1, pos2);
        pos0 *= lengp;
        pos1 *= lengp;
        pos2 *= lengp;

        // Horizontal
        pos3 = pos1 * up.z - pos2 * up.y;
        // The horizontal axis is direction × up. The vertical axis is horizontal × direction,
        // which is unit length because both inputs are unit and perpendicular.
        pos4 = pos2 * up.x - pos0 * up.z;
        pos5 = pos0 * up.y - pos1 * up.x;

        // Normalize vector
        lengt = 1.0F / Matrix.length(pos3, pos4, pos5);
        pos3 *= lengt;
        pos4 *= lengt;
        pos5 *= lengt;

        // Vertical
        pos6 = pos4 * pos2 - pos5 * pos1;
        pos7 = pos5 * pos0 - pos3 * pos2;
        pos8 = pos3 * pos1 - pos4 * pos0;

        final float view[] = viewMatrix.values;
        // The layout is column-major, as android.opengl.Matrix expects, so the horizontal,
        // vertical and negated direction axes end up as the matrix rows.
        view[0] = pos3;
        view[1] = pos6;
        view[2] = -pos0;
        view[3] = 0.0F;
        view[4] = pos4;
        view[5] = pos7;
        view[6] = -pos1;
        view[7] = 0.0F;
        view[8] = pos5;
        view[9] = pos8;
        view[10] = -pos2;
        view[11] = 0.0F;
        view[12] = 0.0F;
        view[13] = 0.0F;
        view[14] = 0.0F;
        view[15] = 1.0F;

        // Translation
        pos0 = -this.position.x;
        pos1 = -this.position.y;
        pos2 = -this.position.z;
        Matrix.translateM(view, 0, pos0, pos1, pos2);

        // Redefine perspective
        pos0 = this.viewportWidth / this.viewportHeight;
        pos1 = this.nearPlane;
        pos2 = this.farPlane;
        pos3 = this.fieldOfView;

        // 0.017453292 is π/180. For example, fov 50 and near 500 give top = 500·tan(25°) ≈ 233.2,
        // and a 1920×1080 aspect of 1.778 gives right ≈ 414.5.
        pos4 = pos1 * (float) Math.tan(pos3 / 2.0F * 0.017453292F);
        pos5 = pos4 * pos0;

        // Projection
        Matrix.frustumM(
            projectionMatrix.values, 0,
            -pos5, pos5,
            -pos4, pos4,
            pos1, pos2
        );
    }
}
