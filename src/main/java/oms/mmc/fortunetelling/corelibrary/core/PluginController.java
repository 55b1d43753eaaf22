/*
 * Keeps the app's plugin catalog and opens plugins. A singleton built by init copies a bundled
 * plugins.json asset into private storage when no copy is on record or the stored app version
 * differs. loadData later parses that copy, merges in plugins found among installed activities and
 * packages, and writes the result to PluginDao. The instance accessors call loadData first while
 * dataLoaded is false, so the catalog fills on first use. Launch methods route a PlugAppInfo by
 * appType, id, enabled and position to a web page, an in-app activity, another app, the market or
 * a download page; static helpers that reach getInstance need init to have run.
 */
package oms.mmc.fortunetelling.corelibrary.core;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;
import oms.mmc.fortunetelling.corelibrary.R;
import com.velviria.mmconline.OnLineMeaActivity;
import oms.mmc.fortunetelling.corelibrary.activity.LingJiBaoKuDetailActivity;
import oms.mmc.fortunetelling.corelibrary.activity.MingLiWallActivity;
import oms.mmc.fortunetelling.corelibrary.activity.WebActivity;
import oms.mmc.fortunetelling.corelibrary.baoku.BaoKuAppInfo;
import oms.mmc.fortunetelling.corelibrary.util.PlugDataStore;
import oms.mmc.web.WebIntentParams;

import org.json.JSONObject;

/**
 * Holds the settings, context and load flags that the instance methods share, and also serves as
 * the PluginHandler passed to other modules.
 */
