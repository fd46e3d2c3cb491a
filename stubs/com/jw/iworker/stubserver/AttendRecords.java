package com.jw.iworker.stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN part of {@link AppServerStandIn} (the app's server, which cannot be had): the sign-ins the app makes, kept
 * and listed as a server keeps them. An inside sign-in (attend/attend_sign_action.json) and a field sign-in
 * (attend/out_attend_sign_action.json) are each kept under "attend": its kind (attend_type 1 for the day's first
 * inside sign-in, 2 for a later one, 3 for a field sign-in), its time (date, seconds), the posted place (lat, lng,
 * attend_address as its address, the named address, customer or store), remark and photo (attach_key, as its
 * picture), by the account (user, attend_user_info), numbered among the user's sign-ins of its kind that day (index). The day's records
 * (attend/get_attend_record_list.json inside, attend/get_out_attend_record_list.json in the field: of date_timestamp's
 * day, of user_ids, 10 a page) and the record list (attend/list.json: {"create_data"}, newest first, of user_ids, after
 * since_time or before max_time, count of them) answer them; attend/update_attend_record.json edits one's remark
 * through the plain save. The attendance schedule of a month (attend/get_attend_shift_list.json) holds its days, work
 * days by the company's week, with the user's inside sign-ins of each day (see monthSchedule).
 */
final class AttendRecords {

    private AttendRecords() {
    }

    /** The answer's data for a sign-in request, or null for any other path. */
    static Object answer(AppServerStandIn standIn, String apiPath, Map<String, String> params) {
        switch (apiPath) {
            case "attend/attend_sign_action.json":
                return signIn(standIn, params, false);
            case "attend/out_attend_sign_action.json":
                return signIn(standIn, params, true);
            case "attend/get_attend_record_list.json":
                return dayRecords(standIn, params, false);
            case "attend/get_out_attend_record_list.json":
                return dayRecords(standIn, params, true);
            case "attend/list.json":
                return CompanyConfig.map("create_data", records(standIn, params));
            case "attend/get_attend_shift_list.json":
                return monthSchedule(standIn, params);
            default:
                return null;
        }
    }

    private static Map<String, Object> signIn(AppServerStandIn standIn, Map<String, String> params, boolean field) {
        Map<String, Object> record = standIn.save("attend", params);
        synchronized (standIn) {
            long date = (long) CompanyConfig.number(record.get("created_at"));
            int sameDay = 0;
            boolean insideBefore = false;
            for (Map<String, Object> other : standIn.resource("attend")) {
                if (other != record && other.get("attend_type") != null && field == "3".equals(String.valueOf(other.get("attend_type")))
                        && isOf(other, String.valueOf(standIn.user.get("id"))) && sameDay(other, date * 1000)) {
                    sameDay++;
                    insideBefore = true;
                }
            }
            record.put("attend_type", field ? 3 : insideBefore ? 2 : 1);
            record.put("index", sameDay + 1);
            record.put("date", date);
            record.put("address", params.get("attend_address"));
            record.put("user", standIn.user);
            record.put("attend_user_info", standIn.user);
            if (params.get("attach_key") != null && !params.get("attach_key").isEmpty()) {
                String url = standIn.getBaseUrl() + "/uploads/" + params.get("attach_key");
                record.put("picture", CompanyConfig.map("thumbnail_pic", url, "bmiddle_pic", url, "original_pic", url));
            }
            return record;
        }
    }

    /** The sign-ins of the kind (field or inside) of date_timestamp's day by the users asked (user_ids), in order, 10 a page. */
    private static List<Object> dayRecords(AppServerStandIn standIn, Map<String, String> params, boolean field) {
        long day = (long) CompanyConfig.number(params.get("date_timestamp")) * 1000;
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> record : standIn.records("attend")) {
            if (record.get("attend_type") != null && field == "3".equals(String.valueOf(record.get("attend_type")))
                    && sameDay(record, day) && isOf(record, params.get("user_ids"))) {
                rows.add(0, record);
            }
        }
        int page = Math.max(1, (int) CompanyConfig.number(params.get("page")));
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10)));
    }

    /**
     * The attendance schedule of date_timestamp's month for user_id (attend/get_attend_shift_list.json), one day after
     * another from the 1st: a work day unless a week-end day the company's base data (schedule: saturday, sunnday)
     * does not work, no shift (a new company sets none), and the user's inside sign-ins that day as its attend_data
     * (in order: attend_index, attend_time in seconds, address, 正常 in state 1, no shift rule).
     */
    private static List<Object> monthSchedule(AppServerStandIn standIn, Map<String, String> params) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(dayStart((long) CompanyConfig.number(params.get("date_timestamp")) * 1000));
        day.set(Calendar.DAY_OF_MONTH, 1);
        int month = day.get(Calendar.MONTH);
        Object schedule = standIn.baseData.get("schedule");
        boolean saturday = schedule instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) schedule).get("saturday"));
        boolean sunday = schedule instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) schedule).get("sunnday"));
        List<Object> days = new ArrayList<>();
        while (day.get(Calendar.MONTH) == month) {
            List<Object> signIns = new ArrayList<>();
            for (Map<String, Object> record : standIn.records("attend")) {
                if (record.get("attend_type") != null && !"3".equals(String.valueOf(record.get("attend_type")))
                        && sameDay(record, day.getTimeInMillis()) && isOf(record, params.get("user_id"))) {
                    signIns.add(0, CompanyConfig.map("attend_index", record.get("index"), "attend_state", "1",
                            "attend_time", String.valueOf(record.get("date")), "address", record.get("address"), "attend_text", "正常",
                            "shift_item_type", "", "shift_item_type_name", "", "shift_item_time", ""));
                }
            }
            int weekDay = day.get(Calendar.DAY_OF_WEEK);
            boolean work = weekDay == Calendar.SATURDAY ? saturday : weekDay != Calendar.SUNDAY || sunday;
            days.add(CompanyConfig.map("is_work_date", work, "have_outlier_data", false,
                    "date", String.format("%tF", day), "date_time", day.getTimeInMillis(),
                    "attend_shift_slice", new java.util.LinkedHashMap<>(), "attend_data", signIns));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The sign-ins of the users asked, newest first, after since_time or before max_time (seconds), count of them. */
    private static List<Object> records(AppServerStandIn standIn, Map<String, String> params) {
        long since = (long) CompanyConfig.number(params.get("since_time")), max = (long) CompanyConfig.number(params.get("max_time"));
        int count = params.get("count") == null ? Integer.MAX_VALUE : (int) CompanyConfig.number(params.get("count"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> record : standIn.records("attend")) {
            long date = (long) CompanyConfig.number(record.get("date"));
            if (record.get("attend_type") != null && isOf(record, params.get("user_ids")) && (since <= 0 || date > since)
                    && (max <= 0 || date < max) && rows.size() < count) {
                rows.add(record);
            }
        }
        return rows;
    }

    /**
     * The sign-ins (inside and in the field) by the user with that id made from the local day of from through the day
     * of to (seconds), in the order made; none for no user.
     */
    static List<Map<String, Object>> madeBy(AppServerStandIn standIn, Object userId, long from, long to) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (userId == null) {
            return rows;
        }
        long start = dayStart(from * 1000), end = dayStart(to * 1000) + 24L * 3600 * 1000;
        for (Map<String, Object> record : standIn.records("attend")) {
            long made = (long) CompanyConfig.number(record.get("date")) * 1000;
            if (record.get("attend_type") != null && isOf(record, "[" + userId + "]") && made >= start && made < end) {
                rows.add(0, record);
            }
        }
        return rows;
    }

    /** The start of the local day of the time (milliseconds). */
    private static long dayStart(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** Whether the sign-in is by one of the users named in the ids text (e.g. "[1, 7]"; none named: any user). */
    private static boolean isOf(Map<String, Object> record, String ids) {
        Object user = record.get("user");
        Object id = user instanceof Map ? ((Map<?, ?>) user).get("id") : null;
        return ids == null || !ids.matches(".*\\d.*") || java.util.regex.Pattern.compile("\\b" + id + "\\b").matcher(ids).find();
    }

    /** Whether the sign-in was made on the local day of the time (milliseconds). */
    private static boolean sameDay(Map<String, Object> record, long millis) {
        Calendar asked = Calendar.getInstance(), made = Calendar.getInstance();
        asked.setTimeInMillis(millis);
        made.setTimeInMillis((long) CompanyConfig.number(record.get("date") != null ? record.get("date") : record.get("created_at")) * 1000);
        return asked.get(Calendar.YEAR) == made.get(Calendar.YEAR) && asked.get(Calendar.DAY_OF_YEAR) == made.get(Calendar.DAY_OF_YEAR);
    }
}
