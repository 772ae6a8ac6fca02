package com.game.droid;

/**
 * Utility for writing integer values into a {@link com.badlogic.gdx.utils.StringBuilder} buffer
 * without allocating temporary objects.
 *
 * <p>The number of digits is found by scanning a table of upper bounds, then
 * each digit is recovered by successive {@code n % 10} / {@code n / 10}
 * operations and staged in a shared buffer.
 *
 * <p>The staging buffer is a static field, so the class is not reentrant.
 */

public final class NumberWriter {
	/**
	 * Upper bounds for each digit count.
	 *
	 * <p>{@code MAX_VALUES[i]} is the largest value that has at most {@code i + 1}
	 * digits; the final entry is {@link Long#MAX_VALUE}.
	 */

	private static final long[] MAX_VALUES = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, 9999999999L, 99999999999L, 999999999999L, 9999999999999L, 99999999999999L, 999999999999999L, 9999999999999999L, 99999999999999999L, 999999999999999999L, Long.MAX_VALUE};
	/**
	 * Character lookup table indexed by digit value (0-9).
	 */

	private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
	/**
	 * Staging buffer for digit extraction.
	 *
	 * <p>Digits are written from the last position of the required width
	 * towards the first, then appended to the target buffer in a single
	 * {@code append(char[], int)} call.
	 */

	private static final char[] digitBuffer = new char[20];
	// returns the number of decimal digits of the absolute value, e.g. 1 for 0 and 5 for -12345

	private static final int digitCount(int value) {
		int count = 0;
		value = Math.abs(value);
		
		// The largest int has ten digits, so only the first ten bounds are ever reached.
		for (int i = 0; i < MAX_VALUES.length; i++) {
			if (value <= MAX_VALUES[i]) {
				count = i + 1;
				break;
			}
		}
		
		return count;
	}
	
	// appends the value in decimal, e.g. 279 as "279" and -50000 as "-50000"

	public static final void appendInt(com.badlogic.gdx.utils.StringBuilder buffer, int value) {
		int magnitude = Math.abs(value);
		
		if (value < 0) {
			// prepend minus sign for negative values before digit extraction
			buffer.append('-');
		}
		
		int x = digitCount(magnitude);
		
		// extract digits most-significant-first by writing to buffer in reverse
		for (int y = x - 1; y >= 0; y--) {
			// Digits are filled from right to left: 279 gives '9' at index 2, '7' at 1 and '2' at
			// 0.
			digitBuffer[y] = DIGITS[magnitude % 10];
			magnitude /= 10;
		}
		
		// Only the first x characters are appended; whatever is left in the shared buffer after
		// them is ignored.
		buffer.append(digitBuffer, x);
	}
	
	// appends the value with a separator between groups of three digits,
	// e.g. 1234567 with ',' as "1,234,567"

	public static final void appendGroupedInt(com.badlogic.gdx.utils.StringBuilder buffer, int value, char separator) {
		int magnitude = Math.abs(value);
		
		if (value < 0) {
			buffer.append('-');
		}
		
		int m = digitCount(magnitude);
		
		// calculate total width including separator characters (one per 3 digits)
		int x = ((m - 1) / 3) + m;
		
		// extract digits and insert separator every 4th position from the right
		for (int y = x - 1; y >= 0; y--) {
			// Every fourth slot counted from the right holds a separator; with x = 9 these are
			// indexes 5 and 1.
			if ((x - y) % 4 == 0) {
				digitBuffer[y] = separator;
			}
			else {
				digitBuffer[y] = DIGITS[magnitude % 10];
				magnitude /= 10;
			}
		}
		
		buffer.append(digitBuffer, x);
	}
}
