/*
 * Static file helpers built on java.io.File and Environment. The object pair round-trips an object
 * by converting it to a String with SharedPrefsUtils and Java-serializing that String. readFile
 * therefore only reads files written by writeFile(Object, String).
 */
package com.zenlanor.sdk.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 文件操作类
 * 
 */
public final class FileUtils {

	/**
	 * 删除一个文件,当目标存在的时候
	 * 
	 * @param path
	 *            文件路径
	 */
	public static boolean deleteFile(String path) {
		// Returns false both when the file is absent and when deletion fails.
		return new File(path).delete();
	}

	/** 得到应用程序中文件目录地址 */
	public static String getAppFloderString() {
		// Ends with a separator so callers can append a file name directly.
		return Environment.getExternalStorageDirectory() + File.separator
				+ "Cyou" + File.separator;
	}

	/**
	 * 判断一个文件是否存在
	 * 
	 * @param filePath
	 *            文件路径
	 */
	public static boolean isFileExists(String filePath) {
		return new File(filePath).exists();
	}

	/**
	 * 判断一个文件是否存在
	 * 
	 * @param filePath
	 *            文件路径
	 * @param create
	 *            当文件不存在的时候,是否创建这个文件
	 * @throws IOException
	 */
	public static boolean isFileExists(String filePath, boolean create)
			throws IOException {
		File file = new File(filePath);
		if (!file.exists()) {
			if (create)
				return file.createNewFile();
			return false;
		}
		return true;
	}

	/**
	 * 判断一个文件夹是否存在,不存在时创建
	 * 
	 * @param FolderPath
	 *            文件夹路径
	 */
	public static boolean isFolderExists(String FolderPath) {
		File file = new File(FolderPath);
		if (!file.exists()) {
			// Creates any missing parent folders too; false means creation failed.
			return file.mkdirs();
		}
		return true;
	}

	/**
	 * 判断SD卡是否存在
	 */
	public static boolean isSDCardExists() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 读取文件
	 * 
	 * @param filePath
	 *            文件路径
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public static Object readFile(String filePath) throws IOException,
			ClassNotFoundException {
		ObjectInputStream stream = new ObjectInputStream(new FileInputStream(
				filePath));
		// The cast needs the file to hold a serialized String, as writeFile(Object, String)
		// produces.
		String object = (String) stream.readObject();
		stream.close();
		return SharedPrefsUtils.stringToObjcet(object);
	}

	/**
	 * 写二进制文件
	 * 
	 * @param inputStream
	 * @param filePath
	 * @throws IOException
	 */
	public static void writeFile(InputStream inputStream, String filePath)
			throws IOException {
		OutputStream outputStream = new FileOutputStream(filePath);
		byte[] arrby = new byte[4096];
		int n;
		// Copies until read returns -1; the input stream is left open for the caller to close.
		while ((n = inputStream.read(arrby)) != -1) {
			outputStream.write(arrby, 0, n);
		}
		outputStream.flush();
		outputStream.close();
	}

	/**
	 * 写对象文件
	 * 
	 * @param object
	 *            对象
	 * @param filePath
	 *            文件路径
	 * @throws IOException
	 */
	public static void writeFile(Object object, String filePath)
			throws IOException {
		ObjectOutputStream outputStream = new ObjectOutputStream(
				new FileOutputStream(filePath));
		String string = SharedPrefsUtils.objectToString(object);
		outputStream.writeObject(string);
		outputStream.flush();
		outputStream.close();
	}

}
