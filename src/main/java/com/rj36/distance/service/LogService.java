/*
 * Started service that copies logcat output into a new file under Distance/log on external
 * storage. onCreate() starts a worker thread that runs "logcat -v time" and streams its output to
 * the file. onDestroy() kills that process, which ends the stream, so the worker leaves its loop
 * and closes the file. Binding is not offered.
 */
package com.rj36.distance.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 创建简介:<p>日志服务（TEST 模式）：把应用的 logcat 日志保存到 Distance/log/ 下</p>
 */
public class LogService extends Service {

	private Process process;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 与 FileTool 的 Distance 目录相同
		File folder = new File(Environment.getExternalStorageDirectory(), "Distance" + File.separator + "log");
		folder.mkdirs();
		// The name is distance_ plus a fourteen-digit local timestamp, so each start writes its
		// own file unless two starts fall in the same second.
		final File file = new File(folder, "distance_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log");
		new Thread() {
			@Override
			public void run() {
				super.run();
				OutputStream os = null;
				try {
					os = new FileOutputStream(file);
					// logcat 持续输出本应用的日志，直到服务销毁
					process = new ProcessBuilder("logcat", "-v", "time").redirectErrorStream(true).start();
					InputStream is = process.getInputStream();
					byte[] buffer = new byte[1024];
					int n;
					// read returns -1 once the process ends; flushing after every chunk keeps the
					// file current if the app stops abruptly.
					while ((n = is.read(buffer)) > 0) {
						os.write(buffer, 0, n);
						os.flush();
					}
				} catch (IOException e) {
					Log.e(LogService.class.getName(), "save log failed: " + e.getMessage());
				} finally {
					if (os != null) {
						try {
							os.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (process != null) {
			process.destroy();
		}
	}
}
