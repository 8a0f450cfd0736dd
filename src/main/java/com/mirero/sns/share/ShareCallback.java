/*
 * Receives a share's outcome: a code and message for success or failure.
 */
package com.mirero.sns.share;

public interface ShareCallback {

	/* 处理发送结果 */
	void OnSentComplete(int retCode, String retMsg);

	/* 处理发送失败的消息 */
	void OnSentFailed(int retCode, String retMsg);

}
