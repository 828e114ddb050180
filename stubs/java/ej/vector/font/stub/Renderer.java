/*
 * Stand-in for the platform's font renderer, which no registry serves: stubs/native/renderer.c
 * hands each SNI native of the library on to the method of the same name here, and java.awt does
 * the work. Fonts are read with Font.createFont, text is drawn as glyph outlines into the image of
 * the GraphicsContext stand-in.
 */
package ej.vector.font.stub;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ej.microui.display.GraphicsContext;
import ej.vector.font.VectorFont;

/**
 * The renderer's natives, done with java.awt.
 */
public class Renderer {

	private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);
	private static final float MAX_8_BITS = 255f;

	private static final List<Font> FONTS = new ArrayList<>();
	private static final Map<Integer, LinearGradientPaint> GRADIENTS = new HashMap<>();
	private static int nextGradient = 1;

	private Renderer() {
		// static natives only
	}

	/**
	 * Loads a TrueType font from the classpath.
	 *
	 * @param path
	 *            the resource path as a C string.
	 * @return the face reference, 0 if the font can't be read.
	 */
	public static synchronized int loadTrueTypeFont(byte[] path) {
		int length = 0;
		while (path[length] != 0) {
			length++;
		}
		String name = new String(path, 0, length, StandardCharsets.UTF_8);
		try (InputStream is = VectorFont.class.getResourceAsStream(name)) {
			if (is == null) {
				return 0;
			}
			FONTS.add(Font.createFont(Font.TRUETYPE_FONT, is));
			return FONTS.size();
		} catch (FontFormatException | IOException e) {
			return 0;
		}
	}

	/**
	 * @return the advance of the char, rounded.
	 */
	public static int charWidthNative(int face, float size, char c) {
		return stringWidthNative(face, size, new char[] { c });
	}

	/**
	 * @return the advance of the chars, rounded.
	 */
	public static int stringWidthNative(int face, float size, char[] chars) {
		return Math.round(advance(font(face, size), chars, 0, chars.length));
	}

	/**
	 * Draws a char with its top-left at the origin of the given row-major matrix.
	 */
	public static void drawCharNative(byte[] context, int face, float size, char c, float[] v, int alpha, int gradient) {
		AffineTransform matrix = new AffineTransform(v[0], v[3], v[1], v[4], v[2], v[5]);
		Shape text = outline(font(face, size), new char[] { c }, 0, 1, 0, 0);
		fill(context, alpha, gradient, matrix.createTransformedShape(text));
	}

	/**
	 * Draws chars with their top-left at (x, y).
	 */
	public static void drawStringNative(byte[] context, int face, float size, char[] chars, int offset, int length, int x, int y, int alpha,
			int gradient) {
		fill(context, alpha, gradient, outline(font(face, size), chars, offset, length, x, y));
	}

	/**
	 * Draws chars along the circle whose bounding square has its top-left at (x, y), from startAngle
	 * degrees (0 at 3 o'clock, counter-clockwise positive): outward runs clockwise outside the
	 * circle, inward runs counter-clockwise inside it.
	 */
	public static void drawStringArcNative(byte[] context, int face, float size, char[] chars, int offset, int length, int x, int y, int diameter,
			float startAngle, int alpha, int gradient, boolean outward) {
		Font font = font(face, size);
		double radius = diameter / 2.0;
		double direction = outward ? -1 : 1;
		double angle = Math.toRadians(startAngle);
		Path2D text = new Path2D.Float();
		for (int i = offset; i < offset + length; i++) {
			AffineTransform place = AffineTransform.getTranslateInstance(x + radius + radius * Math.cos(angle), y + radius - radius * Math.sin(angle));
			// Turns the glyph's up toward the outside (outward) or the centre (inward).
			place.rotate(-angle - direction * Math.PI / 2);
			Shape glyph = font.createGlyphVector(RENDER_CONTEXT, new char[] { chars[i] }).getOutline();
			text.append(place.createTransformedShape(glyph), false);
			angle += direction * advance(font, chars, i, 1) / radius;
		}
		fill(context, alpha, gradient, text);
	}

	/**
	 * Keeps a gradient and returns its handle, never 0.
	 */
	public static synchronized int initNative(int startX, int startY, int endX, int endY, int[] fractions, int[] colors) {
		float[] stops = new float[fractions.length];
		Color[] colours = new Color[colors.length];
		for (int i = 0; i < stops.length; i++) {
			stops[i] = fractions[i] / MAX_8_BITS;
			colours[i] = new Color(colors[i]);
		}
		GRADIENTS.put(nextGradient, new LinearGradientPaint(startX, startY, endX, endY, stops, colours));
		return nextGradient++;
	}

	/**
	 * Moves a gradient's start and end.
	 */
	public static synchronized void translateNative(int handle, int dx, int dy) {
		LinearGradientPaint paint = gradient(handle);
		Point2D start = paint.getStartPoint();
		Point2D end = paint.getEndPoint();
		GRADIENTS.put(handle, new LinearGradientPaint((float) start.getX() + dx, (float) start.getY() + dy, (float) end.getX() + dx,
				(float) end.getY() + dy, paint.getFractions(), paint.getColors()));
	}

	/**
	 * Releases a gradient.
	 */
	public static synchronized void closeNative(int handle) {
		gradient(handle);
		GRADIENTS.remove(handle);
	}

	private static synchronized LinearGradientPaint gradient(int handle) {
		LinearGradientPaint paint = GRADIENTS.get(handle);
		if (paint == null) {
			throw new IllegalStateException("No open gradient " + handle);
		}
		return paint;
	}

	private static synchronized Font font(int face, float size) {
		return FONTS.get(face - 1).deriveFont(size);
	}

	private static float advance(Font font, char[] chars, int offset, int length) {
		return (float) font.getStringBounds(chars, offset, offset + length, RENDER_CONTEXT).getWidth();
	}

	private static Shape outline(Font font, char[] chars, int offset, int length, float x, float y) {
		float ascent = font.getLineMetrics(chars, offset, offset + length, RENDER_CONTEXT).getAscent();
		char[] range = Arrays.copyOfRange(chars, offset, offset + length);
		return font.createGlyphVector(RENDER_CONTEXT, range).getOutline(x, y + ascent);
	}

	private static void fill(byte[] context, int alpha, int gradient, Shape shape) {
		Graphics2D g = GraphicsContext.getImage(context).createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / MAX_8_BITS));
		g.setPaint(gradient == 0 ? Color.BLACK : gradient(gradient));
		g.fill(shape);
		g.dispose();
	}
}
