/*
 * Static helpers that check phone numbers, ID cards, bank cards and Chinese text, reach the
 * clipboard and the dialer, start activities, and finish the screens listed in ApiConstants. The
 * checks return false for null rather than throwing.
 */
package com.velrania.hotshops.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	/** 客服电话 */
	private static final String SERVICE_PHONE = "400-555-0199";

	public static boolean isEmpty(CharSequence s) {
		// Only null or a length of 0 counts as empty; text made only of spaces does not.
		return s == null || s.length() == 0;
	}

	/** Mainland mobile number: 11 digits starting with 1. */
	public static boolean isPhoneNumber(String phone) {
		// matches requires the whole string to fit, so spaces or a +86 prefix fail.
		return phone != null && phone.matches("1\\d{10}");
	}

	public static boolean isNumeric(String s) {
		// The empty string fails, because \d+ needs at least one digit.
		return s != null && s.matches("\\d+");
	}

	/**
	 * A 15-digit ID card number is all digits; an 18-digit one ends with the check character of
	 * its first 17 digits (weights 2^(17-i) mod 11).
	 */
	public static boolean isIdCardNumber(String id, int length) {
		if (id == null || id.length() != length)
			return false;
		// Any length other than 15 goes on to the 18-character check below, which fails unless the
		// length is 18.
		if (length == 15)
			return isNumeric(id);
		if (!id.matches("\\d{17}[\\dXx]"))
			return false;
		int sum = 0;
		for (int i = 0; i < 17; i++)
			sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
		// The remainder indexes the check table: remainder 0 needs '1', 1 needs '0', and 2 needs
		// 'X', with a lowercase x also accepted.
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	/** 16 to 19 digits passing the Luhn check. */
	public static boolean isBankCardNumber(String card) {
		if (card == null || !card.matches("\\d{16,19}"))
			return false;
		int sum = 0;
		for (int i = 0; i < card.length(); i++) {
			int digit = card.charAt(card.length() - 1 - i) - '0';
			if (i % 2 == 1)
				digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
			sum += digit;
		}
		return sum % 10 == 0;
	}

	public static boolean containsChinese(String s) {
		// True when any character lies between U+4E00 and U+9FA5; find() searches the text, so one
		// such character is enough.
		return s != null && Pattern.compile("[\u4e00-\u9fa5]").matcher(s).find();
	}

	/** An application context gets a new task. */
	public static void startActivity(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// Android throws when a non-Activity context starts an activity without
		// FLAG_ACTIVITY_NEW_TASK, hence the flag.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void callPhone(Context context) {
		// ACTION_DIAL only fills in the dialer and the user places the call, so no call permission
		// is used.
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE)));
	}

	@SuppressWarnings("deprecation")
	public static void copyToClipboard(Context context, String text) {
		((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
	}

	@SuppressWarnings("deprecation")
	public static String getClipboardText(Context context) {
		CharSequence text = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText();
		// Returns null when the clipboard holds no text.
		return text == null ? null : text.toString();
	}

	/** The first web address in the text, or null. */
	public static String extractUrl(String text) {
		Matcher matcher = Patterns.WEB_URL.matcher(text);
		// Only the first match is returned; any later addresses are ignored.
		return matcher.find() ? matcher.group() : null;
	}

	public static String getHost(String url) {
		// Returns null when the text has no host part, such as a relative path.
		return Uri.parse(url).getHost();
	}

	public static String trimText(String text) {
		return text.trim();
	}

	public static String getScreenResolution(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Width comes first, in pixels, as in "1080x1920"; which side is which follows the current
		// orientation.
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}

	/** Finishes the screens of a flow that registered in ApiConstants.pendingActivities. */
	public static void clearCache() {
		// This clearCache only finishes screens and deletes no files, unlike
		// BitmapUtil.clearCache.
		for (Activity activity : ApiConstants.pendingActivities)
			activity.finish();
	}

	/** Finishes the screens registered in ApiConstants.openActivities. */
	public static void finishAll() {
		// finish only asks each screen to close; the screens are destroyed later on the main
		// thread, not inside this loop.
		for (Activity activity : ApiConstants.openActivities)
			activity.finish();
	}
}
