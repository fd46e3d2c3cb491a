/*
 * Static string helpers with no mutable state. Checks build on isBlank and the precompiled
 * patterns. Every public join and list-to-text method funnels into the private iterator join. The
 * splitters turn separated id text back into lists and arrays. getString, getStrings and
 * getChinesModel read the application context from IworkerApplication, so the application must
 * exist first.
 */
package com.jw.iworker.util;

import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.UserModel;


import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * String helpers used all over the app: blank checks, joining and splitting id lists, pinyin of
 * Chinese names, resource strings and a few format checks.
 */
public class StringUtils {

    /**
     * Matched against the trimmed text: eleven digits starting with 1, so "12345678901" passes and
     * "2345678901" fails.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");
    /**
     * Optional sign, then digits, then an optional fraction with digits on both sides of the dot:
     * "-3.5" matches, but ".5", "3." and "1e5" do not.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("^[-+]?\\d+(\\.\\d+)?$");
    private static final Pattern BLANK_PATTERN = Pattern.compile("\\s*|\t|\r|\n");
    /**
     * Characters per line in locationSpliteLen: a 45-character address becomes lines of 20, 20 and
     * 5.
     */
    private static final int LOCATION_LINE_LENGTH = 20;

    /** The pinyin of a text: initials of each character and the whole pinyin. */
    public static class ChinesModel {
        private String firstLetter;
        private String pinyin;

        public ChinesModel(String firstLetter, String pinyin) {
            this.firstLetter = firstLetter;
            this.pinyin = pinyin;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public String getPinyin() {
            return pinyin;
        }
    }

    /**
     * Character.isWhitespace decides, so text made only of spaces, tabs or line breaks is blank,
     * as are null and "".
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /** True when the text is blank or the literal "null". */
    public static boolean isNull(String str) {
        // The trim is reached only when isBlank is false, so str is non-null there; " null " and
        // "NULL" both count.
        return isBlank(str) || "null".equalsIgnoreCase(str.trim());
    }

    /** True when the text holds a value: not blank and not the literal "null". */
    public static boolean checkStrIsValid(String str) {
        return !isNull(str);
    }

    /** True when the text is a number. */
    public static boolean checkNumIsValid(String str) {
        // Trims before matching, so " 42 " passes, while "1,000" fails.
        return isNotBlank(str) && NUMBER_PATTERN.matcher(str.trim()).matches();
    }

