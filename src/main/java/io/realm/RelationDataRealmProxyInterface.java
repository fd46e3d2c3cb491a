/*
 * Declares matching get and set accessors, prefixed realmGet$ and realmSet$, for each property of
 * a record. The properties include an id, customer and contact text fields, int counters and
 * codes, boolean flags, double timestamps and lng and lat. Each getter returns the same type its
 * setter takes, so a value can be copied between implementers by pairing the two calls. The
 * interface holds no state, and implementing classes own the stored values.
 */
package io.realm;

public interface RelationDataRealmProxyInterface {
    /**
     * id is the only long property, while every other integral property is int, so only id can
     * hold values beyond the int range.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * The String properties are the only ones whose setters take a reference type, so they alone
     * can be given null.
     */
    public String realmGet$customer_type_name();
    public void realmSet$customer_type_name(String value);
    public int realmGet$customer_id();
    public void realmSet$customer_id(int value);
    public String realmGet$customer_address();
    public void realmSet$customer_address(String value);
    public int realmGet$property();
    public void realmSet$property(int value);
    public String realmGet$property_name();
    public void realmSet$property_name(String value);
    public int realmGet$relation_type();
    public void realmSet$relation_type(int value);
    public String realmGet$customer_name();
    public void realmSet$customer_name(String value);
    public String realmGet$business_name();
    public void realmSet$business_name(String value);
    public String realmGet$link_man();
    public void realmSet$link_man(String value);
    public String realmGet$link_phone();
    public void realmSet$link_phone(String value);
    public String realmGet$link_email();
    public void realmSet$link_email(String value);
    public String realmGet$link_position();
    public void realmSet$link_position(String value);
    public String realmGet$fax();
    public void realmSet$fax(String value);
    public String realmGet$province();
    public void realmSet$province(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$customer_note();
    public void realmSet$customer_note(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    /**
     * created_at and lastreply are doubles rather than long or a date type, and the code here
     * fixes no unit for them.
     */
    public double realmGet$created_at();
    public void realmSet$created_at(double value);
    public String realmGet$source();
    public void realmSet$source(String value);
    public int realmGet$is_media();
    public void realmSet$is_media(int value);
    public int realmGet$groupid();
    public void realmSet$groupid(int value);
    /**
     * The boolean flags from here on take primitive values, so each always reads back as true or
     * false and never as null.
     */
    public boolean realmGet$can_view();
    public void realmSet$can_view(boolean value);
    public boolean realmGet$group_can_view();
    public void realmSet$group_can_view(boolean value);
    public boolean realmGet$is_attend();
    public void realmSet$is_attend(boolean value);
    public double realmGet$lastreply();
    public void realmSet$lastreply(double value);
    /**
     * lng and lat have separate setters, so updating both takes two calls, and nothing here keeps
     * them consistent between the calls.
     */
    public double realmGet$lng();
    public void realmSet$lng(double value);
    public double realmGet$lat();
    public void realmSet$lat(double value);
    public int realmGet$apptype();
    public void realmSet$apptype(int value);
    public int realmGet$praises();
    public void realmSet$praises(int value);
    public int realmGet$comments();
    public void realmSet$comments(int value);
    /**
     * The three if_can_ flags are independent, and setting one leaves the others unchanged.
     */
    public boolean realmGet$if_can_delete();
    public void realmSet$if_can_delete(boolean value);
    public boolean realmGet$if_can_edit();
    public void realmSet$if_can_edit(boolean value);
    public boolean realmGet$if_can_praise();
    public void realmSet$if_can_praise(boolean value);
}
