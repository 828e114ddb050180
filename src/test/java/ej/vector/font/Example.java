package ej.vector.font;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import ej.microui.display.GraphicsContext;
import ej.vector.Matrix;

/**
 * Plays the host: draws with each kind of call into an image and saves it to the file named by the
 * first argument.
 */
public class Example {

	/**
	 * The TrueType font that the example and the tests load.
	 */
	public static final String FONT = "/net/sf/jasperreports/fonts/dejavu/DejaVuSans.ttf";

	/**
	 * Runs the example.
	 *
	 * @param args
	 *            the path of the PNG file to write.
	 * @throws IOException
	 *             if the font can't be loaded or the image can't be written.
	 */
	public static void main(String[] args) throws IOException {
		VectorFont font = VectorFont.getTrueTypeFont(FONT);
		System.out.println("charWidth(30, 'W') = " + font.charWidth(30, 'W'));
		System.out.println("stringWidth(30, \"Vector font\") = " + font.stringWidth(30, "Vector font"));

		BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		image.createGraphics().fillRect(0, 0, 400, 400);
		GraphicsContext gc = new GraphicsContext(image);
		VectorFontPainter.drawString(gc, font, 30, "Vector font", 10, 10);
		char[] chars = "[a char range]".toCharArray();
		VectorFontPainter.drawChars(gc, font, 20, chars, 1, 12, 10, 50);
		try (LinearGradient gradient = new LinearGradient(10, 0, 250, 0, new int[] { 0, 255 }, new int[] { 0xFF0000, 0x0000FF })) {
			VectorFontPainter.drawString(gc, font, 30, "Gradient text", 10, 80, gradient);
		}
		Matrix matrix = new Matrix();
		matrix.init(300, 40);
		matrix.rotate(30);
		matrix.scale(2, 2);
		VectorFontPainter.drawChar(gc, font, 30, 'R', matrix, 255);

		gc.translate(100, 150);
		VectorFontPainter.drawString(gc, font, 20, "translated, alpha 128", 10, 0, 128);
		VectorFontPainter.drawStringArc(gc, font, 20, "inward along the circle", 0, 40, 200, 200);
		VectorFontPainter.drawStringArc(gc, font, 16, "outward along the circle", 0, 40, 200, 160, true);

		File file = new File(args[0]);
		ImageIO.write(image, "png", file);
		System.out.println("Wrote " + file.getAbsolutePath());
	}
}
