package com.za.house.util;

import com.za.house.BuildConfig;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) of the stored user data, written as hex.
 */
public class DESUtil {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * The key for the stored user data; DES uses its first 8 bytes.
	 */
	public static String getUserCheckString() {
		return BuildConfig.APPLICATION_ID;
	}

	/**
	 * Returns the hex of the encrypted text, or null on failure.
	 */
	public static String encrypthexstring(String key, String text) {
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(UTF8));
			StringBuilder sb = new StringBuilder();
			for (byte b : data) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the text of the encrypted hex, or null when it does not decrypt.
	 */
	public static String decrypthexstring(String key, String hex) {
		try {
			byte[] data = new byte[hex.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), UTF8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF8))));
		return cipher;
	}
}
