/*
 * Rebuilds the GL-side state each time the surface is created, then draws one frame per
 * onDrawFrame call. onSurfaceCreated fixes the GL flags, deletes and regenerates the
 * TextureManager's texture ids, and resets the SpriteGlState flags. It then invalidates registered
 * resources and builds the scene on the GameStage: cameras, gun, flash and hand nodes, the shot
 * mesh and the slot arrays. Static state goes through SpriteGlState and EngineGlobals, and
 * firstSurface decides whether the old ids are deleted. onDrawFrame then advances the clock,
 * processes queued resources, clears, and hands drawing to sceneDrawer under the view's own lock.
 */
package duck.render;

import android.content.Context;
import android.opengl.GLSurfaceView;

import model.loader.ModelLoader;
import app.duck.scene.BaseScene;
import app.duck.scene.GameScene;
import app.duck.scene.PointPool;
import app.duck.scene.TextureManager;
import app.game.GameBase;
import app.game.GameStage;
import app.game.Shot;

import assets.FileSource;

import render.camera.LookAtCamera;

import coords.Uv;

import core.EngineGlobals;

import emitter.ParticleSpec;

import gfx.SpriteGlState;

import graphics.SpriteBatch;

import java.nio.Buffer;
import java.nio.ShortBuffer;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import math.Quaternion;
import math.Vector3;
import math.Vector3Pool;

import mesh.IndexBuffer;
import geometry.Geometry;
import geometry.VertexArrays;

import material.Pass;
import material.Technique;
import material.Appearance;
import graphics.RenderState;

import particles.ParticleUtil;

import resources.ResourceRegistry;

import scenegraph.SceneNode;
import scenegraph.Mesh;
import scenegraph.RenderPipeline;

import textures.ImageTexture;
import textures.Resource;
import textures.SpriteSheet;

/**
 * A GLSurfaceView that is its own renderer. textureManager, spriteBatch and scene must be assigned
 * before the first surface is created, because onSurfaceCreated reads them without null checks;
 * sceneDrawer must be set before the first frame, because onDrawFrame reads it the same way.
 */
public abstract class DuckRenderer extends GLSurfaceView implements GLSurfaceView.Renderer {
    /**
     * Gets the GL handle and fresh id arrays on every surface creation; onDrawFrame passes it to
     * SpriteGlState.prepareFrame.
     */
    public TextureManager textureManager;
    public SpriteBatch spriteBatch;
    /**
     * Prepared lazily: onDrawFrame calls prepare only while isReady returns false, then draws
     * through it.
     */
    public BaseScene sceneDrawer;
    /**
     * onSurfaceCreated casts this to GameStage, so any other GameBase subclass fails there with a
     * ClassCastException.
     */
    public GameBase scene;
    /**
     * Along with viewHeight, passed to setViewport and to sceneDrawer.draw on every frame.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * True until the first onSurfaceCreated; every later creation deletes the previous texture ids
     * before making new ones.
     */
    public boolean firstSurface;

    public abstract void buildScene(GameScene gameScene, TextureManager textureManager);

