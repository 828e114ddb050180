/*
 * Wraps a native linear gradient identified by an int handle. It remembers the translation already
 * sent natively, so resetTranslation forwards only the change. close releases the handle, and
 * repeated calls return early.
 */
package ej.vector.font;

public class LinearGradient implements AutoCloseable {

	final int handle;
	private int offsetX;
	private int offsetY;
	private boolean closed;

	public LinearGradient(int startX, int startY, int endX, int endY, int[] fractions, int[] colors) {
		this.handle = initNative(startX, startY, endX, endY, fractions, colors);
		this.offsetX = 0;
		this.offsetY = 0;
	}

	/**
	 * Example: with the stored offset (0, 0), a new translation of (10, 5) sends (10, 5). Calling
	 * again with (10, 5) sends nothing.
	 */
	protected void resetTranslation(int newTranslationX, int newTranslationY) {
		int dx = newTranslationX - this.offsetX;
		int dy = newTranslationY - this.offsetY;
		if(dx != 0 || dy != 0) {
			translateNative(this.handle, dx, dy);
			this.offsetX = newTranslationX;
			this.offsetY = newTranslationY;
		}
	}

	@Override
	public void close() {
		if(this.closed) {
			return;
		}
		this.closed=true;
		closeNative(this.handle);
	}

	private static native int initNative(int startX, int startY, int endX, int endY, int[] fractions, int[] colors);

	private static native void translateNative(int handle, int dx, int dy);

	private static native void closeNative(int handle);
}
