package com.jw.iworker.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN part of {@link AppServerStandIn} (the app's server, which cannot be had): the order and enabled state of the
 * company's home reports (CompanyConfig's report groups and their items), as the report management screen
 * (ReportSortEditActivity and its group popup) reads and saves them. report/get_report_sort_list_data.json answers the
 * groups in their order, each {key, title, logo, state (1 enabled, 0 not), item: its reports likewise}; a new company
 * has every report enabled in the held order. What the screen saves (report/submit_report_sort_data.json: report_orders,
 * the groups or one group's reports in their new order with their states) is kept by the plain save under "report";
 * the saves, oldest first, give each group's and report's order and state, and the reports tab (report_list) then lists
 * only the enabled groups and reports, in that order.
 */
final class ReportOrders {

    /** The resource the plain save keeps the management screen's saves under (report/submit_report_sort_data.json). */
    private static final String SAVES = "report";

    private ReportOrders() {
    }

    /** The report management list: every group and report of the held reports, in the kept order, with its state. */
    static List<Object> sortList(List<Object> reports, Map<String, List<Map<String, Object>>> store) {
        List<Object> groups = new ArrayList<>();
        for (Map<?, ?> group : ordered(reports, store)) {
            List<Object> items = new ArrayList<>();
            for (Map<?, ?> item : ordered(listOf(group.get("item")), store)) {
                items.add(bean(item, item.get("text") == null ? title(item) : title(item) + "(" + item.get("text") + ")", store));
            }
            Map<String, Object> bean = bean(group, title(group), store);
            bean.put("item", items);
            groups.add(bean);
        }
        return groups;
    }

    /** The reports tab's groups: the enabled groups and, in each, its enabled reports, in the kept order. */
    @SuppressWarnings("unchecked")
    static List<Object> shown(List<Object> reports, Map<String, List<Map<String, Object>>> store) {
        List<Object> groups = new ArrayList<>();
        for (Map<?, ?> group : ordered(reports, store)) {
            List<Object> items = new ArrayList<>();
            for (Map<?, ?> item : ordered(listOf(group.get("item")), store)) {
                if (enabled(item.get("key"), store)) {
                    items.add(item);
                }
            }
            if (enabled(group.get("key"), store) && !items.isEmpty()) {
                Map<String, Object> shownGroup = new java.util.LinkedHashMap<>((Map<String, Object>) group);
                shownGroup.put("item", items);
                groups.add(shownGroup);
            }
        }
        return groups;
    }

    /**
     * The order and state of every group and report the management screen saved ({key: [order, state]}): its saves
     * (the plain save keeps them under "report", newest first) taken oldest first, each naming its beans in their order
     * (a group's beans with its reports in their order).
     */
    private static Map<String, int[]> saved(Map<String, List<Map<String, Object>>> store) {
        Map<String, int[]> saved = new java.util.HashMap<>();
        List<Map<String, Object>> saves = new ArrayList<>(store.getOrDefault(SAVES, Collections.emptyList()));
        Collections.reverse(saves);
        for (Map<String, Object> save : saves) {
            fold(save.get("report_orders") instanceof String ? AppServerStandIn.parseJson((String) save.get("report_orders")) : null, saved);
        }
        return saved;
    }

    /** Takes the order and state of the saved beans (and of the reports in each bean's item) into saved. */
    private static void fold(Object beans, Map<String, int[]> saved) {
        int order = 0;
        for (Object bean : beans instanceof List ? (List<?>) beans : Collections.emptyList()) {
            if (bean instanceof Map && ((Map<?, ?>) bean).get("key") != null) {
                saved.put(String.valueOf(((Map<?, ?>) bean).get("key")), new int[]{order++, (int) CompanyConfig.number(((Map<?, ?>) bean).get("state"))});
                fold(((Map<?, ?>) bean).get("item"), saved);
            }
        }
    }

    /** The groups or reports in the kept order (a report without a kept order keeps its held place after those with one). */
    private static List<Map<?, ?>> ordered(List<?> reports, Map<String, List<Map<String, Object>>> store) {
        List<Map<?, ?>> sorted = new ArrayList<>();
        for (Object report : reports) {
            if (report instanceof Map) {
                sorted.add((Map<?, ?>) report);
            }
        }
        sorted.sort((a, b) -> Integer.compare(order(a.get("key"), store), order(b.get("key"), store)));
        return sorted;
    }

    private static Map<String, Object> bean(Map<?, ?> report, String title, Map<String, List<Map<String, Object>>> store) {
        return CompanyConfig.map("key", report.get("key"), "title", title, "logo", "", "state", enabled(report.get("key"), store) ? 1 : 0);
    }

    private static String title(Map<?, ?> report) {
        Object title = report.get("title") != null ? report.get("title") : report.get("dimensions");
        return String.valueOf(title);
    }

    private static boolean enabled(Object key, Map<String, List<Map<String, Object>>> store) {
        int[] saved = saved(store).get(String.valueOf(key));
        return saved == null || saved[1] != 0;
    }

    private static int order(Object key, Map<String, List<Map<String, Object>>> store) {
        int[] saved = saved(store).get(String.valueOf(key));
        return saved == null ? Integer.MAX_VALUE : saved[0];
    }

    private static List<?> listOf(Object value) {
        return value instanceof List ? (List<?>) value : Collections.emptyList();
    }
}
