/*
 * Shows a post's attachments as a list inside a titled section, in this order: pictures, then an
 * optional sign-in picture, then files. setEnclosure builds the list view and its EnclosureAdapter
 * on first use and only clears the adapter on later calls. It then converts each source into
 * Enclosure items tagged "image" or "file". The url and bigUrl lists hold the thumbnail and
 * original addresses of the images in row order. An image click sends bigUrl with the row position
 * to ImageShowActivity, which only works because images come before files. The adapter hides the
 * whole section whenever it reports zero items.
 */
package com.jw.iworker.widget.relativeUtils;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.PostPicturesHelper;
import com.jw.iworker.db.model.New.MySignInfo;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.documenCenter.ui.FileViewActivity;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.ListItemAdapter;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogListView;

import java.util.ArrayList;
import java.util.List;

public class TitleImageLayout extends TitleLinearLayout {

    private LogListView listView;
    /**
     * Thumbnail addresses of the shown images, in the same order as the image rows; the viewer
     * gets these only when bigUrl is null.
     */
    private ArrayList<String> url;
    /**
     * Original-size addresses, parallel to url, passed whole to the image viewer so it can page
     * through every image.
     */
    private ArrayList<String> bigUrl;
    private EnclosureAdapter adapter;
    /**
     * When false, the last row of the list draws no bottom line.
     */
    private boolean bottomLinShow = true;

    public TitleImageLayout(Context context) {
        super(context);
    }

    public TitleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Shows pictures and files with no sign-in picture and a bottom line on every row.
     */
    public void setEnclosure(List<PostPicture> pictures, List<PostFile> files) {
        setEnclosure(pictures, null, files, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);

    }

    private static final String TAG = "TitleImageLayout";

    /**
     * Replaces url and bigUrl with fresh lists on every call, so they match only the current
     * pictures. A null or empty list still resets them and adds no image rows.
     */
    private void changeImageToEn(List<PostPicture> pictures) {
        ArrayList<Enclosure> enclosures = new ArrayList<Enclosure>();
        url = new ArrayList<String>();
        bigUrl = new ArrayList<String>();
        if (CollectionUtils.isNotEmpty(pictures)) {
            for (int i = 0; i < pictures.size(); i++) {
                PostPicture picture = pictures.get(i);
                String smallUrl = picture.getThumbnail_pic();
                String origenUrl = picture.getOriginal_pic();
                url.add(smallUrl);
                bigUrl.add(origenUrl);
                Enclosure image = new Enclosure(picture, "image");
                enclosures.add(image);
            }
        }

        adapter.addList(enclosures);

    }

    /**
     * Files go after all images, so their rows never shift the image positions the viewer uses as
     * indices.
     */
    private void changeFileToEn(List<PostFile> files) {
        ArrayList<Enclosure> enclosures = new ArrayList<Enclosure>();

        if (CollectionUtils.isNotEmpty(files)) {
            for (int i = 0; i < files.size(); i++) {
                PostFile file = files.get(i);
                Enclosure enclosure = new Enclosure(file, "file");
                enclosures.add(enclosure);
            }
        }
        adapter.addList(enclosures);
    }

    /**
     * Only empties the adapter. The list view stays attached and the adapter stays set, so the
     * next setEnclosure takes the clearing branch and does not add a second list.
     */
    @Override
    public void removeAllViews() {
        if (adapter != null) {
            adapter.clearAll();
        }
    }

