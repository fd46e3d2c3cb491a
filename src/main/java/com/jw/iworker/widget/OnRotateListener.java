/*
 * Callback receiving a rotation as three float values, x, y and z.
 */
package com.jw.iworker.widget;

interface OnRotateListener {
    void onRotate(float x, float y , float z);
}
