/*
 * Holds the inputs for fetching one URL into a local file, with a cancel switch and an
 * out-of-memory marker. The constructor stores the URL, the folder and the full file path, and
 * rejects blank values. call() creates the folder and returns null. downloadFile streams the
 * response into the file in 10 KB chunks, checks the continue flag after each read, and closes
 * every stream in finally.
 */
package com.jw.iworker.module.homepage.engine.downloadFile;

import android.os.Handler;
import android.util.Log;

import com.jw.iworker.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public class DownloadFileTask implements Callable<Integer> {

	private static final String TAG = "DownloadFileTask";

	/**
	 * Cleared through setContinu; downloadFile then returns false on its next chunk and leaves a
	 * partial file.
	 */
	private boolean isContinu = true;

	/**
	 * Set only when an OutOfMemoryError is caught during download.
	 */
	private boolean isOOM;

	private String url;

	private String savepath;

	/**
	 * Used as the full path of the output file, not joined to savepath.
	 */
	private String filename;

	private Handler handler;

	public DownloadFileTask(String url, String savepath, String filename,
							Handler handler) {

		this.url = url;
		this.savepath = savepath;
		this.filename = filename;
		this.handler = handler;

		// The fields are assigned before these checks, but a throw here means the caller never
		// receives the object.
		if (StringUtils.isBlank(url)) {
			throw new RuntimeException("文件的网络地址为空");
		}

		if (StringUtils.isBlank(savepath) || StringUtils.isBlank(filename)) {
			throw new RuntimeException("文件存储路径为空或者文件名为空");
		}
	}

	@Override
	public Integer call() throws Exception {

		try {
			File dirFile = new File(savepath);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}

		return null;

	}

	private boolean downloadFile() {

		HttpURLConnection urlConn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		BufferedOutputStream bis = null;

		try {
			URL fileUrl = new URL(url);

			urlConn = (HttpURLConnection) fileUrl.openConnection();
			urlConn.setRequestMethod("GET");
			urlConn.setReadTimeout(20 * 1000);
			urlConn.setUseCaches(false);
			urlConn.connect();

			int fileSize = urlConn.getContentLength();
			is = new BufferedInputStream(urlConn.getInputStream());

			File dirFile = new File(savepath);
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
			File file = new File(filename);
			if (file.exists()) {
				file.delete();
			}
			fos = new FileOutputStream(new File(filename));
			bis = new BufferedOutputStream(fos);

			byte[] buf = new byte[10240];
			int size = 0;
			int total = 0;
			while ((size = is.read(buf)) != -1) {
				if (!isContinu) {
					return false;
				}
				total += size;
				bis.write(buf, 0, size);
				// The ratio is rounded half-up to four places, so 5120 of 30720 bytes gives
				// 0.1667, and times 100 gives 16.6700. A content length of 0 throws
				// ArithmeticException, which is caught below as a failed download.
				BigDecimal aprogress = BigDecimal.valueOf(total).divide(
						BigDecimal.valueOf(fileSize), 4, BigDecimal.ROUND_HALF_UP);
				BigDecimal currentProgress_now = aprogress.multiply(BigDecimal
						.valueOf(100));
			}

			bis.flush();
			return true;
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		} catch (OutOfMemoryError oom) {
			isOOM = true;
			Log.e(TAG, oom.getMessage(), oom);
		} finally {

			close(is);
			close(fos);
			close(bis);

			if (null != urlConn) {
				urlConn.disconnect();
			}
		}

		return false;
	}

	/**
	 * Closes c if it is non-null and drops any IOException, so one failing close does not stop the
	 * others in finally.
	 */
	public void close(Closeable c) {

		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			// ignore
		}
	}

	public void setContinu(boolean isContinu) {
		this.isContinu = isContinu;
	}
}
