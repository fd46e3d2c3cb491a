package com.jw.iworker.entity;

/**
 * Adds no members of its own; it is BaseEntity under a separate type name.
 */
public class BaseAllEntity extends BaseEntity {

}
