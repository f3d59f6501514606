/*
 * Runs one shooting stage of a game. Each frame it advances live shots and ejected shells and
 * turns the gun pivot and hand toward a screen aim point. It fires a formation of shots whenever
 * the game state flags a shot, then draws the collected scene nodes with fixed-function OpenGL ES
 * calls. setStage must run before update, because it picks the stage's gun and flash nodes,
 * rebuilds the render roots and creates the two lists that update reads. Shots reuse ten slot
 * nodes chosen in a ring by bulletIndex. The aim and spin animations count frames, while shots,
 * shells and the flash timer use the clock's frame delta in seconds.
 */
package app.game;

import com.pridetia.ggabsb.DuckAcitivity;
import com.google.android.gms.internal.play_billing.z4_2;

import collection.HashNode;

import core.EngineGlobals;

import engine.Renderer;

import app.duck.scene.GameScene;
import app.duck.scene.SoundEffect;

import geometry.Geometry;
import mesh.IndexBuffer;
import geometry.VertexArrays;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import material.Appearance;
import material.Pass;
import material.Technique;

import math.Color;
import math.Matrix4;
import math.Plane;
import math.Quaternion;
import math.Ray;
import math.Vector3;
import math.Vector4;
import math.Vector3Pool;

import app.render.GlStateCache;
import app.render.GlStateApplier;
import app.render.RenderGroups;
import app.render.RenderableList;

import resources.Texture;

import scenegraph.SceneNode;
import scenegraph.Renderable;
import scenegraph.Mesh;

import textures.SpriteSheet;

import util.MathUtil;

/**
 * Scene nodes, slot arrays, gameState, shotModel and the Vector4 fields are not assigned in this
 * class, so they must be set before setStage or update runs; renderQueue and camera are inherited.
 */
public final class GameStage extends GameBase {
    public int stage;
    /**
     * Both arrays are indexed by stage, so each needs an entry for every stage value passed to
     * setStage.
     */
    public SceneNode[] gunNodes;
    public SceneNode[] flashNodes;
    /**
     * Ring of reusable shot nodes indexed by bulletIndex, which wraps at 10, so at least 10
     * entries are needed.
     */
    public SceneNode[] bulletNodes;
    public SceneNode tableNode;
    public SceneNode handNode;
    public SceneNode cartridgeNode;
    /**
     * Its world transform supplies the position, the rotation and the direction of the velocity of
     * each shell ejected on stage 2.
     */
    public SceneNode shellOrigin;
    public SceneNode bulletsRoot;
    public Geometry mesh;
    public SceneNode gunNode;
    public SceneNode flashNode;
    public float flashTimer;
    /**
     * Shots in firing order: index 0 is the oldest and is the first removed once more than ten are
     * live.
     */
    public ArrayList activeShots;
    /**
     * One reusable Shot per slot; the same Shot object is queued again when bulletIndex comes back
     * to its slot.
     */
    public Shot[] shotSlots;
    public ArrayList activeShells;
    public Shot[] shellSlots;
    /**
     * Scratch vectors taken from the pool for each volley. They hold spawn positions first, are
     * then overwritten with world velocities, and are freed at the end of the volley. The length
     * must be at least gameState.shotCount.
     */
    public Vector3[] formationPoints;
    public final Vector3 spinAxis = new Vector3(1, 0, 0);
    public final Quaternion spinRotation = new Quaternion();
    public float spinAngle = 0;
    public SceneNode cartridgeRoot;
    public final Vector3 aimDirection = new Vector3();
    public final Vector3 hitPoint = new Vector3();
    public final Vector3 rayDirection = new Vector3();
    public final Quaternion aimRotation = new Quaternion();
    public final Vector3 aimPoint = new Vector3();
    /**
     * Shell velocity in shellOrigin's local frame; only its rotated form is stored on a shell.
     */
    public final Vector3 shellVelocity = new Vector3(-200.0F, 2000.0F, -500.0F);
    public final Ray aimRay = new Ray();
    public final Plane aimPlane = new Plane();
    /**
     * Together with planePoint this defines the plane that the aim ray is intersected with.
     */
    public final Vector3 planeNormal = new Vector3(-1, 0, 0);
    /**
     * Shot velocity in the flash's local frame, rotated into world space for each shot.
     */
    public final Vector3 shotVelocity = new Vector3(20000, 0, 0);
    /**
     * Seconds left before the flash is hidden and the recoil offsets are undone.
     */
    public float hideTimer = 0;
    public final Vector3 planePoint = new Vector3(2000, 0, 0);
    public final Quaternion tempRotation = new Quaternion();
    public boolean shotReady = false;
    public boolean idle = true;
    /**
     * update writes into these during aim moves, so they must be non-null before aimMoving is set.
     */
    public Vector4 eyeCoords, worldCoords, clipCoords;
    public final float[] clipBuffer = new float[4];
    /**
     * Aim point in screen pixels, divided by the display width and height when converted to device
     * coordinates.
     */
    public float aimX = 440, aimY = 60;
    /**
     * Per-frame increments added to aimX and aimY while aimMoving is set.
     */
    public float aimStepX, aimStepY, fmerBeginY;
    public boolean aimMoving = false;
    public boolean spinning = false;
    /**
     * Frames left in the current aim move; reloaded from aimFrames() when a move ends.
     */
    public int aimFramesLeft = 8;
    /**
     * Frames left in the spin that follows a stage-2 shell ejection.
     */
    public int spinFramesLeft = 10;

