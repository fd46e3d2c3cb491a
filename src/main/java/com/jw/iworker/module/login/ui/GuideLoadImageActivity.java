/*
 * Shows guide images cached on disk as swipeable pages before moving on to
 * LockScreenEnterActivity, and refreshes that cache from the server in the background. On create,
 * the stored GuideLoadModel for the current company gives a JSON list of file paths. Each path
 * becomes one page and one indicator dot, and each file is decoded on its own thread and handed to
 * the main thread through a Bitmap-to-view map. If no paths are stored, the activity leaves at
 * once. The announcement request then sends the stored last time. When the reply calls for new
 * images, the stored paths are cleared, each URL is downloaded on its own thread, and each
 * finished file path is appended to the model on the main thread.
 */
package com.jw.iworker.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.EdgeEffectCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.GuideLoadHelper;
import com.jw.iworker.db.model.New.GuideLoadModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.more.ui.LockScreenEnterActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.CrashReportUtil;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import io.realm.Realm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The lock-screen activity is opened from several places here: no stored images, a file that fails
 * to load, an error in initData, or a drag past the last page.
 */
public class GuideLoadImageActivity extends FragmentActivity {

    private ViewPager mGuideVp;

    /**
     * Page views, index-aligned with the dots in mPopImage, so page i is marked by dot i.
     */
    private List<View> mImageView;
    private List<ImageView> mPopImage;
    private LinearLayout mPopMuberLayout;

    /**
     * Read by reflection from ViewPager's private mRightEdge field; it stays null if that lookup
     * fails, and then dragging past the last page does not leave the activity.
     */
    private EdgeEffectCompat rightEdge;
    /**
     * The last_time of the stored model, or 0 if no model with URLs exists;
     * getAnnouncementForService sends it to the server.
     */
    private double mLoadTime = 0;
    private boolean hasImage = true;

    @Override
    protected void onCreate(Bundle bundle) {
        // Tags crash reports with this screen's scene id before any other setup runs.
        CrashReportUtil.setUserSceneTag(IworkerApplication.getContext(), getResources().getInteger(R.integer.GuideLoadImageActivity));
        super.onCreate(bundle);
        setContentView(R.layout.act_guide_image_layout);
        // initView must run first because addPageView fills mPopMuberLayout and addGuideImage uses
        // mGuideVp.
        initView();
        initData();
    }

    protected void initView() {
        mGuideVp = (ViewPager) findViewById(R.id.guide_image_vp);
        mPopMuberLayout = (LinearLayout) findViewById(R.id.dot_viewPager);
    }

    protected void initData() {
        // This order matters: getGuideLoadForLoad sets mLoadTime, which getAnnouncementForService
        // then sends. finish() does not return early, so the request is still sent after a jump to
        // the lock screen.
        try {
            getGuideLoadForLoad();
            getAnnouncementForService();
        } catch (Exception e) {
            // Any exception from either step, such as malformed paths JSON, shows a toast and
            // moves on to the lock screen.
            ToastUtils.showShort("加载锁屏公告异常！");
            jumpToLockScreen();
        }

    }

