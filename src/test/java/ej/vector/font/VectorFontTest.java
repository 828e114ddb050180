/*
 * Checks VectorFont loading and measuring. Loading the same path twice must return the same
 * instance, and a missing or non-font resource must throw an IOException with a fixed message.
 * Widths must grow with a wider glyph, a longer string and a larger size.
 */
package ej.vector.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class VectorFontTest {

	@Test
	public void samePathGivesSameFont() throws IOException {
		assertSame(VectorFont.getTrueTypeFont(Example.FONT), VectorFont.getTrueTypeFont(Example.FONT));
	}

	@Test
	public void missingResourceThrowsEachTime() {
		String path = "/no/such/font.ttf";
		// The load is tried twice, so a failure must throw again each time rather than be kept as
		// a loaded result.
		for (int i = 0; i < 2; i++) {
			assertLoadFails(path, "Cannot load font file \"" + path
					+ "\". Make sure the file is in application classpath and referenced in a '.resources.list' file.");
		}
	}

	@Test
	public void resourceThatIsNotAFontThrows() {
		String path = "/net/sf/jasperreports/fonts/dejavu/LICENSE";
		assertLoadFails(path, "Cannot load font file \"" + path + "\". Make sure it is a valid TrueType font.");
	}

	@Test
	public void widthsFollowCharsLengthAndSize() throws IOException {
		VectorFont font = VectorFont.getTrueTypeFont(Example.FONT);
		assertTrue(font.charWidth(20, 'W') > font.charWidth(20, 'i'));
		assertTrue(font.stringWidth(20, "Wide") > font.stringWidth(20, "Wi"));
		assertTrue(font.stringWidth(40, "Wi") > font.stringWidth(20, "Wi"));
	}

	private static void assertLoadFails(String path, String message) {
		try {
			VectorFont.getTrueTypeFont(path);
			// fail throws an AssertionError, which the IOException catch lets through, so a
			// successful load fails the test.
			fail("loaded " + path);
		} catch (IOException e) {
			assertEquals(message, e.getMessage());
		}
	}
}
