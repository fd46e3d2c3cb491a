/*
 * Declares accessor pairs for one audit entry. The ids, level, state and audit_type are numbers,
 * the auditing user is a single MyUser link, and audit_scope is a String.
 */
package io.realm;

import com.jw.iworker.db.model.New.MyUser;

public interface MyFlowAuditRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$flow_id();
    public void realmSet$flow_id(long value);
    public int realmGet$level();
    public void realmSet$level(int value);
    public MyUser realmGet$user();
    public void realmSet$user(MyUser value);
    public int realmGet$state();
    public void realmSet$state(int value);
    public int realmGet$audit_type();
    public void realmSet$audit_type(int value);
    public String realmGet$audit_scope();
    public void realmSet$audit_scope(String value);
    /**
     * audit_date is a long here, but MyFlow's own audit_date is a String. Copying one into the
     * other needs a conversion.
     */
    public long realmGet$audit_date();
    public void realmSet$audit_date(long value);
}
