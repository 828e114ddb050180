/*
 * Stand-in for the platform's graphics context (ej.microui.display.GraphicsContext), which no
 * registry serves. It draws into a BufferedImage that the host hands in, and lets the renderer
 * stand-in find that image again from the context's SNI array.
 */
package ej.microui.display;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A graphics context on an image, with a translation.
 */
public class GraphicsContext {

	private static final Map<byte[], BufferedImage> IMAGES = new WeakHashMap<>();

	private final byte[] sniContext = new byte[1];
	private int translationX;
	private int translationY;

	/**
	 * Creates a graphics context that draws into the given image.
	 *
	 * @param image
	 *            the display's pixels.
	 */
	public GraphicsContext(BufferedImage image) {
		IMAGES.put(this.sniContext, image);
	}

	/**
	 * Gets the image of the context whose SNI array is given.
	 *
	 * @param sniContext
	 *            the array returned by {@link #getSNIContext()}.
	 * @return the image, or null if no context has that array.
	 */
	public static BufferedImage getImage(byte[] sniContext) {
		return IMAGES.get(sniContext);
	}

	/**
	 * Gets the array that identifies this context to native code.
	 *
	 * @return the same array for this context each time.
	 */
	public byte[] getSNIContext() {
		return this.sniContext;
	}

	/**
	 * Adds to the current translation.
	 *
	 * @param x
	 *            the horizontal offset.
	 * @param y
	 *            the vertical offset.
	 */
	public void translate(int x, int y) {
		this.translationX += x;
		this.translationY += y;
	}

	/**
	 * @return the horizontal translation.
	 */
	public int getTranslationX() {
		return this.translationX;
	}

	/**
	 * @return the vertical translation.
	 */
	public int getTranslationY() {
		return this.translationY;
	}
}
