package ej.vector;

public class Matrix {

	/**
	 * x1: (0,0)
	 * x2: (0,1)
	 * x3: (0,2) = tx (translation x)
	 * x4: (1,0)
	 * x5: (1,1)
	 * x6: (1,2) = ty (translation y)
	 * x7: (2,0)
	 * x8: (2,1)
	 * x9: (2,2)
	 */
	public final float[] values; // {x1, x2, x3, x4, x5, x6, x7, x8, x9}

	public Matrix() {
		// Starts as all zeros, not the identity; call identity() or init() before translating,
		// rotating or scaling.
		values = new float[9];
	}

	public void identity() {
		values[0] = 1;
		values[1] = 0;
		values[2] = 0;
		values[3] = 0;
		values[4] = 1;
		values[5] = 0;
		values[6] = 0;
		values[7] = 0;
		values[8] = 1;
	}

	public void init(float tx, float ty) {
		values[0] = 1;
		values[1] = 0;
		values[2] = tx;
		values[3] = 0;
		values[4] = 1;
		values[5] = ty;
		values[6] = 0;
		values[7] = 0;
		values[8] = 1;
	}

	/**
	 * Multiplies by a translation on the right, so the offset goes through the current scale and
	 * rotation: after init(1, 1) and scale(2, 2), translate(5, 3) gives tx 11 and ty 7.
	 */
	public void translate(float tx, float ty) {
		values[2] = values[0]*tx + values[1]*ty + values[2];
		values[5] = values[3]*tx + values[4]*ty + values[5];
		values[8] = values[6]*tx + values[7]*ty + values[8];
	}

	/**
	 * Rotates this matrix by the given angle.
	 * @param degrees
	 *            the rotation angle in degrees.
	 */
	public void rotate(float degrees) {
		double angle = Math.toRadians(degrees);
		float r0 = (float) Math.cos(angle);
		float r3 = (float) Math.sin(angle);
		float v0, v3, v6;

		// v0 holds the new value so that values[1] still reads the old values[0].
		v0 = r0*values[0] + r3*values[1];
		values[1] = r0*values[1] - r3*values[0];
		values[0] = v0;

		v3 = r0*values[3] + r3*values[4];
		values[4] = r0*values[4] - r3*values[3];
		values[3] = v3;

		v6 = r0*values[6] + r3*values[7];
		values[7] = r0*values[7] - r3*values[6];
		values[6] = v6;
	}

	public void scale(float sx, float sy) {
		values[0] *= sx;
		values[1] *= sy;
		values[3] *= sx;
		values[4] *= sy;
		values[6] *= sx;
		values[7] *= sy;
	}

}
