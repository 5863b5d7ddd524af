/*
 * Application object that starts shared libraries once per process and keeps a registry of open
 * activities. onCreate loads fonts, starts feedback push, sets up the image loader and, when
 * AppConfig.catchUncaught is set, installs a handler that logs and kills the process;
 * AppConfig.init runs last. Activities register with push and leave with pop, and exit finishes
 * every one still registered.
 */
package org.galnorix;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.umeng.fb.push.FeedbackPush;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.galnorix.pojo.AppConfig;
import org.galnorix.util.FontsUtil;

/**
 * 
 * 为了提高效率，将部分消耗较大计算资源，或者变量等数据解析，赋值某条件一直不会改变，或则永远不会改变 ，放在该程序全局局部。
 * 
 */
public class App extends Application {

	/**
	 * Set by the constructor; volatile so other threads see the instance once the system has
	 * created it.
	 */
	private static volatile App app;
	

	/*
	 * 提供单例服务
	 */
	public App() {
		app = this;
	}

	/**
	 * 提供更易用的单例服务。注意，由于java构造函数获取该实例得到的对象全局context上下文默认为null，请务必在调用onCreate()
	 * 生命周期后使用getInstance()方法。
	 */
	public static App getInstance() {
		// Returns null if called before the system has constructed the application.
		return app;
	}
	/**
	 * Keyed by Activity.toString(), so pushing the same instance again replaces its entry rather
	 * than adding a second one.
	 */
	private ConcurrentHashMap<String,Activity> activityStack = new ConcurrentHashMap<String,Activity>();

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.i(getClass().toString(), "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		Log.i(getClass().toString(), "onCreate");
		super.onCreate();
		FontsUtil.loadFonts();
		FeedbackPush.getInstance(this).init(false);
		L.disableLogging();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).threadPriority(Thread.NORM_PRIORITY-2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
		// Replaces the default handler; after logging, it kills the process, so no earlier handler
		// sees the exception.
		if (AppConfig.catchUncaught) {
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				
				@Override
				public void uncaughtException(Thread thread, Throwable ex) {
					Log.e("org.galnorix", ex.toString());
					 //退出程序  
					android.os.Process.killProcess(android.os.Process.myPid());
					
				}
			});
		}
		
		AppConfig.init();
	}

	@Override
	public void onLowMemory() {
		Log.i(getClass().toString(), "onLowMemory");
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		Log.i(getClass().toString(), "onTerminate");
		super.onTerminate();
	}
	/**
	 * Calls finish on each registered activity but removes none; entries leave only through pop.
	 */
	public void exit(){
		synchronized (activityStack) {
			Set<Map.Entry<String, Activity>> set = activityStack.entrySet();
			Iterator<Map.Entry<String, Activity>> iterator = set.iterator();
			while(iterator.hasNext()) {
				Map.Entry<String, Activity> entry = iterator.next();
				Activity act = entry.getValue();
				act.finish();
			}
		}
	}
	public boolean hasActivities() {
		synchronized (activityStack) {
			return activityStack.size() > 0;
		}
	}
	public Activity peek(Activity act) {
		synchronized (activityStack) {
			return activityStack.get(act.toString());
		}
	}
	public Activity pop(Activity act) {
		synchronized (activityStack) {
			return activityStack.remove(act.toString());
		}
	}
	/**
	 * Returns the activity previously stored under the same key, or null if there was none.
	 */
	public Activity push(Activity item) {
		synchronized (activityStack) {
			return activityStack.put(item.toString(),item);
		}
	}
	

}
