/*
 * Builds and drives one vertical block of editable rows for a contact or customer record, one row
 * per CustomBaseField, and writes the user's choices back into those rows. addSingleLinkManViews
 * creates the block and hands it to the OnclickCallBack, while addCustomerLinkManModel inflates
 * the rows and keys their text and arrow views by the module id in mTextHash and mImageViewMap. A
 * tap records the module id and field id, then opens a wheel picker, starts an editing activity,
 * or forwards the field to the callback. Picker results come back through setText, which rewrites
 * the matching row and reports the value through callBackPosition. setOnclickCallBack and
 * setAcitivity must be called before rows are built or tapped, because both are used without a
 * null check.
 */
package com.jw.iworker.module.ppc.dao;

import com.jw.iworker.module.ppc.bean.CustomBaseField;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps per-tap state in fields (mSelectPostion, mFiledId, mFiledOptionName, mProvinceName), so it
 * is meant for a single UI thread handling one tap and its result at a time.
 */
public class LinkManHelper {

    /**
     * Fresh container created on each addSingleLinkManViews call; addCustomerLinkManModel clears
     * and refills it, so it must exist before that method runs.
     */
    private LinearLayout mLinkManLayout;
    /**
     * Coordinates from setLocation; only whether both are non-zero matters, and that choice picks
     * the pressed or normal icon for type-97 rows.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Used as the launcher for the editing activities and the wheel pickers, and cast to
     * FragmentActivity for the address dialog, so it must be a FragmentActivity.
     */
    private Activity mActivity;
    private String mCustomerAddress;
    private List<SingleSelectInfo> mSingleSelectData;//单选的选项
    /**
     * Maps each entry of PROVINCE_OPTION to a comma-separated list of its cities; city pickers
     * take their options from here, and a province change resets the city row to the first entry
     * of its list.
     */
    public static final Map<String ,String> PROVINCE_CITYS = new HashMap<String, String>();
    /**
     * Comma-separated province list that is forced onto any type-6 field with key "province" when
     * rows are built; each name is also a key of PROVINCE_CITYS.
     */
    public static final String PROVINCE_OPTION = "北京市,上海市,天津市,重庆市,河北省,山西省,辽宁省,吉林省,河南省,江苏省," +
        "浙江省,安徽省,福建省,江西省,山东省,湖北省,湖南省,广东省,海南省,四川省,贵州省,云南省,陕西省," +
        "甘肃省,青海省,黑龙江省,内蒙古自治区,广西壮族自治区,西藏自治区,宁夏回族自治区,新疆维吾尔自治区,台湾省," +
        "香港特别行政区,澳门特别行政区";
    static{
        //将所有省市编辑到集合中.
        PROVINCE_CITYS.put("北京市","东城区,西城区,崇文区,宣武区,朝阳区,海淀区,丰台区"+","+
            "石景山区,房山区,通州区,顺义区,门头沟区,昌平区,大兴区,怀柔区,平谷区,密云县,延庆县");
        PROVINCE_CITYS.put("上海市","黄浦区,卢湾区,徐汇区,长宁区,静安区,普陀区,闸北区,虹口区,杨浦区,宝山区,闵行区,"+
            "嘉定区,浦东新区,金山区,松江区,青浦区,南汇区,奉贤区,崇明县");
        PROVINCE_CITYS.put("天津市","和平区,河东区,河西区,南开区,河北区,红桥区,塘沽区,汉沽区,大港区,东丽区,西青区,津南区,"+
            "北辰区,武清区,宝坻区,宁河县,静海县,蓟县");
        PROVINCE_CITYS.put("重庆市","渝中区,大渡口区,江北区,沙坪坝区,九龙坡区,南岸区,北碚区,万盛区,双桥区,渝北区,巴南区,"+
            "万县区,涪陵区,永川市,合川市,江津市,南川市,长寿县,綦江县,潼南县,荣昌县,壁山县,大足县,铜梁县,梁平县," +
            "城口县,垫江县,武隆县,丰都县,忠 县,开 县,云阳县,青龙镇青龙嘴,奉节县,巫山县,巫溪县,南宾镇,中和镇," +
            "钟多镇,联合镇,汉葭镇");
        PROVINCE_CITYS.put("河北省","石家庄市,唐山市,秦皇岛市,邯郸市,邢台市,保定市,张家口市,承德市,沧州市,廊坊市," +
            "衡水市");
        PROVINCE_CITYS.put("山西省","太原市,大同市,阳泉市,长治市,晋城市,朔州市,晋中市,运城市,忻州市,临汾市,吕梁市");
        PROVINCE_CITYS.put("辽宁省","沈阳市,大连市,鞍山市,抚顺市,本溪市,丹东市,锦州市,营口市,阜新市,辽阳市,盘锦市," +
            "铁岭市,朝阳市,葫芦岛市");
        PROVINCE_CITYS.put("吉林省","长春市,吉林市,四平市,辽源市,通化市,白山市,松原市,白城市,延边朝鲜族自治州");
        PROVINCE_CITYS.put("河南省","郑州市,开封市,洛阳市,平顶山市,安阳市,鹤壁市,新乡市,焦作市,濮阳市,许昌市,漯河市," +
            "三门峡市,南阳市,商丘市,信阳市,周口市,驻马店市,济源市");
        PROVINCE_CITYS.put("江苏省","南京市,无锡市,徐州市,常州市,苏州市,南通市,连云港市,淮安市,盐城市,扬州市,镇江市," +
            "泰州市,宿迁市");
        PROVINCE_CITYS.put("浙江省","杭州市,宁波市,温州市,嘉兴市,湖州市,绍兴市,金华市,衢州市,舟山市,台州市,丽水市");
        PROVINCE_CITYS.put("安徽省","合肥市,芜湖市,蚌埠市,淮南市,马鞍山市,淮北市,铜陵市,安庆市,黄山市,滁州市,阜阳市," +
            "宿州市,巢湖市,六安市,亳州市,池州市,宣城市");
        PROVINCE_CITYS.put("福建省","福州市,厦门市,莆田市,三明市,泉州市,漳州市,南平市,龙岩市,宁德市");
        PROVINCE_CITYS.put("江西省","南昌市,景德镇市,萍乡市,九江市,新余市,鹰潭市,赣州市,吉安市,宜春市,抚州市,上饶市");
        PROVINCE_CITYS.put("山东省","济南市,青岛市,淄博市,枣庄市,东营市,烟台市,潍坊市,威海市,济宁市,泰安市,日照市,莱芜市,"+
            "临沂市,德州市,聊城市,滨州市,菏泽市");
        PROVINCE_CITYS.put("湖北省","武汉市,黄石市,襄樊市,十堰市,荆州市,宜昌市,荆门市,鄂州市,孝感市,黄冈市,咸宁市,随州市,"+
            "恩施州,仙桃市,潜江市,天门市,神农架林区");
        PROVINCE_CITYS.put("湖南省","长沙市,株洲市,湘潭市,衡阳市,邵阳市,岳阳市,常德市,张家界市,益阳市,郴州市,永州市,怀化市,"+
            "娄底市,湘西州");
        PROVINCE_CITYS.put("广东省","广州市,深圳市,珠海市,汕头市,韶关市,佛山市,江门市,湛江市,茂名市,肇庆市,惠州市,梅州市," +
            "汕尾市,河源市,阳江市,清远市,东莞市,中山市,潮州市,揭阳市,云浮市");
        PROVINCE_CITYS.put("海南省","海口市,龙华区,秀英区,琼山区,美兰区,三亚市");
        PROVINCE_CITYS.put("四川省","成都市,自贡市,攀枝花市,泸州市,德阳市,绵阳市,广元市,遂宁市,内江市,乐山市,南充市,"+
            "宜宾市,广安市,达州市,眉山市,雅安市,巴中市,资阳市,阿坝州,甘孜州,凉山州");
        PROVINCE_CITYS.put("贵州省","贵阳市,六盘水市,遵义市,安顺市,铜仁地区,毕节地区,黔西南州,黔东南州,黔南州");
        PROVINCE_CITYS.put("云南省","昆明市,大理市,曲靖市,玉溪市,昭通市,楚雄市,红河市,文山市,思茅市,西双版纳市," +
            "保山市,德宏市,丽江市,怒江市,迪庆市,临沧市");
        PROVINCE_CITYS.put("陕西省","西安市,铜川市,宝鸡市,咸阳市,渭南市,延安市,汉中市,榆林市,安康市,商洛市");
        PROVINCE_CITYS.put("甘肃省","兰州市,嘉峪关市,金昌市,白银市,天水市,武威市,张掖市,平凉市,酒泉市,庆阳市,定西市," +
            "陇南市,临夏州,甘南州");
        PROVINCE_CITYS.put("青海省","西宁市,海东地区,海北州,黄南州,海南州,果洛州,玉树州,海西州");
        PROVINCE_CITYS.put("黑龙江省","哈尔滨市,齐齐哈尔市,鸡西市,鹤岗市,双鸭山市,大庆市,伊春市,佳木斯市,七台河市,"+
            "牡丹江市,黑河市,绥化市,大兴安岭地区");
        PROVINCE_CITYS.put("内蒙古自治区","呼和浩特市,包头市,乌海市,赤峰市,通辽市,鄂尔多斯市,呼伦贝尔市,"+
            "巴彦淖尔市,乌兰察布市,兴安盟,锡林郭勒盟,阿拉善盟");
        PROVINCE_CITYS.put("广西壮族自治区","南宁市,柳州市,桂林市,梧州市,北海市,防城港市,钦州市,贵港市,"+
            "玉林市,百色市,贺州市,河池市,来宾市,崇左市");
        PROVINCE_CITYS.put("西藏自治区","拉萨市,昌都地区,山南地区,日喀则地区,那曲地区,阿里地区,林芝地区");
        PROVINCE_CITYS.put("宁夏回族自治区","银川市,石嘴山市,吴忠市,固原市,中卫市");
        PROVINCE_CITYS.put("新疆维吾尔自治区","乌鲁木齐市,克拉玛依市,吐鲁番地区,哈密地区,和田地区,阿克苏地区,喀什地区," +
            "克孜勒苏柯尔克孜自治州,巴音郭楞蒙古自治州,昌吉回族自治州,博尔塔拉蒙古自治州,伊犁哈萨克自治州,"+
            "塔城地区,阿勒泰地区,石河子市,阿拉尔市,图木舒克市,五家渠市");
        PROVINCE_CITYS.put("台湾省","台北市,高雄市,基隆市,台中市,台南市,新竹市,嘉义市,"+
            "台北县,宜兰县,桃园县,新竹县,苗栗县,台中县,彰化县,南投县,云林县,嘉义县,台南县,高雄县,屏东县,"+
            "澎湖县,台东县,花莲县");
        PROVINCE_CITYS.put("香港特别行政区","中西区,东区,九龙城区,观塘区,南区,深水埗区,黄大仙区," +
            "湾仔区,油尖旺区,离岛区,葵青区,北区,西贡区,沙田区,屯门区,大埔区,荃湾区,元朗区");
        PROVINCE_CITYS.put("澳门特别行政区","澳门地区");
    }

