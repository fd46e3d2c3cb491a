/*
 * Shows a contact list of MyUser rows with name and avatar, and a letter header on the first row
 * of each first-letter group. mAllData holds the full list, while the base adapter's mData holds
 * the rows on screen. setFilter rebuilds mData from mAllData by keyword match. mPinyinFirstLetter
 * maps each letter to the index of its first shown row, and convert reads it to decide where
 * headers go, so it must be rebuilt whenever the shown rows change. The two static helpers compute
 * the first and last index of each letter from a list ordered by letter.
 */
package com.jw.iworker.module.homepage.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AddressListAdapter extends BaseQuickAdapter<MyUser, BaseViewHolder> {


    /**
     * Full unfiltered list. setFilter always searches this list, so clearing the keyword can bring
     * back every user.
     */
    private List<MyUser> mAllData = new ArrayList<>();

    /**
     * Maps each letter to the index of its first row among the shown rows. It stays empty until
     * setDataSet or setFilter fills it, so no header is switched on before then.
     */
    private HashMap<String, Integer> mPinyinFirstLetter = new HashMap<>();
    /**
     * Copy of the letter-to-last-index map passed to setDataSet.
     */
    private HashMap<String, Integer> lastIndexMap = new HashMap<>();


    public AddressListAdapter(int layoutResId, List<MyUser> data) {
        super(layoutResId, data);
        mAllData.addAll(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyUser model) {
        helper.setText(R.id.name, model.getName());
        helper.setVisible(R.id.position,false).setVisible(R.id.split,false);

        ImageView imageView = helper.getView(R.id.img_head_portrait);
        if (StringUtils.isNotBlank(model.getProfile_image_url())) {
            GlideUtils.loadRoundImage(model.getProfile_image_url(), R.mipmap.img_address_default, ViewUtils.dip2px(5), imageView);
        } else {
            imageView.setImageResource(R.mipmap.img_address_default);
        }

        String first = model.getFirstLetter();

        if (StringUtils.isNotBlank(first)) {
            if (mPinyinFirstLetter != null && first != null) {
                if(mPinyinFirstLetter.get(first)!=null) {
                    // The adapter position also counts header views, so they are subtracted to get
                    // the data index. With one header and B first at index 2, the row at adapter
                    // position 3 shows the B header.
                    if (helper.getAdapterPosition() - getHeaderLayoutCount() == mPinyinFirstLetter.get(first).intValue()) {
                        // setGone with true makes the header visible, and the letter is shown in
                        // upper case.
                        helper.setGone(R.id.groupto, true).setText(R.id.groupto, first.toUpperCase());
                    } else {
                        helper.setGone(R.id.groupto, false).setText(R.id.groupto, "");
                    }
                }
            }
        }

    }

    /**
     * Both lists are replaced, but the letter maps are replaced only when data is non-empty, so
     * empty data keeps the old maps. No notify call is made here.
     */
    public void setDataSet(List<MyUser> data, HashMap<String, Integer> pinyinFirstLetter, HashMap<String, Integer> lastIndexMap) {
        mAllData.clear();
        mData.clear();
        if (!CollectionUtils.isEmpty(data)) {
            mAllData.addAll(data);
            mData.addAll(data);
            if (mPinyinFirstLetter != null && pinyinFirstLetter != null) {
                mPinyinFirstLetter.clear();
                mPinyinFirstLetter.putAll(pinyinFirstLetter);
            }
            if (this.lastIndexMap != null && lastIndexMap != null) {
                this.lastIndexMap.clear();
                this.lastIndexMap.putAll(lastIndexMap);
            }
        }
    }

    /**
     * 遍历list根据拼音第一个字母建立索引
     * eg : key A->0
     * B->2
     * C->4
     */
    public static HashMap<String, Integer> initPinyinFirstLetters(List<MyUser> data) {
        // Only the first index of each letter is kept, and blank letters are skipped. For A, A, B
        // this gives A->0 and B->2. Keys are case-sensitive, so "a" and "A" are separate entries.
        HashMap<String, Integer> pinIndexMap = new HashMap<>();

        for (int i = 0; i < data.size(); i++) {
            String first = data.get(i).getFirstLetter();
            if (StringUtils.isNotBlank(first)) {
                if (!pinIndexMap.containsKey(first)) {
                    pinIndexMap.put(first, i);
                }
            }
        }


        return pinIndexMap;
    }

    /**
     * 拼音首字母标签，根据该值进行索引滑动
     */
    public static HashMap<String, Integer> initPinyinLastIndex(List<MyUser> mData) {
        HashMap<String, Integer> pinIndexMap = new HashMap<>();

        if (CollectionUtils.isEmpty(mData)) {
            return pinIndexMap;
        }

        String flagPinyin = mData.get(0).getFirstLetter();

        for (int i = 0; i < mData.size(); i++) {
            String pinyin = mData.get(i).getFirstLetter();
            // A run ends at a blank letter or a change of letter, and the run's last index is
            // stored. For A, A, B, C this gives A->1 and B->2. The final run C is stored after
            // the loop, giving C->3.
            if (!StringUtils.isNotBlank(pinyin) || !pinyin.equals(flagPinyin)) {
                pinIndexMap.put(flagPinyin, i - 1);
                flagPinyin = pinyin;
            }
        }
        pinIndexMap.put(flagPinyin, mData.size() - 1);

        return pinIndexMap;
    }


    public void setFilter(String keyword) {
        mData.clear();
        // An empty keyword matches every user, since contains("") is true.
        String word = keyword.toLowerCase(Locale.getDefault());


        for (MyUser model : mAllData) {
            String phone = getDisplayPhoneNumber(model);
            // The "|" prefixes stop a keyword from matching across the end of one field and the
            // start of the phone, email or work-number text.
            phone = "|" + phone;

            String searchWorkNumber = "|" + getWorkNumber(model);

            String searchEmail = (model.getEmail()==null)?"":"|" + model.getEmail().toLowerCase(Locale.getDefault());

            // The match text is the lower-cased letter twice, then name, full name and first_char,
            // then the "|"-prefixed phone or work email, email and work number.
            String compare = model.getFirstLetter().toLowerCase().concat(model.getFirstLetter().toLowerCase()).concat(model.getName());
            compare = compare.concat(StringUtils.checkString(model.getFullname())).concat(StringUtils.checkString(model.getFirst_char())).concat(phone).concat(searchEmail).concat(searchWorkNumber);
            if (compare.contains(word)) {
                mData.add(model);
            }
        }
        // The map is rebuilt over the filtered rows, so each header falls on the first row of its
        // letter in the filtered result.
        mPinyinFirstLetter.clear();
        mPinyinFirstLetter = initPinyinFirstLetters(mData);
        setNewData(mData);
    }

    /**
     * Uses the work mobile if it is not blank, else the work email, else an empty string.
     */
    private String getDisplayPhoneNumber(MyUser user) {
        String phoneNumber = "";
        if (StringUtils.isNotBlank(user.getWork_mobile())) {
            phoneNumber = user.getWork_mobile();
        } else if (StringUtils.isNotBlank(user.getWork_email())) {
            phoneNumber = user.getWork_email();
        }
        return phoneNumber;
    }

    private String getWorkNumber(MyUser user) {
        String workNumber = "";
        if (user != null) {
            String number = user.getEmployee_number();
            if (StringUtils.isNotBlank(number)) {
                workNumber = number;
            }
        }
        return workNumber;
    }


    /**
     * State -1 gives one suffix, state 0 or 2 gives another, and every other state gives an empty
     * string.
     */
    public String getUserStateString(MyUser myUser) {
        int state = myUser.getState();
        String userStateString = "";
        if (state == -1) {
            userStateString = "(已停用)";
        } else if (myUser.getState() == 0 || myUser.getState() == 2) {
            userStateString = "(未激活)";
        }
        return userStateString;
    }
}
