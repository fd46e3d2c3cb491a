/*
 * Writes timestamped text lines to a new UTF-8 file in the service log directory, one file per
 * instance. The constructor creates the directory and an unused file name, wraps the file in a
 * 2048-char buffered writer, and writes an opening line. println passes each line to
 * printDetialMsg, which flushes after every write, and close releases the file. With no SD card
 * nothing is opened, and I/O failures are reported through Logger instead of being thrown.
 */
package com.jw.iworker.module.pushMessageModule;

import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class IworkerPushMsgLog {

    private java.io.OutputStreamWriter mOutputStreamWriter;
    private BufferedWriter mWriter;

    public IworkerPushMsgLog() {
        try {

            if (FileUtils.isExistSDCard) {
                File logDir = new File(FileUtils.BASE_SERVICE_LOG_DISK_DIR);
                if (!logDir.exists()) {
                    logDir.mkdirs();
                }
                long currentTime = System.currentTimeMillis();
                // Dashes replace colons in the time so the name is a valid file name; a numeric
                // suffix keeps instances created within the same second in separate files.
                String base = logDir.getAbsolutePath() + "/push_log_"
                        + DateUtils.format(currentTime, "yyyy-MM-dd HH-mm-ss");
                File f = new File(base + ".txt");
                // createNewFile returns false when the name is taken, so if base.txt exists the
                // loop tries base_1.txt, then base_2.txt, until one is newly created.
                for (int n = 1; !f.createNewFile(); n++) {
                    f = new File(base + "_" + n + ".txt");
                }

                mOutputStreamWriter = new java.io.OutputStreamWriter(
                        new java.io.FileOutputStream(f), "utf-8");
                mWriter = new BufferedWriter(mOutputStreamWriter, 2048);
                println("Opened log.");
            }

        } catch (java.io.IOException ioe) {
            Logger.e("推送错误：%s", ioe.getMessage());
        }
    }

    public void println(String txt) {
        try {

            // A null txt throws NullPointerException here, which the catch below only logs.
            String logStr = new String(txt.getBytes(), "utf-8");

            if (mWriter != null) {
                printDetialMsg(logStr);
            } else {
                mWriter = new BufferedWriter(mOutputStreamWriter);
                // mWriter is set by now, so this recursive call takes the first branch and does
                // not loop.
                println("Opened log.");
                printDetialMsg(logStr);
            }
        } catch (Exception e) {
            Logger.e("推送错误：%s", e.getMessage());
        }
    }

    private void printDetialMsg(String logStr) throws IOException {
        long currentTime = System.currentTimeMillis();
        mWriter.write(DateUtils.format(currentTime, "yyyy-MM-dd HH:mm:ss") + ":");
        mWriter.write(logStr);
        mWriter.write('\n');
        // Flushing per line puts each entry into the file immediately instead of waiting for the
        // 2048-char buffer to fill.
        mWriter.flush();
    }

    public void close() {
        try {
            if (mWriter != null) {
                mWriter.close();
            }
        } catch (Exception e) {
            Logger.e("推送错误：%s", e.getMessage());
        }
    }

}
