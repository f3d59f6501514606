/*
 * Reads sprite-sheet property lists already parsed into a DOM. It fills the shared frames map with
 * each frame's rectangle, keyed by frame name. Values are found by position among child elements,
 * since the plist alternates key and value elements. parseMetadata reads a sheet's size and
 * parseFrames reads one entry per key/value pair.
 */
package app.texture;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public final class PlistParser {
	
	/**
	 * Shared instance whose frames map PlistTexture reads, so frames must be parsed before
	 * textures are built.
	 */
	public static final PlistParser instance = new PlistParser();

	/**
	 * Frame name to FrameEntry; a repeated name replaces the earlier entry.
	 */
	public final HashMap frames = new HashMap();
	
	/**
	 * Joins only the direct text children, each trimmed, so " 12 " gives "12"; nested elements are
	 * ignored and an element with no text gives "".
	 */
	public static String getElementText( Element element ) {
		final NodeList list = element.getChildNodes();
		final int length = list.getLength();
		String text = "";
		for ( int i = 0; i < length; i++ ) {
			final Node node = list.item( i );
			if ( node instanceof Text ) {
				final Text textInstance = ( Text ) node;
				text = text + textInstance.getData().trim();
			}
		}
		return text;
	}
	
	/**
	 * Returns direct child elements only, in document order; a null name matches every tag.
	 */
	public static ArrayList getChildElements( Element element, String name ) {
		ArrayList list = new ArrayList();
		NodeList children = element.getChildNodes();
		int length = children.getLength();
		for ( int i = 0; i < length; i++ ) {
			Node node = children.item(i);
			if ( node instanceof Element ) {
				Element element2 = (Element)node;
				if (  ( name == null ) || name.equals( element2.getTagName() ) ) {
					list.add( element2 );
				}
			}
		}
		return list;
	}
	
	public static SheetInfo parseMetadata( Element element, int index ) {
		final SheetInfo metadata = new SheetInfo( 0 );
		final ArrayList elements = PlistParser.getChildElements( element, null );
		final String widthKey = PlistParser.getElementText( ( Element ) elements.get(0) );
		String widthValue, heightValue;
		// The first key decides the order: if it is "width", the value at index 1 is the width and
		// the one at 3 the height, otherwise the two are swapped. Indices 0 and 2 hold the keys.
		if ( widthKey.equals( "width" ) ) {
			widthValue = PlistParser.getElementText( ( Element ) elements.get(1) );
			heightValue = PlistParser.getElementText( ( Element ) elements.get(3) );
		}
		else {
			heightValue = PlistParser.getElementText( ( Element ) elements.get(1) );
			widthValue = PlistParser.getElementText( ( Element ) elements.get(3) );
		}
		metadata.width = Integer.parseInt( widthValue );
		metadata.height = Integer.parseInt( heightValue );
		metadata.index = index;
		return metadata;
	}
	
	public final void parseFrames( Element element, SheetInfo sheet ) {
		final ArrayList elements = PlistParser.getChildElements( element, null );
		final int length = elements.size();
		// Even indices hold a frame name and the next odd index its dictionary; an odd trailing
		// key makes get(i + 1) throw IndexOutOfBoundsException.
		for ( int i = 0; i < length; i = i + 2 ) {
			final FrameEntry frame = new FrameEntry();
			frame.sheet = sheet;
			frame.name = PlistParser.getElementText( ( Element ) elements.get(i) );
			final ArrayList inner = PlistParser.getChildElements( ( Element ) elements.get( i + 1 ), null );
			
			// The inner dictionary also alternates key and value, so odd indices 1, 3, 5 and 7 are
			// taken as x, y, width and height whatever their key text.
			frame.frameX = Integer.parseInt( PlistParser.getElementText( ( Element ) inner.get(1) ) );
			frame.frameY = Integer.parseInt( PlistParser.getElementText( ( Element ) inner.get(3) ) );
			frame.width = Integer.parseInt( PlistParser.getElementText( ( Element ) inner.get(5) ) );
			frame.height = Integer.parseInt( PlistParser.getElementText( ( Element ) inner.get(7) ) );
			// the remaining values are parsed but not kept
			Float.parseFloat( PlistParser.getElementText( ( Element ) inner.get(9) ) );
			Float.parseFloat( PlistParser.getElementText( ( Element ) inner.get(11) ) );
			Integer.parseInt( PlistParser.getElementText( ( Element ) inner.get(13) ) );
			Integer.parseInt( PlistParser.getElementText( ( Element ) inner.get(15) ) );
			frames.put(frame.name, frame);
		}
	}
}