    private LinearLayout mBottomLayout;
    /**
     * Holds the module id of the last tapped row, taken from the row view's id, not a list
     * position; setText, getTextFiledContent and setCustomerAttenView use it to find which
     * module's rows to touch.
     */
    private int mSelectPostion;
    /**
     * Module id to that module's content TextViews, each tagged with its CustomBaseField; a
     * LinkedHashMap keeps modules in insertion order, and rebuilding the same id replaces its
     * list.
     */
    private HashMap<Integer ,List<TextView>> mTextHash = new LinkedHashMap<>();
    /**
     * Module id to the arrow ImageViews of the same rows, tagged the same way;
     * setCustomerAttenView changes the location icon through it.
     */
    private HashMap<Integer ,List<ImageView>> mImageViewMap = new LinkedHashMap<>();
    /**
     * Number of wheel columns passed to WheelViewHelper: 3 for the date picker, 1 for single
     * select.
     */
    private int mColNum;
    private WheelViewHelper mWheelViewHelper;
    private String mDateTimeStr;
    /**
     * Shared by every type-7 row: the first blank row formats the current time once, and later
     * blank rows reuse that same string.
     */
    private String mCustomerTime = null;
    private Context mContext;
    private int id = 0;//模块id
    private OnclickCallBack mOnclickCallBack;//回调
    /**
     * Overwritten on every tap; setText matches rows against it, so a result must be applied
     * before another row is tapped.
     */
    private int mFiledId = 0;//字段id
    private List<CustomBaseField> mBaseFieldData = new ArrayList<>();//字段信息
    /**
     * True gives each row the fixed item_min_high height; false lets rows wrap their content.
     */
    private boolean is_create_link_man;//是新建还是添加联系人
    private String mProvinceName;//省份名称
    /**
     * Raised by setText when a different province replaces a non-blank one. It stays raised until
     * the next setText on the tapped city row, which resets that row to the first city and clears
     * the flag.
     */
    private boolean isChangeProvince;
    /**
     * Text of the option currently chosen in the single-select picker; initSingleSelectData fills
     * it with the first option when blank, and setItemSelect replaces it with the picked entry.
     */
    private String mFiledOptionName = "";//option中的值.

