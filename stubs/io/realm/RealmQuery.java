// Stand-in for io.realm.RealmQuery of the Realm Java library (in-memory, see RealmStore). Conditions
// name a field of the model (or a path through links, "user.id"); they are joined by AND, or() starts
// a new alternative (AND binds tighter than OR), beginGroup()/endGroup() nest. Values are compared
// with equals, numbers by value, and ordered with Comparable; a null field value matches only
// isNull/equalTo(null).
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    interface Condition {
        boolean test(Object object);
    }

    /** Alternatives joined by OR, each a list of conditions joined by AND. */
    static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<Condition>());
        }

        @Override
        public boolean test(Object object) {
            for (List<Condition> all : alternatives) {
                boolean ok = true;
                for (Condition c : all) {
                    if (!c.test(object)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A sort order: field paths with ascending flags. */
    static final class Order implements Comparator<Object> {
        final String[] fields;
        final boolean[] ascending;

        Order(String[] fields, Sort[] sorts) {
            if (fields == null || sorts == null || fields.length != sorts.length || fields.length == 0) {
                throw new IllegalArgumentException("Number of fields and sort orders do not match.");
            }
            this.fields = fields;
            this.ascending = new boolean[sorts.length];
            for (int i = 0; i < sorts.length; i++) {
                ascending[i] = sorts[i] == null || sorts[i].getValue();
            }
        }

        @Override
        public int compare(Object a, Object b) {
            for (int i = 0; i < fields.length; i++) {
                int c = RealmQuery.compare(first(values(a, fields[i])), first(values(b, fields[i])));
                if (c != 0) {
                    return ascending[i] ? c : -c;
                }
            }
            return 0;
        }
    }

    final Realm realm;
    final Class<E> clazz;
    private final RealmResults<E> base;
    private final Group root = new Group();
    private final LinkedList<Group> open = new LinkedList<>();
    private Order order;

    RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.base = base;
        open.push(root);
    }

    // ---------------------------------------------------------------- building

    private RealmQuery<E> add(String fieldName, Condition condition) {
        realm.checkIfValid();
        // Only the first segment of a path is checked, and only that it names a stored field.
        // Realm also rejects an unknown later segment and a value whose type does not match the
        // field, such as equalTo on a String field with an Integer; this stub accepts both and
        // simply compares.
        if (fieldName != null) {
            RealmStore.field(clazz, fieldName.split("\\.")[0]);
        }
        List<List<Condition>> alternatives = open.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> matchAny(final String fieldName, final Condition valueTest) {
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object object) {
                for (Object v : values(object, fieldName)) {
                    if (valueTest.test(v)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private RealmQuery<E> equal(String fieldName, final Object value, final boolean wanted) {
        return matchAny(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                return same(v, value) == wanted;
            }
        });
    }

    /** sign: the wanted sign of compare(field value, value); orEqual also accepts 0. */
    private RealmQuery<E> order(String fieldName, final Object value, final int sign, final boolean orEqual) {
        return matchAny(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                if (v == null || value == null) {
                    return false;
                }
                int c = Integer.signum(compare(v, value));
                return c == sign || (orEqual && c == 0);
            }
        });
    }

    private RealmQuery<E> range(String fieldName, final Object from, final Object to) {
        return matchAny(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                return v != null && compare(v, from) >= 0 && compare(v, to) <= 0;
            }
        });
    }

    private interface TextTest {
        boolean test(String text, String part);
    }

    private RealmQuery<E> text(String fieldName, final String value, final TextTest test) {
        return matchAny(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                return v instanceof String && value != null && test.test((String) v, value);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Float value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return in(fieldName, (Object[]) values);
    }

    private RealmQuery<E> in(String fieldName, final Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return matchAny(fieldName, new Condition() {
            @Override
            public boolean test(Object v) {
                for (Object value : values) {
                    if (same(v, value)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return order(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return order(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return order(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return order(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return order(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return order(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return order(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return order(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, float value) {
        return order(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return order(fieldName, value, 1, true);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return order(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return order(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return order(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, float value) {
        return order(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return order(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return order(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return order(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return order(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, float value) {
        return order(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return order(fieldName, value, -1, true);
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return range(fieldName, from, to);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return range(fieldName, from, to);
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        return range(fieldName, from, to);
    }

    public RealmQuery<E> between(String fieldName, float from, float to) {
        return range(fieldName, from, to);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return range(fieldName, from, to);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return text(fieldName, value, new TextTest() {
            @Override
            public boolean test(String text, String part) {
                return text.contains(part);
            }
        });
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return text(fieldName, value, new TextTest() {
            @Override
            public boolean test(String text, String part) {
                return text.startsWith(part);
            }
        });
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return text(fieldName, value, new TextTest() {
            @Override
            public boolean test(String text, String part) {
                return text.endsWith(part);
            }
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        // A field that cannot hold null is accepted here and never matches. Realm's isNull throws
        // IllegalArgumentException for a field that is not nullable.
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object object) {
                for (Object v : values(object, fieldName)) {
                    if (v == null) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public RealmQuery<E> isNotNull(final String fieldName) {
        return add(fieldName, new Condition() {
            @Override
            public boolean test(Object object) {
                for (Object v : values(object, fieldName)) {
                    if (v != null) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        add(null, group);
        open.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (open.size() < 2) {
            throw new UnsupportedOperationException("Subqueries are not allowed to end with an unclosed group.");
        }
        open.pop();
        return this;
    }

    public RealmQuery<E> or() {
        realm.checkIfValid();
        // An alternative left empty, as after a trailing or(), holds no condition, so Group.test
        // accepts every object through it. Realm instead rejects a query with a missing side of an
        // OR.
        open.peek().alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        realm.checkIfValid();
        for (String name : fieldNames) {
            RealmStore.field(clazz, name.split("\\.")[0]);
        }
        order = new Order(fieldNames, sortOrders);
        return this;
    }

    // ---------------------------------------------------------------- running

    /** The objects matching the conditions, in stored order (or the query's sort order). */
    List<E> evaluate() {
        realm.checkIfValid();
        List<E> source = base != null ? new ArrayList<E>(base) : RealmQuery.<E>cast(realm.store.snapshot(clazz));
        List<E> result = new ArrayList<>();
        for (E e : source) {
            if (root.test(e)) {
                result.add(e);
            }
        }
        if (order != null) {
            Collections.sort(result, order);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <E> List<E> cast(List<Object> list) {
        return (List<E>) (List<?>) list;
    }

    public long count() {
        return evaluate().size();
    }

    public E findFirst() {
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, false);
    }

    /** Runs at once; listeners added to the results hear once, on the looper, that it is loaded. */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this, null, true);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAllSorted(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> findAllSorted(String fieldName, boolean sortAscending) {
        return findAllSorted(fieldName, sortAscending ? Sort.ASCENDING : Sort.DESCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return findAllSorted(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmResults<E> findAllSorted(String[] fieldNames, Sort[] sortOrders) {
        for (String name : fieldNames) {
            RealmStore.field(clazz, name.split("\\.")[0]);
        }
        return new RealmResults<>(this, new Order(fieldNames, sortOrders), false);
    }

    /** The first object for each distinct value of the field. */
    public RealmResults<E> distinct(final String fieldName) {
        RealmStore.field(clazz, fieldName.split("\\.")[0]);
        return new RealmResults<>(this, null, false).distinctBy(fieldName);
    }

    public Number min(String fieldName) {
        Object min = null;
        for (E e : evaluate()) {
            Object v = first(values(e, fieldName));
            if (v != null && (min == null || compare(v, min) < 0)) {
                min = v;
            }
        }
        return (Number) min;
    }

    public Number max(String fieldName) {
        Object max = null;
        for (E e : evaluate()) {
            Object v = first(values(e, fieldName));
            if (v != null && (max == null || compare(v, max) > 0)) {
                max = v;
            }
        }
        return (Number) max;
    }

    public Number sum(String fieldName) {
        Class<?> type = RealmStore.field(clazz, fieldName).getType();
        boolean decimal = type == double.class || type == float.class || type == Double.class || type == Float.class;
        long whole = 0;
        double fraction = 0;
        for (E e : evaluate()) {
            Object v = first(values(e, fieldName));
            if (v != null) {
                if (decimal) {
                    fraction += ((Number) v).doubleValue();
                } else {
                    whole += ((Number) v).longValue();
                }
            }
        }
        return decimal ? (Number) fraction : (Number) whole;
    }

    // ---------------------------------------------------------------- values

    /** The values a field path reaches from an object (several through a list link). */
    @SuppressWarnings("unchecked")
    static List<Object> values(Object object, String path) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Object v = RealmStore.read(RealmStore.field(o.getClass(), names[i]), o);
                if (i < names.length - 1 && v instanceof RealmList) {
                    next.addAll((RealmList<Object>) v);
                } else if (i < names.length - 1 && v == null) {
                    continue;
                } else {
                    next.add(v);
                }
            }
            current = next;
        }
        return current;
    }

    static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    private static boolean decimal(Number n) {
        return n instanceof Double || n instanceof Float;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            if (decimal(x) || decimal(y)) {
                return Double.compare(x.doubleValue(), y.doubleValue());
            }
            return Long.compare(x.longValue(), y.longValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Field values of type " + a.getClass().getSimpleName() + " cannot be compared.");
    }

    /** A primary key value given as another number type, in the field's type. */
    static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number n = (Number) value;
        if (type == long.class || type == Long.class) {
            return n.longValue();
        } else if (type == int.class || type == Integer.class) {
            return n.intValue();
        } else if (type == short.class || type == Short.class) {
            return n.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return n.byteValue();
        }
        return value;
    }
}
