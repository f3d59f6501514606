/*
 * Exercises SceneNode transforms, duplication and collection by RenderPipeline, and the view and
 * projection matrices of LookAtCamera, on small graphs built by hand. Transforms are refreshed
 * explicitly, parent before child, and every vector check uses assertVector's 0.01 tolerance.
 */
package scenegraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import math.Matrix4;
import math.Quaternion;
import math.Vector3;
import math.Vector4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import render.camera.LookAtCamera;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SceneGraphTest {

    private static void assertVector(float x, float y, float z, Vector3 actual) {
        assertEquals(x, actual.x, 0.01f);
        assertEquals(y, actual.y, 0.01f);
        assertEquals(z, actual.z, 0.01f);
    }

    @Test
    public void childWorldTransformFollowsMovedTurnedAndScaledParent() {
        SceneNode parent = new SceneNode("parent");
        SceneNode child = new SceneNode("child");
        parent.addChild(child);
        parent.setPosition(new Vector3(10, 0, 0));
        parent.setRotation(new Quaternion().setFromAxisAngle((float) Math.PI / 2, Vector3.UNIT_Z));
        parent.setScale(new Vector3(2, 2, 2));
        child.setPositionXY(1, 0);
        // The parent is refreshed first so that the child's world transform is built from an
        // up-to-date parent transform.
        parent.updateWorldTransform();
        child.updateWorldTransform();

        // (1,0,0) scaled by 2 and turned 90° about Z is (0,2,0), then moved by (10,0,0).
        assertVector(10, 2, 0, child.worldTransform.getTranslation(new Vector3()));
        // A 90 degree turn about Z carries the child's local X axis onto world +Y.
        Vector3 childX = new Quaternion().setFromMatrix(child.worldTransform).getAxis(0, new Vector3());
        assertVector(0, 1, 0, childX);
    }

    @Test
    public void duplicateIsIndependentButSharesMeshAndMaterial() {
        SceneNode shell = new SceneNode("shell");
        SceneNode part = new SceneNode("part");
        shell.addChild(part);
        Mesh mesh = new Mesh();
        mesh.node = part;
        part.renderable = mesh;

        // The copy is moved after duplicating, so the checks below show that the original part
        // stays at (0,0,0) while only the copy changed.
        SceneNode copy = shell.duplicate();
        copy.findChild("part").setPositionXY(5, 5);

        SceneNode copiedPart = copy.findChild("part");
        assertNotSame(part, copiedPart);
        assertSame(copy, copiedPart.parent);
        assertVector(0, 0, 0, part.position);
        // The copied mesh points back at its copied node, not at the original, while its
        // appearance object stays shared with the original mesh.
        assertSame(copiedPart, copiedPart.renderable.node);
        assertNotSame(mesh, copiedPart.renderable);
        assertSame(mesh.appearance, ((Mesh) copiedPart.renderable).appearance);
    }

    @Test
    public void hiddenNodesAreNotDrawnButKeepTheirTransformsCurrent() {
        RenderPipeline pipeline = new RenderPipeline();
        SceneNode gun = new SceneNode("gun");
        SceneNode flash = new SceneNode("flash");
        gun.addChild(flash);
        flash.renderable = new Mesh();
        flash.active = false;

        // collect walks both nodes, but the inactive flash adds nothing to the draw bucket, and
        // gun has no renderable to add.
        pipeline.collect(gun);

        assertEquals(2, pipeline.collectedNodes.size());
        assertEquals(0, pipeline.renderer.buckets.getOrCreateGroup().items.size());
        flash.active = true;
        pipeline.collect(gun);
        assertEquals(1, pipeline.renderer.buckets.getOrCreateGroup().items.size());
    }

    @Test
    public void lookAtCameraViewsTheTargetDownNegativeZ() {
        LookAtCamera camera = new LookAtCamera();
        Vector3 eye = new Vector3(-2400, -200, 1800);
        camera.viewportWidth = 800;
        camera.viewportHeight = 480;
        camera.fieldOfView = 60;
        camera.nearPlane = 1000;
        camera.farPlane = 14000;
        // The arguments go target, eye, up: the origin is the target and world Z is up.
        camera.setLookAt(new Vector3(), eye, Vector3.UNIT_Z);

        // The eye is about 3006.66 units from the origin, since 2400² + 200² + 1800² = 9,040,000.
        float distance = eye.length();
        assertVector(0, 0, -distance, camera.viewMatrix.transformPoint(new Vector3(), new Vector3()));
        assertVector(0, 0, 0, camera.viewMatrix.transformPoint(eye, new Vector3()));
        // World up stays up on screen.
        Vector3 above = camera.viewMatrix.transformPoint(new Vector3(0, 0, 100), new Vector3());
        assertEquals(0, above.x, 0.01f);
        assertEquals(true, above.y > 0);

        // A point on the near plane straight ahead lands on the near side of clip space.
        Vector4 near = new Vector4();
        near.z = -1000;
        near.w = 1;
        camera.projectionMatrix.transform(near, near);
        // Dividing by w gives normalized depth, and the near plane maps to -1, as in OpenGL clip
        // space.
        assertEquals(-1, near.z / near.w, 1e-4f);
        // Inverting the view matrix recovers the camera's placement, so its translation is the eye
        // position.
        Matrix4 inverse = camera.viewMatrix.invert(new Matrix4());
        assertVector(-2400, -200, 1800, inverse.getTranslation(new Vector3()));
    }
}
