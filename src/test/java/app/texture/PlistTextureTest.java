/*
 * Parses a bundled plist sheet with PlistParser, then checks a PlistTexture made afterwards from a
 * frame name alone. The texture picks up that frame's size, type and texture-space offset and
 * scale, and a ScalableSprite drawn from it keeps the frame's width. The texture is created only
 * after parseFrames has run, since nothing but the frame name links it to the parsed data.
 */
package app.texture;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.w3c.dom.Element;

import sprite.ScalableSprite;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlistTextureTest {

	/** Reads a sheet as TextureManager does: size dict first (height before width), then frames. */
	@Test
	public void framesOfAParsedSheetGiveSizesAndTextureCoordinates() throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(getClass().getResourceAsStream("/sheets/test.plist")).getDocumentElement();
		// The root element's first dict holds two dicts in order: the first is read as the sheet
		// metadata and the second as the frames.
		ArrayList dicts = PlistParser.getChildElements((Element) PlistParser.getChildElements(root, "dict").get(0), "dict");
		// The 7 passed here is the value getType returns on the texture below.
		SheetInfo sheet = PlistParser.parseMetadata((Element) dicts.get(0), 7);
		PlistParser.instance.parseFrames((Element) dicts.get(1), sheet);

		assertEquals(256, sheet.width);
		assertEquals(128, sheet.height);
		PlistTexture texture = new PlistTexture("a.png");
		assertEquals(32, texture.contentWidth);
		assertEquals(16, texture.contentHeight);
		assertEquals(7, texture.getType());
		assertEquals(0.25f, texture.offsetX, 1e-6f);
		assertEquals(0.25f, texture.offsetY, 1e-6f);
		assertEquals(0.375f, texture.scaleX, 1e-6f);
		assertEquals(0.375f, texture.scaleY, 1e-6f);
		// A bar cut from the frame and cropped to half its width still spans the frame.
		ScalableSprite bar = new ScalableSprite(texture);
		bar.setSize(16, 16);
		assertEquals(32, bar.vertexData[6], 0);

		PlistTexture digits = new PlistTexture("a.png", 0);
		assertEquals(10, digits.frameColumns);
	}
}
