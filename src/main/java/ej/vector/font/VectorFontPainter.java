/*
 * Turns caller coordinates into absolute ones and forwards text to native routines: one for plain
 * runs, one for arcs and one for single characters placed by a matrix. Each String and char-array
 * overload adds the graphics context's translation to x and y. It fills in defaults (alpha 255,
 * gradient handle 0, inward arcs) and passes the font's face reference and the context's SNI data.
 * Overloads taking a LinearGradient first call resetTranslation, so the gradient's offset matches
 * the current translation; that offset is shared by every call using the same gradient instance.
 * String overloads always cover the whole string, with offset 0 and length s.length().
 */
package ej.vector.font;

import ej.microui.display.GraphicsContext;
import ej.vector.Matrix;

public class VectorFontPainter {

	/**
	 * Opaque alpha used by overloads without an alpha argument and by every gradient overload,
	 * none of which take an alpha.
	 */
	private static final int DEFAULT_ALPHA = 255;
	/**
	 * Passed as the gradient handle whenever no LinearGradient is given.
	 */
	private static final int NULL_GRADIENT = 0;

	/**
	 * All members are static, so no instance is ever needed.
	 */
	private VectorFontPainter() {
		// private utility class
	}

	/**
	 * Places the glyph only through the matrix: unlike the string overloads, the context
	 * translation is not added here. A caller who wants it must fold it into the matrix, for
	 * example with Matrix.init(tx, ty). The matrix's backing array is handed over directly in its
	 * row order.
	 */
	public static void drawChar(GraphicsContext gc, VectorFont f, float size, char c, Matrix matrix, int alpha) {
		drawCharNative(gc.getSNIContext(), f.getFaceReference(), size, c, matrix.values, alpha, NULL_GRADIENT);
	}

	/**
	 * No resetTranslation call here, so the gradient keeps whatever offset the last string or arc
	 * call gave it; alpha is fixed at 255.
	 */
	public static void drawChar(GraphicsContext gc, VectorFont f, float size, char c, Matrix matrix, LinearGradient gradient) {
		drawCharNative(gc.getSNIContext(), f.getFaceReference(), size, c, matrix.values, DEFAULT_ALPHA, gradient.handle);
	}

	private static native void drawCharNative(byte[] context, int faceReference, float size, char c, float[] matrixValues, int alpha, int gradientHandle);


	/**
	 * Example: with context translation (20, 10), x = 5 and y = 3 reach native code as (25, 13).
	 */
	public static void drawString(GraphicsContext gc, VectorFont f, float size, String s, int x, int y) {
		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		drawStringNative(gc.getSNIContext(), f.getFaceReference(), size, s.toCharArray(), 0, s.length(), x2, y2, DEFAULT_ALPHA, NULL_GRADIENT);
	}

	/**
	 * Same as the previous overload, except the caller's alpha replaces 255; no range check is
	 * done on it here.
	 */
	public static void drawString(GraphicsContext gc, VectorFont f, float size, String s, int x, int y, int alpha) {
		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		drawStringNative(gc.getSNIContext(), f.getFaceReference(), size, s.toCharArray(), 0, s.length(), x2, y2, alpha, NULL_GRADIENT);
	}

	/**
	 * resetTranslation must run before the native call so the gradient is shifted by the same
	 * translation as the text. Example: the gradient last saw (0, 0) and the context is at (20,
	 * 10), so it moves once by (20, 10); a second draw at (20, 10) moves it no further.
	 */
	public static void drawString(GraphicsContext gc, VectorFont f, float size, String s, int x, int y, LinearGradient gradient) {

		// x and y are relative
		int offsetX = gc.getTranslationX();
		int offsetY = gc.getTranslationY();
		gradient.resetTranslation(offsetX, offsetY);

		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		drawStringNative(gc.getSNIContext(), f.getFaceReference(), size, s.toCharArray(), 0, s.length(), x2, y2, DEFAULT_ALPHA, gradient.handle);
	}

	/**
	 * Selects chars[offset] through chars[offset + length - 1]; with "abcdef", offset 2 and length
	 * 3 select "cde".
	 */
	public static void drawChars(GraphicsContext gc, VectorFont f, float size, char[] chars, int offset, int length, int x, int y) {
		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		// offset and length are passed on without checks; they must select a range inside chars.
		drawStringNative(gc.getSNIContext(), f.getFaceReference(), size, chars, offset, length, x2, y2, DEFAULT_ALPHA, NULL_GRADIENT);
	}

