package zzthreedtmp;

import static org.junit.Assert.*;

import android.opengl.GLSurfaceView;
import app.duck.scene.*;
import app.game.GameStage;
import core.TraceSupport;
import duck.render.DuckRenderer;
import graphics.SpriteBatch;
import gun.GunData;
import java.lang.reflect.*;
import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import screen.Display;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FrameCheckTmp {
    static Object alloc(Class<?> c) throws Exception {
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object u = f.get(null);
        return u.getClass().getMethod("allocateInstance", Class.class).invoke(u, c);
    }
    static int[] next = {100};
    static ArrayList<String> calls = new ArrayList<>();
    @Test
    public void frame() throws Exception {
        AppContext.assets = RuntimeEnvironment.getApplication().getAssets();
        TraceSupport.display = new Display(800, 480);
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class}, (p, m, a) -> {
            calls.add(m.getName());
            if (m.getName().equals("glGenTextures")) { int[] ids = (int[]) a[1]; for (int i = 0; i < (int) a[0]; i++) ids[i] = next[0]++; }
            if (m.getName().equals("glDrawElements")) { assertTrue(((java.nio.Buffer) a[3]).remaining() >= (int) a[1]); }
            return null;
        });
        TextureManager tm = (TextureManager) alloc(TextureManager.class);
        tm.plists = new ArrayList(); tm.flags = new int[0];
        Field g = TextureManager.class.getField("game"); // final
        GameScene scene = (GameScene) alloc(GameScene.class);
        Field uf = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe"); uf.setAccessible(true);
        sun.misc.Unsafe u = (sun.misc.Unsafe) uf.get(null);
        u.putObject(tm, u.objectFieldOffset(g), scene);
        GameStage stage = new GameStage();
        scene.gun = (GunData) alloc(GunData.class);
        scene.gun.ammo = 5;
        stage.gameState = scene;
        DuckRenderer view = new DuckRenderer(RuntimeEnvironment.getApplication()) {
            public void buildScene(GameScene s, TextureManager t) {}
            public void onSurfaceChanged(GL10 gl, int w, int h) {}
        };
        view.textureSet = tm; view.glContext = new SpriteBatch(); view.scene = stage;
        view.onSurfaceCreated(gl, null);
        TraceSupport.renderer.processQueue();
        TraceSupport.clock.advance();
        stage.setStage(2);
        for (int f = 0; f < 3; f++) {
            scene.shotFired = true; scene.firing = true; scene.shotPattern = 3;
            Thread.sleep(20);
            TraceSupport.clock.advance();
            calls.clear();
            stage.update();
        }
        System.out.println("CALLS " + calls);
        System.out.println("shots " + stage.activeShots.size() + " shells " + stage.activeEnemies.size() + " ammo " + scene.gun.ammo);
        app.game.Shot shot = (app.game.Shot) stage.activeShots.get(0);
        System.out.println("bullet pos " + shot.node.position.x + "," + shot.node.position.y + "," + shot.node.position.z + " vel " + shot.velocity.x + "," + shot.velocity.y+","+shot.velocity.z);
        app.game.Shot shell = (app.game.Shot) stage.activeEnemies.get(0);
        System.out.println("shell vel " + shell.velocity.x + "," + shell.velocity.y+","+shell.velocity.z);
        float[] p = stage.camera.projectionMatrix.values;
        System.out.println("proj " + java.util.Arrays.toString(p));
    }
}
