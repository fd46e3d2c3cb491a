package com.jw.iworker.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN part of {@link AppServerStandIn} (the app's server, which cannot be had): the company's meeting rooms and
 * their bookings. A new company holds a few rooms as its resources (object source_type_entry, listed by the plain
 * erp_client_tools/handler_select_list.json); a booking (bill_apply_source, kept by the plain save) is confirmed when
 * kept (bill_status Q: a new company's bookings need no approval), and the bookings list
 * (erp_client_tools/handler_select_list.json of bill_apply_source) answers the kept bookings of the asked day
 * (start_date .. end_date, yyyy-MM-dd) on the asked rooms (other_params source_id eq or in) in the asked states
 * (bill_status in), each against its room (source_id, source_name), its note as its title (apply_content). The
 * booking's form and detail (CompanyTemplates' bill_apply_source views) take its start and end as times of the day.
 */
final class RoomRecords {

    static final String ROOMS = "erp_client_tools:source_type_entry";
    static final String BOOKINGS = "erp_client_tools:bill_apply_source";

    /** The rooms a new company holds. */
    private static final List<String> ROOM_NAMES = Arrays.asList("第一会议室", "第二会议室", "洽谈室");

    private RoomRecords() {
    }

    /** Holds the new company's rooms. */
    static void hold(AppServerStandIn standIn) {
        for (String name : ROOM_NAMES) {
            Map<String, Object> room = CompanyConfig.map("id", standIn.newId(), "name", name, "object_key", "source_type_entry");
            room.put("created_at", System.currentTimeMillis() / 1000);
            standIn.resource(ROOMS).add(room);
        }
    }

    /** A booking about to be kept: confirmed, against its room (by source_id, else by its name). */
    static void keep(AppServerStandIn standIn, Map<String, Object> booking) {
        booking.putIfAbsent("bill_status", "Q");
        for (Map<String, Object> room : standIn.resource(ROOMS)) {
            if (String.valueOf(room.get("id")).equals(String.valueOf(booking.get("source_id")))
                    || (booking.get("source_id") == null && String.valueOf(room.get("name")).equals(String.valueOf(booking.get("source_name"))))) {
                booking.put("source_id", room.get("id"));
                booking.put("source_name", room.get("name"));
            }
        }
    }

    /** The bookings list, or the booking's form and detail with its times, or null for any other request. */
    static Object answer(AppServerStandIn standIn, String apiPath, Map<String, String> params) {
        if (apiPath.startsWith("erp_template/get_template_by_")) {
            return bookingTemplate(apiPath, params);
        }
        if (!apiPath.equals("erp_client_tools/handler_select_list.json") || !"bill_apply_source".equals(params.get("object_key"))) {
            return null;
        }
        long from = day(params.get("start_date"), 0), to = day(params.get("end_date"), 24 * 3600);
        List<String> rooms = null, states = null;
        Object others = AppServerStandIn.parseJson(params.get("other_params"));
        for (Object filter : others instanceof List ? (List<?>) others : new ArrayList<>()) {
            Map<?, ?> where = filter instanceof Map ? (Map<?, ?>) filter : new LinkedHashMap<>();
            List<String> values = Arrays.asList(String.valueOf(where.get("value")).split(","));
            if ("source_id".equals(where.get("filed"))) {
                rooms = values;
            } else if ("bill_status".equals(where.get("filed"))) {
                states = values;
            }
        }
        List<Object> rows = new ArrayList<>();
        synchronized (standIn) {
            for (Map<String, Object> booking : standIn.resource(BOOKINGS)) {
                long start = (long) CompanyConfig.number(booking.get("start_date")), end = (long) CompanyConfig.number(booking.get("end_date"));
                if ((from < 0 || end >= from) && (to < 0 || start < to) && (rooms == null || rooms.contains(String.valueOf(booking.get("source_id"))))
                        && (states == null || states.contains(String.valueOf(booking.get("bill_status"))))) {
                    Map<String, Object> row = new LinkedHashMap<>(booking);
                    row.putIfAbsent("data_id", booking.get("id"));
                    row.putIfAbsent("apply_content", booking.get("note"));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /**
     * The held booking form and detail (CompanyTemplates' bill_apply_source views) with its start and end as a time of
     * the day (input_type 7), as a room is booked by the hour; null for any other template.
     */
    @SuppressWarnings("unchecked")
    private static Object bookingTemplate(String apiPath, Map<String, String> params) {
        Map<String, Object> template = CompanyTemplates.answer(apiPath, params);
        if (template == null || !"bill_apply_source".equals(template.get("object_key"))) {
            return null;
        }
        for (Object row : template.get("view_items") instanceof List ? (List<Object>) template.get("view_items") : new ArrayList<>()) {
            for (Object item : row instanceof List ? (List<Object>) row : new ArrayList<>()) {
                Map<String, Object> field = item instanceof Map ? (Map<String, Object>) item : new LinkedHashMap<>();
                if (("start_date".equals(field.get("db_field_name")) || "end_date".equals(field.get("db_field_name")))
                        && "3".equals(String.valueOf(field.get("input_type")))) {
                    field.put("input_type", 7);
                    field.put("name", "start_date".equals(field.get("db_field_name")) ? "开始时间" : "结束时间");
                }
            }
        }
        return template;
    }

    /** The local day's start (seconds) of a yyyy-MM-dd date, plus offset; -1 when none is asked. */
    private static long day(String date, long offset) {
        try {
            return date == null ? -1 : new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000 + offset;
        } catch (java.text.ParseException e) {
            return -1;
        }
    }
}
