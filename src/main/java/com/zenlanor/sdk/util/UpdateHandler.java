/*
 * Runs on the Looper that AppUpdater was built on and turns the download thread's messages into UI
 * work: 1 copies progress into the bar, and 2 opens the package installer on the downloaded apk if
 * it exists.
 */
package com.zenlanor.sdk.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class UpdateHandler extends Handler {
	
	private final AppUpdater owner;

	UpdateHandler(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.progressBar.setProgress(owner.progress);
			break;
		case 2:
			File file = new File(owner.downloadDir, owner.apkName);
			if(file.exists()){
				Intent i = new Intent(Intent.ACTION_VIEW); 
		        i.setDataAndType(Uri.parse("file://"+ file.toString()), "application/vnd.android.package-archive"); 
		        owner.context.startActivity(i);
			}
			break;
		default:
			break;
		}
	}
	
}
