/*
 * Application subclass that publishes itself as a static singleton in onCreate and holds state
 * shared across the app: a LocalBroadcastManager, the Universal Image Loader setup and its default
 * display options, screen metrics, two feature flags and the current user. Until onCreate runs,
 * getInst returns null and the image options are unset. Screen size, density and user data stay at
 * their defaults until callers use the setters.
 */
package com.evrobex.fastapp;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.frontia.FrontiaApplication;
import com.zenlanor.sdk.log.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class App extends FrontiaApplication {

	private static App instance;
	private boolean usedTCAgent = true;
	private boolean usedXGPush = true;
	private int screenWidth;
	private int screenHeight;
	private int densityDpi;
	
	public LocalBroadcastManager localBroadcastManager = null;
	private DisplayImageOptions defaultDisplayImageOptions;
	private UserBean user;
	/**
	 * Held apart from UserBean's tempUserId; setting one does not change the other.
	 */
	private String tempUserId =null;

	public void handleMessage(Message message) {
	}

	public static App getInst() {
		return instance;
	}

	/**
	 * 返回默认的 ImageLoader Options
	 */
	public DisplayImageOptions getDefaultDisplayImageOptions() {
		return defaultDisplayImageOptions;
	}

	public int getDensityDpi() {
		return densityDpi;
	}

	/**
	 * 提供App内部Activity之间通讯的 LocalBroadcastManager
	 */
	public LocalBroadcastManager getLocalBroadcastManager() {
		return localBroadcastManager;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public String getTempUserId() {
		return tempUserId;
	}

	/**
	 * Returns one fixed constant on every call, regardless of the current user.
	 */
	public String getToken() {
		return "HxusnmX0bI3XY7iOzhcC7w5HWK/om6RrT1v8mdCK5qmM/qjCWISZmioMTm71jaQM";
	}

	public UserBean getCurrentUser() {
		return user;
	}

	public boolean isUsedTCAgent() {
		return usedTCAgent;
	}

	public boolean isUsedXGPush() {
		return usedXGPush;
	}

	@Override
	public void onCreate() {
		LogUtil.setProductionLogLevel();
		
		instance = this;
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		
		// init ImageLoader
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "95yxpt/images/cache");
		// Memory cache budget in bytes is one eighth of the maximum heap, so a 64 MB heap gives 8
		// MB.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
		com.nostra13.universalimageloader.cache.memory.MemoryCacheAware<String, Bitmap> memoryCache;
		// API 9 and later use the plain LRU cache; older versions use the limited LRU variant with
		// the same budget.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			memoryCache = new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(maxMemory);
		} else {
			memoryCache = new com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache(maxMemory);
		}
		// Loader threads run at priority 3 (normal 5 minus 2), and the memory cache keeps one
		// decoded size per image. The disk cache is capped at 10485760 bytes (10 MiB) with
		// MD5-named files, and the newest queued task runs first.
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.memoryCache(memoryCache)
				.denyCacheImageMultipleSizesInMemory()
				.discCache(new com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache(cacheDir, new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator(), 10485760))
				.imageDownloader(new com.nostra13.universalimageloader.core.download.SlowNetworkImageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(this)))
				.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
				.build();
		// Configures the process-wide ImageLoader once; display calls elsewhere rely on this
		// having run.
		ImageLoader.getInstance().init(config);
		
		// Images fade in over 400 ms, and the stub drawable shows while loading and for an empty
		// URI. RGB_565 decoding uses 2 bytes per pixel instead of 4.
		defaultDisplayImageOptions = new DisplayImageOptions.Builder()
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400))
				.showStubImage(DrawableIds.stubImage)
				.showImageForEmptyUri(DrawableIds.stubImage)
				.cacheInMemory()
				.cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		super.onCreate();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	public void setDensityDpi(int densityDpi) {
		this.densityDpi = densityDpi;
	}

	public void setLocalBroadcastManager(LocalBroadcastManager localBroadcastManager) {
		this.localBroadcastManager = localBroadcastManager;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setTempUserId(String tempUserId) {
		this.tempUserId = tempUserId;
	}

	public void setUsedTCAgent(boolean usedTCAgent) {
		this.usedTCAgent = usedTCAgent;
	}

	public void setUsedXGPush(boolean usedXGPush) {
		this.usedXGPush = usedXGPush;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}
}