    /**
     * Next shot slot, always in 0..9.
     */
    public int bulletIndex;
    public GameScene gameState;
    public Mesh shotModel;
    public SpriteSheet spriteSheet;
    public Vector3Pool positions, velocities, targets;

    /**
     * Selects this stage's gun and flash model and sets the flash's blend, depth and culling
     * state. The flash stays hidden until a shot fires.
     */
    public final void setStage(int targetStage) {
        // targetStage must be a valid index into both gunNodes and flashNodes.
        stage = targetStage;
        gunNode = gunNodes[stage];
        // The flash node's renderable must be a Mesh, because its render state is cast and edited
        // below.
        flashNode = flashNodes[stage];

        ((Mesh) flashNode.renderable).appearance.state.blendEnabled = true;
        ((Mesh) flashNode.renderable).appearance.state.blendMode = 4;
        ((Mesh) flashNode.renderable).appearance.state.depthTestEnabled = true;
        ((Mesh) flashNode.renderable).appearance.state.cullingEnabled = false;
        ((Mesh) flashNode.renderable).appearance.state.depthWriteEnabled = true;
        ((Mesh) flashNode.renderable).appearance.state.depthFunc = 1;
        flashNode.active = false;

        // Old children are removed so that only the current gun hangs under tableNode.
        if (tableNode.children != null) tableNode.children.clear();
        // Only the gun is re-parented; the hand, bullets and cartridge roots stay as they are.
        tableNode.addChild(gunNode);
        // (-1800, -300) is the resting position that update restores when the flash timer runs
        // out.
        tableNode.setPositionXY(-1800, -300);

        // The roots list is rebuilt from scratch, so calling setStage again never adds duplicate
        // roots.
        this.renderQueue.roots.clear();
        this.renderQueue.roots.add(handNode);
        this.renderQueue.roots.add(tableNode);
        this.renderQueue.roots.add(bulletsRoot);
        this.renderQueue.roots.add(cartridgeRoot);

        // Both lists are emptied and then replaced, and the shot nodes are taken off their roots,
        // so no shot from the previous stage stays active or drawn.
        if (bulletsRoot.children != null) bulletsRoot.children.clear();
        if (cartridgeRoot.children != null) cartridgeRoot.children.clear();
        if (activeShots != null) activeShots.clear();
        if (activeShells != null) activeShells.clear();

        activeShots = new ArrayList();
        activeShells = new ArrayList();
    }

