/*
 * Runs a scan loop that moves camera frames to a background decode thread and moves each result
 * back to the main thread, one frame at a time. The loop starts once the surface exists and the
 * screen is resumed. It keeps asking for the next frame until a code is found, decoding is
 * switched off, or the screen pauses. Pausing closes the camera and quits the decode thread, and
 * resuming builds both anew. Codes from a PDA scanner bypass the camera loop and go straight to
 * the text handler.
 */
package com.jw.iworker.widget.scans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.jw.iworker.R;
import com.jw.iworker.device.pda.ErpPdaScanHelper;
import com.jw.iworker.device.pda.PdaManager;
import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.device.pda.exception.PdaScanException;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * The scan screen. It shows the back camera's preview and decodes its frames with ZXing (one-
 * and two-dimensional codes); on a PDA with a built-in scanner the scanner's results come in
 * through onSuccess as well. A decoded code goes to handleDecodeInternally; by default the screen
 * returns it under "capture_data" and closes. After a decode, decoding pauses until
 * restartPreviewAfterDelay. Without a camera the screen opens and waits.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, PdaScanCallback {

    protected CameraManager cameraManager;
    protected ViewfinderView viewfinderView;
    protected Result lastResult;
    protected String displayContents;
    /**
     * true when the PDA's built-in scanner reports to this screen.
     */
    protected boolean pdaScanCallback;

    protected TextView scansTitleView;
    protected TextView rightText;
    protected View scansBottomView;
    protected TextView scansBatch;
    protected TextView scansBarCode;
    protected ImageView openLight;
    protected LinearLayout headerLayout;

    /**
     * Set while the preview surface exists. onResume opens the camera at once when it is set and
     * otherwise waits for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * While false, no frame is requested, and the result of a frame already being decoded is
     * thrown away.
     */
    private boolean decoding = true;
    private boolean torchOn;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    /**
     * Null while the screen is paused, which tells a late frame callback to drop its frame.
     */
    private Handler decodeHandler;
    private MultiFormatReader multiFormatReader;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        scansTitleView = (TextView) findViewById(R.id.scans_title_view);
        rightText = (TextView) findViewById(R.id.right_text);
        scansBottomView = findViewById(R.id.scans_bottom_view);
        scansBatch = (TextView) findViewById(R.id.scans_batch);
        scansBarCode = (TextView) findViewById(R.id.scans_bar_code);
        openLight = (ImageView) findViewById(R.id.open_light);
        headerLayout = (LinearLayout) findViewById(R.id.capture_header_layout);
        View back = findViewById(R.id.capture_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        if (openLight != null) {
            openLight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's selected state follows the flag. onPause clears both because
                    // releasing the camera turns the light off.
                    torchOn = !torchOn;
                    cameraManager.setTorch(torchOn);
                    openLight.setSelected(torchOn);
                }
            });
        }
        if (scansBarCode != null) {
            scansBarCode.setSelected(true);
        }

        cameraManager = new CameraManager();
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Every ZXing format is tried on every frame, and UTF-8 is the character set assumed for
        // text in codes.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.allOf(BarcodeFormat.class));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);

        if (PdaManager.isPdaAndSupportScan()) {
            // The flag also makes onResume and onDestroy reach the PDA helper.
            ErpPdaScanHelper.getInstance(this).setScanCallback(this);
            pdaScanCallback = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new decode thread is built on each resume because onPause quits the previous one.
        decodeThread = new HandlerThread("capture_decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        if (surfaceView != null) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
            }
        }
        if (pdaScanCallback) {
            ErpPdaScanHelper.getInstance(this).resume();
        }
    }

    @Override
    protected void onPause() {
        // Closing the camera stops the preview and clears the pending frame request, so no new
        // frame callback starts after this point.
        cameraManager.closeDriver();
        torchOn = false;
        if (openLight != null) {
            openLight.setSelected(false);
        }
        if (decodeThread != null) {
            // Quitting drops decodes still queued on the thread. Nulling the handler makes a frame
            // callback that arrives later return without decoding.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        // If the surface does not exist yet, the callback registered in onResume is removed so
        // surfaceCreated cannot open the camera while the screen is paused.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            if (surfaceView != null) {
                surfaceView.getHolder().removeCallback(this);
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (pdaScanCallback) {
            ErpPdaScanHelper.getInstance(this).destroy();
        }
        // Drops a pending restartPreviewAfterDelay and any decode result still on its way, so
        // neither runs after the screen is gone.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (cameraManager.openDriver(surfaceHolder)) {
            cameraManager.startPreview();
            requestDecodeFrame();
        }
    }

    private void requestDecodeFrame() {
        // These are the loop's two gates: nothing is requested once a result is held or while
        // decoding is off.
        if (!decoding || lastResult != null) {
            return;
        }
        cameraManager.requestPreviewFrame(new CameraManager.FrameCallback() {
            @Override
            public void onFrame(final byte[] data, final int width, final int height) {
                // The handler is copied to a local so that the null check and the post use the
                // same handler.
                Handler handler = decodeHandler;
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final Result result = decode(data, width, height);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The gates are checked again because they may have changed while
                                // the frame was decoded. Any miss, including a frame without a
                                // code, asks for the next frame, which keeps the loop going.
                                if (result != null && decoding && lastResult == null) {
                                    handleDecode(result);
                                } else {
                                    requestDecodeFrame();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The frame is landscape while the screen is portrait, so the luminance plane is turned a
     * quarter before decoding.
     */
    private Result decode(byte[] data, int width, int height) {
        // Only the first width*height bytes are used, which is the luminance plane of the NV21
        // frame; the colour data after it is ignored.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) moves to row x, column height-1-y of an image that is height wide.
                // In a 4x2 frame, (0,0) lands at index 1 and (0,1) at index 0, a clockwise turn.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are swapped to match the turned plane, and the whole image is searched
        // without a crop.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0,
                height, width, false);
        try {
            // A frame without a code throws ReaderException, which is returned as null so the loop
            // moves on.
            return multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Clears the reader's state after every frame, whether or not a code was found.
            multiFormatReader.reset();
        }
    }

    /**
     * A camera decode: decoding pauses until restartPreviewAfterDelay.
     */
    protected void handleDecode(Result rawResult) {
        // Setting lastResult closes the decode loop until restartPreviewAfterDelay or
        // startCaptureQRcode clears it.
        lastResult = rawResult;
        ParsedResult parsedResult = ResultParser.parseResult(rawResult);
        handleDecodeInternally(rawResult, parsedResult);
    }

    protected void handleDecodeInternally(Result rawResult, ParsedResult result) {
        // The default ignores the parsed result and passes on only the display text.
        handleDecodeInternally(getDisplayContents(rawResult));
    }

    /**
     * Default handling of a scanned text: returned to the caller under "capture_data".
     */
    protected void handleDecodeInternally(String rawResult) {
        // The default ends the screen with RESULT_OK, which also ends any further camera decoding;
        // a subclass that wants to stay open overrides this.
        displayContents = rawResult;
        Intent intent = new Intent();
        intent.putExtra("capture_data", rawResult);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    protected String getDisplayContents(Result rawResult) {
        if (rawResult == null) {
            return null;
        }
        String contents = ResultParser.parseResult(rawResult).getDisplayResult();
        // Carriage returns are stripped from the parser's display text. When that text is null,
        // the raw text is returned instead.
        return contents == null ? rawResult.getText() : contents.replace("\r", "");
    }

    /**
     * Lets the camera decode again after delayMS milliseconds.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing lastResult reopens the loop; if decoding is off at that moment,
                // requestDecodeFrame returns at once.
                lastResult = null;
                requestDecodeFrame();
            }
        }, delayMS);
    }

    /**
     * Stops decoding camera frames (the preview keeps running).
     */
    protected void stopCaptureQRcode() {
        // A frame already in flight is still decoded, but its result is dropped and no next frame
        // is requested.
        decoding = false;
    }

    /**
     * Decodes camera frames again after stopCaptureQRcode.
     */
    protected void startCaptureQRcode() {
        if (!decoding) {
            decoding = true;
            // lastResult is cleared too, so a code found before stopping does not keep the loop
            // shut.
            lastResult = null;
            requestDecodeFrame();
        }
    }

    /**
     * Shows or hides the batch / bar code switch at the bottom.
     */
    protected void showBottomScanTypeView(boolean show) {
        if (scansBottomView != null) {
            scansBottomView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Puts a view into the header above the camera frame and returns the header.
     */
    protected LinearLayout addHeaderView(View view) {
        if (headerLayout != null && view != null) {
            // The header holds at most one view, because earlier ones are removed; a null view
            // leaves the header unchanged.
            headerLayout.removeAllViews();
            headerLayout.addView(view);
            headerLayout.setVisibility(View.VISIBLE);
        }
        return headerLayout;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera twice for one surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is not closed here; onPause does that, and the next onResume then waits for a
        // new surface.
        hasSurface = false;
    }

    @Override
    public void onScanStart() {
    }

    /**
     * A code read by the PDA's built-in scanner.
     */
    @Override
    public void onSuccess(final String result) {
        // The helper's thread is not known here, so handling moves to the UI thread. lastResult is
        // not set for these codes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleDecodeInternally(result);
            }
        });
    }

    @Override
    public void onFail(PdaScanException e) {
    }
}
