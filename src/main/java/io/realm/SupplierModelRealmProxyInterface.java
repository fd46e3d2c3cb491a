/*
 * Declares accessors for a stored supplier record. Most fields are Strings, including identifiers,
 * contact details, search characters and address parts. A few longs hold numeric ids, and doubles
 * hold coordinates and a build date. Every field is reached only through its matching realmGet$
 * and realmSet$ pair.
 */
package io.realm;

public interface SupplierModelRealmProxyInterface {
    /**
     * data_id and company_id are Strings, while id further down is a long. Code that compares ids
     * must therefore not mix these types.
     */
    public String realmGet$data_id();
    public void realmSet$data_id(String value);
    public String realmGet$add_view_key();
    public void realmSet$add_view_key(String value);
    public String realmGet$detail_view_key();
    public void realmSet$detail_view_key(String value);
    public String realmGet$company_id();
    public void realmSet$company_id(String value);
    /**
     * The numeric id is the only long identifier of the record itself, apart from the builder and
     * manager ids below.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$link_man();
    public void realmSet$link_man(String value);
    public String realmGet$link_phone();
    public void realmSet$link_phone(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$source();
    public void realmSet$source(String value);
    /**
     * first_char and full_char are both Strings, so they can hold any length the writer chooses.
     */
    public String realmGet$first_char();
    public void realmSet$first_char(String value);
    public String realmGet$full_char();
    public void realmSet$full_char(String value);
    /**
     * Each person appears twice: a long id plus a String name. The two values are set through
     * separate calls and are not kept in step by this interface.
     */
    public long realmGet$builder_id();
    public void realmSet$builder_id(long value);
    public String realmGet$builder_name();
    public void realmSet$builder_name(String value);
    public long realmGet$manager_id();
    public void realmSet$manager_id(long value);
    public String realmGet$manager_name();
    public void realmSet$manager_name(String value);
    /**
     * lng is declared before lat here, the reverse of ScheduleListModel, so the two must not be
     * passed by position.
     */
    public double realmGet$lng();
    public void realmSet$lng(double value);
    public double realmGet$lat();
    public void realmSet$lat(double value);
    /**
     * build_date is a double, matching the date style used in ScheduleListModel.
     */
    public double realmGet$build_date();
    public void realmSet$build_date(double value);
    /**
     * The address is split into province, city, county, address and location Strings, each set on
     * its own.
     */
    public String realmGet$province();
    public void realmSet$province(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$county();
    public void realmSet$county(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
}