    /**
     * Both strings are JSON arrays, the first of pictures and the second of files, and a blank
     * string counts as an empty list. If either fails to parse, the exception is printed and the
     * section is left as it was.
     */
    public void setEnclosure(String assinInfoStr, String attitude_image) {
        try {
            ArrayList<PostPicture> assinInfos = new ArrayList<>();
            if (StringUtils.isNotBlank(assinInfoStr)) {
                assinInfos.addAll(JSON.parseArray(assinInfoStr, PostPicture.class));
            }
            ArrayList<PostFile> files = new ArrayList<>();
            if (StringUtils.isNotBlank(attitude_image)) {
                files.addAll(JSON.parseArray(attitude_image, PostFile.class));
            }
            setEnclosure(assinInfos, files);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEnclosure(List<PostPicture> pictures, MySignInfo signInfo, List<PostFile> files, boolean bottomLinshow) {
        //为false时不显示最后一个条目的底部线条
        this.bottomLinShow = bottomLinshow;

        // The list view is created and added only once. Its divider height is zero, so the list
        // draws no separator of its own between rows.
        if (adapter == null) {
            listView = new LogListView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(params);
            addContentView(listView);
            listView.setDividerHeight(0);
            adapter = new EnclosureAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.clearAll();
        }
        //先加载图片，再加载文件
        changeImageToEn(pictures);
        //签到记录的图片信息
        if (signInfo != null && signInfo.getPicture() != null) {
            if (url == null) {
                url = new ArrayList<String>();
            }
            if (bigUrl == null) {
                bigUrl = new ArrayList<String>();
            }

            PostPicture postPicture = new PostPicture();
            String smallUrl = signInfo.getPicture().getThumbnail_pic();
            String origenUrl = signInfo.getPicture().getOriginal_pic();
            url.add(smallUrl);
            bigUrl.add(origenUrl);
            postPicture.setThumbnail_pic(smallUrl);
            postPicture.setOriginal_pic(origenUrl);
            postPicture.setFilename("签到图片");

            Enclosure image = new Enclosure(postPicture, "image");
            adapter.addItem(image);
        }
        changeFileToEn(files);

        // getCount itself already hides the section when nothing was added, so only the shown case
        // is handled here.
        if (adapter.getCount() > 0) {
            setVisibility(VISIBLE);
        }
    }

    class EnclosureAdapter extends ListItemAdapter<Enclosure> {

        public EnclosureAdapter() {
            super(TitleImageLayout.this.getContext());
        }

        /**
         * Counting has a side effect: the whole section is hidden when the adapter is empty and
         * shown otherwise. Clearing the adapter therefore hides the section as soon as the list
         * asks for the count.
         */
        @Override
        public int getCount() {
            int count = super.getCount();
            if (count == 0) {
                TitleImageLayout.this.setVisibility(GONE);
            } else {
                TitleImageLayout.this.setVisibility(VISIBLE);
            }
            return count;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ContentRelativeLayout layout;
            // A recycled row is reused only if it is a ContentRelativeLayout; its listener is
            // replaced below for the new position.
            if (convertView instanceof ContentRelativeLayout) {
                layout = (ContentRelativeLayout) convertView;
            } else {
                layout = new ContentRelativeLayout(TitleImageLayout.this.getContext());
            }
            layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The item is looked up at click time through the captured position. For an
                    // image, that position indexes the URL array directly. For example, with two
                    // pictures and one file, the second picture sits at position 1 and opens the
                    // viewer on bigUrl[1].
                    Enclosure enclosure = adapter.getItem(position);
                    if (enclosure.type.equals("file")) {
                        Intent i = new Intent();
                        i.setClass(TitleImageLayout.this.context, FileViewActivity.class);
                        // The file reaches the viewer through the application object, not through
                        // the intent.
                        IworkerApplication.getInstance().setFilesModel(enclosure.file);
                        TitleImageLayout.this.context.startActivity(i);

                    } else if (enclosure.type.equals("image")) {

                        Intent i = new Intent(TitleImageLayout.this.context, ImageShowActivity.class);

                        ArrayList<String> imageList;
                        if (bigUrl == null) {
                            imageList = url;
                        } else {
                            imageList = bigUrl;
                        }

                        i.putExtra("url", imageList.toArray(new String[imageList.size()]));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("position", position);
                        TitleImageLayout.this.context.startActivity(i);
                    }
                }
            });
            Enclosure enclosure = getItem(position);
            ImageView imageView = null;

            if (enclosure.type.equals("file")) {
                PostFile file = enclosure.file;
                layout.setVisibility(VISIBLE);
                String fileName = file.getFilename();
                // File rows use a type icon chosen from the file name, shown centred without
                // scaling. Image rows load the thumbnail and fall back to a load-fail picture.
                imageView = layout.setLeftImageResource(getFileResId(fileName));
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                layout.setLeftTextViewText(fileName);
            } else if (enclosure.type.equals("image")) {
                PostPicture picture = enclosure.image;
                layout.setVisibility(View.VISIBLE);
                String smallUrl = PostPicturesHelper.getSmallPic(picture);
                imageView = layout.setLeftImageUrl(smallUrl, R.mipmap.file_load_fail);
                String fileName = picture.getFilename();
                layout.setLeftTextViewText(fileName);
            } else {
                // An item with any other type tag keeps its row but hides it.
                layout.setVisibility(View.GONE);
            }
            // Every icon is set to 40dp square, 16dp from the left and vertically centred,
            // whichever branch produced it.
            if (imageView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewUtils
                        .dip2px(40), ViewUtils.dip2px(40));
                params.setMargins(ViewUtils.dip2px(16), 0, 0, 0);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                imageView.setLayoutParams(params);
            }

            // Only the last row loses its line. With three items, position 2 equals getCount() - 1
            // and hides the line, while positions 0 and 1 show it.
            if (!bottomLinShow) {
                boolean is = true;
                if (position == getCount() - 1) {
                    is = false;
                }
                layout.setVisibleBottomLine(is);
            }

            return layout;
        }
    }

    /**
     * One list entry. type is "image" or "file" and says which of image or file is set; the other
     * stays null.
     */
    class Enclosure {

        public Enclosure(PostPicture image, String type) {
            super();
            this.image = image;
            this.type = type;
        }

        public Enclosure(PostFile file, String type) {
            super();
            this.file = file;
            this.type = type;
        }

        public PostPicture image;
        public PostFile file;
        public String type;
    }

    /**
     * Picks an icon by a plain, case-sensitive suffix match. "plan.docx" gets the doc icon and
     * "a.xlsx" the xls icon. "REPORT.PDF", a blank name and any other suffix get the unknown-type
     * icon. The suffix is tested without a dot, so a name like "notepdf" also matches pdf.
     */
    public static int getFileResId(String fileName) {
        if (StringUtils.isNotBlank(fileName)) {
            if (fileName.endsWith("rar")) {
                return R.mipmap.file_type_rar;
            } else if (fileName.endsWith("doc")) {
                return R.mipmap.file_type_doc;
            } else if (fileName.endsWith("docx")) {
                return R.mipmap.file_type_doc;
            } else if (fileName.endsWith("mp3")) {
                return R.mipmap.file_type_mp3;
            } else if (fileName.endsWith("pdf")) {
                return R.mipmap.file_type_pdf;
            } else if (fileName.endsWith("ppt")) {
                return R.mipmap.file_type_ppt;
            } else if (fileName.endsWith("txt")) {
                return R.mipmap.file_type_txt;
            } else if (fileName.endsWith("xls")) {
                return R.mipmap.file_type_xls;
            } else if (fileName.endsWith("xlsx")) {
                return R.mipmap.file_type_xls;
            }

        }
        return R.mipmap.file_type_dont_know;
    }

}
