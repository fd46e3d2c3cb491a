/*
 * Extends the androidx FileProvider without adding or overriding any behavior.
 */
package org.apache.cordova.camera;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
