package ej.vector.font;

import ej.sni.SNI;
import ej.vector.font.map.PackedMap;

import java.io.IOException;
import java.io.InputStream;

/**
 * This is a true type font.
 */
public class VectorFont {

	private static final String FONT_ERROR = "Cannot load font file";
	private static final String NOT_IN_PATH = "Make sure the file is in application classpath and referenced in a '.resources.list' file.";
	private static final String INVALID_FONT = "Make sure it is a valid TrueType font.";

	/**
	 * One VectorFont per path, guarded by the synchronized getTrueTypeFont.
	 */
	private static final PackedMap<String, VectorFont> loadedFonts = new PackedMap<>();

	private final String path;
	/**
	 * Set by load. It is nonzero for every instance returned by getTrueTypeFont, because a zero
	 * result throws before the font is cached.
	 */
	private int faceReference;

	/**
	 * Link to native method in SNI.
	 *
	 * @param path
	 *            the font path as a C string.
	 * @return the font face reference, 0 in case of failure.
	 */
	private static native int loadTrueTypeFont(byte[] path);

	/**
	 * Load true type font from 'path'. 
	 *
	 * @param path
	 *            the relative path to files that will be loaded.
	 * @return
	 * 			  the loaded VectorFont
	 * @throws IOException
	 *             If the font name can't be loaded.
	 */
	public static synchronized VectorFont getTrueTypeFont(String path) throws IOException {

		// A cached font is returned without checking the resource again.
		if(loadedFonts.containsKey(path)) {
			return loadedFonts.get(path);
		}

		VectorFont font = new VectorFont(path);
		font.load();
		// Cached only after load succeeds, so a failing path throws again and is retried on the
		// next call.
		loadedFonts.put(path, font);

		return font;
	}

	/**
	 * Private constructor.
	 *
	 * @param path
	 *            the font file path.
	 */
	private VectorFont(String path) {
		this.path = path;
	}

	/**
	 * Gets the width of the given char for this font while drawing it.
	 *
	 * @param c
	 *            the char.
	 * @return the width.
	 */
	public int charWidth(float size, char c) {
		return charWidthNative(this.faceReference, size, c);
	}

	private static native int charWidthNative(int faceReference, float size, char c);


	/**
	 * Gets the width of the given string for this font while drawing it.
	 *
	 * @param s
	 *            the string.
	 * @return the width.
	 */
	public int stringWidth(float size, String s) {
		return stringWidthNative(this.faceReference, size, s.toCharArray());
	}

	private static native int stringWidthNative(int faceReference, float size, char[] chars);

	/**
	 * 
	 * @return
	 * 		the font face reference.
	 */
	protected int getFaceReference() {
		return this.faceReference;
	}

	/**
	 * Loads the font natively.
	 *
	 * @throws IOException
	 *             if the font file is missing or invalid.
	 */
	private void load() throws IOException {
		// Check that the font resource exists
		try (InputStream is = VectorFont.class.getResourceAsStream(this.path)) {
			// Checking the classpath first gives a missing file its own message instead of the
			// bare native failure.
			if (is == null) {
				throw new IOException(getErrorMessage(NOT_IN_PATH));
			}
		}

		// Pass as C string to be natively loaded
		faceReference = loadTrueTypeFont(SNI.toCString(this.path));
		// check for error
		if (faceReference == 0) {
			throw new IOException(getErrorMessage(INVALID_FONT));
		}
	}

	/**
	 * Gets the error message
	 *
	 * @param specificMessage
	 *            the message.
	 */
	private String getErrorMessage(String specificMessage) {
		// With path "/a.ttf" and INVALID_FONT this gives: Cannot load font file "/a.ttf". Make
		// sure it is a valid TrueType font.
		StringBuilder sb = new StringBuilder(FONT_ERROR);
		sb.append(" \"").append(this.path).append("\". ").append(specificMessage);
		return sb.toString();
	}
}
