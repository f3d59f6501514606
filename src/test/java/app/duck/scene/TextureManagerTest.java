/*
 * Checks that the texture manager's 186 entries all resolve against the placeholder sheets. Four
 * entries are stand-alone textures, identified by their paths. Each of the other 182 is matched to
 * a FrameEntry in PlistParser's frame table, and its texture coordinates must equal that frame's
 * rectangle divided by the sheet's size. A last pass decodes every sheet image and requires that
 * some frame's sheet has the same index, width and height.
 */
package app.duck.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.texture.FrameEntry;
import app.texture.PlistParser;
import app.texture.SheetInfo;
import app.texture.Texture;
import app.texture.TextureKey;

import com.pridetia.ggabsb.DuckAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextureManagerTest {

	/**
	 * Every one of the 186 entries is found in the placeholder sheets: a sheet entry's texture
	 * coordinates are its frame's rectangle within that sheet, whose image has the size its plist
	 * gives; the four stand-alone images keep their paths.
	 */
	@Test
	public void findsAllEntriesOfThePlaceholderSheetsWithTheirFrames() {
		// The assets are set before the manager is built, and the image check below reads through
		// them as well.
		AppContext.assets = RuntimeEnvironment.getApplication().getAssets();
		TextureManager tm = new TextureManager(null);
		assertEquals(186, tm.flags.length);
		int sheetEntries = 0;
		for (int i = 0; i < 186; ++i) {
			Texture t = tm.getSprite(i);
			// Stand-alone textures have no sheet frame, so they are only held to the three path
			// prefixes and skipped.
			if (tm.types[i] == "Texture") {
				assertTrue(tm.names[i], tm.names[i].matches("(always|cover|purchase)/.*"));
				continue;
			}
			++sheetEntries;
			FrameEntry frame = null;
			for (Object entry : PlistParser.instance.frames.values()) {
				FrameEntry f = (FrameEntry) entry;
				// A frame matches when it is on the entry's sheet, its offset over the sheet size
				// equals the texture's offsets, and its width equals the content width; if several
				// match, the last one found wins.
				if (f.sheet.index == tm.sheetIndices[i] && f.frameX / (float) f.sheet.width == t.offsetX && f.frameY / (float) f.sheet.height == t.offsetY && f.width == t.contentWidth) {
					frame = f;
				}
			}
			assertTrue("entry " + i + " has no frame", frame != null && frame.width > 0 && frame.height > 0);
			SheetInfo sheet = frame.sheet;
			assertTrue("entry " + i + " leaves its sheet", frame.frameX + frame.width <= sheet.width && frame.frameY + frame.height <= sheet.height);
			// The scales are the frame's far edges as fractions of the sheet; a frame at x 64 and
			// 32 wide on a 256-wide sheet gives (64 + 32) / 256 = 0.375.
			assertEquals((frame.frameX + frame.width) / (float) sheet.width, t.scaleX, 1e-6f);
			assertEquals((frame.frameY + frame.height) / (float) sheet.height, t.scaleY, 1e-6f);
		}
		// 186 entries less the 4 stand-alone textures leaves 182.
		assertEquals(182, sheetEntries);
		for (Object key : tm.plists) {
			Bitmap image = BitmapFactory.decodeStream(DuckAcitivity.openEncryptedStream(AppContext.assets, "duck_source/plist/" + ((TextureKey) key).image));
			boolean sized = false;
			for (Object entry : PlistParser.instance.frames.values()) {
				SheetInfo sheet = ((FrameEntry) entry).sheet;
				// The |= means one frame on this sheet with the image's exact size is enough.
				sized |= sheet.index == ((TextureKey) key).index && sheet.width == image.getWidth() && sheet.height == image.getHeight();
			}
			assertTrue(((TextureKey) key).image, sized);
		}
	}
}