    public LinkManHelper(Context context){
        mContext = context;
    }
    /**
     * The id becomes the module key for the row maps and the view id of every row. bottomLayout is
     * the container the wheel pickers attach to.
     */
    public LinkManHelper(Context context ,int id ,LinearLayout bottomLayout){
        this(context);
        this.id = id;
        this.mBottomLayout = bottomLayout;
    }

    /**
     * Must be set before any row is tapped, since pickers, activity launches and the address
     * dialog all use this Activity.
     */
    public void setAcitivity(Activity activity){
        mActivity = activity;
    }

    public void setId(int id){
        this.id = id;
    }
    /**
     * Read when rows are built to choose the icon of type-97 rows, so it should be called before
     * addSingleLinkManViews.
     */
    public void setLocation(double latitude ,double longitude){
         this.mLatitude = latitude;
         this.mLongitude = longitude;
    }
    /**
     * Does nothing for a null or empty list, so an earlier block and callback stay untouched.
     */
    public void addSingleLinkManViews(List<CustomBaseField> singleBaseFieldData ,boolean is_create_link_man){
        if(CollectionUtils.isNotEmpty(singleBaseFieldData)) {
            //添加联系人
            mBaseFieldData.clear();
            // Copies into the helper's own list, so later changes to the caller's list do not
            // alter the rows being built.
            mBaseFieldData.addAll(singleBaseFieldData);
            this.is_create_link_man = is_create_link_man;
            if (CollectionUtils.isNotEmpty(mBaseFieldData)) {
                // A new layout is created each time, so the view handed out by an earlier call is
                // not reused.
                mLinkManLayout = ViewUtils.getLinearLayoutOrientationVertical(mContext);
                addCustomerLinkManModel(mContext, mBaseFieldData);
                // The finished block goes to the caller to place on screen; the callback must
                // already be set or this call fails.
                mOnclickCallBack.callBack(mLinkManLayout);
            }
        }
    }

