/*
 * Declares no members; it is BaseEntity under its own type name.
 */
package com.jw.iworker.entity;

public class FeedBackEntity extends BaseEntity {
}