    public DuckRenderer(Context context) {
        super(context);
        // Starting true makes the first creation skip glDeleteTextures, because no id arrays exist
        // yet.
        firstSurface = true;
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // onDrawFrame issues its clear, viewport and flush calls through spriteBatch.gl, so the
        // batch needs the new handle first.
        spriteBatch.gl = gl;
        gl.glClearDepthf(1.0f);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_BLEND);
        // The source is added in full and the destination is scaled by one minus source alpha,
        // which is the blend for premultiplied-alpha colours.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearColor(0, 0, 0, 0);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glEnable(GL10.GL_POLYGON_SMOOTH_HINT);
        gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        // Vertex and texture-coordinate arrays are the only client states enabled here.
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        TextureManager textureManager = this.textureManager;
        textureManager.gl = gl;
        // These deletes use the arrays and sheetCount left by the previous creation. They must
        // come before sheetCount and both id arrays are reassigned below.
        if (!firstSurface) {
            int[] textureIds = textureManager.textureIds;
            gl.glDeleteTextures(textureIds.length, textureIds, 0);
            textureManager.gl.glDeleteTextures(textureManager.sheetCount, textureManager.plistTextureIds, 0);
        } else {
            firstSurface = false;
        }
        // The cached flags are reset along with the context, and a bound id of -1 means no texture
        // is recorded as bound.
        SpriteGlState.boundTextureId = -1;
        SpriteGlState.blendEnabled = false;
        SpriteGlState.depthTestEnabled = false;
        SpriteGlState.textureEnabled = false;
        SpriteGlState.cullFaceEnabled = false;
        SpriteGlState.vertexArrayEnabled = false;
        SpriteGlState.texCoordArrayEnabled = false;
        SpriteGlState.colorArrayEnabled = false;
        SpriteGlState.normalArrayEnabled = false;
        // Fails with NullPointerException before any new ids are generated if the texture manager
        // has no game.
        Objects.requireNonNull(textureManager.game);
        // Both counts are recomputed on every creation. Each id array is exactly as long as its
        // count: sheetCount comes from plists.size() and spriteCount from flags.length.
        textureManager.sheetCount = textureManager.plists.size();
        textureManager.plistTextureIds = new int[textureManager.sheetCount];
        textureManager.gl.glEnable(GL10.GL_TEXTURE_2D);
        // glGenTextures fills the freshly sized array with new names from the current context.
        textureManager.gl.glGenTextures(textureManager.sheetCount, textureManager.plistTextureIds, 0);
        textureManager.spriteCount = textureManager.flags.length;
        textureManager.textureIds = new int[textureManager.spriteCount];
        textureManager.gl.glEnable(GL10.GL_TEXTURE_2D);
        textureManager.gl.glGenTextures(textureManager.spriteCount, textureManager.textureIds, 0);
        EngineGlobals.gl = gl;
        ResourceRegistry resources = EngineGlobals.resources;
        // Every registered resource gets invalidate() and the pending queue is emptied. Afterwards
        // the queue holds only the sprite sheet and bullet texture queued below.
        for (Map.Entry pair : (Set<Map.Entry>) resources.resourceMap.entrySet()) {
            ((Resource) pair.getValue()).invalidate();
        }
        resources.pending.clear();
        GameBase gameBase = scene;
        (gameBase.renderQueue = new RenderPipeline()).renderer.glState.gl = EngineGlobals.gl;
        (gameBase.camera = new LookAtCamera()).setLookAt(new Vector3(), new Vector3(0.0F, 100.0F, 100.0F), Vector3.UP);
        // The first camera setup is sized and updated here, then re-aimed below with a different
        // eye, up axis and projection.
        LookAtCamera mainCamera = gameBase.camera;
        mainCamera.viewportWidth = EngineGlobals.display.width;
        mainCamera.viewportHeight = EngineGlobals.display.height;
        mainCamera.updateMatrices();
        gameBase.renderQueue.renderer.camera = gameBase.camera;
        GameStage gameStage = (GameStage) gameBase;
        // With clearing off in the pipeline, onDrawFrame's single glClear is the only clear issued
        // each frame.
        gameStage.renderQueue.renderer.clearEnabled = false;
        Vector3 eye = new Vector3(-2400.0F, -200.0F, 1800.0F);
        Vector3 target = new Vector3(0.0F, 0.0F, 0.0F);
        Vector3 unitZ = Vector3.UNIT_Z;
        // The first argument is the target and the second is the eye, matching the first setLookAt
        // call: origin as target, eye at (-2400, -200, 1800), Z as up.
        gameStage.camera.setLookAt(target, eye, unitZ);
        LookAtCamera perspectiveCamera = gameStage.camera;
        perspectiveCamera.fieldOfView = 60.0F;
        perspectiveCamera.viewportWidth = EngineGlobals.display.width;
        perspectiveCamera.viewportHeight = EngineGlobals.display.height;
        // The eye is about sqrt(2400² + 200² + 1800²) ≈ 3007 units from the origin, which falls
        // inside the 1000 to 14000 depth range.
        perspectiveCamera.nearPlane = 1000.0F;
        perspectiveCamera.farPlane = 14000.0F;
        perspectiveCamera.updateMatrices();
        // Four gun slots, each paired by index with a flash child found under that gun's node.
        gameStage.gunNodes = new SceneNode[4];
        gameStage.flashNodes = new SceneNode[4];
        SpriteSheet spriteSheet = gameStage.spriteSheet = new SpriteSheet();
        // The sheet is loaded, stored under its key and queued, so processQueue in onDrawFrame
        // handles it.
        PointPool.load(new FileSource("duck_source/g/textures", 1), spriteSheet);
        resources.resourceMap.put(spriteSheet.getKey(), spriteSheet);
        resources.queue(spriteSheet);
        ModelLoader modelLoader = ModelLoader.INSTANCE;
        // The shared loader is parsed again before each getNode, so every node lookup follows the
        // parse of its own file.
        modelLoader.parse(new FileSource("duck_source/g/gun_shot.data", 1).readString());
        gameStage.gunNodes[0] = modelLoader.getNode("lieqian");
        gameStage.flashNodes[0] = gameStage.gunNodes[0].findChild("huohua02");
        modelLoader.parse(new FileSource("duck_source/g/gun_mini.data", 1).readString());
        gameStage.gunNodes[1] = modelLoader.getNode("gun_2_03");
        gameStage.flashNodes[1] = gameStage.gunNodes[1].findChild("huohua07");
        modelLoader.parse(new FileSource("duck_source/g/gun_machine.data", 1).readString());
        gameStage.gunNodes[2] = modelLoader.getNode("leishen_zhong");
        gameStage.flashNodes[2] = gameStage.gunNodes[2].findChild("huohua");
        modelLoader.parse(new FileSource("duck_source/g/gun_flame.data", 1).readString());
        gameStage.gunNodes[3] = modelLoader.getNode("");
        gameStage.flashNodes[3] = gameStage.gunNodes[3].findChild("huohua08");
        gameStage.tableNode = new SceneNode("tableNode");
        gameStage.bulletsRoot = new SceneNode("bullets");
        modelLoader.parse(new FileSource("duck_source/g/Hand.data", 1).readString());
        gameStage.handNode = modelLoader.getNode("ww");
        // The hand is scaled 100 times on each axis, rotated, and placed at x -1700, y -260.
        gameStage.handNode.setScale(new Vector3(100.0F, 100.0F, 100.0F));
        gameStage.handNode.rotate(new Vector3(-60.0F, -60.0F, -60.0F));
        gameStage.handNode.setPositionXY(-1700.0F, -260.0F);
        // Registered and queued the same way as the sprite sheet, then used as the shot mesh's
        // only pass texture.
        ImageTexture bulletTexture = new ImageTexture(new FileSource("duck_source/g/bullet.png", 1));
        resources.resourceMap.put(bulletTexture.getKey(), bulletTexture);
        resources.queue(bulletTexture);
        VertexArrays vertexArrays;
        IndexBuffer indexBuffer;
        // The vertex arrays and the index buffer both start empty and rewound. All writes below go
        // into these vertex arrays and this index buffer.
        Geometry shotGeometry = new Geometry(vertexArrays = new VertexArrays(), indexBuffer = new IndexBuffer());
        vertexArrays.rewind();
        ((Buffer) indexBuffer.buffer).position(0);