	/**
	 * Char-array counterpart of the alpha overload of drawString, with the same range rules as the
	 * previous method.
	 */
	public static void drawChars(GraphicsContext gc, VectorFont f, float size, char[] chars, int offset, int length, int x, int y, int alpha) {
		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		drawStringNative(gc.getSNIContext(), f.getFaceReference(), size, chars, offset, length, x2, y2, alpha, NULL_GRADIENT);
	}

	/**
	 * The translation is read once and reused for both the gradient and the text position, which
	 * gives the same values as reading it twice.
	 */
	public static void drawChars(GraphicsContext gc, VectorFont f, float size, char[] chars, int offset, int length, int x, int y, LinearGradient gradient) {
		// x and y are relative
		int offsetX = gc.getTranslationX();
		int offsetY = gc.getTranslationY();
		gradient.resetTranslation(offsetX, offsetY);

		drawStringNative(gc.getSNIContext(), f.getFaceReference(), size, chars, offset, length, x + offsetX, y + offsetY, DEFAULT_ALPHA,
				gradient.handle);
	}

	/**
	 * Shared by every plain-run overload: x and y are already absolute, and offset and length
	 * index into chars.
	 */
	private static native void drawStringNative(byte[] sniContext, int fontRef, float size, char[] chars, int offset, int length, int x, int y, int alpha,
			int gradientHandle);

	/**
	 * Only x and y are translated; diameter and startAngle are passed through untouched. Overloads
	 * without an outward argument always pass false.
	 */
	public static void drawStringArc(GraphicsContext gc, VectorFont f, float size, String s, int x, int y, int diameter, float startAngle) {
		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		boolean outward = false; // by default we write inward
		drawStringArcNative(gc.getSNIContext(), f.getFaceReference(), size, s.toCharArray(), 0, s.length(), x2, y2, diameter, startAngle, DEFAULT_ALPHA,
				NULL_GRADIENT, outward);
	}

	public static void drawStringArc(GraphicsContext gc, VectorFont f, float size, String s, int x, int y, int diameter, float startAngle, int alpha) {
		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		boolean outward = false; // by default we write inward
		drawStringArcNative(gc.getSNIContext(), f.getFaceReference(), size, s.toCharArray(), 0, s.length(), x2, y2, diameter, startAngle, alpha, NULL_GRADIENT,
				outward);
	}

	/**
	 * Lets the caller choose outward writing while keeping alpha 255 and no gradient.
	 */
	public static void drawStringArc(GraphicsContext gc, VectorFont f, float size, String s, int x, int y, int diameter, float startAngle, boolean outward) {
		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		drawStringArcNative(gc.getSNIContext(), f.getFaceReference(), size, s.toCharArray(), 0, s.length(), x2, y2, diameter, startAngle, DEFAULT_ALPHA,
				NULL_GRADIENT, outward);
	}

	/**
	 * Caller controls both alpha and direction; the gradient stays off.
	 */
	public static void drawStringArc(GraphicsContext gc, VectorFont f, float size, String s, int x, int y, int diameter, float startAngle, int alpha,
			boolean outward) {
		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		drawStringArcNative(gc.getSNIContext(), f.getFaceReference(), size, s.toCharArray(), 0, s.length(), x2, y2, diameter, startAngle, alpha, NULL_GRADIENT,
				outward);
	}

	/**
	 * Follows the same order as the gradient drawString: shift the gradient first, then draw the
	 * arc at the translated position.
	 */
	public static void drawStringArc(GraphicsContext gc, VectorFont f, float size, String s, int x, int y, int diameter, float startAngle,
			LinearGradient gradient) {
		// x and y are relative
		int offsetX = gc.getTranslationX();
		int offsetY = gc.getTranslationY();
		gradient.resetTranslation(offsetX, offsetY);

		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		boolean outward = false; // by default we write inward
		drawStringArcNative(gc.getSNIContext(), f.getFaceReference(), size, s.toCharArray(), 0, s.length(), x2, y2, diameter, startAngle, DEFAULT_ALPHA,
				gradient.handle, outward);
	}