    private void getGuideLoadForLoad() {
        // The model is keyed by the company id saved in preferences, with 0 when none is saved.
        GuideLoadModel guideLoadModel = (GuideLoadModel) DbHandler.findById(GuideLoadModel.class, (long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0));
        hasImage = false;
        // A blank urls string or the literal "[]" both count as having no images.
        if (guideLoadModel != null && StringUtils.isNotBlank(guideLoadModel.getUrls()) && !guideLoadModel.getUrls().equals("[]")) {
            mLoadTime = guideLoadModel.getLast_time();
            String pathsStr = guideLoadModel.getPaths();
            // Example: paths ["/x/1.jpg","/x/2.jpg"] gives two pages. A null or empty array leaves
            // hasImage false.
            JSONArray jsonArray = JSONArray.parseArray(pathsStr);
            if (jsonArray != null && jsonArray.size() > 0) {
                List<String> filePaths = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    filePaths.add(jsonArray.getString(i));
                }
                if (filePaths.size() > 0) {
                    hasImage = true;
                    addPageView(filePaths);
                }
            }
        }
        //判断有咩有图片
        if (!hasImage) {
            jumpToLockScreen();
        }
    }

    private void jumpToLockScreen() {
        Intent intent = new Intent(this, LockScreenEnterActivity.class);
        // The target activity receives the extra "type" with the value "type".
        intent.putExtra("type", "type");
        startActivity(intent);
        finish();
    }

    /**
     * Builds one full-size page and one dot per path. Only dot 0 starts enabled, and the selector
     * drawable draws the enabled dot differently. removeAllViews clears any older dots first.
     */
    private void addPageView(List<String> filePaths) {
        if (CollectionUtils.isNotEmpty(filePaths)) {
            mImageView = new ArrayList<View>();
            mPopImage = new ArrayList<>();
            mPopMuberLayout.removeAllViews();
            for (int i = 0; i < filePaths.size(); i++) {
                ImageView view = new ImageView(getBaseContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Loading is asynchronous, so each page stays blank until the handler sets its
                // background.
                loadImage(filePaths.get(i), view);
                mImageView.add(view);
                ImageView imageView = new ImageView(IworkerApplication.getContext().getApplicationContext());
                imageView.setImageResource(R.drawable.dot_viewpager_selector);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams.rightMargin = 20;
                imageView.setLayoutParams(layoutParams);
                if (i == 0) {
                    imageView.setEnabled(true);
                } else {
                    imageView.setEnabled(false);
                }
                mPopImage.add(imageView);
                mPopMuberLayout.addView(imageView);
            }
            addGuideImage(mImageView);
        }
    }

    /**
     * Decodes the file on a new thread. A file that cannot be opened or read sends the user to the
     * lock screen, while a file that decodes to null is skipped and its page stays blank.
     */
    private void loadImage(final String url, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    File file = new File(url);
                    FileInputStream fis = new FileInputStream(file);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        fis.close();
                    }
                    if (bitmap != null) {
                        // The map entry must be stored before the message is sent, so the handler
                        // can find the target view by this same Bitmap object.
                        binds.put(bitmap, imageView);
                        Message message = new Message();
                        message.obj = bitmap;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    jumpToLockScreen();
                }

            }
        }).start();
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                Bitmap bitmap = (Bitmap) msg.obj;
                ImageView imageView = binds.get(bitmap);
                if (imageView != null) {
                    imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
        }
    };

    /**
     * A synchronized map because loader threads write to it while the main thread reads it.
     * Entries are never removed.
     */
    private Map<Bitmap, ImageView> binds = Collections.synchronizedMap(new HashMap<Bitmap, ImageView>());

    /**
     * Static, so the counter is shared by all instances. Two downloads in the same millisecond
     * still get different names, for example 1000_0.jpg and 1000_1.jpg.
     */
    private static final AtomicInteger sFileSeq = new AtomicInteger();

    /**
     * Each URL is fetched on its own thread with 5-second connect and read timeouts, so files can
     * finish in any order. Paths are appended in the order they complete, not in URL order. On
     * failure the error is only logged and no path is recorded.
     */
    private void downloadImage(final String url) {
        final String imageUrl = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                try {
                    URL pictureUrl = new URL(imageUrl);
                    HttpURLConnection conn = (HttpURLConnection) pictureUrl.openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(false);
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setUseCaches(true);//允许缓存
                    conn.connect();
                    bis = new BufferedInputStream(conn.getInputStream());
                    // The file is named after the current millisecond and a counter. Any file
                    // already with that name is deleted, so the write starts from an empty file.
                    File file = new File(FileUtils.BASE_FILE_DISK_DIR + System.currentTimeMillis() + "_" + sFileSeq.getAndIncrement() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    byte[] b = new byte[1024];
                    int len;
                    while ((len = bis.read(b)) != -1) {
                        bos.write(b, 0, len);
                    }
                    // Pushes the buffered bytes into the file before its path is reported.
                    bos.flush();
                    JSONObject data = new JSONObject();
                    data.put("path", file.getPath());
                    Message message = new Message();
                    message.obj = data;
                    handlerDownload.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (bis != null) {
                            bis.close();
                        }
                        if (bos != null) {
                            bos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on the main thread, so every path is written to Realm there, one message at a time.
     */
    Handler handlerDownload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                saveGuideLoadModel((JSONObject) msg.obj);
            }
        }
    };

    /**
     * Re-reads the model, parses its paths (a blank value starts an empty array), appends the new
     * path and stores the result. Example: "" then a.jpg gives ["a.jpg"], and then b.jpg gives
     * ["a.jpg","b.jpg"]. If no model exists, the path is dropped.
     */
    private void saveGuideLoadModel(JSONObject data) {
        GuideLoadModel guideLoadModel = (GuideLoadModel) DbHandler.findById(GuideLoadModel.class, (long) PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0));
        if (guideLoadModel != null) {
            Realm realm = DbHandler.getRealm();
            realm.beginTransaction();
            JSONArray jsonArray = new JSONArray();
            if (StringUtils.isNotBlank(guideLoadModel.getPaths())) {
                jsonArray = JSONArray.parseArray(guideLoadModel.getPaths());
            }
            jsonArray.add(data.getString("path"));
            guideLoadModel.setPaths(jsonArray.toJSONString());
            realm.commitTransaction();
            DbHandler.add(guideLoadModel);
        }
    }

    private void addGuideImage(List<View> mList) {
        // The adapter takes the same views list that the dots were built against, so counts match.
        mGuideVp.setAdapter(new GuildImageAdapter(getBaseContext(), mList));

        try {
            // Both private edge fields are made accessible, but only the right edge is kept. Any
            // reflection failure is logged and leaves rightEdge null.
            Field leftEdgeField = mGuideVp.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = mGuideVp.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(mGuideVp);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping the pager moves forward one page with animation.
        mGuideVp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = mGuideVp.getCurrentItem();
                mGuideVp.setCurrentItem(position + 1, true);
            }
        });
        mGuideVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // position is the left page of the visible pair, so while dragging forward the
                // current dot stays lit until the next page is reached.
                for (int i = 0; i < mPopImage.size(); i++) {
                    mPopImage.get(i).setEnabled(false);
                }
                mPopImage.get(position).setEnabled(true);
                // An unfinished right edge effect means the user is pulling past the last page,
                // which opens the lock screen and closes this activity.
                if (rightEdge != null && !rightEdge.isFinished()) {
                    Intent intent = new Intent(GuideLoadImageActivity.this, LockScreenEnterActivity.class);
                    intent.putExtra("type", "type");
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the prebuilt page views. instantiateItem returns the view itself as the page key, so
     * isViewFromObject is a plain identity check.
     */
    public class GuildImageAdapter extends PagerAdapter {

        private Context context;
        private List<View> mData;

        public GuildImageAdapter(Context context, List<View> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is reused for its position, and destroyItem removes it before
            // it can be added again.
            container.addView(mData.get(position));
            return mData.get(position);
        }


        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mData.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


    }

    /**
     * Sends company_id and last_time, where last_time is mLoadTime converted by
     * DateUtils.mDoubletoLong and then integer-divided by 1000.
     */
    private void getAnnouncementForService() {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", (long) 0));
        params.put("last_time", DateUtils.mDoubletoLong(mLoadTime) / 1000);
        NetworkLayerApi.getAnnouncement(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        // The reply's model is saved at once. Status 1 forces a full reload: paths
                        // are cleared and every URL is fetched again.
                        GuideLoadModel model = GuideLoadHelper.guideLoadModelWithDictionary(response);
                        DbHandler.add(model);
                        if (model.getStatus() == 1) {
                            model.setPaths("");
                            DbHandler.add(model);
                            downloadImageFiles(model.getUrls());
                        } else {
                            JSONArray jsonArray = JSONArray.parseArray(model.getUrls());
                            if (jsonArray != null) {
                                // Otherwise images are fetched again only when there are more URLs
                                // than stored paths, e.g. 3 URLs and 2 paths, which clears paths
                                // and fetches all 3. Blank paths parse to null and also cause a
                                // fetch.
                                JSONArray pathsArray = JSONArray.parseArray(model.getPaths());
                                if (pathsArray == null || jsonArray.size() > pathsArray.size()) {
                                    model.setPaths("");
                                    DbHandler.add(model);
                                    downloadImageFiles(model.getUrls());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse or storage errors are only logged; the pages already shown stay as
                        // they are.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, and the cached images keep being shown.
                error.printStackTrace();
            }
        });
    }


    /**
     * Starts one download thread per URL. A null or empty array starts none.
     */
    private void downloadImageFiles(String urls) {
        JSONArray jsonArray = JSONArray.parseArray(urls);
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                downloadImage(jsonArray.getString(i));
            }

        }
    }

    /**
     * Back opens the home screen instead of closing this activity, because super is not called.
     * The activity stays in its task.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }


}
