/*
 * Declares an empty class with no fields or methods.
 */
package com.jw.iworker.net.parse;

public class DocumentNewParase {
}
