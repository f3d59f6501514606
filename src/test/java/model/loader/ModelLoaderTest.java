/*
 * Loads one sprite sheet through PointPool into the shared resource map, then parses several model
 * files with the ModelLoader singleton and checks the nodes, parent links and bound textures it
 * finds by name. The steps keep an order: assets go onto AppContext before anything is read, and
 * the sheet is registered under its own key before the first model is parsed. The two helpers
 * reach into what a parse produced: a mesh's first texture, and a sheet's frame looked up by key.
 */
package model.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.duck.scene.AppContext;
import app.duck.scene.PointPool;

import assets.FileSource;

import core.EngineGlobals;

import material.Pass;
import material.Technique;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import scenegraph.SceneNode;
import scenegraph.Mesh;

import textures.Resource;
import textures.SpriteSheet;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelLoaderTest {

    /** The sheet's texture that a node's first pass binds. */
    private static Object texture(SceneNode node) {
        // Assumes the node's renderable is a Mesh with at least one technique, pass and texture;
        // any other node fails here with a cast or index exception.
        Technique technique = (Technique) ((Mesh) node.renderable).appearance.techniques.get(0);
        return ((Pass) technique.passes.get(0)).textures.get(0);
    }

    /**
     * Scans the sheet's children in order and returns null when no child has the key.
     */
    private static Object frame(SpriteSheet sheet, String name) {
        for (Object child : sheet.children) {
            if (((Resource) child).getKey().equals(name)) {
                return child;
            }
        }
        return null;
    }

    /** Loads the sheet and the six model files as DuckRenderer.onSurfaceCreated does. */
    @Test
    public void placeholderModelsHoldTheNodesTheRendererLooksUp() {
        AppContext.assets = RuntimeEnvironment.getApplication().getAssets();
        SpriteSheet sheet = PointPool.load(new FileSource("duck_source/g/textures", 1), new SpriteSheet());
        EngineGlobals.resources.resourceMap.put(sheet.getKey(), sheet);
        ModelLoader loader = ModelLoader.INSTANCE;
        // Each row holds a model file's base name, the node to look up in it and the flash child
        // expected under that node.
        String[][] guns = {{"gun_shot", "lieqian", "huohua02"}, {"gun_mini", "gun_2_03", "huohua07"},
                {"gun_machine", "leishen_zhong", "huohua"}, {"gun_flame", "", "huohua08"}};
        SceneNode machineGun = null;
        for (String[] gun : guns) {
            loader.parse(new FileSource("duck_source/g/" + gun[0] + ".data", 1).readString());
            SceneNode node = loader.getNode(gun[1]);
            SceneNode flash = node.findChild(gun[2]);
            assertSame(node, flash.parent);
            // Texture names resolve through the registry to the sheet's images.
            assertSame(frame(sheet, "flash.png"), texture(flash));
            assertEquals(1, flash.renderable.type);
            // The machine gun node is kept for the checks after the loop.
            machineGun = gun[1].equals("leishen_zhong") ? node : machineGun;
        }
        assertNotNull(machineGun.getChild(1));
        assertNotNull(machineGun.findChild("Object02"));

        loader.parse(new FileSource("duck_source/g/Hand.data", 1).readString());
        assertSame(frame(sheet, "hand.png"), texture(loader.getNode("ww")));
        loader.parse(new FileSource("duck_source/g/gun_machine_cartridge.data", 1).readString());
        SceneNode shell = loader.getNode("Object01");
        assertSame(frame(sheet, "shell.png"), texture(shell));
        // getNode looks only in the file parsed last.
        assertNull(loader.getNode("Object02"));
        assertEquals(2, ((Mesh) shell.renderable).geometry.indices.count);
    }
}
