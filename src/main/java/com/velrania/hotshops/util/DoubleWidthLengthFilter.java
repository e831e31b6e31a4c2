/*
 * An InputFilter that first measures the text that would remain around the edit. It then takes the
 * new characters one at a time while the total stays within max, drops the rest, and calls the
 * optional listener whenever anything was dropped.
 */
package com.velrania.hotshops.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits the text to a maximum length in which a double-byte character counts two.
 */
public class DoubleWidthLengthFilter implements InputFilter {
	public interface OnOverflowListener {
		void onOverflow();
	}

	private final int max;
	private OnOverflowListener listener;

	public DoubleWidthLengthFilter(int max) {
		this.max = max;
	}

	public void setListener(OnOverflowListener listener) {
		this.listener = listener;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// The width of the existing text on both sides of the replaced range dstart..dend.
		int length = width(dest, 0, dstart) + width(dest, dend, dest.length());
		int keep = start;
		while (keep < end && length + width(source, keep, keep + 1) <= max) {
			length += width(source, keep, keep + 1);
			keep++;
		}
		// Returning null tells the editor to accept the input unchanged. Example: with max 10 and
		// an existing width of 7, typing two double-width characters brings the total to 9 after
		// the first; the second would make 11, so only the first is kept and onOverflow fires.
		if (keep == end)
			return null;
		if (listener != null)
			listener.onOverflow();
		// The result is empty when not even the first new character fits.
		return source.subSequence(start, keep);
	}

	/** As ReleaseMessage counts: outside ASCII, except half-width katakana, a character counts two. */
	private static int width(CharSequence s, int start, int end) {
		int width = 0;
		for (int i = start; i < end; i++) {
			char c = s.charAt(i);
			// Control characters below 32 also count as two here.
			width += (c < 32 || c > 127) && (c < 0xFF61 || c > 0xFF9F) ? 2 : 1;
		}
		return width;
	}
}