	/**
	 * The only String arc overload where the caller picks both the gradient and the direction.
	 */
	public static void drawStringArc(GraphicsContext gc, VectorFont f, float size, String s, int x, int y, int diameter, float startAngle,
			LinearGradient gradient, boolean outward) {
		// x and y are relative
		int offsetX = gc.getTranslationX();
		int offsetY = gc.getTranslationY();
		gradient.resetTranslation(offsetX, offsetY);

		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		drawStringArcNative(gc.getSNIContext(), f.getFaceReference(), size, s.toCharArray(), 0, s.length(), x2, y2, diameter, startAngle, DEFAULT_ALPHA,
				gradient.handle, outward);
	}

	public static void drawCharsArc(GraphicsContext gc, VectorFont f, float size, char[] chars, int offset, int length, int x, int y, int diameter, float startAngle) {
		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		boolean outward = false; // by default we write inward
		// offset and length are passed on without checks, as in drawChars.
		drawStringArcNative(gc.getSNIContext(), f.getFaceReference(), size, chars, offset, length, x2, y2, diameter, startAngle, DEFAULT_ALPHA, NULL_GRADIENT,
				outward);
	}

	/**
	 * Arc counterpart of the alpha drawChars, inward by default.
	 */
	public static void drawCharsArc(GraphicsContext gc, VectorFont f, float size, char[] chars, int offset, int length, int x, int y, int diameter, float startAngle,
			int alpha) {
		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		boolean outward = false; // by default we write inward
		drawStringArcNative(gc.getSNIContext(), f.getFaceReference(), size, chars, offset, length, x2, y2, diameter, startAngle, alpha, NULL_GRADIENT, outward);
	}

	public static void drawCharsArc(GraphicsContext gc, VectorFont f, float size, char[] chars, int offset, int length, int x, int y, int diameter, float startAngle,
			boolean outward) {
		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		drawStringArcNative(gc.getSNIContext(), f.getFaceReference(), size, chars, offset, length, x2, y2, diameter, startAngle, DEFAULT_ALPHA, NULL_GRADIENT, outward);
	}

	public static void drawCharsArc(GraphicsContext gc, VectorFont f, float size, char[] chars, int offset, int length, int x, int y, int diameter, float startAngle,
			int alpha, boolean outward) {
		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		drawStringArcNative(gc.getSNIContext(), f.getFaceReference(), size, chars, offset, length, x2, y2, diameter, startAngle, alpha, NULL_GRADIENT, outward);
	}

	public static void drawCharsArc(GraphicsContext gc, VectorFont f, float size, char[] chars, int offset, int length, int x, int y, int diameter, float startAngle,
			LinearGradient gradient) {
		// x and y are relative
		int offsetX = gc.getTranslationX();
		int offsetY = gc.getTranslationY();
		gradient.resetTranslation(offsetX, offsetY);

		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		boolean outward = false; // by default we write inward
		drawStringArcNative(gc.getSNIContext(), f.getFaceReference(), size, chars, offset, length, x2, y2, diameter, startAngle, DEFAULT_ALPHA, gradient.handle,
				outward);
	}

	/**
	 * The only char-array arc overload taking both a gradient and a direction; the gradient is
	 * realigned before drawing.
	 */
	public static void drawCharsArc(GraphicsContext gc, VectorFont f, float size, char[] chars, int offset, int length, int x, int y, int diameter, float startAngle,
			LinearGradient gradient, boolean outward) {
		// x and y are relative
		int offsetX = gc.getTranslationX();
		int offsetY = gc.getTranslationY();
		gradient.resetTranslation(offsetX, offsetY);

		int x2 = x + gc.getTranslationX();
		int y2 = y + gc.getTranslationY();
		drawStringArcNative(gc.getSNIContext(), f.getFaceReference(), size, chars, offset, length, x2, y2, diameter, startAngle, DEFAULT_ALPHA, gradient.handle,
				outward);
	}

	/**
	 * Single arc entry point for both String and char[] overloads; the String versions pass
	 * s.toCharArray() with offset 0.
	 */
	private static native void drawStringArcNative(byte[] context, int fontRef, float size, char[] chars, int offset, int length, int x, int y, int diameter,
			float startAngle, int alpha, int gradientHandle, boolean outward);

}
