/*
 * Runnable posted by the clear-cache confirm listener. It deletes the files under the app storage
 * path, passing false to the delete helper, then asks the application object to clear its cache.
 */
package com.cyvirel.gametools.fragment;

import com.evrobex.fastapp.util.StoragePaths;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.utils.ToolkitUtils;

final class ClearCacheTask implements Runnable {
	
	final ClearCacheConfirmListener confirmListener;

	ClearCacheTask(ClearCacheConfirmListener listener) {
		confirmListener = listener;
	}

	@Override
	public final void run() {
		ToolkitUtils.deleteFolderFile(StoragePaths.appStoragePath,// 清除缓存
				false);
		YxptApp.getInst().clearCahe();
	}
}
