/*
 * Null-tolerant helpers over collections, maps and arrays, plus list replacement and two
 * descending sorts. It also trims the departments' comma-separated member id strings down to the
 * ids of a given user list.
 */
package com.jw.iworker.util;

import com.jw.iworker.db.model.DepartmentModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.TreeNode;
import com.jw.iworker.module.homepage.ui.bean.HomeMessageBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collection helpers: empty checks, sizes, list replacement and a few sorts used by the lists.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    /** The size, 0 for null. */
    public static int getListCount(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** The target list then holds exactly the users of source. */
    public static <T> void replaceUsers(List<T> target, Collection<? extends T> source) {
        if (target == null) {
            return;
        }
        // A null source leaves the target empty after the clear, because addAll skips a null
        // source.
        target.clear();
        addAll(target, source);
    }

    public static <T> void addAll(Collection<T> target, Collection<? extends T> source) {
        if (target != null && source != null) {
            target.addAll(source);
        }
    }

    /** Documents, newest date first. */
    public static <T> void sortDocmentDesc(List<TreeNode<T>> list) {
        if (isEmpty(list)) {
            return;
        }
        // Dates are compared as strings, so newest-first holds only while they share a zero-padded
        // year-month-day form. A null date becomes "", and with r compared to l it sorts last.
        Collections.sort(list, new Comparator<TreeNode<T>>() {
            @Override
            public int compare(TreeNode<T> lhs, TreeNode<T> rhs) {
                String l = lhs.getmDate() == null ? "" : lhs.getmDate();
                String r = rhs.getmDate() == null ? "" : rhs.getmDate();
                return r.compareTo(l);
            }
        });
    }

    /** Home message rows, newest first. */
    public static void sortHomeList(List<HomeMessageBean> list) {
        if (isEmpty(list)) {
            return;
        }
        Collections.sort(list, new Comparator<HomeMessageBean>() {
            @Override
            public int compare(HomeMessageBean lhs, HomeMessageBean rhs) {
                // Passing the arguments in swapped order sorts larger time values first; equal
                // times compare as 0 and keep their order.
                return Double.compare(rhs.getTime(), lhs.getTime());
            }
        });
    }

    /**
     * Brings the departments' member lists up to the current users: ids of users that are no
     * longer in the list are dropped. With managers also the other managers are brought up to date.
     */
    public static void buildOrgData(List<DepartmentModel> orgList, List<UserModel> users, boolean managers) {
        // A null user list returns with nothing changed. An empty one drops every id from the
        // member strings, since no id is then known.
        if (isEmpty(orgList) || users == null) {
            return;
        }
        Set<String> ids = new HashSet<>();
        for (UserModel user : users) {
            // Ids are stored as text to match the pieces split from the member strings.
            ids.add(String.valueOf(user.getId()));
        }
        for (DepartmentModel org : orgList) {
            org.setMembers(keepKnownIds(org.getMembers(), ids));
            if (managers) {
                org.setOtherManager(keepKnownIds(org.getOtherManager(), ids));
            }
        }
    }

    private static String keepKnownIds(String idString, Set<String> ids) {
        // Null or blank strings are returned as they are.
        if (StringUtils.isBlank(idString)) {
            return idString;
        }
        List<String> kept = new ArrayList<>();
        // Pieces are trimmed before the lookup and kept trimmed, in their order. With users 3 and
        // 9, "3, 7,9" becomes "3,9"; a repeated known id is kept twice.
        for (String id : idString.split(",")) {
            if (ids.contains(id.trim())) {
                kept.add(id.trim());
            }
        }
        return StringUtils.join(kept, ",");
    }
}
