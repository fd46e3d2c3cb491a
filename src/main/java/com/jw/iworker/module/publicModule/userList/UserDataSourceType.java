/*
 * Selects which source ObtainUserListEngine reads users from.
 */
package com.jw.iworker.module.publicModule.userList;

public enum  UserDataSourceType {
    FROM_PREVIOUS_DATA,
    FROM_LOACTION_DATA;
}
