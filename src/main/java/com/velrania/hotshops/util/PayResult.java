/*
 * Extracts resultStatus and result once, in the constructor; a key that is not found gives null.
 */
package com.velrania.hotshops.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An Alipay result string: resultStatus={..};memo={..};result={..}
 */
public class PayResult {
	private final String resultStatus;
	private final String result;

	public PayResult(String rawResult) {
		resultStatus = valueOf(rawResult, "resultStatus");
		result = valueOf(rawResult, "result");
	}

	private static String valueOf(String rawResult, String key) {
		// The value is the shortest text in braces that is followed by ;key={ or by the end of the
		// string, so braces inside a value survive. (^|;) together with the required ={ keeps
		// "result" from matching "resultStatus". Example: "resultStatus={A};memo={};result={x}y}"
		// gives "A" and "x}y".
		Matcher matcher = Pattern.compile("(^|;)" + key + "=\\{(.*?)\\}(?=;\\w+=\\{|$)").matcher(rawResult);
		return matcher.find() ? matcher.group(2) : null;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
