package org.apache.cordova.libsSource;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

/**
 * The interface a Cordova host offers to plugins.
 *
 */
public interface CordovaInterface {

    /**
     * Launch an activity for which you would like a result when it finished.
     *
     * @param command The command object
     * @param intent The intent to start
     * @param requestCode The request code that is passed to callback to identify the activity
     */
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    /**
     * Set the plugin to be called when a sub-activity exits.
     *
     * @param plugin The plugin on which onActivityResult is to be called
     */
    public void setActivityResultCallback(CordovaPlugin plugin);

    /**
     * Sending a message to the application
     *
     * @param id            Message id
     * @param data          Message data
     * @return              Object or null
     */
    public Object onMessage(String id, Object data);

    /**
     * Returns the activity.
     */
    public Activity getActivity();

    /**
     * Called when a plugin wishes to run some work on a non-ui thread.
     */
    public ExecutorService getThreadPool();

    /**
     * The result is routed back to the plugin, matched by requestCode.
     */
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission);

    /**
     * Asks for several permissions in one request. The result comes back under a single
     * requestCode.
     */
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions);

    /**
     * Reports whether the permission is already granted, without prompting the user.
     */
    public boolean hasPermission(String permission);
}
