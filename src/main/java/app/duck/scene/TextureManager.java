/*
 * Builds the game's sprite catalogue from packaged assets and uploads its images to OpenGL ES when
 * asked. The constructor reads the plist of every sheet key, passes each plist's first nested dict
 * to PlistParser.parseMetadata and its second to parseFrames, then builds a one-row sprite table
 * and copies each entry's name, type name and getType() value into arrays indexed by table
 * position. No GL call happens during construction. Later, loadPlistTexture and loadTexture decode
 * an image asset and upload it through the gl field into a texture name taken from plistTextureIds
 * or textureIds, and the constructor fills neither array. Sheet numbers and sprite numbers are
 * plain array positions, so the order of both tables is part of how callers address them.
 */
package app.duck.scene;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.pridetia.ggabsb.DuckAcitivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import app.texture.PlistParser;
import app.texture.PlistTexture;
import app.texture.SheetInfo;
import app.texture.Texture;
import app.texture.TextureKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Owns the fixed table of 186 sprites and the 13 plist sprite sheets they come from. names, types,
 * sheetIndices and flags are parallel arrays indexed by sprite position.
 */
public final class TextureManager {
    /**
     * Set from outside the constructor; every GL call in both load methods goes through this
     * handle.
     */
    public GL10 gl;
    /**
     * Copied from each table entry's name; loadTexture prefixes "duck_source/" to it to form an
     * asset path, so for position 63 it holds "always/bg_night.jpg".
     */
    public String[] names;
    /**
     * GL texture names for the sheets, indexed by sheet number and read only by loadPlistTexture.
     */
    public int[] plistTextureIds;
    public int sheetCount;
    /**
     * Raw list of the sheets' TextureKey objects in index order, so readers cast each element back
     * to TextureKey, as loadPlistTexture does.
     */
    public ArrayList plists;
    public int spriteCount;
    /**
     * Result of getTypeName() for each sprite; loadTexture compares it with "Texture" to decide
     * whether a sprite gets an upload of its own.
     */
    public String[] types;

    /**
     * Set to the scene passed to the constructor, and assigned last.
     */
    public final BaseScene game;
    /**
     * Each slot holds the sprite's getType() value: its sheet's index, or -1 for a stand-alone
     * image.
     */
    public int[] sheetIndices;
    /**
     * One value per sprite, each set to 0 by the constructor; nothing in this class changes them
     * afterwards.
     */
    public int[] flags;
    /**
     * GL texture names by sprite position, read only by loadTexture, so a slot is used only for
     * entries that loadTexture actually uploads.
     */
    public int[] textureIds;
    /**
     * Holds a single row; every lookup uses row 0 and the sprite position as the column.
     */
    public Texture[][] sprites;

    /**
     * Valid indices run 0 to 185, and any other value throws ArrayIndexOutOfBoundsException. The
     * shared Texture object is returned, so a change made through it is seen by every other
     * holder.
     */
    public final Texture getSprite(int index) {
        return sprites[0][index];
    }

