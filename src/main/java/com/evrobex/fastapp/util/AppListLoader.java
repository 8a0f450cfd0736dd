/*
 * Lists every installed package, including uninstalled packages whose data was kept, as AppInfo
 * records holding the package name, label and a system flag. getAllApps queries the PackageManager
 * stored by the constructor and classifies each package through filterApp.
 */
package com.evrobex.fastapp.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evrobex.fastapp.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地安装应用载入器，载入应用列表
 */
public final class AppListLoader
{
	private Context context;

	public AppListLoader(Context context)
	{
		this.context = context;
		packageManager = context.getPackageManager();
	}

	/**
	 * 该方法用于过滤用户应用，如果是用户安装的应用，该方法会返回true，否则返回false
	 */
	public final boolean filterApp(ApplicationInfo info)
	{
		// An updated system app counts as a user app: a preinstalled app that received an update
		// returns true here, before FLAG_SYSTEM is checked.
		if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
		{
			// 代表的是系统的应用,但是被用户升级了. 用户应用
			return true;
		}
		else if ((info.flags & ApplicationInfo.FLAG_SYSTEM) <= 0)
		{
			// 代表的是用户的应用
			return true;
		}

		return false;

	}

	public final List<AppInfo> getAllApps()
	{
		List<AppInfo> list = new ArrayList<AppInfo>();

		// 查询所有已经安装的应用程序
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		// 遍历所有应用程序
		for (PackageInfo packageinfo : packageInfos)
		{
			AppInfo application = new AppInfo();

			// 应用程序的包名
			String packageName = packageinfo.packageName;
			ApplicationInfo aif = packageinfo.applicationInfo;
			// 应用程序lable
			String appname = aif.loadLabel(packageManager).toString();

			// 应用信息填充
			application.setPackageName(packageName);
			application.setAppName(appname);
			// 应用
			if (filterApp(aif))
			{
				// The system flag is the inverse of filterApp, so updated system apps are marked
				// as non-system.
				application.setSystemApp(false);
			}
			else
			{
				application.setSystemApp(true);
			}

			list.add(application);

		}

		return list;
	}

	private PackageManager packageManager;
}
