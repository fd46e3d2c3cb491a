// Stand-in for pinyin4android (com.pinyin4android), which no served artifact provides; its pinyin table is built from the served pinyin4j.
package com.pinyin4android;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The pinyin table file: for each character from U+4E00 to U+9FA5, in order, a 6-byte record of its
 * (first) reading in lower-case ASCII without tone, padded with spaces. Made once in the app's files.
 */
public class PinyinSource {
    private static final String FILE_NAME = "pinyin4android.dat";
    private static final char FIRST = '\u4E00';
    private static final char LAST = '\u9FA5';
    private static final int RECORD_SIZE = 6;

    public static synchronized File getFile(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        long size = (LAST - FIRST + 1) * (long) RECORD_SIZE;
        if (file.length() != size) {
            File temp = new File(context.getFilesDir(), FILE_NAME + ".tmp");
            try {
                write(temp);
                if (!temp.renameTo(file)) {
                    temp.delete();
                }
            } catch (IOException e) {
                temp.delete();
            }
        }
        return file;
    }

    private static void write(File target) throws IOException {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        byte[] record = new byte[RECORD_SIZE];
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
            for (char c = FIRST; c <= LAST; c++) {
                Arrays.fill(record, (byte) ' ');
                String[] readings;
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    readings = null;
                }
                if (readings != null && readings.length > 0) {
                    byte[] bytes = readings[0].getBytes(StandardCharsets.US_ASCII);
                    System.arraycopy(bytes, 0, record, 0, Math.min(bytes.length, RECORD_SIZE));
                }
                out.write(record);
            }
        }
    }
}