    /**
     * Advances one frame and then draws it. activeShots and activeShells must already exist, which
     * setStage ensures.
     */
    public final void update() {
        // Depth testing is on only for this frame's drawing and is switched off again at the end.
        EngineGlobals.gl.glEnable(GL10.GL_DEPTH_TEST);

        // Nanoseconds to seconds: a delta of 16,666,667 ns gives about 0.0167 s.
        float shotSeconds = (float) EngineGlobals.clock.current().deltaNanos / 1000000000f;
        int numActiveShots = activeShots.size();

        for (int i = numActiveShots - 1; i >= 0; i--) {
            ((Shot) activeShots.get(i)).update(shotSeconds);
        }

        // At most one shot is dropped per frame. After a volley leaves 15 live shots, the list
        // shrinks back to 10 over five frames.
        if (numActiveShots > 10) {
            Shot oldestShot = (Shot) activeShots.remove(0);
            // The node is detached both ways so that the same slot node can be added to bulletsRoot
            // again when bulletIndex wraps back to it.
            bulletsRoot.children.remove(oldestShot.node);
            oldestShot.node.parent = null;
        }

        // The delta is read again for shells; it is the same clock value as above.
        float shellSeconds = (float) EngineGlobals.clock.current().deltaNanos / 1000000000f;
        int numActiveShells = activeShells.size();

        for (int n = 0; n < numActiveShells; n++) {
            ((Shot) activeShells.get(n)).update(shellSeconds);
        }

        if (numActiveShells > 10) {
            Shot oldestShell = (Shot) activeShells.remove(0);
            cartridgeRoot.children.remove(oldestShell.node);
            oldestShell.node.parent = null;
        }

        // While aimMoving is set, the aim point moves each frame by aimStepX in x and by aimStepY
        // in y for aimFramesLeft frames. After that, aimFramesLeft is reloaded with the frame count
        // for the current stage.
        if (aimMoving) {
            // A move spends one extra frame ending: with aimFramesLeft at 8, eight frames move the
            // aim and the ninth stops and reloads.
            if (aimFramesLeft <= 0) {
                aimMoving = false;
                // The next move's length depends on the stage, from 8 frames on stage 0 down to 5
                // on stage 3.
                aimFramesLeft = aimFrames();
            } else {
                aimFramesLeft--;
                aimX = aimX + aimStepX;
                aimY = aimY + aimStepY;
                aimPoint.set(aimX, aimY, 0);
                Vector3 pivotPos = tableNode.position;

                Vector3 va = Vector3.obtain();
                Matrix4 m4_temp0 = Matrix4.obtain();
                Matrix4 m4_temp1 = Matrix4.obtain();

                // Screen point to normalized device coordinates
                clipBuffer[0] = aimPoint.x / EngineGlobals.display.width * 2f - 1f;
                // Screen y grows downward while device y grows upward, hence the negation. With an
                // 800x480 display, aim (440, 60) gives x = 0.1 and y = -(0.25 - 1) = 0.75.
                clipBuffer[1] = -(aimPoint.y / EngineGlobals.display.height * 2f - 1f);
                // Clip z of 1 picks the point on the far plane along the aim pixel's line of
                // sight.
                clipBuffer[2] = 1f;
                clipBuffer[3] = 1f;

                clipCoords.x = clipBuffer[0];
                clipCoords.y = clipBuffer[1];
                clipCoords.z = clipBuffer[2];
                clipCoords.w = clipBuffer[3];

                // The inverse view goes into m4_temp0 and the inverse projection into m4_temp1;
                // clip space is undone first, then view space.
                camera.viewMatrix.invert(m4_temp0);
                camera.projectionMatrix.invert(m4_temp1);

                // Unproject through the inverse projection and view matrices
                m4_temp1.transform(clipCoords, eyeCoords);
                m4_temp0.transform(eyeCoords, worldCoords);

                // Dividing by w finishes the unprojection and yields a world-space point.
                float sCH1 = worldCoords.w;
                va.set(worldCoords.x / sCH1, worldCoords.y / sCH1, worldCoords.z / sCH1);
                Matrix4.free(m4_temp1);
                Matrix4.free(m4_temp0);

                // The ray starts at the camera and passes through the unprojected point.
                va.subtract(camera.position, rayDirection);
                rayDirection.normalize();
                aimRay.origin.set(camera.position);
                aimRay.direction.set(rayDirection);

                aimPlane.normal.set(planeNormal);
                // The plane's distance is normal·point: (-1,0,0)·(2000,0,0) = -2000, which
                // describes the plane x = 2000.
                float sxN = planeNormal.y * planePoint.y + planeNormal.x * planePoint.x;
                aimPlane.distance = planeNormal.z * planePoint.z + sxN;

                // Intersect the aim ray with the plane unless they are parallel
                float visc = aimPlane.normal.dot(aimRay.direction);
                // 1.1920929E-7 is float epsilon. The intersection is computed only when
                // |normal·direction| reaches it; otherwise hitPoint keeps its previous value.
                if (!(visc > -1.1920929E-7f) || !(visc < 1.1920929E-7f)) {
                    // t solves normal·(origin + t·direction) = distance.
                    float distance = -(aimPlane.normal.dot(aimRay.origin) - aimPlane.distance) / visc;
                    // Hits at or behind the ray origin are ignored, which also leaves hitPoint
                    // unchanged.
                    if (!(distance < 1.1920929E-7f)) {
                        hitPoint.set(aimRay.direction);
                        hitPoint.scale(distance);
                        hitPoint.add(aimRay.origin);
                    }
                }

                // This is the direction from the gun pivot to the point being aimed at.
                hitPoint.subtract(pivotPos, aimDirection);
                Vector3.free(va);

                // Builds the rotation that takes UP onto aimDirection: the axis is their
                // normalized cross product and the angle is the arccos of their normalized dot
                // product.
                Vector3 p0 = Vector3.UP;
                Vector3 p1 = aimDirection;
                Vector3 rv = Vector3.obtain();

                p0.cross(p1, rv);
                rv.normalize();
                float pdot0 = p0.dot(p1);
                float pLen = p0.length();
                float ret = pdot0 / (p1.length() * pLen);
                // Rounding can push the cosine just outside [-1, 1], where acos returns NaN, so
                // values at or past -1 map to π and values at or past 1 map to 0.
                float angle = -1f < ret ? (ret < 1f ? (float) Math.acos(ret) : 0f) : (float) Math.PI;

                // Note the argument order: angle first, then axis.
                aimRotation.setFromAxisAngle(angle, rv);
                Vector3.free(rv);

                // The gun pivot and the hand always share the same aim rotation.
                tableNode.setRotation(aimRotation);
                handNode.setRotation(aimRotation);
            }
        } else {
            // While hideTimer runs, both nodes are drawn 20 units to the left. When it expires,
            // the flash node is hidden and the resting positions set in setStage are restored.
            if (hideTimer > 0) {
                // The timer counts down in seconds using the frame delta.
                hideTimer -= (float) EngineGlobals.clock.current().deltaNanos / 1000000000f;

                handNode.setPositionXY(-1720, -260);

                tableNode.setPositionXY(-1820, -300);

                if (hideTimer <= 0) {
                    flashNode.active = false;

                    // The hand's resting position (-1700, -260) is set only here, not in setStage.
                    handNode.setPositionXY(-1700, -260);

                    tableNode.setPositionXY(-1800, -300);
                }
            }

            // A shot fires only when the trigger is pulled and the weapon is armed. The flash
            // node is shown for 0.05 s per shot.
            if (gameState.shotFired && gameState.firing) {
                // A shot that fires while the flash is still visible does not restart the timer,
                // so a burst hides the flash 0.05 s after its first shot.
                if (!flashNode.active) {
                    hideTimer = 0.05f;
                    flashNode.active = true;
                }

                // Pooled vector holding the flash's world position; it is freed after the volley.
                Vector3 position = Vector3.obtain();
                flashNode.worldTransform.getTranslation(position);
                float x = position.x;
                float y = position.y;
                float z = position.z;

                // The translation (values 12–14) is zeroed so that transformPoint only rotates.
                // The local shotVelocity (20000,0,0) becomes a world velocity along the flash's
                // facing.
                Matrix4 m4 = Matrix4.obtain();
                m4.setFrom(flashNode.worldTransform);
                m4.values[12] = 0;
                m4.values[13] = 0;
                m4.values[14] = 0;

                int targetCount = gameState.shotCount;

                // Every entry is refilled from the pool, not only those the volley uses, and all
                // are freed after the loop.
                for (int ffs = 0; ffs < formationPoints.length; ffs++) formationPoints[ffs] = Vector3.obtain();

                // Spawn positions around the flash for multi-shot formations
                if (gameState.shotCount != 0) {
                    switch (gameState.shotCount) {
                        case 1:
                            formationPoints[0].set(position);
                            break;
                        // Two shots sit 100 units apart vertically; the later cases spread 3 to 7
                        // shots on rings around the flash, for example a 120-unit square for 4.
                        case 2:
                            formationPoints[0].set(x, y - 50f, z);
                            formationPoints[1].set(x, y + 50f, z);
                            break;

                        case 3:
                            formationPoints[0].set(x + 30f, y - 60f, z);
                            formationPoints[1].set(x - 60f, y, z);
                            formationPoints[2].set(x + 30f, y + 60f, z);
                            break;

                        case 4:
                            formationPoints[0].set(x - 60f, y - 60f, z);
                            formationPoints[1].set(x - 60f, y + 60f, z);
                            formationPoints[2].set(x + 60f, y - 60f, z);
                            formationPoints[3].set(x + 60f, y + 60f, z);
                            break;
                        case 5:
                            formationPoints[0].set(x - 27f, y + 90f, z);
                            formationPoints[1].set(x + 72f, y + 45f, z);
                            formationPoints[2].set(x - 90f, y, z);
                            formationPoints[3].set(x + 72f, y - 45f, z);
                            formationPoints[4].set(x - 27f, y - 90f, z);
                            break;
                        case 6:
                            formationPoints[0].set(x - 76f, y - 45f, z);
                            formationPoints[1].set(x, y - 90f, z);
                            formationPoints[2].set(x + 76f, y - 45f, z);
                            formationPoints[3].set(x + 76f, y + 45f, z);
                            formationPoints[4].set(x, y + 90f, z);
                            formationPoints[5].set(x - 76f, y + 45f, z);
                            break;
                        case 7:
                            formationPoints[0].set(x - 54f, y - 68f, z);
                            formationPoints[1].set(x + 18f, y - 90f, z);
                            formationPoints[2].set(x + 80f, y - 38f, z);
                            formationPoints[3].set(x + 80f, y + 38f, z);
                            formationPoints[4].set(x + 18f, y + 90f, z);
                            formationPoints[5].set(x - 54f, y + 68f, z);
                            formationPoints[6].set(x - 90f, y, z);
                            break;
                        default:
                            break;
                    }
                } else {
                    formationPoints[0].set(position);
                }
                // A zero or negative shotCount still fires one shot from the flash position.
                if (targetCount <= 0) {
                    targetCount = 1;
                }

                // bulletIndex advances between shots but not before the first one, and wraps at
                // 10. bulletNodes, shotSlots and shellSlots therefore need at least 10 entries.
                // Example: starting at 8 with 3 shots uses slots 8, 9, 0, and the step after the
                // loop leaves bulletIndex at 1.
                for (int n = 0; n < targetCount; n++) {
                    if (n > 0) {
                        bulletIndex++;
                        if (bulletIndex >= 10) {
                            bulletIndex = 0;
                        }
                    }

                    // The slot node gets a new renderable from shotModel each time it is used.
                    SceneNode node = bulletNodes[bulletIndex];
                    // Each shot gets a new renderable from shotModel, linked to the slot node
                    // in both directions.
                    Renderable factory = shotModel.createInstance();
                    factory.node = node;
                    node.renderable = factory;

                    // The slot's Shot is bound to the same slot node, attached under bulletsRoot
                    // and queued as live.
                    node = shotSlots[bulletIndex].node = bulletNodes[bulletIndex];
                    bulletsRoot.addChild(node);
                    activeShots.add(shotSlots[bulletIndex]);

                    // The spawn position must be read before formationPoints[n] is overwritten
                    // with the velocity below.
                    shotSlots[bulletIndex].node.setPosition(formationPoints[n]);
                    // Shots take on the flash's world rotation.
                    tempRotation.setFromMatrix(flashNode.worldTransform);
                    shotSlots[bulletIndex].node.setRotation(tempRotation);
                    // With the translation zeroed, this only rotates shotVelocity; the scratch
                    // vector is reused to hold the result.
                    m4.transformPoint(shotVelocity, formationPoints[n]);
                    shotSlots[bulletIndex].velocity.set(formationPoints[n]);
                }

                Matrix4.free(m4);
                Vector3.free(position);

                for (int n = 0; n < formationPoints.length; n++) Vector3.free(formationPoints[n]);

                // Ammo drops by one per volley, not per shot, and is clamped at zero.
                if (--gameState.gun.ammo < 0) gameState.gun.ammo = 0;

                // A reload starts only when the gun is empty and no reload is already under way;
                // its start time and progress are reset.
                if (gameState.gun.ammoLeft() <= 0 && !gameState.reloading) {
                    gameState.reloadStart = gameState.now();
                    gameState.reloadProgress = 0;
                }

                // Clearing firing means the next volley needs gameState to set both flags again.
                shotReady = false;
                gameState.firing = false;
                DuckAcitivity.playSound(SoundEffect.Fire);

                // Stage 2 also ejects a shell from shellOrigin into the shell slot that shares
                // the last bulletIndex used, and it starts the 10-frame follow spin.
                if (stage == 2) {
                    // Unlike shot slots, each shell gets a freshly duplicated cartridge node.
                    shellSlots[bulletIndex].node = cartridgeNode.duplicate();
                    cartridgeRoot.addChild(shellSlots[bulletIndex].node);
                    activeShells.add(shellSlots[bulletIndex]);

                    Vector3 me = Vector3.obtain();

                    shellOrigin.worldTransform.getTranslation(me);
                    shellSlots[bulletIndex].node.setPosition(me);
                    tempRotation.setFromMatrix(shellOrigin.worldTransform);
                    shellSlots[bulletIndex].node.setRotation(tempRotation);

                    Matrix4 xs = Matrix4.obtain();
                    xs.setFrom(shellOrigin.worldTransform);
                    xs.values[12] = 0f;
                    xs.values[13] = 0f;
                    xs.values[14] = 0f;

                    // The same rotation-only transform as for shots, applied with shellOrigin's
                    // orientation.
                    xs.transformPoint(shellVelocity, me);
                    shellSlots[bulletIndex].velocity.set(me);
                    Matrix4.free(xs);
                    Vector3.free(me);

                    spinning = true;
                    spinFramesLeft = 10;
                }

                // Advancing after the volley makes the next volley start on a fresh slot.
                bulletIndex++;
                if (bulletIndex >= 10) bulletIndex = 0;

                // Clearing this flag makes each trigger signal fire exactly one volley.
                gameState.shotFired = false;
            }

            if (!gameState.firing) idle = true;

            // For spinFramesLeft frames, spinAngle grows by 0.2 per frame about the x axis. The
            // angle accumulates across shots and is never reset.
            if (spinning) {
                // As with aim moves, one extra frame is spent ending the spin and reloading its
                // count.
                if (spinFramesLeft <= 0) {
                    spinning = false;
                    spinFramesLeft = 10;
                } else {
                    spinFramesLeft--;
                    // A full 10-frame spin adds 2.0 radians per ejection.
                    spinAngle += 0.2f;

                    spinRotation.setFromAxisAngle(spinAngle, spinAxis);

                    if (stage == 2) {
                        // On stage 2 the gun node must have at least two children; child 1 is the
                        // part that spins.
                        gunNode.getChild(1).setRotation(spinRotation);
                    }
                }
            }
        }
        // Face culling is off for all drawing in this frame.
        EngineGlobals.gl.glDisable(GL10.GL_CULL_FACE);

        renderQueue.renderer.reset();
        ArrayList collectedNodes = renderQueue.collectedNodes;
        collectedNodes.clear();
        Renderer renderer = renderQueue.renderer;

        // Every bucket is emptied so that no renderable from the previous frame is drawn again.
        Iterator groups = renderer.buckets.table.iterator();
        while (groups.hasNext()) {
            ((RenderableList) ((HashNode) groups.next()).value).items.clear();
        }

        // The roots are collected in the order set in setStage: hand, gun pivot, shots,
        // shells.
        for (int n = 0; n < renderQueue.roots.size(); n++) renderQueue.collect((SceneNode) renderQueue.roots.get(n));

        // World transforms are refreshed after collection and before drawing, so this frame's
        // position and rotation changes are what gets drawn.
        for (int n = 0; n < collectedNodes.size(); n++) ((SceneNode) collectedNodes.get(n)).updateWorldTransform();

        RenderGroups buckets = renderer.buckets;
        // Only non-empty buckets are drawn, in the hash table's iteration order.
        ArrayList renderList = buckets.items;
        renderList.clear();
        Iterator gIter = buckets.table.iterator();
        while (gIter.hasNext()) {
            RenderableList group = (RenderableList) ((HashNode) gIter.next()).value;
            if (group.items.size() > 0) {
                renderList.add(group);
            }
        }

        GlStateApplier stateApplier = renderer.glState;
        // The camera projection is loaded once per frame; all later matrix work is in modelview
        // mode.
        Matrix4 mProj = renderer.camera.projectionMatrix;
        stateApplier.gl.glMatrixMode(GL10.GL_PROJECTION);
        stateApplier.gl.glLoadMatrixf(mProj.values, 0);
        stateApplier.gl.glMatrixMode(GL10.GL_MODELVIEW);

        // matrixState.matrixMode tracks the current GL matrix mode so that redundant glMatrixMode calls
        // can be skipped.
        GlStateCache matrixState = stateApplier.cache;
        // The cache is set to match the glMatrixMode call just issued, so the check below makes no
        // further call.
        matrixState.matrixMode = GL10.GL_MODELVIEW;
        mProj = renderer.camera.viewMatrix;
        stateApplier.viewMatrix.setFrom(mProj);

        if (matrixState.matrixMode != GL10.GL_MODELVIEW) {
            stateApplier.gl.glMatrixMode(GL10.GL_MODELVIEW);
            matrixState.matrixMode = GL10.GL_MODELVIEW;
        }

        // Modelview = view × currentMatrix.
        stateApplier.gl.glLoadMatrixf(mProj.values, 0);
        stateApplier.gl.glMultMatrixf(stateApplier.currentMatrix.values, 0);

        Appearance apR = renderer.appearance;

        Color color = Color.BACKGROUND;

        stateApplier.gl.glClearColor(color.red, color.green, color.blue, color.alpha);
        stateApplier.gl.glClearDepthf(1.0F);

        // The renderer's own appearance state is applied before clearing.
        stateApplier.applyState(apR.state);

        // Colour and depth are cleared together, and only when clearEnabled is set.
        if (renderer.clearEnabled) {
            stateApplier.gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        }

        for (int n = 0; n < renderList.size(); n++) {
            RenderableList fR = ((RenderableList) renderList.get(n));
            int count = fR.items.size();
            for (int nn = 0; nn < count; nn++) {
                Renderable rr = ((Renderable) fR.items.get(nn));
                SceneNode owner = rr.node;
                // Nodes with transformMode 4 are drawn with the identity matrix instead of their
                // world transform.
                Matrix4 wt = owner.transformMode == 4 ? Matrix4.IDENTITY : owner.worldTransform;
                stateApplier.setWorldTransform(wt);
                // Only ordinal 0 is drawn here, as a textured indexed mesh.
                switch (MathUtil.ordinal(rr.type)) {
                    case 0:
                        Mesh sprite = (Mesh) rr;
                        Appearance appearance = sprite.appearance;

                        // Only the first technique, its first pass and that pass's first texture
                        // are used, so each of these lists must be non-empty.
                        Technique tech = (Technique) appearance.techniques.get(0);
                        Pass pass = (Pass) tech.passes.get(0);

                        Texture texture = (Texture) pass.textures.get(0);
                        stateApplier.gl.glEnable(GL10.GL_TEXTURE_2D);
                        stateApplier.gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.id);

                        if (pass.useTextureMatrix) {
                            // Rebuild the texture matrix from scale and offset when it changed
                            if (pass.textureMatrixDirty) {
                                // The texture matrix is allocated lazily and cached on the pass;
                                // it is rebuilt only while textureMatrixDirty is set.
                                if (pass.textureMatrix == null) {
                                    pass.textureMatrix = new Matrix4();
                                }
                                Vector3 t0 = Vector3.obtain();
                                Matrix4 s0 = Matrix4.obtain();
                                Matrix4 t1 = Matrix4.obtain();
                                Matrix4 r0 = Matrix4.obtain();
                                Matrix4 m0 = Matrix4.obtain();

                                t0.set(pass.scaleU, pass.scaleV, 1f);
                                s0.setToScaling(t0);

                                float PD0 = pass.offsetU;
                                float PD1 = pass.offsetV;
                                // The offset has no z component.
                                float L = 0;

                                t1.setToIdentity();
                                t1.values[12] = PD0;
                                t1.values[13] = PD1;
                                t1.values[14] = L;

                                t0.set(0, 0, 0);
                                r0.setToRotation(t0);
                                Matrix4.multiply(s0, t1, m0);
                                Matrix4.multiply(m0, r0, pass.textureMatrix);
                                Matrix4.free(m0);
                                Matrix4.free(r0);
                                Matrix4.free(t1);
                                Matrix4.free(s0);
                                Vector3.free(t0);
                                pass.textureMatrixDirty = false;
                            }
                            stateApplier.setTextureMatrix(pass.textureMatrix);
                        } else if (matrixState.textureUnits.getCurrent().dirty) {
                            stateApplier.setTextureMatrix(Matrix4.IDENTITY);
                            matrixState.textureUnits.getCurrent().dirty = false;
                        }

                        stateApplier.applyState(appearance.state);

                        Geometry g = sprite.geometry;

                        // Normals are never supplied for these meshes.
                        stateApplier.gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);

                        VertexArrays vA = g.vertices;

                        // Per-vertex colours are used when present; otherwise the geometry's
                        // single colour is applied.
                        if (vA.hasColors) {
                            stateApplier.gl.glColorPointer(4, GL10.GL_FLOAT, 0, vA.colors.buffer);
                            stateApplier.gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
                        } else {
                            Color color1 = g.color;
                            stateApplier.gl.glColor4f(color1.red, color1.green, color1.blue, color1.alpha);
                            stateApplier.gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
                        }

                        if (vA.hasTexCoords) {
                            stateApplier.gl.glEnable(GL10.GL_TEXTURE_2D);
                            stateApplier.gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                            stateApplier.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, vA.texCoords.buffer);
                        } else {
                            stateApplier.gl.glDisable(GL10.GL_TEXTURE_2D);
                            stateApplier.gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                        }
                        // Positions are 3 floats, texture coordinates 2 and colours 4, all tightly
                        // packed (stride 0).
                        stateApplier.gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vA.positions.buffer);