        // Writes 2 quads: quad 0 uses vertices 0 to 3 and quad 1 uses 4 to 7. UVs run (0,1),
        // (1,1), (1,0), (0,0), with position and colour passed as null.
        for (int quad = 0; quad < 2; quad++) {
            VertexArrays vertices = shotGeometry.vertices;
            IndexBuffer indices = shotGeometry.indices;
            Uv uv = ParticleUtil.uv;
            uv.u = 0.0F;
            uv.v = 1.0F;
            int base = quad * 4;
            vertices.setVertex(base, null, uv, null);
            uv.u = 1.0F;
            uv.v = 1.0F;
            int second = base + 1;
            vertices.setVertex(second, null, uv, null);
            uv.u = 1.0F;
            uv.v = 0.0F;
            int third = base + 2;
            vertices.setVertex(third, null, uv, null);
            uv.u = 0.0F;
            uv.v = 0.0F;
            int fourth = base + 3;
            vertices.setVertex(fourth, null, uv, null);
            // two triangles per quad: (0, 1, 2) and (2, 3, 0)
            short first = (short) base;
            short thirdIndex = (short) third;
            ShortBuffer indexData = indices.buffer;
            ((Buffer) indexData).position(indices.count * 3);
            indexData.put(first);
            indexData.put((short) second);
            indexData.put(thirdIndex);
            int triangle = ++indices.count;
            ((Buffer) indexData).position(triangle * 3);
            indexData.put(thirdIndex);
            indexData.put((short) fourth);
            indexData.put(first);
            indices.count++;
        }

