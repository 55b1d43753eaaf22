/*
 * Runnable that uploads saved crash logs through MobclickAgent.reportError and then deletes them.
 * It returns at once if the log folder is missing, unlistable or empty. Each file is sent as the
 * app version line followed by the file's UTF-8 text.
 */
package oms.mmc.app;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import oms.mmc.util.AppConfig;
import oms.mmc.util.SdkVersionUtils;

/**
 * 将崩溃信息提交到后台的线程
 */
final class CrashReportSender implements Runnable {
	final MMCApplication appCtx;

	CrashReportSender(MMCApplication context) {
		appCtx = context;
	}
	
	@Override
	public final void run() {
		MMCApplication context = appCtx;
		String dir = AppConfig.getLogDir();
		File file = new File(dir);
		if (!file.exists()) {
			return;
		}
		File[] files = file.listFiles();
		if (files == null || files.length == 0) {
			return;
		}
		String version = AppConfig.getVersionInfo(context);
		for (int i = 0; i < files.length; i++) {
			StringBuilder builder = new StringBuilder();
			builder.append(version).append("\n");
			try {
				builder.append(SdkVersionUtils.readFile(files[i], "UTF-8"));
			} catch (IOException e) {
				// A file that cannot be read is skipped and left on disk for a later run.
				continue;
			}
			MobclickAgent.reportError(context, builder.toString());
			// Deletion comes only after the report call, so a log is removed only once it has been
			// handed over.
			files[i].delete();
		}
	}
}
