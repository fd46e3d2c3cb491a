/*
 * Converts characters to lowercase pinyin by reading fixed-size entries from the file that
 * PinyinSource supplies. ASCII letters are lowercased without the file, and '〇' maps to "ling".
 * Other characters are looked up by offset, and file errors are swallowed.
 */
package com.jw.iworker.util;

import android.content.Context;

import com.pinyin4android.PinyinSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class PinyinUtil {
	public static String toPinyin(Context ctx, char c) {
		String pinyin = null;
		// 大写字母转为小写，小写字母直接输出
		if (c >= 'A' && c <= 'Z') {
			pinyin = String.valueOf((char) (c + 32));
		} else if (c >= 'a' && c <= 'z') {
			pinyin = String.valueOf(c);
		} else if (c == '〇') {
			pinyin = "ling";
		} else if (c >= 4 && c <= '\u9FA5') {
			RandomAccessFile is = null;
			try {
				is = new RandomAccessFile(PinyinSource.getFile(ctx), "r");
				// 每个汉字在拼音文件中占 6 个字节，从 \u4E00 开始
				long sp = (c - '\u4E00') * 6;
				is.seek(sp);
				byte[] buf = new byte[6];
				is.read(buf);
				pinyin = new String(buf).trim();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return pinyin;
	}

	public static String toPinyin(Context ctx, String hanzi) {
		StringBuffer buf = new StringBuffer("");
		RandomAccessFile is = null;
		byte[] buf2 = new byte[6];
		try {
			is = new RandomAccessFile(PinyinSource.getFile(ctx), "r");
			int index;
			String bufString;
			if (hanzi.length() > 0) {
				for (index = 0; index < hanzi.length(); index++) {
					char c = hanzi.charAt(index);
					if (c >= 'A' && c <= 'Z') {
						buf.append((char) (c + 32));
					} else if (c >= 'a' && c <= 'z') {
						buf.append(c);
					} else if (c == '〇') {
						buf.append("ling").append(' ');
					} else if (c < '\u4E00' || c > '\u9FA5') {
						buf.append(c);
					} else {
						long sp = (c - '\u4E00') * 6;
						is.seek(sp);
						is.read(buf2);
						bufString = new String(buf2);
						buf.append(bufString.trim()).append(' ');
					}
				}
			}
		} catch (IOException e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return buf.toString().trim();
	}
}
