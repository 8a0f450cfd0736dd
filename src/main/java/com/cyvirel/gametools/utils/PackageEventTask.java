/*
 * Applies one package broadcast in the background: an added or replaced package is marked
 * installed in the download records and in YxptApp's local app info, and a removed package has its
 * download record deleted and is marked uninstalled. Events for this app's own package are
 * ignored.
 */
package com.cyvirel.gametools.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.evrobex.fastapp.service.database.DownloadDao;
import com.cyvirel.gametools.YxptApp;

/**
 * 监听涉及到应用的事件
 * <p>如安装,卸载和覆盖安装</p>
 */
final class PackageEventTask extends AsyncTask {

	final AppInstallReceiver receiver;
	
    private String packageName;
    private Context context = null;
    private Intent intent = null;

    /**
     * 实例化packageName,installTracker字段
     * @param receiver
     * @param context
     * @param intent
     */
    PackageEventTask(AppInstallReceiver receiver,Context context,Intent intent){
    	super();
    	this.receiver = receiver;
    	this.context = context;
    	this.intent = intent;
    	// The intent data is a package: URI, so its scheme-specific part is the bare package name.
    	this.packageName = intent.getData()
    			 				 .getSchemeSpecificPart();                           //返回schemeSpecificPart<等于包名>
        // A new DownloadDao replaces the receiver's field for every event, and this task reads it
        // back from the receiver.
        this.receiver.installTracker = new DownloadDao(context);
    }
    
	@Override
	protected Object doInBackground(Object... params) {
        if (!this.context.getPackageName().equals(this.packageName)){      //判断非本应用
            if (this.intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
                this.receiver.installTracker.updateInstallValue(this.packageName, true); 
                //更新本地所有应用信息
                YxptApp.getAppInstance().updateInstallLocalAppInfo(this.packageName, true);
            }
            if (this.intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)){
                // Only a record that exists is deleted; -1 is treated as none found.
                if (this.receiver.installTracker.isExsitTrackByPackageName(this.packageName) != -1){
                	this.receiver.installTracker.deleteByPackageName(this.packageName);
                }
            	YxptApp.getAppInstance().updateUninstallLocalAppInfo(this.packageName, true);
            }
        	if (this.intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)){
        		this.receiver.installTracker.updateInstallValue(this.packageName, true);
        		//更新本地所有应用信息
        		YxptApp.getAppInstance().updateInstallLocalAppInfo(this.packageName, true);
        	}
        }
		return null;
	}
   
}
