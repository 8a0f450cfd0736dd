/*
 * Computes MD5 digests of a byte array, either as raw bytes or as a hex string; both return null
 * if any exception is thrown.
 */
package com.cyvirel.gametools.utils;

import java.security.MessageDigest;

/**
 * MD5摘要工具类
 *
 */
public final class Md5Utils {
	
	/**
	 * 计算MD5摘要
	 * @param data
	 * @return 返回十六进制摘要字符串
	 */
	public final static String getMessageDigest(byte[] data) {
		//十六进制字符数组
		final char hexDigits[] = { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102 };
		String str = null;
		try {
			//初始化MD5摘要对象
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(data);
			//获得数据信息摘要算法MD5的字节数组
			byte[] md = messageDigest.digest();
			//将MD5的字节数组转换为字符串
			int j = md.length;
			// Two characters per digest byte, so the 16-byte MD5 result gives a 32-character
			// string.
			char s[] = new char[j * 2];
			int k = 0;
			
			for (int i = 0; i < j; i++) {
				byte b = md[i];
				// b is sign-extended to int, but masking after the shift keeps bits 4 to 7 only;
				// for byte 0x9A the table indices are 9 then 10.
				s[k++] = hexDigits[b >>> 4 & 0xf];
				s[k++] = hexDigits[b & 0xf];
			}
			str = new String(s);
		} 
		catch (Exception e) {
			
		}
		return str;
	}
	
	public final static byte[] getRawDigest(byte[] data) {
		byte[] bytes = null;
		try {
			//初始化MD5摘要对象
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(data);
			//获得数据信息摘要算法MD5的字节数组
			bytes = messageDigest.digest();
		} 
		catch (Exception e) {
			
		}
		return bytes;
	}
	
}
