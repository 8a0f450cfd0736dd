/*
 * Callbacks for one photo upload: start, end, then success or failure.
 */
package com.zallario;

public interface UploadListener {
	public void onUploadStart(String filePath);
	public void onUploadSuccess(PicInfo picInfo, String picUrl);
	public void onUploadFail(String filePath);
	public void onUploadEnd(PicInfo picInfo);
}
