package com.jw.iworker.module.push;

import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class IworkerPushMsgLog {

    /** The writer used for the log. May be null. */
    private BufferedWriter mWriter;
    private OutputStreamWriter mOutputStreamWriter;

    /**
     * Create a log writer. The log file is created on the SD card, if present.
     */
    public IworkerPushMsgLog() {
        try {
            if(FileUtils.isExistSDCard){// 如果sd卡存在
                File sendingFile = new File(FileUtils.BASE_SERVICE_LOG_DISK_DIR);
                if (!sendingFile.exists()) {
                    sendingFile.mkdirs();
                }
                long currentTime = System.currentTimeMillis();
                // A numeric suffix keeps instances created within the same second in separate files.
                String base = sendingFile.getAbsolutePath() + "/push_log_"
                        + DateUtils.format(currentTime, "yyyy-MM-dd HH-mm-ss");
                File f = new File(base + ".txt");
                for (int n = 1; !f.createNewFile(); n++) {
                    f = new File(base + "_" + n + ".txt");
                }
                mOutputStreamWriter = new OutputStreamWriter(new FileOutputStream(f), "utf-8");
                mWriter = new BufferedWriter(mOutputStreamWriter, 2048);
                println("Opened log.");
            }
        } catch (IOException e) {
        }
    }

    /**
     * Write a single line to the log file. Prepend timestamp to the string.
     */
    public void println(String message) {
        try {
            String msg = new String(message.getBytes(), "utf-8");
            if (mWriter != null) {
                printDetialMsg(msg);
            } else {
                mWriter = new BufferedWriter(mOutputStreamWriter);
                println("Opened log.");
                printDetialMsg(msg);
            }
        } catch (Exception e) {
        }
    }

    private void printDetialMsg(String msg) throws IOException{
        long currentTime = System.currentTimeMillis();
        mWriter.write(DateUtils.format(currentTime, "yyyy-MM-dd HH:mm:ss") + ":");
        mWriter.write(msg);
        mWriter.write('\n');
        mWriter.flush();
    }
    /**
     * Close the writer.
     */
    public void close() {
        try {
            if (mWriter != null) {
                mWriter.close();
            }
        } catch (Exception e) {
        }
    }
}