public class PluginController 
	implements oms.mmc.fortunetelling.baselibrary.pay.PluginHandler
{
	/**
	 * Context given to init; static helpers reach it through getInstance for PluginDao calls and
	 * for starting activities.
	 */
	protected Context context;

	/**
	 * Settings singleton that stores the copied JSON path, the data version and the version
	 * markers read by isDataUpToDate.
	 */
	private oms.mmc.fortunetelling.baselibrary.pay.AppSettings config;

	/**
	 * Written by init without a lock and read inside getInstance's lock; volatile makes the new
	 * reference visible to other threads.
	 */
	private static volatile PluginController instance;

	/**
	 * 当前包下的活动分类
	 */
	private String category;

	/**
	 * Set to true only at the very end of loadData; each lazy accessor checks it before touching
	 * PluginDao.
	 */
	boolean dataLoaded;

	/**
	 * While true, a further loadData call returns at once without loading anything; it is a plain
	 * flag, not a lock.
	 */
	boolean loading;

	/**
	 * The copy is needed if either flag is set. Example: with no stored path, ishaschache is true.
	 * With stored version "1.0" and current version name "1.1", the old file is deleted and
	 * ishasfile is true. Either case leads to copyPluginConfig.
	 */
	private PluginController(Context context)
	{
		dataLoaded = false;
		loading = false;

		this.context = context;
		config = oms.mmc.fortunetelling.baselibrary.pay.AppSettings.getInstance();
		category = config.mPlugActivityCategory;

		// 导入本地综合分析插件json数据库
		boolean ishaschache = false;
		boolean ishasfile = false;

		String path = config.getPluginJsonPath();
		// An empty stored path means no copy has been recorded, so one must be made.
		if (oms.mmc.util.SdkVersionUtils.isEmpty(path))
		{
			ishaschache = true;
		}
		else
		{
			if (new File(path).exists())
			{
				ishaschache = false;
			}
			else
			{
				ishaschache = true;
			}
		}
		
		String version = config.getLastAppVersion();
		String vcode = oms.mmc.util.AppInfoUtils.getVersionName(context);

		// A missing stored version counts as a change, so a first run also deletes any old file
		// and copies the asset again.
		if (oms.mmc.fortunetelling.baselibrary.util.StringUtils.isEmpty(version) || (!oms.mmc.fortunetelling.baselibrary.util.StringUtils.isEmpty(version) && !version.equals(vcode)))
		{
			ishasfile = true;
			if (!oms.mmc.util.SdkVersionUtils.isEmpty(path))
			{
				File file = new File(path);
				file.delete();
			}
		}

		// Copies only when the file is missing or the app version changed; otherwise the existing
		// JSON file is reused.
		if (ishaschache || ishasfile)
		{
			copyPluginConfig(context);
		}
	}

	/**
	 * 初始化
	 */
	public static void init(Context context)
	{
		// Each call builds a new instance and may copy the asset again; the previous instance is
		// replaced, not reused.
		instance = new PluginController(context);
	}
	
	/**
	 * 获得实例
	 */
	public static PluginController getInstance()
	{
		// Returns only an instance that already exists; it never creates one, so calling it before
		// init throws.
		synchronized (PluginController.class)
		{
			if (instance != null)
			{
				return instance;
			}
			else
			{
				throw new NullPointerException("please fist init PluginAppController");
			}
		}
	}

	/**
	 * 加载默认图标，异步获得icon,再加载
	 */
	public static void loadIcon(Context context, ImageView imageView, oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo plugApp)
	{
		// 默认图标
		imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.lingji_default_icon));
		// The default icon is set first so the view is never blank. loadDrawable returns null on
		// failure, and then the remote iconUrl is tried. If both fail, the default icon stays.
		Drawable apkDrawable = loadDrawable(context, plugApp);
		if (apkDrawable != null)
		{
			imageView.setImageDrawable(apkDrawable);
		}
		else if (!oms.mmc.util.SdkVersionUtils.isEmpty(plugApp.iconUrl))
		{
			oms.mmc.fortunetelling.baselibrary.util.ImageLoader.getInstance().displayImage(plugApp.iconUrl, imageView, R.drawable.lingji_default_icon);
		}
	}

	/**
	 * 获得所有插件
	 */
	public static List<oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo> getAllPlugins()
	{
		// Unlike getPluginList, this does not call loadData, so it returns whatever PluginDao
		// holds at the moment.
		Context context = getInstance().context;
		return oms.mmc.fortunetelling.corelibrary.db.PluginDao.getAll(context);
	}
	
	/**
	 * 根据包名获取信息内容
	 */
	public static oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo queryPlugin(String packageName)
	{
		// Goes through getPlugin, so the catalog is loaded first if needed.
		return getInstance().getPlugin(packageName);
	}

	/**
	 * 打开web
	 */
	public static boolean openWeb(Context context, String url)
	{
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the page. The result is true
		// even when startActivity throws, because the error is only logged.
		Intent intent = new Intent(context, oms.mmc.fortunetelling.corelibrary.activity.WebActivity.class);
		intent.putExtra("web_url", url);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			context.startActivity(intent);
		}
		catch (Exception e)
		{
			com.velviria.core.log.LogUtil.error(e.getMessage());
		}
		return true;
	}
	
	/**
	 * 打开 yiqiwen 网页
	 */
	public static void openYiqiwen(Context context, String url)
	{
		// Uses the yiqiwen-specific extras and a fixed title string instead of the plain web_url
		// extra.
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("web_isyiqiwen", true);
		intent.putExtra("web_url_yiqiwen", url);
		intent.putExtra("web_title", context.getString(R.string.lingji_yiqiwen_title));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			context.startActivity(intent);
		}
		catch (Exception e)
		{
			com.velviria.core.log.LogUtil.error(e.getMessage());
		}
	}

	/**
	 * 根据包名启动插件
	 */
	public static boolean openPlugin(Context context, final String packageName)
	{
		// 启动更多接口
		if (packageName != null && packageName.equals("oms.mmc.fortunetelling.more"))
		{
			// After opening the wall, execution still falls through to the normal lookup for this
			// package name.
			context.startActivity(new Intent(context, MingLiWallActivity.class));
		}
				
		PluginController controller = getInstance();
		// Fills PluginDao first; otherwise findByPackageName could find nothing on first use.
		if (!controller.dataLoaded)
		{
			controller.loadData();
		}

		// 去到插件基本数据
		oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo plugApp = oms.mmc.fortunetelling.corelibrary.db.PluginDao.findByPackageName(context, packageName);

		// 处理插件点击事件
		if (plugApp != null)
		{
			// Returns false only when no catalog entry matches the package name; otherwise the
			// result comes from handlePluginClick.
			return handlePluginClick(context, plugApp);
		}
		return false;
	}

	/**
	 * 执行插件
	 */
	public static boolean handlePluginClick(Context context, oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo plugApp)
	{
		if (plugApp == null)
		{
			return false;
		}

		boolean isUrlNull = oms.mmc.fortunetelling.baselibrary.util.StringUtils.isEmpty(plugApp.linkUrl);
		// Of these cases, only appType 1 with an empty linkUrl stops here. appType 2 and any other
		// value go on to the launch logic.
		switch (plugApp.appType)
		{
		case 2: // 走插件
		{
			break;
		}
		case 1:
		{
			if (isUrlNull)
			{
				// TODO:后台没有设置链接的运营界面的插件将无法打开
				return false;
			}
			break;
		}
		default:
			break;
		}

		// The click event is sent before routing, so it is counted even if the launch below fails.
		MobclickAgent.onEvent(context, "plugin_click", plugApp.packageName);

		// id 为 189 的插件直接打开线上测算
		if (plugApp.id == 189)
		{
			// The catalog entry with id 189 skips all type handling and opens the online measure
			// page, then records the click.
			openOnlineMeasure();
			oms.mmc.fortunetelling.corelibrary.db.PluginDao.recordClick(context,plugApp.packageName);
			return true;
		}

		// 插件的相关信息
		if (plugApp.appType == 1)
		{
			// Web plugins open linkUrl in WebActivity. The click is recorded only if startActivity
			// succeeds, yet true is returned in both cases.
			MobclickAgent.onEvent(context, "dashi_click", plugApp.title);

			Intent intent = new Intent(context, WebActivity.class);
			intent.putExtra("web_title", plugApp.name);
			intent.putExtra("web_url", plugApp.linkUrl);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try
			{
				context.startActivity(intent);
				oms.mmc.fortunetelling.corelibrary.db.PluginDao.recordClick(context,plugApp.packageName);
			}
			catch (Exception e)
			{
				com.velviria.core.log.LogUtil.error(e.getMessage());
			}

			return true;
		}
		else
		{
			// 内置插件
			if (plugApp.enabled)
			{
				// For built-in plugins, description holds the activity class name, as set by
				// createPlugAppInfo and loadInstalledPlugins.
				Intent intent = new Intent();
				oms.mmc.util.AppConfig.log("plugin.getLaunchActivity()=" + plugApp.description);

				// setClassName with this context resolves the class inside the host app's own
				// package.
				intent.setClassName(context, plugApp.description);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// 打开-替换打开
				try
				{
					context.startActivity(intent);
				}
				catch (Exception e)
				{
					com.velviria.core.log.LogUtil.warn("Lingji", "启动内置插件失败" + plugApp.description);
				}
			}
			else
			{
				// position 1 marks a plugin found installed on the device. If openApp fails, a
				// toast is shown and false is returned before any click or count is recorded.
				if (plugApp.position == 1)
				{
					if (!openApp(context, plugApp.packageName))
					{
						Toast.makeText(context, R.string.lingji_plugin_open_error, Toast.LENGTH_SHORT).show();
						return false;
					}
				}
				else
				{
					// This one host package sends users who lack the plugin to the market; every
					// other host shows the download detail page.
					String packageName = context.getPackageName();
					if (packageName.equals("oms.mmc.independent_pay3.fate.zhouyibazi"))
					{
						oms.mmc.util.LanguageUtils.openMarket(context, plugApp.packageName);
					}
					else
					{
						// 进入下载提示界面
						Intent intent = new Intent(context, LingJiBaoKuDetailActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						BaoKuAppInfo appInfo = new BaoKuAppInfo();
						appInfo.packageName = plugApp.packageName;
						appInfo.description = plugApp.detailUrl;
						appInfo.name = plugApp.name;
						if (plugApp.position == 1)
						{
							appInfo.status = 3;
						}
						else
						{
							appInfo.status = 0;
						}

						intent.putExtra("baokuappinfo", appInfo);
						try
						{
							context.startActivity(intent);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}

			}
			// Reached for built-in, installed and not-installed plugins alike, including after a
			// caught launch failure.
			oms.mmc.fortunetelling.corelibrary.db.PluginDao.recordClick(context,plugApp.packageName);

			// 统计使用次数
			SharedPreferences pref = context.getSharedPreferences(PlugDataStore.getPreferencesName(context), Context.MODE_PRIVATE);
			// The counter key is the plugin id as a string. Example: id 42 with a stored count of
			// 3 is written back as 4. commit writes synchronously.
			int currentCount0 = pref.getInt(plugApp.id + "", 0);
			SharedPreferences pluginDataStore = context.getSharedPreferences(PlugDataStore.getPreferencesName(context), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pluginDataStore.edit();
			editor.putInt(plugApp.id + "", currentCount0 + 1);
			editor.commit();
		}

		return true;
	}

	public static void deletePlugin(String packageName)
	{
		// Goes straight to PluginDao, without checking whether the data is loaded.
		oms.mmc.fortunetelling.corelibrary.db.PluginDao.deleteByPackageName(getInstance().context, packageName);
	}

	/**
	 * 指定应用不在栈顶时打开它
	 */
	public static void launchAppIfNotRunning(Context context, String packageName)
	{
		// Uses isAppOnTop, so the app is opened only when its package is not on the top task.
		if (!isAppOnTop(context, packageName))
		{
			openApp(context, packageName);
		}
	}

	/**
	 * 先按包名打开应用，失败时把包名当作 Action 打开，仍失败返回 false
	 */
	private static boolean openApp(Context context, String packageName)
	{
		// A failed launch by package name is retried with the package name used as an Intent
		// action string. Only if that throws does the method return false.
		if (!oms.mmc.util.AppInfoUtils.launchApp(context, packageName))
		{
			try
			{
				Intent intent = new Intent(packageName);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
			catch (Exception e)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断栈顶应用是否为指定包名
	 */
	private static boolean isAppOnTop(Context context, String packageName)
	{
		try
		{
			// Only the single most recent task is asked for. Any exception, such as a null
			// topActivity, is logged and treated as "not on top".
			List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
					.getRunningTasks(1);
			for (int i = 0; i < runningTasks.size(); i++)
			{
				if (runningTasks.get(i).topActivity.getPackageName().equals(packageName))
				{
					return true;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 加载包下的内置插件，并获取相关信息
	 */
	private void loadInstalledPlugins(Map<String, oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo> datas)
	{
		PlugAppInfo plugApp = null;

		// 已安装-插件类
		PackageManager pm = context.getPackageManager();
		// Finds launcher-style activities that carry this app's plugin category, whether they live
		// in this package or in another.
		Intent baseIntent = new Intent(Intent.ACTION_MAIN);
		baseIntent.addCategory(category);
		List<ResolveInfo> lastApps = pm.queryIntentActivities(baseIntent, 0);
		for (ResolveInfo app : lastApps)
		{
			String packageName = app.activityInfo.packageName;
			String className = app.activityInfo.name;

			// 已安装-曝量增加
			plugApp = createPlugAppInfo(context, packageName, className);
			if (plugApp == null)
			{
				continue;
			}
			// A component unknown to the JSON data is added as is, using the fields
			// createPlugAppInfo built.
			PlugAppInfo oldApp = datas.get(plugApp.packageName);
			if (oldApp == null)
			{
				datas.put(plugApp.packageName, plugApp);
				continue;
			}
			// 曝量替换
			if (!oldApp.enabled)
			{
				// A JSON entry that is not yet enabled becomes built in only if className loads in
				// this app's class loader. If the class is not found, the entry is left unchanged.
				try
				{
					Class.forName(className);
				}
				catch (ClassNotFoundException e)
				{
					e.printStackTrace();
					continue;
				}

				// Example: a JSON entry with installCount 5 becomes enabled, installed, launched
				// by className, and gets installCount 15.
				oldApp.description = className;
				oldApp.enabled = true;
				oldApp.position = 1;
				oldApp.installCount += 10;
			}
		}

		// 已安装-包类
		List<PackageInfo> list = pm.getInstalledPackages(0);
		// The second pass marks JSON entries whose packages are installed but were not matched by
		// the category query.
		for (PackageInfo info : list)
		{
			String packageName = info.packageName;

			plugApp = datas.get(packageName);
			if (plugApp != null)
			{
				// 曝量替换：已安装-信息不全
				if (!plugApp.enabled && plugApp.position != 1)
				{
					// Only entries not already built in or installed are considered, and the
					// package must pass SignatureChecker.
					if (oms.mmc.security.SignatureChecker.verify(context, info.packageName))
					{
						// 更新内容
						plugApp.packageName = packageName;
						// description is cleared because such an entry is launched by package
						// through openApp, not by class name.
						plugApp.description = null;
						plugApp.position = 1;
						plugApp.versionCode = info.versionCode;
						// size receives the versionCode, and downloadUrl receives the versionName
						// string.
						plugApp.size = ((int) info.versionCode);
						plugApp.downloadUrl = info.versionName;
						// An installed package gets +8, compared with +10 for a component matched
						// in the first pass.
						plugApp.installCount += 8;
					}
				}
			}
		}
	}

	/**
	 * 根据组件的 meta-data 生成插件信息，无效时返回 null
	 */
	public static oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo createPlugAppInfo(Context context, String packageName, String className)
	{
		// Builds an entry from the activity's meta-data keys PLUGIN_CATEGORY, PLUGIN_PACKAGENAME,
		// PLUGIN_DESCRIBE and PLUGIN_KEYWORD. It returns null on a missing component, a missing
		// category or a failed signature check.
		ComponentName componentName = new ComponentName(packageName, className);
		ActivityInfo activityInfo;

		oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo plugApp = null;
		PackageManager pm = context.getPackageManager();
		try
		{
			// 拿到组件数据配置属性
			activityInfo = pm.getActivityInfo(componentName, PackageManager.GET_META_DATA);
		}
		catch (PackageManager.NameNotFoundException e1)
		{
			e1.printStackTrace();
			// plugApp is still null here, so a missing component yields null.
			return plugApp;
		}
		// 拿到相关的组件配置属性
		Bundle metaData = activityInfo.metaData;

		boolean isInside = false;
		String _packageName = packageName;
		int category = -1;
		String description = null;
		String label = null;
		String title = null;

		plugApp = new PlugAppInfo();
		// 插件类型
		try
		{
			// If the activity has no meta-data, metaData is null and this throws. The catch leaves
			// category at -1, so the method returns null below.
			category = metaData.getInt("PLUGIN_CATEGORY", -1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (category == -1)
		{
			com.velviria.core.log.LogUtil.debug("Lingji", "插件分类不规范:" + activityInfo.packageName);
			return null;
		}

		try
		{
			// PLUGIN_PACKAGENAME lets a component register under a package name other than the one
			// it lives in; when it is absent, the real package is used.
			_packageName = metaData.getString("PLUGIN_PACKAGENAME");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (_packageName == null)
		{
			_packageName = packageName;
		}

		// Components from this app's own package skip the signature check and are marked as
		// inside. A component from any other package must pass SignatureChecker.verify.
		if (!context.getPackageName().equals(packageName))
		{
			// 验证合法性
			if (oms.mmc.security.SignatureChecker.verify(context, packageName) == false)
			{
				com.velviria.core.log.LogUtil.debug("Lingji", "签名验证错误:" + packageName);
				return null;
			}

			isInside = false;
		}
		else
		{
			isInside = true;
		}

		// 详情介绍
		try
		{
			description = metaData.getString("PLUGIN_DESCRIBE");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// 详情标题
		try
		{
			title = metaData.getString("PLUGIN_KEYWORD");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// 名称
		label = (String) activityInfo.loadLabel(pm);

		// The category is used as both the sort id and the category. appType 2 routes the entry
		// through the plugin branch of handlePluginClick.
		plugApp.sortId = category;
		plugApp.appType = 2;
		plugApp.name = label;
		plugApp.packageName = _packageName;
		plugApp.description = className; // 处理组件名
		plugApp.category = category;
		// enabled is true only for components inside this app, so handlePluginClick launches them
		// by className; others go through openApp.
		plugApp.enabled = isInside; // 标记为应用内置模块
		plugApp.position = 1;
		plugApp.detailUrl = description;
		plugApp.title = title;

		// The base installCount is 10, raised to 125 for oms.mmc.vippackage.
		plugApp.installCount = 10;
		if (_packageName.equals("oms.mmc.vippackage"))
		{
			plugApp.installCount = 125;
		}
		return plugApp;
	}

	/**
	 * 获得本地的Drawable，获取失败返回 null
	 */
	private static Drawable loadDrawable(Context context, oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo plugApp)
	{
		Drawable apkDrawable = null;
		// Installed plugins (position 1) take their icon from PackageManager. Others look for a
		// bundled asset named icons/<packageName>.
		if (plugApp.position == 1)
		{
			// 本地icon加载
			PackageManager pm = context.getPackageManager();
			try
			{
				// A built-in plugin's icon comes from its activity, found by the class name stored
				// in description, in the host package.
				if (plugApp.enabled)
				{
					// 内置插件获得应用内图标
					apkDrawable = pm.getActivityIcon(new ComponentName(context.getPackageName(), plugApp.description));
				}
				else
				{
					// 三方包获得icon
					apkDrawable = context.getPackageManager().getApplicationIcon(plugApp.packageName);
				}
			}
			catch (PackageManager.NameNotFoundException e)
			{
				// An unknown component or package is logged, and null is returned.
				com.velviria.core.log.LogUtil.logException(e.getMessage(), e);
			}
		}
		else
		{
			// assets 中的 icon 加载
			try
			{
				InputStream is = context.getAssets().open("icons/" + plugApp.packageName);
				try
				{
					Bitmap bm = BitmapFactory.decodeStream(is);
					apkDrawable = new BitmapDrawable(context.getResources(), bm);
				}
				finally
				{
					is.close();
				}
			}
			catch (IOException e)
			{
				// A missing asset throws IOException and leaves the result null, so loadIcon falls
				// back to iconUrl.
				if (com.velviria.core.log.LogUtil.DEBUG)
				{
					com.velviria.core.log.LogUtil.print("网络加载icon:" + plugApp.packageName);
				}
			}
		}
		return apkDrawable;
	}

	/**
	 * MingLiWall和第三方平台公用跳转
	 * 打开插件逻辑
	 * @param context 上下文
	 * @param type 1:web应用，2：插件，3：Action；
	 * @param url web地址
	 * @param packageName 应用包名
	 */
	public static void openByType(Context context, int type, String url, String packageName)
	{
		// For type 1, packageName must be non-null because equals is called on it. "yuncheng"
		// opens the online measure page instead of the url.
		switch (type)
		{
			case 1:
				if (packageName.equals("yuncheng"))
				{
					openOnlineMeasure();
				}
				else
				{
					openNewAndHotPlug(context,type, url);
				}
				break;
			// Types 2 and 3 both pass the package name on, and openPlugin treats them the same
			// way.
			case 2:
				// 启动插件
				openNewAndHotPlug(context,type, packageName);
				break;
			case 3:
				// 启动插件
				openNewAndHotPlug(context, type, packageName);
				break;
			default:
				break;
		}
    }

	/**
	 * MingLiWall和插件版本打开逻辑
	 * @param context 上下文
	 * @param type 1:web应用，2：插件，3：Action；
	 * @param target web地址或应用包名
	 */
	public static boolean openNewAndHotPlug(Context context, int type, String target)
	{
		// Returns true for types 1 to 3 even if the launch itself fails; only other types give
		// false.
		boolean ishandler = true;
		if (type == 1)
		{
			Intent intent = new Intent(context, WebActivity.class);
			intent.putExtra("web_url", target);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try
			{
				context.startActivity(intent);
			}
			catch (Exception e)
			{
				com.velviria.core.log.LogUtil.error(e.getMessage());
			}
		}
		else if (type == 2 || type == 3)
		{
			openPlugin(context,target);
		}
		else
		{
			ishandler = false;
		}

		return ishandler;
	}
	/**
	 * 拷贝配置文件
	 */
	private void copyPluginConfig(Context context)
	{
		// The asset is copied into the private "datas" directory. The path is saved before
		// readPluginJson runs, because that method reads the path back from the settings.
		try
		{
			File filesDir = context.getDir("datas", Context.MODE_PRIVATE);
			File file = new File(filesDir, "plugins.json");

			InputStream is = context.getAssets().open("plugins.json");
			try
			{
				FileOutputStream fos = new FileOutputStream(file);
				try
				{
					oms.mmc.util.SdkVersionUtils.copyStream(is, fos);
				}
				finally
				{
					fos.close();
				}
			}
			finally
			{
				is.close();
			}
			config.setPluginJsonPath(file.getAbsolutePath());

			String readJson = readPluginJson();
			JSONObject rootObj = new JSONObject(readJson);
			// optInt gives 0 when the copied JSON has no "version" key.
			int version = rootObj.optInt("version");
			config.setPluginDataVersion(version);
		}
		catch (Exception e)
		{
			// Any failure, including a null string from readPluginJson, is only logged; the path
			// saved above stays in place.
			com.velviria.core.log.LogUtil.logException(e.getMessage(), e);
		}
	}

	/**
	 * 从配置的路径中读取json字符串
	 */
	private static String readPluginJson()
	{
		// Lines are joined without separators, which does not change how JSON parses. null is
		// returned if the file cannot be read.
		String s = null;
		try
		{
			FileInputStream here = new FileInputStream(oms.mmc.fortunetelling.baselibrary.pay.AppSettings.getInstance().getPluginJsonPath());
			BufferedReader in = new BufferedReader(new InputStreamReader(here));
			try
			{
				StringBuilder builder = new StringBuilder();
				for (String line = null; (line = in.readLine()) != null;)
				{
					builder.append(line);
				}
				s = builder.toString();
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			oms.mmc.util.AppConfig.logError(e.getMessage(), e);
		}
		return s;
	}

	/**
	 * 打开线上命主公用接口
	 */
	private static void openOnlineMeasure()
	{
		// A GM build swaps in the GM URL and product id and turns gmMode on; otherwise the
		// standard URL and product are used.
		WebIntentParams intentParams = new WebIntentParams();
		intentParams.productId = "cn_lingjimiaosuan";
		intentParams.url = oms.mmc.fortunetelling.baselibrary.config.ApiConfig.ONLINE_MEASURE_URL;
		intentParams.showTitle = true;
		intentParams.gmMode = false;
		if (oms.mmc.fortunetelling.baselibrary.pay.AppSettings.getInstance().isGmVersion())
		{
			intentParams.useGmUrl = true;
			intentParams.gmUrl = oms.mmc.fortunetelling.baselibrary.config.ApiConfig.ONLINE_MEASURE_GM_URL;
			intentParams.productId = "lingjimiaosuan_gm";
			intentParams.gmMode = true;
		}
		intentParams.enablePay = true;
		OnLineMeaActivity.start(getInstance().context, intentParams);
	}


	@Override
	public final Drawable getIcon(oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo plugimpl)
	{
		// Uses the same position and enabled rules as loadIcon, but returns null instead of
		// setting a default.
		return loadDrawable(context,plugimpl);
	}

	public final List<oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo> getPlugins(int position)
	{
		if (!dataLoaded)
		{
			loadData();  
		}
		// When the app's meta-data holds the channel key, the channel-specific listing is returned
		// instead of the plain one.
		return !oms.mmc.fortunetelling.baselibrary.util.StringUtils.isEmpty(oms.mmc.util.LanguageUtils.getMetaData(context, oms.mmc.fortunetelling.baselibrary.config.ApiConfig.CHANNEL_BBK_KEY)) ? oms.mmc
				.fortunetelling.corelibrary.db.PluginDao.listByPositionForChannel(context, position) : oms.mmc.fortunetelling.corelibrary.db.PluginDao.listByPosition(context, position);
	}
	
	@Override
	public final void launchPlugin(String packagename)
	{
		openPlugin(context,packagename);
	}
	
	@Override
	public final void openByTarget(int apptype, String target)
	{
		openNewAndHotPlug(context,apptype,target);
	}

	public final boolean isDataUpToDate()
	{
		// Returns true only when three checks pass: the copied JSON's version is not newer than
		// the one loadData last stored, the init marker is at least 13, and the stored app version
		// matches the current version name.
		boolean ishas = false;
		int dataversion = config.getPluginDataVersion();
		int ver = config.preferences.getInt("last_database_plugin_version_new", 0);
		if (dataversion <= ver)
		{
			// 13 is the same value loadData writes to last_init_database_version_new, so this
			// check passes once loadData has completed.
			int nowver = 13;
			int lastver = config.preferences.getInt("last_init_database_version_new", 0);
			if (nowver <= lastver)
			{
				String version = config.getLastAppVersion();
				String vcode = oms.mmc.util.AppInfoUtils.getVersionName(context);
				if (oms.mmc.fortunetelling.baselibrary.util.StringUtils.isEmpty(version) || (!oms.mmc.fortunetelling.baselibrary.util.StringUtils.isEmpty(version) && !version.equals(vcode)))
				{
					// On an app version change, the current version name is written under
					// lj_key_last_app_version_new and false is returned.
					config.preferences.edit().putString("lj_key_last_app_version_new", vcode).commit();
				}
				else
				{
					ishas = true;
				}
			}
		}
		
		return ishas;
	}

	
	public final void savePlugin(String packageName)
	{
		if (!dataLoaded)
		{
			loadData();
		}
		// The catalog is loaded before the DAO write so the write happens after loadData's clear
		// and is not erased by it.
		oms.mmc.fortunetelling.corelibrary.db.PluginDao.saveByPackageName(context,packageName);
	}
	
	public final oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo getPlugin(String packageName)
	{
		if (!dataLoaded)
		{
			loadData();
		}
		return oms.mmc.fortunetelling.corelibrary.db.PluginDao.findByPackageName(context,packageName);
	}

	public final void loadData()
	{
		// Prevents a second load while one is under way. The caller then gets whatever PluginDao
		// holds at that moment.
		if (loading)
		{
			return;
		}

		loading = true;

		// The table is emptied first, so it always holds only this run's JSON plus the installed
		// plugins.
		oms.mmc.fortunetelling.corelibrary.db.PluginDao.clear(context);

		long sTime = System.currentTimeMillis();

		Map<String, oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo> plugAppMap = new HashMap<String, oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo>();
		InputStream is = null;
		JSONObject rootObj = null;
		try
		{
			// The copy is recreated here if the path is empty or the file is gone, since the
			// constructor may have skipped it.
			String path = config.getPluginJsonPath();
			if (oms.mmc.fortunetelling.baselibrary.util.StringUtils.isEmpty(path))
			{
				copyPluginConfig(context);
			}
			else
			{
				if (!new File(path).exists())
				{
					copyPluginConfig(context);
				}
			}

			is = new FileInputStream(config.getPluginJsonPath());
			BufferedReader in = new BufferedReader(new InputStreamReader(is));

			StringBuilder builder = new StringBuilder();
			for (String line = null; (line = in.readLine()) != null;)
			{
				builder.append(line);
			}
			in.close();
			String readJson = builder.toString();
			rootObj = new JSONObject(readJson);
			// If reading or parsing fails, the map stays empty and only installed plugins are
			// written below.
			plugAppMap.putAll(oms.mmc.fortunetelling.corelibrary.util.PluginJsonParser.parse(rootObj));
		}
		catch (Exception e)
		{
			com.velviria.core.log.LogUtil.logException(e.getMessage(), e);
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		// 加载内部配置文件
		loadInstalledPlugins(plugAppMap);

		// Everything merged is written in one step after both sources are combined.
		oms.mmc.fortunetelling.corelibrary.db.PluginDao.insertAll(context,plugAppMap.values());

		try
		{
			// If the JSON failed to parse, rootObj is null and this throws. The error is logged,
			// and the stored plugin data version is left unchanged.
			int versionCode = rootObj.optInt("version");
			SharedPreferences pref = config.preferences;
			pref.edit().putInt("last_database_plugin_version_new", versionCode).commit();
		}
		catch (Exception e)
		{
			com.velviria.core.log.LogUtil.logException(e.getMessage(), e);
		}

		long eTime = System.currentTimeMillis();
		if (com.velviria.core.log.LogUtil.DEBUG)
		{
			com.velviria.core.log.LogUtil.verbose("Lingji", "初始化用时:" + (eTime - sTime));
		}

		SharedPreferences pref = oms.mmc.fortunetelling.baselibrary.pay.AppSettings.getInstance().preferences;
		// Written after every completed load and read back by isDataUpToDate.
		pref.edit().putInt("last_init_database_version_new", 13).commit();

		// Clearing loading before setting dataLoaded lets later accessors skip loadData from now
		// on.
		loading = false;
		dataLoaded = true;
	}

	
	public final void insertPlugin(oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo plugimpl)
	{
		if (!dataLoaded)
		{
			loadData();
		}
		oms.mmc.fortunetelling.corelibrary.db.PluginDao.insert(context,plugimpl);
	}

	/**
	 * The mall's rows: the plugins of one category.
	 */
	public final List<oms.mmc.fortunetelling.baselibrary.model.MallItem> loadAppList(int category)
	{
		// Compares the category field by exact match. getPluginList loads the catalog first if
		// needed, and an unknown category gives an empty list.
		List<oms.mmc.fortunetelling.baselibrary.model.MallItem> items = new java.util.ArrayList<oms.mmc.fortunetelling.baselibrary.model.MallItem>();
		for (PlugAppInfo plugApp : getPluginList())
		{
			if (plugApp.category == category)
			{
				items.add(new oms.mmc.fortunetelling.baselibrary.model.MallItem(plugApp));
			}
		}
		return items;
	}

	public final List<oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo> getPluginList()
	{
		if (!dataLoaded)
		{
			loadData();
		}
		// Returns the full PluginDao list, with no position or channel filter.
		return oms.mmc.fortunetelling.corelibrary.db.PluginDao.getList(context);
	}
	
	public final void updatePlugin(oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo plugimpl)
	{
		if (!dataLoaded)
		{
			loadData();
		}
		// The catalog is loaded first so the updated row is not erased later by loadData's clear.
		oms.mmc.fortunetelling.corelibrary.db.PluginDao.update(context,plugimpl);
	}
}
