/*
 * Declares an empty public helper class with no fields or methods.
 */
package com.jw.iworker.module.member.parse;

public class MemberDetailHelper {
}