    /**
     * 添加一个model.
     * @param mLinkManAudits
     */
    public void addCustomerLinkManModel(Context context ,List<CustomBaseField> mLinkManAudits){
        // Clears the current block and rebuilds it from the list. New TextView and ImageView lists
        // then replace the map entries for the current module id.
        if(mLinkManAudits != null) {
            List<TextView> mTexts = new ArrayList<>();
            List<ImageView> mArrows = new ArrayList<>();
            mLinkManLayout.removeAllViews();
            for (int i = 0; i < mLinkManAudits.size(); i++) {
                LinearLayout mFieldsLayout = ViewUtils.getLinearLayoutOrientationVertical(context);
                mFieldsLayout.removeAllViews();
                final CustomBaseField mCustomerField = mLinkManAudits.get(i);
                // Each row sits inside its own vertical wrapper, and each inflated view is tagged
                // with its field so the click handler can get the field back from the view.
                final View fieldViews = LayoutInflater.from(context).inflate(R.layout.detail_customer_flow_number, null);
                final TextView mlableTv = (TextView) fieldViews.findViewById(R.id.custom_flow_label_tv);
                final TextView mRequiredTv = (TextView) fieldViews.findViewById(R.id.required_textview);
                final TextView mContentTv = (TextView) fieldViews.findViewById(R.id.custom_flow_tv);
                final ImageView view = (ImageView) fieldViews.findViewById(R.id.baseline_iv);
                final ImageView mImageViewArror = (ImageView) fieldViews.findViewById(R.id.custom_flow_arrows);
                mlableTv.setText(mCustomerField.getName());
                fieldViews.setTag(mCustomerField);
                // Every row gets the module id as its view id, so a tap tells which module was
                // touched, and the tag tells which field.
                fieldViews.setId(id);
                fieldViews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the module before customerFieldPlay runs, because the picker and
                        // setText look up rows under this key.
                        mSelectPostion = v.getId();
                        customerFieldPlay((CustomBaseField) v.getTag());
                    }
                });
                if (mCustomerField.isRequired()) {
                    mRequiredTv.setVisibility(View.VISIBLE);
                } else {
                    mRequiredTv.setVisibility(View.GONE);
                }
                int fieldType = mCustomerField.getType();
                String value = mCustomerField.getValue();
                // Types 3 (date) and 2 (money) write a default back into the field when blank, so
                // the model holds a value even if the user never taps; other types only show a
                // hint.
                if (fieldType == 3) {
                    //时间
                    if (StringUtils.isBlank(value)) {
                        // For example, a blank date field becomes today's date in year-month-day
                        // form with no zero padding, and that text also seeds the date picker.
                        mDateTimeStr = DateUtils.format(Long.valueOf(System.currentTimeMillis()), "yyyy年M月d日");
                        value = mDateTimeStr;
                        mCustomerField.setValue(value);
                    } else {
                        mDateTimeStr = value;
                    }
                    mContentTv.setText(mDateTimeStr);
                } else if (fieldType == 2) {
                    //money
                    if (StringUtils.isBlank(value)) {
                        // A blank money field is stored and shown as "0.00" rather than left
                        // empty.
                        value = "0.00";
                        mContentTv.setText("0.00");
                        mCustomerField.setValue(value);
                    } else {
                        mContentTv.setText(value);
                    }
                } else if (fieldType == 5) {
                    if (StringUtils.isBlank(value)) {
                        mContentTv.setHint("无");
                    } else {
                        mContentTv.setText(value);
                    }

                } else if (fieldType == 4) {
                    if (StringUtils.isBlank(value)) {
                        mContentTv.setHint("无");
                    } else {
                        mContentTv.setText(value);
                    }

                } else if (fieldType == 6) {
                    // Province, city, customer type and property rows differ only in hint text,
                    // except that the province row is also given the fixed province options and
                    // records its current value in mProvinceName for later city lookups.
                    if(mCustomerField.getKey().equals("province")){
                        mCustomerField.setOptions(PROVINCE_OPTION);
                        if (StringUtils.isBlank(value)) {
                            mContentTv.setHint("请选择省份");
                        } else {
                            // Remembering the province here lets a later city tap load that
                            // province's city list without the province row being tapped first.
                            mProvinceName = value;
                            mContentTv.setText(value);
                        }
                    }else if(mCustomerField.getKey().equals("city")){
                        if (StringUtils.isBlank(value)) {
                            mContentTv.setHint("请选择城市");
                        } else {
                            mContentTv.setText(value);
                        }
                    }else if(mCustomerField.getKey().equals("customer_type_name")){
                        if(StringUtils.isBlank(value)){
                            mContentTv.setHint("请选择客户类型");
                        }else{
                            mContentTv.setText(value);
                        }
                    }else if(mCustomerField.getKey().equals("property_name")){
                        if(StringUtils.isBlank(value)){
                            mContentTv.setHint("请选择客户属性");
                        }else{
                            mContentTv.setText(value);
                        }
                    }else{
                        if (StringUtils.isBlank(value)) {
                            mContentTv.setHint("请选择");
                        } else {
                            mContentTv.setText(value);
                        }
                    }
                }else if(fieldType == 1) {
                    //textArae
                    if(StringUtils.isBlank(value)){
                        // The hint combines the field's length limit with a "characters or fewer"
                        // suffix; for example, a length of 50 gives a hint starting with 50.
                        mContentTv.setHint(mCustomerField.getLength() + "字以内");
                    }else{
                        mContentTv.setText(value);
                    }
                }else if (fieldType == 7) {
                    //时间
                    if (StringUtils.isBlank(value)) {
                        // Formats the current time down to minutes only if no earlier type-7 row
                        // set mCustomerTime, so every blank type-7 row in this build shows the
                        // same time.
                        mCustomerTime = mCustomerTime == null ? DateUtils.format(System.currentTimeMillis(), "yyyy年M月d日 HH:mm") : mCustomerTime;
                        value = mCustomerTime;
                        mCustomerField.setValue(value);
                    } else {
                        mCustomerTime = value;
                        mContentTv.setText(value);
                    }
                    mContentTv.setText(mCustomerTime);
                } else if (fieldType == 100) {
                    mContentTv.setText(mCustomerField.getValue());
                } else if (fieldType == 99) {
                    mContentTv.setText(mCustomerField.getValue());
                }else if(fieldType == 97){
                    // Both coordinates must be non-zero for the pressed icon; a location of
                    // exactly 0 on either axis shows the normal icon.
                    if(mLatitude != 0 && mLongitude != 0){
                        mImageViewArror.setBackgroundResource(R.mipmap.icon_jw_create_customer_location_logo_prs);
                    }else{
                        mImageViewArror.setBackgroundResource(R.mipmap.icon_jw_create_customer_location_logo_nor);
                    }
                }else if(fieldType == 98){
                    mlableTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                }
                mContentTv.setTag(mCustomerField);
                mImageViewArror.setTag(mCustomerField);
                mTexts.add(mContentTv);
                mArrows.add(mImageViewArror);
                // The field is tagged onto both the content view and the arrow so that setText and
                // setCustomerAttenView can pick out rows by key or id.
                if(is_create_link_man){
                    mFieldsLayout.addView(fieldViews,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) context.getResources().getDimension(R.dimen.item_min_high)));
                }else{
                    mFieldsLayout.addView(fieldViews,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                mLinkManLayout.addView(mFieldsLayout);
            }
            if(CollectionUtils.isNotEmpty(mTexts)){
                // Stored under the module id used as view id above; an empty field list stores
                // nothing, so later lookups for that id find no entry.
                mTextHash.put(id ,mTexts);
            }
            if(CollectionUtils.isNotEmpty(mArrows)){
                mImageViewMap.put(id ,mArrows);
            }
        }
    }
    /**
     * 点击出来的弹窗
     * @param mCustomerField
     */
    private void customerFieldPlay(CustomBaseField mCustomerField){
        // mFiledId is set before branching, so any later setText call targets this field. Types
        // not listed below do nothing when tapped.
        if(mCustomerField != null) {
            mFiledId = mCustomerField.getId();
            int fieldType = mCustomerField.getType();
            if (fieldType == 3) {
                //时间
                mWheelViewHelper = new WheelViewHelper(mActivity ,mBottomLayout);
                mColNum = 3;
                mWheelViewHelper.disSelectDialog();
                mWheelViewHelper.setCallBack(mTimeSelectCallBack);
                // The date wheel is seeded with the tapped field's date, so it opens on the current
                // value.
                mWheelViewHelper.setTime(getTextFiledContent(mSelectPostion ,mFiledId), mColNum ,1);
                mWheelViewHelper.showSelectDialog();

            } else if (fieldType == 2) {
                //money
                // 数字编辑
                String value = getTextFiledContent(mSelectPostion ,mFiledId);
                String labletv = mCustomerField.getName();
                Intent it_text = new Intent();
                // The result comes back to the Activity's onActivityResult with request code 193,
                // which is shared with the text editor below, so the caller tells them apart by
                // the field it last tapped.
                it_text.putExtra("textNumber", 0);
                if (StringUtils.isNotBlank(labletv)) {
                    it_text.putExtra("extra.param.back.name.key", labletv);
                }
                if (StringUtils.isNotBlank(value)) {
                    it_text.putExtra("extra.param.back.name.key", labletv);
                }
                it_text.setClass(mActivity, EditMoneyNumberActivity.class);
                mActivity.startActivityForResult(it_text, 193);
                mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);

            } else if (fieldType == 6) {
                //单选
                mFiledOptionName = getTextFiledContent(mSelectPostion ,mFiledId);
                // mFiledOptionName starts as the row's current text, so the picker opens on the
                // option already shown.
                if(mCustomerField.getKey().equals("city")){
                    if(StringUtils.isBlank(mProvinceName)){
                        // With no province known, the city options are cleared and the tap ends
                        // here without showing a picker.
                        mCustomerField.setOptions("");
                        initSingleSelectData(mCustomerField);
                        return;
                    }else{
                        // City options come from the province currently recorded; if that name is
                        // not a key of the map, the field keeps its old options.
                        String citysOptions = PROVINCE_CITYS.get(mProvinceName);
                        if(StringUtils.isNotBlank(citysOptions)){
                            mCustomerField.setOptions(citysOptions);
                        }
                        // After a province change the current city text is dropped, so
                        // initSingleSelectData preselects the first city of the new province.
                        if(isChangeProvince){
                            mFiledOptionName = "";
                        }
                    }
                }else if(mCustomerField.getKey().equals("province")){
                    // Tapping the province row records its shown value, which setText later
                    // compares against to detect a change.
                    mProvinceName = mFiledOptionName;
                }
                // An empty option list shows no picker and writes nothing.
                initSingleSelectData(mCustomerField);
                if(!CollectionUtils.isEmpty(mSingleSelectData)) {
                    mWheelViewHelper = new WheelViewHelper(mActivity, mBottomLayout);
                    mColNum = 1;
                    //设置单选
                    mWheelViewHelper.setSingleSelectStrings(mSingleSelectData);
                    // Mode 2 with an empty time string puts the single-column wheel into option
                    // mode, using the list set just before.
                    mWheelViewHelper.setTime("", mColNum, 2);
                    mWheelViewHelper.setCallBack(mSingleSelectCallBack);
                    mWheelViewHelper.showSelectDialog();
                    // Writes the preselected option into the row as soon as the picker opens. For
                    // example, tapping an empty customer-type row shows the first option at once.
                    // After a province change, this call is also what resets the city row and
                    // clears isChangeProvince.
                    setText(mFiledOptionName ,"" ,0 ,0 ,0);
                }
            }  else if (fieldType == 1) {
                //textAera
                String value = getTextFiledContent(mSelectPostion ,mCustomerField.getId());
                // Opens the text editor with the label as title and the current text, if any, as
                // the starting value.
                String labletv = mCustomerField.getName();
                Intent it_text = new Intent();
                if (StringUtils.isNotBlank(labletv)) {
                    it_text.putExtra("title", labletv);
                }
                if (StringUtils.isNotBlank(value)) {
                    it_text.putExtra("value", value);
                }
                // Phone rows switch the editor to number input and send no length limit; other
                // rows pass the field's length as the limit.
                if(mCustomerField.getKey().equals("phone")){
                    it_text.putExtra("extra.param.type.key", EditInformationActivity.InformationInputType.NUMBER_TEXT);
                }else{
                    it_text.putExtra("input_text_length", mCustomerField.getLength());
                }
                it_text.setClass(mActivity, EditInformationActivity.class);
                // Shares request code 193 with the money editor.
                mActivity.startActivityForResult(it_text, 193);
                mActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out);

            } else if (fieldType == 100 || fieldType == 99
                    || fieldType == 98
                    || fieldType == 97) {
                //跳转
                mOnclickCallBack.customFiledCall(mCustomerField);
            }
        }
    }
    /**
     * Applies a result to the rows of the module in mSelectPostion. Type 98 fills the name and
     * phone rows; type 97 fills the address row; any other type, 0 from the pickers, updates the
     * row whose field id equals mFiledId, with special province and city handling. Each applied
     * value is reported through callBackPosition.
     */
    public void setText(String text ,String subText ,double mLatitude ,double mLongitude ,int type){
        //这里是 选择客户地点等...编辑
        String model = text;
        if(mTextHash != null && !mTextHash.isEmpty()) {
            // Does nothing if no rows were built or the module was removed.
            List<TextView> mTexts = mTextHash.get(mSelectPostion);
            if (!CollectionUtils.isEmpty(mTexts)) {
                for (TextView tv : mTexts) {
                    CustomBaseField mitem = (CustomBaseField) tv.getTag();
                    if (mitem != null) {
                        // Type 98 carries two values: the main text goes to the "name" row and
                        // subText to the "phone" row.
                        if(type == 98) {
                            if (mitem.getKey().equals("name")) {
                                tv.setText(model);
                            } else if (mitem.getKey().equals("phone")) {
                                tv.setText(subText);
                            }
                            // Reports once per call, when the loop reaches the first row, rather
                            // than once for each updated row.
                            if (mOnclickCallBack != null && tv == mTexts.get(0)) {
                                mOnclickCallBack.callBackPosition(mFiledId, mSelectPostion, model ,subText ,type);
                            }
                        }else if(type == 97) {
                            //返回的是客户地点
                            //这里的key就比较特殊了
                            if (StringUtils.isNotBlank(mitem.getKey()) && mitem.getKey().equals("address")) {
                                // A blank address is ignored. Otherwise the address is kept in
                                // mCustomerAddress for the confirm dialog.
                                if (StringUtils.isNotBlank(model)) {
                                    mCustomerAddress = model;
                                    // If the address row already has a value, the new values are
                                    // parked in the adress_ fields and the user is asked before
                                    // replacing it. Otherwise the row is filled at once, reported,
                                    // and the location icon refreshed, the last two only when a
                                    // callback is set.
                                    if (StringUtils.isNotBlank(mitem.getValue())) {
                                        //提示是否要改成当前地点
                                        adress_str1 = model;
                                        adress_str2 = subText;
                                        adress_mla = mLatitude;
                                        adress_mLon = mLongitude;
                                        adress_type = type;
                                        changAdress();
                                    } else {
                                        tv.setText(model);
                                        if (mOnclickCallBack != null) {
                                            mOnclickCallBack.callBackPosition(mFiledId, mSelectPostion, model ,subText ,type);
                                            //标签.
                                            setCustomerAttenView(mLatitude ,mLongitude ,model);
                                        }
                                    }
                                }
                            }
                        }else{
                            // Province and city rows need extra handling because changing the
                            // province must also reset the city.
                            if (mitem.getKey().equals("province")) {
                                if(mFiledId == mitem.getId()){
                                    // Picking a different province when one was already set raises
                                    // isChangeProvince. The city row is then reset to the first
                                    // city of the new province. The first pick of a province
                                    // leaves the city alone.
                                    if(StringUtils.isNotBlank(mProvinceName) && !mProvinceName.equals(model)){
                                        isChangeProvince = true;
                                    }
                                    mProvinceName = model;
                                    tv.setText(model);
                                    if (mOnclickCallBack != null) {
                                        mOnclickCallBack.callBackPosition(mFiledId, mSelectPostion, model, subText, type);
                                    }
                                    // For example, changing from one province to another sets each
                                    // city row in the module to the first city in the new
                                    // province's list and reports each one under its own field id.
                                    if(isChangeProvince) {
                                        for (TextView tesx : mTexts) {
                                            CustomBaseField CustomMitem = (CustomBaseField) tesx.getTag();
                                            if (CustomMitem.getKey().equals("city")) {
                                                // Takes the first comma-separated entry of the new
                                                // province's city list.
                                                String selectCity = PROVINCE_CITYS.get(mProvinceName).split(",")[0];
                                                tesx.setText(selectCity);
                                                mOnclickCallBack.callBackPosition(CustomMitem.getId(), mSelectPostion, selectCity,subText, type);
                                            }
                                        }
                                    }
                                }
                            } else if(mitem.getKey().equals("city")){
                                // On the first city update after a province change, the picked
                                // value is ignored and the row is set to the first city of the
                                // current province. If the province is blank, a fixed default
                                // province is used.
                                if(mFiledId == mitem.getId() && isChangeProvince){
                                    //要变送省份名称到所有的城市
                                    String citysOptions = PROVINCE_CITYS.get(StringUtils.isBlank(mProvinceName) ? "北京市" : mProvinceName);
                                    if(StringUtils.isNotBlank(citysOptions)){
                                        String[] firstCity = citysOptions.split(",");
                                        if(firstCity != null){
                                            mitem.setOptions(citysOptions);
                                            String s = firstCity[0];
                                            tv.setText(s);
                                            if(mOnclickCallBack != null) {
                                                mOnclickCallBack.callBackPosition(mitem.getId(), mSelectPostion, s, subText, type);
                                            }
                                        }
                                    }
                                    // Clearing the flag here means later city picks write the
                                    // chosen value normally.
                                    isChangeProvince = false;
                                }else if(mFiledId == mitem.getId()){
                                    tv.setText(model);
                                    if(mOnclickCallBack != null) {
                                        mOnclickCallBack.callBackPosition(mitem.getId(), mSelectPostion, model, subText, type);
                                    }
                                }
                            }else {
                                // Any other key is updated only on the exact field that was
                                // tapped.
                                if (mFiledId == mitem.getId()) {
                                    tv.setText(model);
                                    if (mOnclickCallBack != null) {
                                        mOnclickCallBack.callBackPosition(mFiledId, mSelectPostion, model, subText, type);
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the location icon on the arrow of the module's "custom.base.field.attend.key" row.
     */
    public void setCustomerAttenView(double mlatitude ,double mlongitude ,String model) {
        //选择了地点信息时显示已定位图标
        if (!CollectionUtils.isEmpty(mImageViewMap)) {
            List<ImageView> mArrows = mImageViewMap.get(mSelectPostion);
            if (mArrows != null) {
                for (ImageView iv : mArrows) {
                    CustomBaseField mitem = (CustomBaseField) iv.getTag();
                    if (StringUtils.isNotBlank(mitem.getKey()) && mitem.getKey().equals("custom.base.field.attend.key")) {
                        // The pressed icon needs non-zero latitude and longitude and a non-blank
                        // place text; for example, latitude 0 gives the normal icon even with a
                        // place text.
                        if (mlatitude != 0 && mlongitude != 0 && !StringUtils.isBlank(model)) {
                            iv.setBackgroundResource(R.mipmap.icon_jw_create_customer_location_logo_prs);
                        } else {
                            iv.setBackgroundResource(R.mipmap.icon_jw_create_customer_location_logo_nor);
                        }
                    }
                }
            }
        }
    }
    /**
     * 获取客户或者联系人,某个模块,某个项目的值
     * @param id
     * @return
     */
    private String getTextFiledContent(int modleTag ,int id){
        // Returns the shown text of the row in the given module whose field id matches. It returns
        // "" when the maps are empty or no row matches, and stops at the first match.
        String filedValue = "";
        if(!CollectionUtils.isEmpty(mTextHash)){
            List<TextView> mTexts = mTextHash.get(modleTag);
            for(TextView tv : mTexts){
                CustomBaseField mitem = (CustomBaseField)tv.getTag();
                if(mitem != null) {
                    if (mitem.getId() == id) {
                        filedValue = tv.getText().toString();
                        break;
                    }
                }
            }
        }
        return filedValue;
    }
    /**
     * 设置单选的option
     */
    private void initSingleSelectData(CustomBaseField CustomerField){
        // Blank options leave mSingleSelectData as it was rather than clearing it.
        if(!StringUtils.isBlank(CustomerField.getOptions())){
            mSingleSelectData = new ArrayList<>();
            // Each option is split on commas and passed through StringUtils.replaceRetrunStr
            // before it is compared or shown.
            for(int i = 0,len = CustomerField.getOptions().split(",").length; i < len ;i++){
                String value = CustomerField.getOptions().split(",")[i];
                value = StringUtils.replaceRetrunStr(value);
                SingleSelectInfo mSingleSelectInfo;
                // When nothing is chosen yet, the first option becomes the choice. For example,
                // options "A,B,C" with a blank choice give "A", marked selected.
                if(StringUtils.isBlank(mFiledOptionName) && i == 0){
                    mFiledOptionName = value;
                }
                // Every option equal to the current choice is marked selected, so duplicate names
                // are all marked.
                if(StringUtils.isNotBlank(value) && mFiledOptionName.equals(value)){
                    mSingleSelectInfo = new SingleSelectInfo(value ,i ,true);
                }else{
                    mSingleSelectInfo = new SingleSelectInfo(value ,i ,false);
                }
                mSingleSelectData.add(mSingleSelectInfo);
            }
        }
    }
    /**
     * 设置单选
     * @param selectIndex
     */
    private void setItemSelect(int selectIndex){
        // Ignores an empty list or an index past its end; otherwise the picked name becomes
        // mFiledOptionName.
        if(CollectionUtils.isNotEmpty(mSingleSelectData) && selectIndex < mSingleSelectData.size()){
            mFiledOptionName = mSingleSelectData.get(selectIndex).getName();
            for(int i = 0,size = mSingleSelectData.size();i < size;i++){
                // setText runs once for each entry whose name matches, so the tapped row shows the
                // picked option.
                if(StringUtils.isNotBlank(mFiledOptionName) && mFiledOptionName.equals(mSingleSelectData.get(i).getName())){
                    mSingleSelectData.get(i).setSelected(true);
                    setText(mFiledOptionName,"" ,0 ,0 ,0);
                }else{
                    mSingleSelectData.get(i).setSelected(false);
                }
            }
        }
    }
    /**
     * 移除一个联系人.所有的值需要清掉
     * @param id
     */
    public void removeOneModle(int id){
        // Only the text-view list for the module is removed; later setText and getTextFiledContent
        // calls for that id find no rows.
        mTextHash.remove(id);
    }
    /**
     * 时间选择的回调
     */
    WheelViewHelper.SelectCallBack mTimeSelectCallBack = new WheelViewHelper.SelectCallBack(){
        @Override
        public void callback(String mTimeStr,int selectIndex) {
            // A blank string from the date wheel is ignored; otherwise the date is kept in
            // mDateTimeStr and written to the tapped row as type 0. The index is unused.
            if(StringUtils.isNotBlank(mTimeStr)){
                mDateTimeStr = mTimeStr;
                setText(mDateTimeStr,"" ,0 ,0,0);
            }
        }

        @Override
        public void dismissCallBack() {

        }
    };
    /**
     * 单选
     */
    WheelViewHelper.SelectCallBack mSingleSelectCallBack = new WheelViewHelper.SelectCallBack(){
        @Override
        public void callback(String mTimeStr ,int selectIndex) {
             // Only the index matters here; the string argument is ignored and the option name is
             // read from mSingleSelectData.
             setItemSelect(selectIndex);
        }
        @Override
        public void dismissCallBack(){

        }
    };
    /**
     * Contract between this helper and the screen that hosts it.
     */
    public interface OnclickCallBack{
        /**
         * Receives the newly built row block so the host can attach it.
         */
        void callBack(View v);
        /**
         * Reports a changed value: the field id, the module id of the tapped row, the main and sub
         * text, and the result type, 0 for picker results, 97 or 98 for location and contact
         * results.
         */
        void callBackPosition(int filed_id ,int position ,String content ,String subContent,int type);
        /**
         * Called for types 97 to 100, which are edited by the host instead of a picker or editor
         * started here.
         */
        void customFiledCall(CustomBaseField customField);
    }
    /**
     * Must be called before addSingleLinkManViews, which calls the callback without a null check.
     */
    public void setOnclickCallBack(OnclickCallBack onclickCallBack){
        mOnclickCallBack = onclickCallBack;
    }
    /**
     * Pending values of a type-97 result, held while the replace-address dialog is open and used
     * only when the user confirms.
     */
    private double adress_mla;
    private double adress_mLon;
    private int adress_type;
    private String adress_str1;
    private String adress_str2;


    /**
     * 替换客户地点
     */
    private void changAdress() {
        // Asks whether to replace the existing address with the located one. Declining changes
        // nothing, so the row and field keep the old address.
        PromptManager.showMessageWithBtnDialog((FragmentActivity) mActivity, "提示", "是否用定位地址替换现有的客户地点描述",
                new OnDialogClickInvoke() {
                    @Override
                    public void onPositiveInvoke() {
                        // Rows are looked up again by mSelectPostion when the user confirms, so
                        // the module tapped last at that time is the one updated.
                        if (!CollectionUtils.isEmpty(mTextHash)) {
                            List<TextView> mTexts = mTextHash.get(mSelectPostion);
                            if (mTexts != null) {
                                for (TextView tv : mTexts) {
                                    CustomBaseField mitem = (CustomBaseField) tv.getTag();
                                    if (mitem.getKey().equals("address")) {
                                        tv.setText(mCustomerAddress);
                                    }
                                }
                                if (mOnclickCallBack != null) {
                                    mOnclickCallBack.callBackPosition(mFiledId, mSelectPostion, adress_str1 ,adress_str2,adress_type);
                                }
                                // The location icon uses the parked coordinates and address, not
                                // the current mLatitude and mLongitude.
                                setCustomerAttenView(adress_mla, adress_mLon, adress_str1);
                            }
                        }
                    }

                    @Override
                    public void onNegativeInvoke() {

                    }
                });
    }
}
