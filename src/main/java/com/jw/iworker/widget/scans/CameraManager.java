/*
 * Owns one android.hardware.Camera from openDriver to closeDriver and drives it for the scan
 * screen. openDriver attaches the preview to a surface, startPreview and stopPreview follow the
 * previewing flag, and requestPreviewFrame asks for one frame at a time. Every method is
 * synchronized on the manager and does nothing while no camera is open, so calls made after
 * closeDriver are ignored.
 */
package com.jw.iworker.widget.scans;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera for the scan screens, shows its preview in portrait and hands single
 * preview frames to a callback. With no camera, open returns false and nothing else happens.
 */
public class CameraManager {
    private Camera camera;
    private boolean previewing;

    public synchronized boolean openDriver(SurfaceHolder holder) {
        if (camera != null) {
            return true;
        }
        try {
            if (Camera.getNumberOfCameras() <= 0) {
                return false;
            }
            // Camera.open with no argument opens the first back-facing camera and returns null
            // when there is none, even if a front camera exists.
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            // Only the on-screen preview is turned for portrait. Bytes handed to preview callbacks
            // keep the sensor's orientation, which is why the scan screen rotates them before
            // decoding.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failure part way through releases whatever was opened, so a later openDriver
            // starts from scratch.
            closeDriver();
            return false;
        }
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The pending one-shot callback is cleared so no frame arrives after the preview has
            // stopped.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Asks for the next preview frame; the callback gets the NV21 bytes and the frame size.
     */
    public synchronized void requestPreviewFrame(final FrameCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // The size is read from the camera when the frame is delivered. A frame
                    // lacking data or size never reaches the callback.
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    if (data != null && size != null) {
                        callback.onFrame(data, size.width, size.height);
                    }
                }
            });
        }
    }

    /**
     * Turns the flash light on or off.
     */
    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            // A mode the camera does not list is left alone, so on a device without a flash the
            // call changes nothing.
            if (flashModes != null && flashModes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public interface FrameCallback {
        void onFrame(byte[] data, int width, int height);
    }
}
