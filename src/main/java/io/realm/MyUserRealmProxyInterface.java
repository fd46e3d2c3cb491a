/*
 * Declares the Realm accessor contract for a stored user record, with one get/set pair per
 * persisted field and matching types in each pair. Most fields are Strings, some are long or int
 * counters and ids, several boolean flags follow, and one field is a to-one link to a company
 * record. Primitive fields default to 0 or false and cannot be null, while Strings and the company
 * link can be null.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyCompany;

public interface MyUserRealmProxyInterface {
    /**
     * id is a long, but company_id is a String and is stored apart from the company link.
     */
    public long realmGet$id();
    public String realmGet$company_id();
    public String realmGet$type();
    public String realmGet$name();
    public String realmGet$fullname();
    public String realmGet$screen_name();
    public String realmGet$employee_number();
    public String realmGet$mobilephone();
    public String realmGet$profile_image_url();
    public String realmGet$init_image_url();
    /**
     * state is an int, and nothing here restricts its range.
     */
    public int realmGet$state();
    public long realmGet$org_id();
    public long realmGet$data_id();
    public String realmGet$description();
    public String realmGet$birthdate();
    public String realmGet$gender();
    public String realmGet$id_card();
    /**
     * created_at is a double like the task timestamps, not a long.
     */
    public double realmGet$created_at();
    public String realmGet$email();
    public String realmGet$work_mobile();
    public String realmGet$work_email();
    public String realmGet$phone();
    public String realmGet$department();
    public String realmGet$position();
    public String realmGet$reportor();
    public String realmGet$object_key();
    public String realmGet$view_key();
    public String realmGet$hr_employee_type();
    public String realmGet$ext_viewer();
    /**
     * verified, is_external, is_company_admin, is_paid and the *_bind flags are primitive booleans
     * that start false on a new object.
     */
    public boolean realmGet$verified();
    public boolean realmGet$is_external();
    /**
     * ext_linker_id and ext_linker_name are separate fields, and setting one does not update the
     * other.
     */
    public long realmGet$ext_linker_id();
    public String realmGet$ext_linker_name();
    /**
     * leave is an int rather than a boolean, so it can carry more than two states.
     */
    public int realmGet$leave();
    public boolean realmGet$is_company_admin();
    public boolean realmGet$is_paid();
    public String realmGet$location();
    public boolean realmGet$is_mobile_bind();
    public boolean realmGet$is_email_bind();
    /**
     * first_char, full_char and firstLetter are three independent Strings. Setting one does not
     * derive or refresh the others.
     */
    public String realmGet$first_char();
    public String realmGet$full_char();
    /**
     * company is a link and company_id is a plain String, and nothing here keeps them consistent
     * with each other.
     */
    public MyCompany realmGet$company();
    public String realmGet$firstLetter();
    /**
     * Setters on a managed user must run inside a write transaction.
     */
    public void realmSet$id(long value);
    public void realmSet$company_id(String value);
    public void realmSet$type(String value);
    public void realmSet$name(String value);
    public void realmSet$fullname(String value);
    public void realmSet$screen_name(String value);
    public void realmSet$employee_number(String value);
    public void realmSet$mobilephone(String value);
    public void realmSet$profile_image_url(String value);
    public void realmSet$init_image_url(String value);
    public void realmSet$state(int value);
    public void realmSet$org_id(long value);
    public void realmSet$data_id(long value);
    public void realmSet$description(String value);
    public void realmSet$birthdate(String value);
    public void realmSet$gender(String value);
    public void realmSet$id_card(String value);
    public void realmSet$created_at(double value);
    public void realmSet$email(String value);
    public void realmSet$work_mobile(String value);
    public void realmSet$work_email(String value);
    public void realmSet$phone(String value);
    public void realmSet$department(String value);
    public void realmSet$position(String value);
    public void realmSet$reportor(String value);
    public void realmSet$object_key(String value);
    public void realmSet$view_key(String value);
    public void realmSet$hr_employee_type(String value);
    public void realmSet$ext_viewer(String value);
    public void realmSet$verified(boolean value);
    public void realmSet$is_external(boolean value);
    public void realmSet$ext_linker_id(long value);
    public void realmSet$ext_linker_name(String value);
    public void realmSet$leave(int value);
    public void realmSet$is_company_admin(boolean value);
    public void realmSet$is_paid(boolean value);
    public void realmSet$location(String value);
    public void realmSet$is_mobile_bind(boolean value);
    public void realmSet$is_email_bind(boolean value);
    public void realmSet$first_char(String value);
    public void realmSet$full_char(String value);
    public void realmSet$company(MyCompany value);
    public void realmSet$firstLetter(String value);
}