    /**
     * Plain digits only: a sign or dot fails, so "-1" and "1.5" are false here although
     * checkNumIsValid accepts them.
     */
    public static boolean isNumeric(String str) {
        if (isBlank(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isMobile(String str) {
        return str != null && MOBILE_PATTERN.matcher(str.trim()).matches();
    }

    public static boolean equals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /** null becomes "". */
    public static String checkString(String str) {
        return str == null ? "" : str;
    }

    /**
     * A null iterable gives null, while an empty one gives "". The list helpers below turn null
     * into "" themselves.
     */
    public static String join(Iterable<?> iterable, String separator) {
        if (iterable == null) {
            return null;
        }
        return join(iterable.iterator(), separator);
    }

    public static String join(Object[] array, String separator) {
        if (array == null) {
            return null;
        }
        return join(Arrays.asList(array), separator);
    }

    /**
     * Writes the separator before every item but the first, and a null item as nothing, so [1,
     * null, 3] with "," gives "1,,3". A null separator concatenates the items.
     */
    private static String join(Iterator<?> iterator, String separator) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (!first && separator != null) {
                builder.append(separator);
            }
            first = false;
            if (item != null) {
                builder.append(item);
            }
        }
        return builder.toString();
    }

    /**
     * Splits on the literal separator, quoted so "." or "|" are not read as regex, and drops empty
     * pieces: ",1,,2," gives ["1","2"]. separator must not be null.
     */
    public static String[] split(String str, String separator) {
        if (str == null) {
            return null;
        }
        if (str.length() == 0) {
            return new String[0];
        }
        List<String> parts = new ArrayList<>();
        for (String part : str.split(Pattern.quote(separator))) {
            if (part.length() > 0) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
    }

    /** Cuts the text into pieces of at most length characters. */
    public static String[] split(String str, int length) {
        // Unlike the separator form, null here gives an empty array, not null.
        if (str == null) {
            return new String[0];
        }
        List<String> parts = new ArrayList<>();
        // Steps by length and clips the last piece: "abcdefg" with 3 gives "abc", "def", "g".
        // length must be above zero, since start advances only by it.
        for (int start = 0; start < str.length(); start += length) {
            parts.add(str.substring(start, Math.min(str.length(), start + length)));
        }
        return parts.toArray(new String[0]);
    }

    /** Cuts the text to at most length bytes in the given charset, never in the middle of a character. */
    public static String substring(String str, int length, String charset) {
        if (str == null) {
            return null;
        }
        try {
            // Text that already fits comes back as the same object.
            if (str.getBytes(charset).length <= length) {
                return str;
            }
            StringBuilder builder = new StringBuilder();
            int count = 0;
            for (int i = 0; i < str.length(); i++) {
                String c = String.valueOf(str.charAt(i));
                // Bytes are counted per character. In UTF-8, "ab中文" is 2+1·3+3 = 8 bytes, so with
                // length 7 the loop stops before 文 and gives "ab中" (5 bytes).
                count += c.getBytes(charset).length;
                if (count > length) {
                    break;
                }
                builder.append(c);
            }
            return builder.toString();
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to cutting by characters instead of bytes.
            return str.length() > length ? str.substring(0, length) : str;
        }
    }

    /** A long address broken into lines for a map marker. */
    public static String locationSpliteLen(String str) {
        if (str == null) {
            return "";
        }
        // Joins the 20-character pieces with line breaks; an empty text gives "" because split
        // yields no pieces.
        return join(split(str, LOCATION_LINE_LENGTH), "\n");
    }

    public static String getString(int resId) {
        return IworkerApplication.getContext().getString(resId);
    }

    public static String[] getStrings(int resId) {
        return IworkerApplication.getContext().getResources().getStringArray(resId);
    }

    /**
     * Builds initials and full pinyin in one pass, upper-cased. A character that PinyinUtil
     * converts adds the first letter of its pinyin and the whole pinyin. Any other character, such
     * as a Latin letter or digit, is added upper-cased to both.
     */
    public static ChinesModel getChinesModel(String str) {
        StringBuilder firstLetter = new StringBuilder();
        StringBuilder pinyin = new StringBuilder();
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                String one = PinyinUtil.toPinyin(IworkerApplication.getContext(), c);
                if (isNotBlank(one)) {
                    one = one.toUpperCase();
                    firstLetter.append(one.charAt(0));
                    pinyin.append(one);
                } else {
                    firstLetter.append(Character.toUpperCase(c));
                    pinyin.append(Character.toUpperCase(c));
                }
            }
        }
        // Null or empty input leaves both builders empty and both become "#", so neither value is
        // ever empty.
        if (firstLetter.length() == 0) {
            firstLetter.append('#');
            pinyin.append('#');
        }
        return new ChinesModel(firstLetter.toString(), pinyin.toString());
    }

    /** The names of the chosen users (user id -> name), comma separated. */
    public static String getSelectUserFormations(Map<?, String> users) {
        if (users == null || users.isEmpty()) {
            return "";
        }
        // Joins the values in the map's own iteration order; null names become empty slots.
        return join(users.values(), ",");
    }

    public static String getUserIds(Collection<?> ids) {
        if (ids == null || ids.isEmpty()) {
            return "";
        }
        // Wraps the ids in brackets, so [3, 7] gives "[3,7]"; null or empty gives "" rather than
        // "[]".
        return "[" + join(ids, ",") + "]";
    }

    public static String getUserIdsAddSplis(List<Long> ids) {
        return getUserIds(ids);
    }

    /**
     * Each name comes from UserManager.getName; a null list gives "".
     */
    public static String getSelectUserName(List<MyUser> users) {
        List<String> names = new ArrayList<>();
        if (users != null) {
            for (MyUser user : users) {
                names.add(UserManager.getName(user));
            }
        }
        return join(names, ",");
    }

