/*
 * Declares an empty model class that holds no fields, methods or behavior.
 */
package com.jw.iworker.module.homepage.ui.model;

public class MessageFragmenModel {

}