    /**
     * Parses all sheet plists before building the sprite table, and assigns fields only at the
     * very end, so a failure on any sheet leaves no partly built manager.
     */
    public TextureManager(GameScene scene) {
        // Local list that shadows the field of the same name until it is stored at the end.
        ArrayList plists = new ArrayList();
        // Each key pairs a sheet image with its plist; the loop below resolves both names under
        // duck_source/plist/.
        TextureKey[] sheetKeys = new TextureKey[]{
                new TextureKey(0, "plist_complete.png", "plist_complete.plist"),
                new TextureKey(1, "plist_cover.png", "plist_cover.plist"),
                new TextureKey(2, "plist_duck_1.png", "plist_duck_1.plist"),
                new TextureKey(3, "plist_duck_2.png", "plist_duck_2.plist"),
                new TextureKey(4, "plist_duck_3.png", "plist_duck_3.plist"),
                new TextureKey(5, "plist_duck_4.png", "plist_duck_4.plist"),
                new TextureKey(6, "plist_equip_1.png", "plist_equip_1.plist"),
                new TextureKey(7, "plist_equip_2.png", "plist_equip_2.plist"),
                new TextureKey(8, "plist_equip_3.png", "plist_equip_3.plist"),
                new TextureKey(9, "plist_game_1.png", "plist_game_1.plist"),
                new TextureKey(10, "plist_game_2.png", "plist_game_2.plist"),
                new TextureKey(11, "plist_pause.png", "plist_pause.plist"),
                new TextureKey(12, "plist_purchase.png", "plist_purchase.plist")
        };
        // Parse each sprite sheet's plist and register its frames
        for (TextureKey e : sheetKeys) {
            // Each key is added in array order and its index runs 0 to 12, so a key's list
            // position equals its index. loadPlistTexture relies on this when it passes the same
            // sheet number to plists.get and plistTextureIds.
            plists.add(e);
            // Only the plist is read here; the image path is stored on the parsed sheet, and the
            // image itself is read later by loadPlistTexture.
            String image = ("duck_source/plist/" + e.image);
            String plist = ("duck_source/plist/" + e.plist);
            SheetInfo sheet;
            try {
                // The stream returned by openEncryptedStream goes straight to the XML parser, so
                // it has to yield plain plist text.
                InputSource is = new InputSource(DuckAcitivity.openEncryptedStream(AppContext.assets, plist));
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                // Validation is turned off, so the plist's document type declaration is not
                // enforced.
                factory.setValidating(false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc = builder.parse(is);
                Element root = doc.getDocumentElement();
                // If the root element has no dict child, get(0) throws and the catch below turns
                // that into an Error.
                ArrayList versionNodes = PlistParser.getChildElements(root, "dict");
                // Positional rather than keyed: the first nested dict is read as metadata and the
                // second as frames, so swapping them in a plist would feed the wrong parser.
                ArrayList dictNodes = PlistParser.getChildElements((Element) versionNodes.get(0), "dict");
                // The key's index is passed along, so the parsed sheet carries its sheet number.
                sheet = PlistParser.parseMetadata((Element) dictNodes.get(0), e.index);
                // These three assignments come after parseMetadata returns, so any value it gave
                // these fields is replaced.
                sheet.delegate = image;
                sheet.reserved = 1;
                sheet.spare = 0;
                // Frames are parsed after the sheet's fields are set, so parseFrames sees the
                // final delegate, reserved and spare values.
                PlistParser.instance.parseFrames((Element) dictNodes.get(1), sheet);
            } catch (Exception ex) {
                // Error is not a subclass of Exception, so callers catching Exception will not
                // stop it. A missing asset, malformed XML and a missing dict all end construction
                // here.
                throw new Error(ex);
            }
        }
        // Position in this list is the sprite number used by getSprite, loadTexture and every
        // parallel array. Exactly four entries are built as Texture with a size and a path:
        // positions 62, 63, 78 and 164. All others are PlistTexture entries named by file.
        Texture[][] sprites = {{new PlistTexture("duck_low_fly_1.png"),
                new PlistTexture("duck_low_fly_2.png"),
                new PlistTexture("duck_low_fly_3.png"),
                new PlistTexture("duck_low_fly_4.png"),
                new PlistTexture("duck_low_hit_1.png"),
                new PlistTexture("duck_low_hit_2.png"),
                new PlistTexture("duck_low_hit_3.png"),
                new PlistTexture("duck_yellow_fly_1.png"),
                new PlistTexture("duck_yellow_fly_2.png"),
                new PlistTexture("duck_yellow_fly_3.png"),
                new PlistTexture("duck_yellow_fly_4.png"),
                new PlistTexture("duck_yellow_hit_1.png"),
                new PlistTexture("duck_yellow_hit_2.png"),
                new PlistTexture("duck_yellow_hit_3.png"),
                new PlistTexture("duck_boss_fly_1.png"),
                new PlistTexture("duck_boss_fly_2.png"),
                new PlistTexture("duck_boss_fly_3.png"),
                new PlistTexture("duck_boss_fly_4.png"),
                new PlistTexture("duck_boss_hit_1.png"),
                new PlistTexture("duck_boss_hit_2.png"),
                new PlistTexture("duck_boss_hit_3.png"),
                new PlistTexture("duck_booter_fly_1.png"),
                new PlistTexture("duck_booter_fly_2.png"),
                new PlistTexture("duck_booter_fly_3.png"),
                new PlistTexture("duck_booter_fly_4.png"),
                new PlistTexture("duck_booter_hit_1.png"),
                new PlistTexture("duck_booter_hit_2.png"),
                new PlistTexture("duck_booter_hit_3.png"),
                new PlistTexture("duck_division_fly_1.png"),
                new PlistTexture("duck_division_fly_2.png"),
                new PlistTexture("duck_division_fly_3.png"),
                new PlistTexture("duck_division_fly_4.png"),
                new PlistTexture("duck_division_hit_1.png"),
                new PlistTexture("duck_division_hit_2.png"),
                new PlistTexture("duck_division_hit_3.png"),
                new PlistTexture("duck_armor_fly_1.png"),
                new PlistTexture("duck_armor_fly_2.png"),
                new PlistTexture("duck_armor_fly_3.png"),
                new PlistTexture("duck_armor_fly_4.png"),
                new PlistTexture("duck_armor_hit_1.png"),
                new PlistTexture("duck_armor_hit_2.png"),
                new PlistTexture("duck_armor_hit_3.png"),
                new PlistTexture("duck_death_1.png"),
                new PlistTexture("duck_death_2.png"),
                new PlistTexture("duck_death_3.png"),
                new PlistTexture("duck_death_4.png"),
                new PlistTexture("duck_death_5.png"),
                new PlistTexture("duck_death_6.png"),
                new PlistTexture("duck_death_7.png"),
                new PlistTexture("duck_death_8.png"),
                new PlistTexture("duck_fast_1.png"),
                new PlistTexture("duck_fast_2.png"),
                new PlistTexture("duck_fast_3.png"),
                new PlistTexture("duck_fast_4.png"),
                new PlistTexture("duck_boss_effect_fly_1.png"),
                new PlistTexture("duck_boss_effect_fly_2.png"),
                new PlistTexture("duck_boss_effect_fly_3.png"),
                new PlistTexture("duck_boss_effect_fly_4.png"),
                new PlistTexture("duck_boss_effect_hit_1.png"),
                new PlistTexture("duck_boss_effect_hit_2.png"),
                new PlistTexture("duck_boss_effect_hit_3.png"),
                new PlistTexture("duck_boss_effect_hit_4.png"),
                new Texture(128, 128, "always/alpha_bg.png"),
                new Texture(1024, 512, "always/bg_night.jpg"),
                new PlistTexture("bg_tree_one_night.png"),
                new PlistTexture("bg_tree_two_night.png"),
                new PlistTexture("complete_bg.png"),
                new PlistTexture("complete_bullet.png"),
                new PlistTexture("complete_button_down.png"),
                new PlistTexture("complete_button_up.png"),
                new PlistTexture("complete_coins_number.png", 0),
                new PlistTexture("complete_congrats.png"),
                new PlistTexture("complete_gameover.png"),
                new PlistTexture("complete_more.png"),
                new PlistTexture("complete_next.png"),
                new PlistTexture("complete_none.png"),
                new PlistTexture("complete_pumpkin.png"),
                new PlistTexture("complete_stage_number.png", 0),
                new Texture(1024, 512, "cover/cover_bg.jpg"),
                new PlistTexture("cover_button_down.png"),
                new PlistTexture("cover_button_music_down.png"),
                new PlistTexture("cover_button_music_up.png"),
                new PlistTexture("cover_button_up.png"),
                new PlistTexture("cover_help.png"),
                new PlistTexture("cover_more.png"),
                new PlistTexture("cover_music_off.png"),
                new PlistTexture("cover_music_on.png"),
                new PlistTexture("cover_play.png"),
                new PlistTexture("cover_rope.png"),
                new PlistTexture("cover_sound_off.png"),
                new PlistTexture("cover_sound_on.png"),
                new PlistTexture("equip_arraw_transparent_left.png"),
                new PlistTexture("equip_arraw_transparent_right.png"),
                new PlistTexture("equip_arrow_left_down.png"),
                new PlistTexture("equip_arrow_left_up.png"),
                new PlistTexture("equip_arrow_right_down.png"),
                new PlistTexture("equip_arrow_right_up.png"),
                new PlistTexture("equip_bg.png"),
                new PlistTexture("equip_btn_back.png"),
                new PlistTexture("equip_btn_start.png"),
                new PlistTexture("equip_btn_upgrade_down.png"),
                new PlistTexture("equip_btn_upgrade_up.png"),
                new PlistTexture("equip_buy.png"),
                new PlistTexture("equip_coins.png"),
                new PlistTexture("equip_damage_number.png", 0),
                new PlistTexture("equip_damage_plus_number.png", 0),
                new PlistTexture("equip_equipped.png"),
                new PlistTexture("equip_gun_flame.png"),
                new PlistTexture("equip_gun_flame_gray.png"),
                new PlistTexture("equip_gun_machine.png"),
                new PlistTexture("equip_gun_machine_gray.png"),
                new PlistTexture("equip_gun_machine_name.png"),
                new PlistTexture("equip_gun_mini.png"),
                new PlistTexture("equip_gun_mini_gray.png"),
                new PlistTexture("equip_gun_mini_name.png"),
                new PlistTexture("equip_gun_scatter_name.png"),
                new PlistTexture("equip_gun_shot.png"),
                new PlistTexture("equip_gun_shot_name.png"),
                new PlistTexture("equip_level_number.png", 0),
                new PlistTexture("equip_multi_bullets.png"),
                new PlistTexture("equip_next.png"),
                new PlistTexture("equip_normal_number.png", 0),
                new PlistTexture("equip_progressbar_bg.png"),
                new PlistTexture("equip_progressbar_left.png"),
                new PlistTexture("equip_progressbar_middle.png"),
                new PlistTexture("equip_progressbar_right.png"),
                new PlistTexture("equip_tap_gun.png"),
                new PlistTexture("equip_upgrade.png"),
                new PlistTexture("game_bloodbar.png"),
                new PlistTexture("game_bloodbar_bg.png"),
                new PlistTexture("game_bullet.png"),
                new PlistTexture("game_bullet_count.png"),
                new PlistTexture("game_bullet_number.png", 0),
                new PlistTexture("game_button_reload_down.png"),
                new PlistTexture("game_button_reload_up.png"),
                new PlistTexture("game_coins.png"),
                new PlistTexture("game_coins_number.png", 0),
                new PlistTexture("game_gunsight_max.png"),
                new PlistTexture("game_gunsight_medium.png"),
                new PlistTexture("game_gunsight_min.png"),
                new PlistTexture("game_heart_off.png"),
                new PlistTexture("game_heart_on.png"),
                new PlistTexture("game_level_bg.png"),
                new PlistTexture("game_level_number.png", 0),
                new PlistTexture("game_pause_button.png"),
                new PlistTexture("game_progressbar.png"),
                new PlistTexture("game_progressbar_duck.png"),
                new PlistTexture("game_pumpkin.png"),
                new PlistTexture("game_pumpkin_shadow.png"),
                new PlistTexture("game_reload.png"),
                new PlistTexture("game_reload_blue.png"),
                new PlistTexture("game_reload_red.png"),
                new PlistTexture("game_stage.png"),
                new PlistTexture("pause_ball_button.png"),
                new PlistTexture("pause_bg.png"),
                new PlistTexture("pause_button_down.png"),
                new PlistTexture("pause_button_up.png"),
                new PlistTexture("pause_menu.png"),
                new PlistTexture("pause_music_off.png"),
                new PlistTexture("pause_music_on.png"),
                new PlistTexture("pause_resume.png"),
                new PlistTexture("pause_retry.png"),
                new PlistTexture("pause_sound_off.png"),
                new PlistTexture("pause_sound_on.png"),
                new Texture(1024, 512, "purchase/purchase_coins_store_bg.jpg"),
                new PlistTexture("purchase_coins_store_btn_down.png"),
                new PlistTexture("purchase_coins_store_btn_up.png"),
                new PlistTexture("purchase_coins_store_shengzi.png"),
                new PlistTexture("game_help_1.png"),
                new PlistTexture("game_help_2.png"),
                new PlistTexture("game_help_3.png"),
                new PlistTexture("game_help_4.png"),
                new PlistTexture("purchase_money_0_99.png"),
                new PlistTexture("purchase_money_14_99.png"),
                new PlistTexture("purchase_money_19_99.png"),
                new PlistTexture("purchase_money_1_99.png"),
                new PlistTexture("purchase_money_4_99.png"),
                new PlistTexture("purchase_money_9_99.png"),
                new PlistTexture("equip_ms.png"),
                new PlistTexture("help.png"),
                new PlistTexture("equip_button_down.png"),
                new PlistTexture("equip_button_up.png"),
                new PlistTexture("complete_menu.png"),
                new PlistTexture("complete_retry.png"),
                new PlistTexture("complete_normal_number.png", 0),
                new PlistTexture("purchase_number.png", 0)
        }};
        // All four arrays are sized to match the 186 table entries, one slot per sprite position.
        int[] fs = new int[186];
        String[] ns = new String[186];
        String[] ts = new String[186];
        int[] ss = new int[186];

        int i = 0;

        // The bound 186 must equal the number of entries in the sprite table above. One more entry
        // would be left out of every lookup array, and one fewer would throw
        // ArrayIndexOutOfBoundsException.
        for (; i < 186; i++) {
            // Reads row 0, the only row in the table.
            Texture sp = sprites[0][i];
            // Each sprite stores its own table position, so code holding a Texture can index
            // names, types, sheetIndices and textureIds directly.
            sp.index = i;
            ns[i] = sp.name;
            // Each entry reports its own type name, and loadTexture later branches on it; for
            // example, position 63 was built with new Texture, and this value decides whether it
            // gets uploaded.
            ts[i] = sprites[0][i].getTypeName();
            // Stored per sprite so callers can look up a sprite's getType() value by position
            // without touching the Texture object.
            ss[i] = sprites[0][i].getType();
            fs[i] = 0;
        }

        // The arrays are stored only after the loop has filled every slot, so the fields never
        // point at half-filled arrays.
        flags = fs;
        names = ns;
        types = ts;
        sheetIndices = ss;
        this.sprites = sprites;
        this.plists = plists;
        game = scene;
    }

    /**
     * Uploads the sprite sheet numbered sheet (0 to 12) into the GL texture
     * plistTextureIds[sheet]. gl and plistTextureIds are null after construction and must be
     * assigned before any call. Call this only on the thread that owns the GL context.
     */
    public final void loadPlistTexture(int sheet) {
        // Asset manager shared through AppContext and used to open the sheet image.
        AssetManager assets = AppContext.assets;
        // sheet selects both the key and, through the matching index, the GL texture name.
        String filename = "duck_source/plist/" + ((TextureKey) plists.get(sheet)).image;

        // For example, sheet 9 opens "duck_source/plist/plist_game_1.png".
        ByteArrayInputStream is = DuckAcitivity.openEncryptedStream(assets, filename);
        // Decodes the whole image into memory before any GL state is touched.
        Bitmap pic = BitmapFactory.decodeStream(is);
        // Binding has to come first, because glTexParameter and texImage2D act on whatever texture
        // is bound to GL_TEXTURE_2D.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, plistTextureIds[sheet]);
        // A linear minification filter is needed because the GL default minification filter uses
        // mipmaps, and only level 0 is uploaded below; without it the texture would be incomplete.
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        // Uploads the bitmap as mip level 0 with no border, and GLUtils takes the pixel format
        // from the bitmap.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, pic, 0);
        // Reads and resets the GL error flag; the returned code is discarded.
        gl.glGetError();
        // Frees the bitmap's pixel memory; this has to follow texImage2D, which has already copied
        // the pixels into GL.
        pic.recycle();
    }

    /**
     * Uploads the sprite numbered sprite (0 to 185) into textureIds[sprite]. Entries built as
     * PlistTexture are frames inside a sheet, and this call does nothing for them. gl and
     * textureIds must be assigned first.
     */
    public final void loadTexture(int sprite) {
        // Same asset source that loadPlistTexture uses.
        AssetManager assets = AppContext.assets;
        // For example, sprite 63 yields "always/bg_night.jpg".
        String filename = names[sprite];
        // Only entries whose type name is "Texture" are loaded from a file of their own
        if (types[sprite] == "Texture") {
            // Sprite 63 becomes "duck_source/always/bg_night.jpg"; unlike sheet images, these
            // paths do not go through the plist folder.
            filename = "duck_source/" + filename;

            // Read and decoded the same way as a sheet image.
            ByteArrayInputStream is = DuckAcitivity.openEncryptedStream(assets, filename);
            Bitmap pic = BitmapFactory.decodeStream(is);
            // Binds the sprite's own texture name before setting filters and uploading, for the
            // same reason as in loadPlistTexture.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[sprite]);
            gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            // Uploads level 0 only, which the linear filters above make sufficient for a complete
            // texture.
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, pic, 0);
            gl.glGetError();
            // Released only after the upload, once GL holds its own copy of the pixels.
            pic.recycle();
        }
    }
}
