/*
 * Stand-in for the platform's SNI API (ej.sni.SNI), which no registry serves: only the member
 * that the library calls.
 */
package ej.sni;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Helpers for passing Java values to native code.
 */
public class SNI {

	private SNI() {
		// static helpers only
	}

	/**
	 * Converts a string to a C string.
	 *
	 * @param string
	 *            the string.
	 * @return its UTF-8 bytes followed by a terminating 0.
	 */
	public static byte[] toCString(String string) {
		byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
		return Arrays.copyOf(bytes, bytes.length + 1);
	}
}
