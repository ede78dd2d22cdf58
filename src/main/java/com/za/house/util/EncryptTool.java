/*
 * Exposes encryption, decryption and signature checking that run in a native library loaded when
 * the class initialises. The encrypt and decrypt wrappers catch any Throwable, including one from
 * a library that failed to load, and return null when the native call fails.
 */
package com.za.house.util;

import com.za.house.BuildConfig;

public class EncryptTool {


	static{

		try {
            // The library name comes from BuildConfig.CUSTOM_TOOLLIBNAME when it is set, otherwise
            // "utiltool"; a load failure is only printed, so the native calls fail later instead.
            if (BuildConfig.CUSTOM_TOOLLIBNAME != null) {
                System.loadLibrary(BuildConfig.CUSTOM_TOOLLIBNAME);
            } else {
                System.loadLibrary("utiltool");
            }
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
	
	
	public static byte[] encrypt(byte[] srcData){

		byte[] dest = null;
		 
		try {
			dest = encryptPacket(srcData);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return dest;
	}
	
	
	public static byte[] decrypt(byte[] srcData){

		byte[] dest = null;
		
		try {
			dest = decryptPacket(srcData);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return dest;
	}
	
	public static byte[] encrypt(byte[] srcData, int srcOffset, int srcLen){

		byte[] dest = null;
		
		try {
			dest = encryptPacket2(srcData, srcOffset, srcLen);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return dest;
	}
	
	public static byte[] decrypt(byte[] srcData, int srcOffset, int srcLen){

		byte[] dest = null;
		
		try {
			dest = decryptPacket2(srcData, srcOffset, srcLen);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return dest;
	}
	
	/**
	 * Unlike the encrypt and decrypt wrappers, check catches nothing, so a native failure reaches
	 * the caller.
	 */
	public static int check(byte[] data, byte[] sign){
		return checkSign(data,sign);
	}
	
	
	private native  String test();
	
	private static native  byte[]   encryptPacket(byte[] srcData);
	private static native  byte[]   decryptPacket(byte[] srcData);
	
	private static native  byte[]   encryptPacket2(byte[] srcData, int srcOffset, int srcLen);
	private static native  byte[]   decryptPacket2(byte[] srcData, int srcOffset, int srcLen);
	
	private static native int checkSign(byte[] data, byte[] sign);
	 
}