        // Rewinding the vertex arrays and the index buffer lets later reads start from the first
        // vertex and index.
        shotGeometry.vertices.rewind();
        ((Buffer) shotGeometry.indices.buffer).position(0);
        Mesh shotModel = new Mesh();
        shotModel.geometry = shotGeometry;
        Appearance appearance = new Appearance();
        Technique technique = new Technique();
        Pass pass = new Pass();
        pass.textures.add(bulletTexture);
        technique.passes.add(pass);
        appearance.techniques.add(technique);
        shotModel.appearance = appearance;
        Vector3 widthAxis = new Vector3();
        Vector3 heightAxis = new Vector3();
        ParticleSpec spec = new ParticleSpec();
        spec.rotation = new Quaternion();
        spec.size = 50.0F;
        Vector3 unitX = Vector3.UNIT_X;
        widthAxis.set(unitX);
        // With size 50, quad 0's axes are UNIT_X and UP and quad 1's are UNIT_Z and UNIT_X, each
        // scaled by 50 before addQuad.
        widthAxis.scale(spec.size);
        heightAxis.set(Vector3.UP);
        heightAxis.scale(spec.size);
        ParticleUtil.addQuad(0, spec, widthAxis, heightAxis, shotGeometry);
        widthAxis.set(unitZ);
        widthAxis.scale(spec.size);
        heightAxis.set(unitX);
        heightAxis.scale(spec.size);
        ParticleUtil.addQuad(1, spec, widthAxis, heightAxis, shotGeometry);
        // Rewound again after addQuad so the mesh is handed over with its vertex arrays at the
        // start.
        shotGeometry.vertices.rewind();
        RenderState renderState = shotModel.appearance.state;
        renderState.blendEnabled = true;
        renderState.blendMode = 3;
        // Double-sided so both faces of each quad are drawn; renderOrder 1 and blend mode 3 are
        // set together on the shared appearance state.
        renderState.doubleSided = true;
        renderState.renderOrder = 1;
        gameStage.shotModel = shotModel;
        // The shell origin is a child of gun 2's node, whose file was parsed earlier.
        gameStage.shellOrigin = gameStage.gunNodes[2].findChild("Object02");
        modelLoader.parse(new FileSource("duck_source/g/gun_machine_cartridge.data", 1).readString());
        gameStage.cartridgeNode = modelLoader.getNode("Object01");
        gameStage.cartridgeRoot = new SceneNode("cartridges");
        // Called only after the gun, flash, hand, shot and cartridge nodes all exist.
        gameStage.setStage(gameStage.gameState.gun.stage());
        // Ten slots each for bullets, shots and shells, all filled with new objects so no slot is
        // null. bulletIndex starts at slot 0.
        gameStage.bulletNodes = new SceneNode[10];
        gameStage.shotSlots = new Shot[10];
        gameStage.shellSlots = new Shot[10];
        int slot = 0;
        for (; slot < 10; ++slot) {
            gameStage.bulletNodes[slot] = new SceneNode();
            gameStage.shotSlots[slot] = new Shot();
            gameStage.shellSlots[slot] = new Shot();
        }

        gameStage.bulletIndex = 0;
        gameStage.formationPoints = new Vector3[7];
        gameStage.positions = new Vector3Pool();
        gameStage.velocities = new Vector3Pool();
        gameStage.targets = new Vector3Pool();
        // startTime is written under gameBase's monitor, so code that synchronizes on the same
        // object sees the value.
        synchronized (gameBase) {
            gameBase.startTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        // Frame work holds the view's monitor, so other code that locks the view cannot run in the
        // middle of a frame.
        synchronized (this) {
            SpriteGlState.prepareFrame(this.textureManager);
            EngineGlobals.clock.advance();
            // Queued resources are processed before the clear and draw, so items queued during
            // surface creation are handled before the first scene draw.
            EngineGlobals.resources.processQueue();
            this.spriteBatch.gl.glClearDepthf(1.0F);
            this.spriteBatch.gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
            this.spriteBatch.setViewport(this.viewWidth, this.viewHeight);
            // prepare runs on every frame where isReady is false; draw runs on every frame after
            // that check.
            if (!this.sceneDrawer.isReady()) {
                this.sceneDrawer.prepare();
            }

            this.sceneDrawer.draw(this.spriteBatch, this.viewWidth, this.viewHeight);
            this.spriteBatch.gl.glFlush();
        }
    }
}
