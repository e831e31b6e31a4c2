/*
 * Signs a string with SHA1WithRSA using a Base64-encoded PKCS#8 private key and returns the
 * signature as Base64 text.
 */
package com.velrania.hotshops.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA算法签名类
 */
public class RsaSigner {
	
	/**
	 * 密钥算法
	 */
	private static final String KEY_ALGORITHM = "RSA";
	/**
	 * 签名算法
	 */
	private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
	 /**
     * 字符集信息
     */
    private static final String CHARSET = "UTF-8";

	/**
	 * RSA签名
	 * @param plainText 明文数据
	 * @param privateKey 签名私钥
	 * @return 签名字符串
	 */
	public static String sign(String plainText, String privateKey){
		String encodeStr=null;
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance(KEY_ALGORITHM);
			PrivateKey priKey = keyf.generatePrivate(keySpec);
			
			Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
			signature.initSign(priKey);
			// The text is signed as its UTF-8 bytes, so a verifier must hash the same encoding.
			signature.update(plainText.getBytes(CHARSET));
			
			byte[] signed = signature.sign();
			
			encodeStr=Base64.encode(signed);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Returns null when any step throws, e.g. a malformed key or an unknown algorithm; the
		// stack trace is only printed.
		return encodeStr;
	}
}
