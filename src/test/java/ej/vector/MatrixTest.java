/*
 * Checks that translate acts through the earlier scale and rotation, and that identity resets the
 * row-major values.
 */
package ej.vector;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class MatrixTest {

	private static final float DELTA = 1e-5f;

	@Test
	public void translateGoesThroughScaleAndRotationAndIdentityResets() {
		Matrix matrix = new Matrix();
		matrix.init(1, 1);
		matrix.scale(2, 2);
		matrix.translate(5, 3);
		// The translation starts at 1, 1, and translate(5, 3) under scale 2 adds 10 and 6, giving
		// 11 and 7.
		assertArrayEquals(new float[] { 2, 0, 11, 0, 2, 7, 0, 0, 1 }, matrix.values, DELTA);

		matrix.identity();
		assertArrayEquals(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 }, matrix.values, DELTA);

		matrix.rotate(90);
		matrix.translate(1, 0);
		assertArrayEquals(new float[] { 0, -1, 0, 1, 0, 1, 0, 0, 1 }, matrix.values, DELTA);
	}
}
