/*
 * Draws with VectorFontPainter into a fresh white 200 by 200 ARGB image and checks where the ink
 * lands, meaning every pixel that is no longer white. Each test gets a newly loaded font, image
 * and context from setUp. Checks either bound the ink's box or distance from a centre, or compare
 * the image pixel for pixel with a reference drawn into a second image through the plain
 * drawString call.
 */
package ej.vector.font;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

import ej.microui.display.GraphicsContext;
import ej.vector.Matrix;

public class VectorFontPainterTest {

	private static final int SIZE = 200;
	private static final int WHITE = 0xFFFFFFFF;

	private VectorFont font;
	private BufferedImage image;
	private GraphicsContext gc;

	@Before
	public void setUp() throws IOException {
		this.font = VectorFont.getTrueTypeFont(Example.FONT);
		this.image = newImage();
		this.gc = new GraphicsContext(this.image);
	}

	@Test
	public void drawStringStartsAtTranslatedPosition() {
		this.gc.translate(10, 20);
		VectorFontPainter.drawString(this.gc, this.font, 20, "Hi", 5, 5);
		Rectangle ink = ink(this.image);
		assertNotNull(ink);
		// The ink must start between translation 10 plus x 5, which is 15, and a few pixels to its
		// right. Vertically it must fall between 20 plus 5, which is 25, and 32, leaving room for
		// the gap between the glyph's top and its top edge.
		assertTrue(ink.toString(), ink.x >= 15 && ink.x <= 20 && ink.y >= 25 && ink.y <= 32);
	}

	@Test
	public void alphaZeroLeavesImageUntouched() {
		VectorFontPainter.drawString(this.gc, this.font, 20, "Hi", 5, 5, 0);
		// ink returns null only when no pixel changed, so alpha 0 must paint nothing at all.
		assertNull(ink(this.image));
	}

	@Test
	public void drawCharsDrawsOnlyItsRange() {
		// Offset 1 and length 1 select only 'B', so the result must equal "B" drawn at the same
		// point.
		VectorFontPainter.drawChars(this.gc, this.font, 20, "ABC".toCharArray(), 1, 1, 30, 40);
		BufferedImage expected = newImage();
		VectorFontPainter.drawString(new GraphicsContext(expected), this.font, 20, "B", 30, 40);
		assertSamePixels(expected, this.image);
	}

	@Test
	public void drawCharLandsAtMatrixOriginWithoutContextTranslation() {
		// The context translation is set so that the test can show drawChar ignores it: only the
		// matrix origin 30, 40 places the glyph.
		this.gc.translate(70, 70);
		Matrix matrix = new Matrix();
		matrix.init(30, 40);
		VectorFontPainter.drawChar(this.gc, this.font, 20, 'B', matrix, 255);
		BufferedImage expected = newImage();
		VectorFontPainter.drawString(new GraphicsContext(expected), this.font, 20, "B", 30, 40);
		assertSamePixels(expected, this.image);
	}

	@Test
	public void arcTextStandsInsideOrOutsideTheCircle() {
		for (boolean outward : new boolean[] { false, true }) {
			this.image = newImage();
			this.gc = new GraphicsContext(this.image);
			this.gc.translate(50, 50);
			// Translation 50, 50 plus a bounding square at 0, 0 with diameter 100 puts the
			// circle's centre at 100, 100 in the image, with radius 50.
			VectorFontPainter.drawStringArc(this.gc, this.font, 12, "around the rim", 0, 0, 100, 90, outward);
			assertInkDistance(!outward);
		}
	}

	@Test
	public void gradientFollowsContextTranslation() {
		LinearGradient gradient = new LinearGradient(0, 0, 50, 0, new int[] { 0, 255 }, new int[] { 0xFF0000, 0x0000FF });
		char[] block = { '\u2588' };
		// The gradient runs red to blue over x 0 to 50; a full block glyph shows its colour near
		// the left edge.
		VectorFontPainter.drawChars(this.gc, this.font, 40, block, 0, 1, 0, 0, gradient);
		this.gc.translate(100, 100);
		VectorFontPainter.drawChars(this.gc, this.font, 40, block, 0, 1, 0, 0, gradient);
		for (int x = 0; x <= 100; x += 100) {
			// Sampling 3 pixels into each block must give red, so the second gradient start has
			// moved with the context by 100, 100.
			Color start = new Color(this.image.getRGB(x + 3, x + 25));
			assertTrue(start.toString(), start.getRed() > 200 && start.getBlue() < 50);
		}
		gradient.close();
		// Any exception fails the test, so the second close must pass quietly.
		gradient.close();
	}

	private void assertInkDistance(boolean inside) {
		int count = 0;
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				if (this.image.getRGB(x, y) != WHITE) {
					count++;
					// Measures from the pixel's centre to the circle's centre at 100, 100. The 2
					// pixel slack on radius 50 allows for antialiased edges.
					double distance = Math.hypot(x + 0.5 - 100, y + 0.5 - 100);
					assertTrue(x + "," + y, inside ? distance <= 52 : distance >= 48);
				}
			}
		}
		// Without this, a blank image would pass either side of the check.
		assertTrue(count > 0);
	}

	private static BufferedImage newImage() {
		BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				image.setRGB(x, y, WHITE);
			}
		}
		return image;
	}

	/**
	 * Builds the bounding box of all non-white pixels by union, one pixel at a time.
	 */
	private static Rectangle ink(BufferedImage image) {
		Rectangle ink = null;
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				if (image.getRGB(x, y) != WHITE) {
					Rectangle pixel = new Rectangle(x, y, 1, 1);
					ink = ink == null ? pixel : ink.union(pixel);
				}
			}
		}
		return ink;
	}

	private static void assertSamePixels(BufferedImage expected, BufferedImage actual) {
		// Two blank images would compare equal, so the drawing under test must show ink.
		assertNotNull(ink(actual));
		assertArrayEquals(expected.getRGB(0, 0, SIZE, SIZE, null, 0, SIZE), actual.getRGB(0, 0, SIZE, SIZE, null, 0, SIZE));
	}
}
