/*
 * Holds one request parameter as a name and a text value. The number and boolean constructors
 * store their String.valueOf form, so true becomes "true" and 5L becomes "5". Parameters order by
 * name first and then by value text.
 */
package com.jw.iworker.net.oauth;

import java.io.Serializable;

/**
 * One request parameter (name and text value) of the older network classes.
 */
public class PostParameter implements Serializable, Comparable<PostParameter> {
    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public PostParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public PostParameter(String name, int value) {
        this(name, String.valueOf(value));
    }

    public PostParameter(String name, long value) {
        this(name, String.valueOf(value));
    }

    public PostParameter(String name, double value) {
        this(name, String.valueOf(value));
    }

    public PostParameter(String name, boolean value) {
        this(name, String.valueOf(value));
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int compareTo(PostParameter another) {
        int compared = name.compareTo(another.name);
        // Values compare as text, and a null value compares as "null". For example, ("a","10")
        // sorts before ("a","2"), because '1' comes before '2'.
        return compared != 0 ? compared : String.valueOf(value).compareTo(String.valueOf(another.value));
    }

    @Override
    public String toString() {
        // Gives name=value as it is, without URL encoding.
        return name + "=" + value;
    }
}
