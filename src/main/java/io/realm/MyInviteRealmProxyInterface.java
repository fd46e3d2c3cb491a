/*
 * Declares accessor pairs for an invitation, named in camelCase unlike the other interfaces here.
 * It holds ids, text fields, two double time values and a single InviteSenderModel link.
 */
package io.realm;

import com.jw.iworker.db.model.New.InviteSenderModel;

public interface MyInviteRealmProxyInterface {


    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public double realmGet$date();
    public void realmSet$date(double value);
    public String realmGet$fullname();
    public void realmSet$fullname(String value);
    /**
     * companyId and inviteId are longs, separate from id. Each is set on its own.
     */
    public long realmGet$companyId();
    public void realmSet$companyId(long value);
    public String realmGet$companyName();
    public void realmSet$companyName(String value);
    public long realmGet$inviteId();
    public void realmSet$inviteId(long value);
    public int realmGet$inviteState();
    public void realmSet$inviteState(int value);
    public double realmGet$inviteTime();
    public void realmSet$inviteTime(double value);
    /**
     * sender links one InviteSenderModel and can be null, independent of the fullname String
     * above.
     */
    public InviteSenderModel realmGet$sender();
    public void realmSet$sender(InviteSenderModel value);

}