                        GL10 g0 = stateApplier.gl;
                        IndexBuffer iB = g.indices;

                        // iB.count is a triangle count: count × 3 indices are drawn, so a quad
                        // with count 2 draws 6.
                        g0.glDrawElements(GL10.GL_TRIANGLES, iB.count * 3, GL10.GL_UNSIGNED_SHORT, iB.buffer);
                        break;
                    case 2:
                        stateApplier.applyState(apR.state);
                        z4_2.o(rr);
                        throw null;
                    default:
                        break;
                }
            }
        }

        // The renderer is reset again after drawing.
        renderQueue.renderer.reset();
        EngineGlobals.gl.glDisable(GL10.GL_DEPTH_TEST);
        // The colour array is disabled so that it stays off after this frame's drawing.
        EngineGlobals.gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
    }

    /**
     * Does nothing; GameScene calls it on every logic tick while play is on screen.
     */
    public final void clear() {
    }

    /**
     * Frames per aim move by stage: 7 for stage 1, 6 for stage 2, 5 for stage 3 and 8 for any
     * other stage.
     */
    public final int aimFrames() {
        int result = 8;
        switch (stage) {
            case 1:
                result = 7;
                break;
            case 2:
                result = 6;
                break;
            case 3:
                result = 5;
                break;
        }
        return result;
    }
}
