/*
 * Downloads the APK for a given version on a background thread, shows its percentage in a
 * notification, then opens the system installer on the saved file. The constructor fixes the save
 * folder and file name and gets the notification manager. onPreExecute builds the notification,
 * and doInBackground streams the file while publishing percentages. onProgressUpdate redraws or
 * cancels the notification, and onPostExecute either shows a failure toast or starts installation.
 * The notification and fileName are set only when a version was given, and every later step checks
 * apkVersion before using them.
 */
package com.jw.iworker.module.homepage.engine.downloadFile;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.entity.VersionEntity;
import com.jw.iworker.module.publicModule.statusAction.invoke.TaskFlowMethod;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.SDcardUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadApkTask extends AsyncTask<Integer,Integer,Integer> {
	/**
	 * Returned by doInBackground and switched on in onPostExecute; RESULT_CODE_ABORT has no branch
	 * there, so it would end the task with no message.
	 */
	public static final int RESULT_CODE_FAIL=0;//请求失败
	public static final int RESULT_CODE_SUCESS=1;//请求成功
	public static final int RESULT_CODE_ABORT=2;//取消
	/**
	 * One id is shared by notify and cancel, so each progress update replaces the same
	 * notification and the final cancel removes it.
	 */
	private static final int INSTALL_NOTIF_ID = 29;
	private NotificationManager nm;
	private Notification notification;
	private VersionEntity.Version apkVersion;
	private Context ctx;
	/**
	 * Checked by the read loop and before installing; once true, the download stops early and no
	 * install starts.
	 */
	private boolean isStop=false;
	private String savePath;
	private String fileName;
    private static final String TAG =DownloadApkTask.class.getSimpleName();
	
	public DownloadApkTask(Context context, VersionEntity.Version apkVersion) {
		this.ctx = context;
		this.apkVersion = apkVersion;
		// From Android N the installer reads the package through the app's FileProvider, so it stays in the
		// app's own cache; before N it takes only a file URI, which it cannot read there.
		savePath = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getCacheDir().getAbsolutePath()
				: SDcardUtils.getSDCardPath()) + "/iWorker/download";
		if (apkVersion != null) {
			// The same path is used every time, so each download replaces the previous package.
			fileName = savePath + '/' + "iworker_android.apk";
		}
		nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void onPreExecute() {
		if (apkVersion != null) {
			showDownLoadNotif();
		}
		super.onPreExecute();
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		// Starts as RESULT_CODE_FAIL; only a download that finished without an exception yields
		// RESULT_CODE_SUCESS.
		Integer result = 0;
		if (apkVersion != null)
			if (downloadFile(apkVersion.getLink()))
				result = 1;
		return result;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		int count = values[0];
		updateNotification(count);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Integer result) {
		// result comes from doInBackground; this runs on the main thread, where the toast and
		// startActivity are allowed.
		switch (result) {
		case RESULT_CODE_FAIL:
			PromptManager.showToast(ctx, "从服务器获取下载数据失败");
			break;
		case RESULT_CODE_SUCESS:
			if(!isStop){
				installApk();
			}
			break;
		}
		super.onPostExecute(result);
	}

	private void showDownLoadNotif() {
		notification = new Notification(android.R.drawable.stat_sys_download,
				"下载中", System.currentTimeMillis());
		RemoteViews remoteViews = new RemoteViews(IworkerApplication.getInstance().getPackageName(),
				R.layout.iworker_down_loading);
		// 可点击通知
		Intent intent = new Intent();
		// Wraps an empty intent so the notification has a tap action; FLAG_AUTO_CANCEL below
		// removes the notification when it is tapped.
		PendingIntent contentIntent = PendingIntent.getActivity(
				IworkerApplication.getInstance(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
		notification.contentView = remoteViews;
		notification.contentIntent = contentIntent;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
	}

	private boolean downloadFile(String url) {
		BufferedOutputStream fos = null;
		FileOutputStream newfos = null;
		InputStream in = null;
		HttpURLConnection urlConn = null;
		int fileSize;// 文件大小
		int count = 0;
		int numread;
		byte[] data = new byte[1024];
		try {
			URL mURL = new URL(url);

			urlConn = (HttpURLConnection) mURL.openConnection();
			urlConn.connect();
			// This is -1 when the server sends no length; the percentage is then negative,
			// publishProgress is skipped and the notification never updates.
			fileSize = urlConn.getContentLength();
			in = urlConn.getInputStream();
			File dir = new File(savePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File f = new File(fileName);
			if (f.exists()) {
				f.delete();
			}
			newfos = new FileOutputStream(new File(fileName));
			fos = new BufferedOutputStream(newfos);
			while (!isStop && (numread = in.read(data)) != -1) {
				count += numread;
				// Percentage is truncated to a whole number: 512 of 2048 bytes read gives 25.0,
				// published as 25.
				float progress = ((float) count / (float) fileSize)*100.0f;
				int i =(int) progress;
				if (fileSize > 0) {
					publishProgress(i);
				}
				fos.write(data, 0, numread);
			}
			// Pushes buffered bytes into the file now, because the finally block closes the
			// underlying stream before the buffered one.
			fos.flush();
			return true;
		} catch (Exception e) {
			Log.e(TAG, "download apk failed", e);
		}finally {
			FileUtils.closeQuietly(newfos);
			FileUtils.closeQuietly(in);
			FileUtils.closeQuietly(fos);
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}
		return false;
	}

	private void updateNotification(int count) {
		Integer progress = count;
		// At 100 the notification is cancelled rather than drawn full, so a finished download
		// leaves no progress notification.
		if (count < 100) {
			// A new view is built on each update and attached before notify, so the posted view
			// carries only the latest bar and text.
			RemoteViews contentView = new RemoteViews(IworkerApplication.getInstance().getPackageName(),
					R.layout.iworker_down_loading);
			notification.contentView = contentView;
			contentView.setProgressBar(R.id.down_progressbar, 100, progress,
					false);
			contentView.setTextViewText(R.id.down_load_precent,
					"正在下载安装包(" + progress + "%)");
			nm.notify(INSTALL_NOTIF_ID, notification);
		} else {
			nm.cancel(INSTALL_NOTIF_ID);
		}
	}

	private void installApk() {
		File file = new File(fileName);
		if (file.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// From N this is a content URI from the FileProvider named by providerName; before N
			// it is a plain file URI, matching where the constructor put the file.
			intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
					? FileProvider.getUriForFile(ctx, TaskFlowMethod.providerName, file) : Uri.fromFile(file),
					"application/vnd.android.package-archive");
			// Lets the installer read the content URI; the file URI path does not need this grant.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			ctx.startActivity(intent);
		}
	}

}
