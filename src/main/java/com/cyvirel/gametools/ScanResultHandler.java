package com.cyvirel.gametools;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Toast;

import com.cyvirel.gametools.scode.ScanResultCallback;

/**
 * 扫描结果回调
 */
final class ScanResultHandler implements ScanResultCallback {
    final ScodeTabActivity activity;
    
    /**
     * @param activity
     */
    ScanResultHandler(ScodeTabActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void MipToolsCallback(String content, Bitmap bitmap) {
        activity.url = content;

        activity.contentView.setText(content);
        if (content.startsWith("http://") || content.startsWith("https://") || content.startsWith("www.")) {
            // 如果存在http://,将其屏蔽，做超链接处理
            if (content.contains("http://") || content.startsWith("https://")) {
                SpannableString strUrl = new SpannableString(content.replace("http://", ""));
                // 查看内容
                strUrl.setSpan(new URLSpan(content), 0, strUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.contentView.setText(strUrl);
                activity.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // an https address is opened as it is
            if (content.contains("www.") && !content.startsWith("https://")) {
                activity.url = activity.url.replaceAll("http://", "");
                activity.url = "http://" + activity.url;
            }
            // The button label and its visibility are set in both branches, so the button shows
            // after every successful scan.
            if (activity.contentView != null) {
                // 设置内容
                activity.copyButton.setText(R.string.qrcode_go_toWeb);
                activity.copyButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity.contentView != null) {
                activity.copyButton.setText(R.string.sqscan_qrcode_copy_content);
                activity.copyButton.setVisibility(View.VISIBLE);
            }
        }
        
    }
    @Override
    public final void MipToolsCallbackFail() {
        // 土司提示，扫描失败
        Toast.makeText(activity, "Scan failed!", Toast.LENGTH_SHORT).show();
    }
}