    /**
     * Comma-joined ids with no brackets, unlike getUserIds.
     */
    public static String getSelectUserId(List<MyUser> users) {
        List<Long> ids = new ArrayList<>();
        if (users != null) {
            for (MyUser user : users) {
                ids.add(user.getId());
            }
        }
        return join(ids, ",");
    }

    public static String getUserToUserIds(List<UserModel> users) {
        List<Long> ids = new ArrayList<>();
        if (users != null) {
            for (UserModel user : users) {
                ids.add(user.getId());
            }
        }
        return join(ids, ",");
    }

    /**
     * Unlike join, null gives "" here; getStringValueForLong forwards to this method.
     */
    public static String getStringValueForList(List<?> list) {
        if (list == null) {
            return "";
        }
        return join(list, ",");
    }

    public static String getStringValueForLong(List<?> list) {
        return getStringValueForList(list);
    }

    /**
     * JSONArray is a List, so its items are joined by their string forms.
     */
    public static String getStringFromJsonArray(JSONArray array) {
        if (array == null) {
            return "";
        }
        return join(array, ",");
    }

    /** A comma separated text as a list; a blank text gives an empty list. */
    public static List<String> converStrToList(String str) {
        List<String> list = new ArrayList<>();
        if (isBlank(str)) {
            return list;
        }
        // Splits on plain commas without trimming. Inner empty parts are kept, but String.split
        // drops trailing ones: "1, 2,,3," gives "1", " 2", "", "3".
        list.addAll(Arrays.asList(str.split(",")));
        return list;
    }

    public static List<String> converStringToList(String str) {
        return converStrToList(str);
    }

    public static List<Long> converStringToLongs(String str) {
        List<Long> list = new ArrayList<>();
        for (String item : converStrToList(str)) {
            if (isNotBlank(item)) {
                // Skips blank parts and trims each part before parsing; a part that is not a whole
                // number throws NumberFormatException.
                list.add(Long.parseLong(item.trim()));
            }
        }
        return list;
    }

    public static long[] splitsStringToLongArray(String str, String separator) {
        // The quoting split already drops empty pieces, and null text returns null from it, which
        // becomes an empty array here.
        String[] items = split(str, separator);
        if (items == null) {
            return new long[0];
        }
        List<Long> ids = new ArrayList<>();
        for (String item : items) {
            if (isNotBlank(item)) {
                ids.add(Long.parseLong(item.trim()));
            }
        }
        long[] result = new long[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    /** Drops spaces, tabs and line breaks. */
    public static String replaceBlank(String str) {
        if (str == null) {
            return "";
        }
        return BLANK_PATTERN.matcher(str).replaceAll("");
    }

    /** Drops line breaks. */
    public static String replaceRetrunStr(String str) {
        return replaceRetrunStr(str, false);
    }

    /** Drops line breaks, and with trim also the surrounding spaces. */
    public static String replaceRetrunStr(String str, boolean trim) {
        if (str == null) {
            return "";
        }
        String result = str.replace("\r", "").replace("\n", "");
        return trim ? result.trim() : result;
    }

    public static String bytesToHexString(byte[] bytes) {
        // Null or empty input gives null, not "".
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns negative bytes into 0..255, and one-digit values get a
            // leading 0: bytes {10, -1} give "0aff".
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() < 2) {
                builder.append(0);
            }
            builder.append(hex);
        }
        return builder.toString();
    }

    /**
     * The number carried by a scanned MES code: a code may hold "key:number" or a link ending in
     * "=number"; the part after the last separator is the number.
     */
    public static String getMesRcNumber(String code) {
        if (code == null) {
            return "";
        }
        String number = code.trim();
        // Cuts after whichever of '=', ':' or the full-width colon comes last: "id:x=42" gives
        // "42". A code with none of them is returned trimmed.
        int index = Math.max(number.lastIndexOf('='), Math.max(number.lastIndexOf(':'), number.lastIndexOf('：')));
        if (index >= 0) {
            number = number.substring(index + 1);
        }
        return number.trim();
    }
}
