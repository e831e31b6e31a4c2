/*
 * Encrypts and decrypts strings with DES. encrypt turns the UTF-8 bytes into cipher bytes and then
 * into Base64 text, and decrypt reverses both steps, so decrypt(encrypt(s)) returns s.
 */
package com.velrania.hotshops.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES of UTF-8 text, carried as Base64.
 */
public class DesUtil {
	private static final String KEY = "hotshops";

	/**
	 * Errors from the cipher, and from bad Base64 or padding in decrypt, pass straight to the
	 * caller.
	 */
	public static String encrypt(String text) throws Exception {
		return Base64.encode(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")));
	}

	public static String decrypt(String text) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text)), "UTF-8");
	}

	/**
	 * A new Cipher is built on every call, so callers share no cipher state. DESKeySpec uses the
	 * first 8 key bytes, and PKCS5 padding makes the output a multiple of 8 bytes.
	 */
	private static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
		return cipher;
	}
}
