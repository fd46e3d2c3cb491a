/*
 * Builds one vertical block of tappable rows from a list of CustomBaseField records, then routes
 * each tap to a wheel dialog, an edit screen or the host callback, and writes the picked value
 * back into the matching row. Each block's value TextViews and arrow ImageViews are stored under
 * the block id in two maps, and the last tapped block id and field id are remembered, so later
 * setText calls know which row to update. Province and city rows share state: the chosen province
 * picks the city option list, and changing it resets the city to that province's first entry.
 * setAcitivity, setLocation and setOnclickCallBack should be called before rows are built or
 * tapped, since both paths use them.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.module.ppc.bean.CustomBaseField;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no static UI state: each instance owns its own row maps, click state and wheel helper,
 * while the province and city tables are shared static data.
 */
public class LinkManHelper {
    /**
     * Rebuilt on each tap of a type 3 row, attached to mBottomLayout.
     */
    private WheelViewHelper mWheelViewHelper;
    /**
     * Private copy of the field list last passed to addSingleLinkManViews, cleared and refilled on
     * each call.
     */
    private List<CustomBaseField> mBaseFieldData=new ArrayList<>();
    private Context mContext;
    private Activity mActivity;
    private double mLatitude;
    private double mLongitude;
    /**
     * Maps a block id to the value TextViews of its rows in row order. Each TextView is tagged
     * with its CustomBaseField, which is how setText and getTextFiledContent find a row by key or
     * field id.
     */
    private HashMap<Integer,List<TextView>> mTextHash=new LinkedHashMap<>();
    /**
     * Same layout as mTextHash, but holds each row's arrow ImageView, used to swap the location
     * icon.
     */
    private HashMap<Integer,List<ImageView>> mImageViewMap=new LinkedHashMap<>();
    /**
     * Container for the rows of the current block. It is replaced by a fresh layout on each
     * addSingleLinkManViews call and handed to the host through callBack.
     */
    private LinearLayout mLinkManLayout;
    private String mDateTimeStr;
    private String mCustomerTime=null;
    /**
     * Block id given to every row view built next, and so the key under which those rows are
     * stored in the two maps.
     */
    private int id=0;
    /**
     * Holds the block id read from the tapped row view, not a row index. setText,
     * getTextFiledContent and setCustomerAttenView use it as the map key.
     */
    private int mSelectPostion;//点击
    /**
     * CustomBaseField id of the last tapped row; setText only updates the row whose tag has this
     * id, outside the name/phone and address modes.
     */
    private int mFiledId=0;
    private String mCustomerAddress;
    /**
     * Name of the currently selected single-choice option. When blank, initSingleSelectData takes
     * the first option as the selection.
     */
    private String mFiledOptionName="";
    private LinearLayout mBottomLayout;
    private OnclickCallBack mOnclickCallBack;
    /**
     * Options of the last tapped choice row as built by initSingleSelectData; setItemSelect
     * indexes into it with the wheel position.
     */
    private List<SingleSelectInfo> mSingleSelectData;
    /**
     * Maps each province name in PROVINCE_OPTION to its comma-separated list of cities or
     * districts. Every entry of PROVINCE_OPTION has a key here, so lookups with a name picked from
     * that list find a value.
     */
    public static final Map<String,String> PROVINCE_CITYS=new HashMap<>();
    public static final String COUNTRY_OPTION = "\u5b89\u54e5\u62c9,\u963f\u5bcc\u6c57,\u963f\u5c14\u5df4\u5c3c\u4e9a,\u963f\u5c14\u53ca\u5229\u4e9a,\u5b89\u9053\u5c14\u5171\u548c\u56fd,\u5b89\u572d\u62c9\u5c9b,\u5b89\u63d0\u74dc\u548c\u5df4\u5e03\u8fbe,\u963f\u6839\u5ef7,\u4e9a\u7f8e\u5c3c\u4e9a,\u6fb3\u5927\u5229\u4e9a,\u5965\u5730\u5229,\u963f\u585e\u62dc\u7586,\u5df4\u54c8\u9a6c,\u5df4\u6797,\u5b5f\u52a0\u62c9\u56fd,\u5df4\u5df4\u591a\u65af,\u767d\u4fc4\u7f57\u65af,\u6bd4\u5229\u65f6,\u4f2f\u5229\u5179,\u8d1d\u5b81,\u767e\u6155\u5927\u7fa4\u5c9b,\u73bb\u5229\u7ef4\u4e9a,\u535a\u8328\u74e6\u7eb3,\u5df4\u897f,\u6587\u83b1,\u4fdd\u52a0\u5229\u4e9a,\u5e03\u57fa\u7eb3\u6cd5\u7d22,\u7f05\u7538,\u5e03\u9686\u8fea,\u5580\u9ea6\u9686,\u52a0\u62ff\u5927,\u4e2d\u975e\u5171\u548c\u56fd,\u4e4d\u5f97,\u667a\u5229,\u4e2d\u56fd,\u54e5\u4f26\u6bd4\u4e9a,\u521a\u679c,\u5e93\u514b\u7fa4\u5c9b,\u54e5\u65af\u8fbe\u9ece\u52a0,\u53e4\u5df4,\u585e\u6d66\u8def\u65af,\u6377\u514b,\u4e39\u9ea6,\u5409\u5e03\u63d0,\u591a\u7c73\u5c3c\u52a0\u5171\u548c\u56fd,\u5384\u74dc\u591a\u5c14,\u57c3\u53ca,\u8428\u5c14\u74e6\u591a,\u7231\u6c99\u5c3c\u4e9a,\u57c3\u585e\u4fc4\u6bd4\u4e9a,\u6590\u6d4e,\u82ac\u5170,\u6cd5\u56fd,\u6cd5\u5c5e\u572d\u4e9a\u90a3,\u52a0\u84ec,\u5188\u6bd4\u4e9a,\u683c\u9c81\u5409\u4e9a,\u5fb7\u56fd,\u52a0\u7eb3,\u76f4\u5e03\u7f57\u9640,\u5e0c\u814a,\u683c\u6797\u7eb3\u8fbe,\u5173\u5c9b,\u5371\u5730\u9a6c\u62c9,\u51e0\u5185\u4e9a,\u572d\u4e9a\u90a3,\u6d77\u5730,\u6d2a\u90fd\u62c9\u65af,\u9999\u6e2f,\u5308\u7259\u5229,\u51b0\u5c9b,\u5370\u5ea6,\u5370\u5ea6\u5c3c\u897f\u4e9a,\u4f0a\u6717,\u4f0a\u62c9\u514b,\u7231\u5c14\u5170,\u4ee5\u8272\u5217,\u610f\u5927\u5229,\u7259\u4e70\u52a0,\u65e5\u672c,\u7ea6\u65e6,\u67ec\u57d4\u5be8,\u54c8\u8428\u514b\u65af\u5766,\u80af\u5c3c\u4e9a,\u97e9\u56fd,\u79d1\u5a01\u7279,\u5409\u5c14\u5409\u65af\u5766,\u8001\u631d,\u62c9\u8131\u7ef4\u4e9a,\u9ece\u5df4\u5ae9,\u83b1\u7d22\u6258,\u5229\u6bd4\u91cc\u4e9a,\u5229\u6bd4\u4e9a,\u5217\u652f\u6566\u58eb\u767b,\u7acb\u9676\u5b9b,\u5362\u68ee\u5821,\u6fb3\u95e8,\u9a6c\u8fbe\u52a0\u65af\u52a0,\u9a6c\u62c9\u7ef4,\u9a6c\u6765\u897f\u4e9a,\u9a6c\u5c14\u4ee3\u592b,\u9a6c\u91cc,\u9a6c\u8033\u4ed6,\u6bdb\u91cc\u6c42\u65af,\u58a8\u897f\u54e5,\u6469\u5c14\u591a\u74e6,\u6469\u7eb3\u54e5,\u8499\u53e4,\u8499\u7279\u585e\u62c9\u7279\u5c9b,\u6469\u6d1b\u54e5,\u83ab\u6851\u6bd4\u514b,\u7eb3\u7c73\u6bd4\u4e9a,\u7459\u9c81,\u5c3c\u6cca\u5c14,\u8377\u5170,\u65b0\u897f\u5170,\u5c3c\u52a0\u62c9\u74dc,\u5c3c\u65e5\u5c14,\u5c3c\u65e5\u5229\u4e9a,\u671d\u9c9c,\u632a\u5a01,\u963f\u66fc,\u5df4\u57fa\u65af\u5766,\u5df4\u62ff\u9a6c,\u5df4\u5e03\u4e9a\u65b0\u51e0\u5185\u4e9a,\u5df4\u62c9\u572d,\u79d8\u9c81,\u83f2\u5f8b\u5bbe,\u6ce2\u5170,\u6cd5\u5c5e\u73bb\u5229\u5c3c\u897f\u4e9a,\u8461\u8404\u7259,\u6ce2\u591a\u9ece\u5404,\u5361\u5854\u5c14,\u7f57\u9a6c\u5c3c\u4e9a,\u4fc4\u7f57\u65af,\u5723\u5362\u897f\u4e9a,\u5723\u6587\u68ee\u7279\u5c9b,\u5723\u9a6c\u529b\u8bfa,\u5723\u591a\u7f8e\u548c\u666e\u6797\u897f\u6bd4,\u6c99\u7279\u963f\u62c9\u4f2f,\u585e\u5185\u52a0\u5c14,\u585e\u820c\u5c14,\u585e\u62c9\u5229\u6602,\u65b0\u52a0\u5761,\u65af\u6d1b\u4f10\u514b,\u65af\u6d1b\u6587\u5c3c\u4e9a,\u6240\u7f57\u95e8\u7fa4\u5c9b,\u7d22\u9a6c\u91cc,\u5357\u975e,\u897f\u73ed\u7259,\u65af\u91cc\u5170\u5361,\u82cf\u4e39,\u82cf\u91cc\u5357,\u65af\u5a01\u58eb\u5170,\u745e\u5178,\u745e\u58eb,\u53d9\u5229\u4e9a,\u53f0\u6e7e\u7701,\u5854\u5409\u514b\u65af\u5766,\u5766\u6851\u5c3c\u4e9a,\u6cf0\u56fd,\u591a\u54e5,\u6c64\u52a0,\u7279\u7acb\u5c3c\u8fbe\u548c\u591a\u5df4\u54e5,\u7a81\u5c3c\u65af,\u571f\u8033\u5176,\u571f\u5e93\u66fc\u65af\u5766,\u4e4c\u5e72\u8fbe,\u4e4c\u514b\u5170,\u963f\u62c9\u4f2f\u8054\u5408\u914b\u957f\u56fd,\u82f1\u56fd,\u7f8e\u56fd,\u4e4c\u62c9\u572d,\u4e4c\u5179\u522b\u514b\u65af\u5766,\u59d4\u5185\u745e\u62c9,\u8d8a\u5357,\u4e5f\u95e8,\u5357\u65af\u62c9\u592b,\u6d25\u5df4\u5e03\u97e6,\u624e\u4f0a\u5c14,\u8d5e\u6bd4\u4e9a";
    /**
     * Comma-separated province list; it is set as the options of any type 6 row keyed "province"
     * when the rows are built.
     */
    public static final String PROVINCE_OPTION="北京市,上海市,天津市,重庆市,河北省,山西省,辽宁省,吉林省,河南省,江苏省,浙江省,安徽省,福建省,江西省,山东省,湖北省,湖南省,广东省,海南省,四川省,贵州省,云南省,陕西省,甘肃省,青海省,黑龙江省,内蒙古自治区,广西壮族自治区,西藏自治区,宁夏回族自治区,新疆维吾尔自治区,台湾省,香港特别行政区,澳门特别行政区";
    static{
        // Each value is split on commas to give the city choices, and its first entry becomes the
        // default city after a province change; for 浙江省 that default is 杭州市.
        PROVINCE_CITYS.put("北京市","东城区,西城区,崇文区,宣武区,朝阳区,海淀区,丰台区,石景山区,房山区,通州区,顺义区,门头沟区,昌平区,大兴区,怀柔区,平谷区,密云县,延庆县");
        PROVINCE_CITYS.put("上海市", "黄浦区,卢湾区,徐汇区,长宁区,静安区,普陀区,闸北区,虹口区,杨浦区,宝山区,闵行区,嘉定区,浦东新区,金山区,松江区,青浦区,南汇区,奉贤区,崇明县");
        PROVINCE_CITYS.put("天津市","和平区,河东区,河西区,南开区,河北区,红桥区,塘沽区,汉沽区,大港区,东丽区,西青区,津南区,北辰区,武清区,宝坻区,宁河县,静海县,蓟县");
        PROVINCE_CITYS.put("重庆市","渝中区,大渡口区,江北区,沙坪坝区,九龙坡区,南岸区,北碚区,万盛区,双桥区,渝北区,巴南区,万县区,涪陵区,永川市,合川市,江津市,南川市,长寿县,綦江县,潼南县,荣昌县,壁山县,大足县,铜梁县,梁平县,城口县,垫江县,武隆县,丰都县,忠 县,开 县,云阳县,青龙镇青龙嘴,奉节县,巫山县,巫溪县,南宾镇,中和镇,钟多镇,联合镇,汉葭镇");
        PROVINCE_CITYS.put("河北省","石家庄市,唐山市,秦皇岛市,邯郸市,邢台市,保定市,张家口市,承德市,沧州市,廊坊市,衡水市");
        PROVINCE_CITYS.put("山西省","太原市,大同市,阳泉市,长治市,晋城市,朔州市,晋中市,运城市,忻州市,临汾市,吕梁市");
        PROVINCE_CITYS.put("辽宁省","沈阳市,大连市,鞍山市,抚顺市,本溪市,丹东市,锦州市,营口市,阜新市,辽阳市,盘锦市,铁岭市,朝阳市,葫芦岛市");
        PROVINCE_CITYS.put("吉林省","长春市,吉林市,四平市,辽源市,通化市,白山市,松原市,白城市,延边朝鲜族自治州");
        PROVINCE_CITYS.put("河南省","郑州市,开封市,洛阳市,平顶山市,安阳市,鹤壁市,新乡市,焦作市,濮阳市,许昌市,漯河市,三门峡市,南阳市,商丘市,信阳市,周口市,驻马店市,济源市");
        PROVINCE_CITYS.put("江苏省","南京市,无锡市,徐州市,常州市,苏州市,南通市,连云港市,淮安市,盐城市,扬州市,镇江市,泰州市,宿迁市");
        PROVINCE_CITYS.put("浙江省","杭州市,宁波市,温州市,嘉兴市,湖州市,绍兴市,金华市,衢州市,舟山市,台州市,丽水市");
        PROVINCE_CITYS.put("安徽省","合肥市,芜湖市,蚌埠市,淮南市,马鞍山市,淮北市,铜陵市,安庆市,黄山市,滁州市,阜阳市,宿州市,巢湖市,六安市,亳州市,池州市,宣城市");
        PROVINCE_CITYS.put("福建省","福州市,厦门市,莆田市,三明市,泉州市,漳州市,南平市,龙岩市,宁德市");
        PROVINCE_CITYS.put("江西省","南昌市,景德镇市,萍乡市,九江市,新余市,鹰潭市,赣州市,吉安市,宜春市,抚州市,上饶市");
        PROVINCE_CITYS.put("山东省","济南市,青岛市,淄博市,枣庄市,东营市,烟台市,潍坊市,威海市,济宁市,泰安市,日照市,莱芜市,临沂市,德州市,聊城市,滨州市,菏泽市");
        PROVINCE_CITYS.put("湖北省","武汉市,黄石市,襄樊市,十堰市,荆州市,宜昌市,荆门市,鄂州市,孝感市,黄冈市,咸宁市,随州市,恩施州,仙桃市,潜江市,天门市,神农架林区");
        PROVINCE_CITYS.put("湖南省","长沙市,株洲市,湘潭市,衡阳市,邵阳市,岳阳市,常德市,张家界市,益阳市,郴州市,永州市,怀化市,娄底市,湘西州");
        PROVINCE_CITYS.put("广东省","广州市,深圳市,珠海市,汕头市,韶关市,佛山市,江门市,湛江市,茂名市,肇庆市,惠州市,梅州市,汕尾市,河源市,阳江市,清远市,东莞市,中山市,潮州市,揭阳市,云浮市");
        PROVINCE_CITYS.put("海南省","海口市,龙华区,秀英区,琼山区,美兰区,三亚市");
        PROVINCE_CITYS.put("四川省","成都市,自贡市,攀枝花市,泸州市,德阳市,绵阳市,广元市,遂宁市,内江市,乐山市,南充市,宜宾市,广安市,达州市,眉山市,雅安市,巴中市,资阳市,阿坝州,甘孜州,凉山州");
        PROVINCE_CITYS.put("贵州省","贵阳市,六盘水市,遵义市,安顺市,铜仁地区,毕节地区,黔西南州,黔东南州,黔南州");
        PROVINCE_CITYS.put("云南省","昆明市,大理市,曲靖市,玉溪市,昭通市,楚雄市,红河市,文山市,思茅市,西双版纳市,保山市,德宏市,丽江市,怒江市,迪庆市,临沧市");
        PROVINCE_CITYS.put("陕西省","西安市,铜川市,宝鸡市,咸阳市,渭南市,延安市,汉中市,榆林市,安康市,商洛市");
        PROVINCE_CITYS.put("甘肃省","兰州市,嘉峪关市,金昌市,白银市,天水市,武威市,张掖市,平凉市,酒泉市,庆阳市,定西市,陇南市,临夏州,甘南州");
        PROVINCE_CITYS.put("青海省","西宁市,海东地区,海北州,黄南州,海南州,果洛州,玉树州,海西州");
        PROVINCE_CITYS.put("黑龙江省","哈尔滨市,齐齐哈尔市,鸡西市,鹤岗市,双鸭山市,大庆市,伊春市,佳木斯市,七台河市,牡丹江市,黑河市,绥化市,大兴安岭地区");
        PROVINCE_CITYS.put("内蒙古自治区","呼和浩特市,包头市,乌海市,赤峰市,通辽市,鄂尔多斯市,呼伦贝尔市,巴彦淖尔市,乌兰察布市,兴安盟,锡林郭勒盟,阿拉善盟");
        PROVINCE_CITYS.put("广西壮族自治区","南宁市,柳州市,桂林市,梧州市,北海市,防城港市,钦州市,贵港市,玉林市,百色市,贺州市,河池市,来宾市,崇左市");
        PROVINCE_CITYS.put("西藏自治区","拉萨市,昌都地区,山南地区,日喀则地区,那曲地区,阿里地区,林芝地区");
        PROVINCE_CITYS.put("宁夏回族自治区","银川市,石嘴山市,吴忠市,固原市,中卫市");
        PROVINCE_CITYS.put("新疆维吾尔自治区","乌鲁木齐市,克拉玛依市,吐鲁番地区,哈密地区,和田地区,阿克苏地区,喀什地区,克孜勒苏柯尔克孜自治州,巴音郭楞蒙古自治州,昌吉回族自治州,博尔塔拉蒙古自治州,伊犁哈萨克自治州,塔城地区,阿勒泰地区,石河子市,阿拉尔市,图木舒克市,五家渠市");
        PROVINCE_CITYS.put("台湾省","台北市,高雄市,基隆市,台中市,台南市,新竹市,嘉义市,台北县,宜兰县,桃园县,新竹县,苗栗县,台中县,彰化县,南投县,云林县,嘉义县,台南县,高雄县,屏东县,澎湖县,台东县,花莲县");
        PROVINCE_CITYS.put("香港特别行政区","中西区,东区,九龙城区,观塘区,南区,深水埗区,黄大仙区,湾仔区,油尖旺区,离岛区,葵青区,北区,西贡区,沙田区,屯门区,大埔区,荃湾区,元朗区");
        PROVINCE_CITYS.put("澳门特别行政区","澳门地区");
    }
    /**
     * Date wheel result: a non-blank pick is kept in mDateTimeStr and written through setText in
     * mode 0, so it lands on the row matching mFiledId.
     */
    WheelViewHelper.SelectCallBack mTimeSelectCallBack=new WheelViewHelper.SelectCallBack() {

        @Override
        public void dismissCallBack() {

        }

        @Override
        public void callback(String name, int pos) {
            if (StringUtils.isNotBlank(name)) {
                mDateTimeStr=name;
                setText(mDateTimeStr,"",0,0,0);
            }
        }
    };


    /**
     * Single-choice wheel result: the picked index goes to setItemSelect, which resolves it
     * against mSingleSelectData.
     */
    WheelViewHelper.SelectCallBack mSingleSelectCallBack=new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String name, int pos) {
            setItemSelect(pos);
        }

        @Override
        public void dismissCallBack() {

        }


    };



    /**
     * Only the context is set; the bottom layout stays null and the block id stays 0 until set.
     */
    public LinkManHelper(Context context){
        mContext=context;
    }

    /**
     * Sets the block id for the rows built next and the layout that the date wheel attaches to.
     */
    public LinkManHelper(Context context,int id,LinearLayout linearLayout){
        this(context);
        this.id=id;
        mBottomLayout=linearLayout;
    }

    public void setAcitivity(Activity activity){
        mActivity=activity;
    }

    public void setId(int id){
        this.id=id;
    }

    /**
     * Stored coordinates only affect the icon of type 97 rows when they are built; a zero in
     * either value shows the unset icon.
     */
    public void setLocation(double latitude,double longtiude){
        mLatitude=latitude;
        mLongitude=longtiude;
    }


    private boolean is_create_link_man;
    /**
     * Rows are built only when the list is non-empty; otherwise nothing changes and the callback
     * is not called. The flag is kept so addCustomerLinkManModel can choose a fixed row height for
     * the create screen or a wrap-content height otherwise.
     */
    public void addSingleLinkManViews(List<CustomBaseField> customBaseFieldList,boolean is_create_link_man){
        if(CollectionUtils.isNotEmpty(customBaseFieldList)){
            this.mBaseFieldData.clear();
            this.mBaseFieldData.addAll(customBaseFieldList);
            this.is_create_link_man=is_create_link_man;
            if(CollectionUtils.isNotEmpty(mBaseFieldData)){
                this.mLinkManLayout=  ViewUtils.getLinearLayoutOrientationVertical(mContext);
                addCustomerLinkManModel(mContext, mBaseFieldData);
                // Hands the finished block to the host, which is expected to place it on screen;
                // mOnclickCallBack must already be set here.
                mOnclickCallBack.callBack(mLinkManLayout);
            }
            }
    }

    /**
     * Clears mLinkManLayout and adds one wrapped row per field in list order. Each row shows the
     * field's current value, or fills in a default or a hint by type, and is tagged with its field
     * and given the current block id. Its value TextView and arrow ImageView are collected and
     * stored under that id, replacing any earlier lists for the same id.
     */
    public void addCustomerLinkManModel(Context context, List<CustomBaseField> skuCustomField){
        if (skuCustomField == null)
            return;
        List<TextView> mTextView=new ArrayList<>();
        List<ImageView> mImageListView=new ArrayList<>();
        mLinkManLayout.removeAllViews();
        for (int i = 0; i < skuCustomField.size(); i++) {
            LinearLayout linearLayout = ViewUtils.getLinearLayoutOrientationVertical(context);
            linearLayout.removeAllViews();
            CustomBaseField customBaseField = skuCustomField.get(i);
            // Inflated with a null parent, so the layout params given in addView below decide the
            // row size.
            View view = LayoutInflater.from(context).inflate(R.layout.detail_customer_flow_number, null);
            TextView mCustomFlowLabelTv = (TextView) view.findViewById(R.id.custom_flow_label_tv);
            TextView mCustomFlowLabelStar = (TextView) view.findViewById(R.id.custom_flow_label_star);
            TextView mCustomFlowTv = (TextView) view.findViewById(R.id.custom_flow_tv);
            ImageView baseline= (ImageView) view.findViewById(R.id.baseline_iv);
            ImageView mIvArrows= (ImageView) view.findViewById(R.id.custom_flow_arrows);
            mCustomFlowLabelTv.setText(customBaseField.getName());

            // The field travels with the view, so the click handler reads the tapped field from
            // the tag instead of capturing the loop variable.
            view.setTag(customBaseField);
            // All rows of one block share this id; a click therefore records which block was
            // tapped, and the field id identifies the row within it.
            view.setId(id);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPostion =v.getId();
                    CustomBaseField customBaseField= (CustomBaseField) v.getTag();
                    customerFieldPlay(customBaseField);
                }
            });
            if(customBaseField.isRequired()) {
                mCustomFlowLabelStar.setVisibility(View.VISIBLE);
            }else{
                mCustomFlowLabelStar.setVisibility(View.GONE);
            }
            int type = customBaseField.getType();
            String value = customBaseField.getValue();
            // Type 3 rows show a date; an empty value is filled with today's date in
            // year/month/day form with no zero padding, and that date is also written back into
            // the field.
            if (type == 3) {
                if (StringUtils.isBlank(value)) {
                    mDateTimeStr = DateUtils.format(Long.valueOf(System.currentTimeMillis()).longValue(),
                            "yyyy年M月d日");
                    customBaseField.setValue(mDateTimeStr);
                } else {
                    mDateTimeStr = value;
                }
                mCustomFlowTv.setText(mDateTimeStr);
            } else if (type == 2) {
                if (StringUtils.isBlank(value)) {
                    mCustomFlowTv.setText("0.00");
                    customBaseField.setValue("0.00");
                } else {
                    mCustomFlowTv.setText(value);
                }

            }else if (type == 5) {
                if (StringUtils.isBlank(value)) {
                    mCustomFlowTv.setHint("无");
                } else {
                    mCustomFlowTv.setText(value);
                }
            } else if (type == 4) {
                if (StringUtils.isBlank(value)) {
                    mCustomFlowTv.setHint("无");
                } else {
                    mCustomFlowTv.setText(value);
                }
            } else if (type == 6) {
                String key=customBaseField.getKey();
                if(key.equals("province")){
                    customBaseField.setOptions(PROVINCE_OPTION);
                    if(StringUtils.isBlank(value)) {
                        mCustomFlowTv.setHint("请选择省份");
                    }else{
                        mProvinceName=value;
                        mCustomFlowTv.setText(value);
                    }
                }else if(key.equals("city")){
                    if(StringUtils.isBlank(value)){
                        mCustomFlowTv.setHint("请选择城市");
                    }else{
                        mCustomFlowTv.setText(value);
                    }
                }else if (key.equals("customer_type_name")){
                    if(StringUtils.isBlank(value)){
                        mCustomFlowTv.setHint("请选择客户类型");
                    }else{
                        mCustomFlowTv.setText(value);
                    }
                }else if (key.equals("property_name")){
                    if(StringUtils.isBlank(value)){
                        mCustomFlowTv.setHint("请选择客户属性");
                    }else{
                        mCustomFlowTv.setText(value);
                    }
                } else{
                    if (StringUtils.isBlank(value)) {
                        mCustomFlowTv.setHint("请选择");
                    } else {
                        mCustomFlowTv.setText(value);
                    }
                }
            } else if (type == 1) {
                if (StringUtils.isBlank(value)) {
                    mCustomFlowTv.setHint(customBaseField.getLength() + "字以内");
                } else {
                    mCustomFlowTv.setText(value);
                }

            } else if (type == 7) {
                if (StringUtils.isBlank(value)) {
                    // Each empty date-time row reads the clock and stores the current time.
                    mCustomerTime=DateUtils.format(System.currentTimeMillis(),
                            "yyyy年M月d日 HH:mm");
                    customBaseField.setValue(mCustomerTime);
                } else {
                    mCustomerTime = value;
                    mCustomFlowTv.setText(mCustomerTime);
                }
                mCustomFlowTv.setText(mCustomerTime);
            }else if(type==100){
                mCustomFlowTv.setText(customBaseField.getValue());
            }else if(type==99){
                mCustomFlowTv.setText(customBaseField.getValue());
            }else if(type==97){
                if(mLatitude==0||mLongitude==0){
                    mIvArrows.setBackgroundResource(R.mipmap.icon_jw_create_customer_location_logo_nor);
                }else {
                    mIvArrows.setBackgroundResource(R.mipmap.icon_jw_create_customer_location_logo_prs);
                }
            }else if(type==98){
                mCustomFlowLabelTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }
            // The same field is tagged on the value and arrow views, so setText and
            // setCustomerAttenView can find rows by key or id.
            mCustomFlowTv.setTag(customBaseField);
            mIvArrows.setTag(customBaseField);
            mTextView.add(mCustomFlowTv);
            mImageListView.add(mIvArrows);
            if(is_create_link_man) {
                linearLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources()
                        .getDimension(R.dimen.item_min_high)));
            }else {
                linearLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mLinkManLayout.addView(linearLayout);
        }
        // An empty field list leaves the maps untouched rather than storing empty lists under this
        // id.
        if(CollectionUtils.isNotEmpty(mTextView)){
            mTextHash.put(id,mTextView);
        }
        if(CollectionUtils.isNotEmpty(mImageListView)){
            mImageViewMap.put(id,mImageListView);
        }
    }

    /**
     * 自定义选择层
     * @param customBaseField
     */
    private void customerFieldPlay(CustomBaseField customBaseField){
        if(customBaseField==null){
            return;
        }
        // Recorded before dispatch, so a later setText or wheel result updates this row.
        mFiledId=customBaseField.getId();
              int type = customBaseField.getType();
                if (type == 3) {
                    // A new helper is created on each tap; it attaches to mBottomLayout, which
                    // only the three-argument constructor sets.
                    mWheelViewHelper=new WheelViewHelper(mActivity,mBottomLayout);
                    mWheelViewHelper.showSelectDialog();

                } else if (type == 2) {
                    String oldvalue2=getTextFiledContent(mSelectPostion,mFiledId);
                    String title=customBaseField.getName();
                    Intent intent = new Intent();
                    intent.putExtra("textNumber",0);
                    if(StringUtils.isNotBlank(title)){
                        intent.putExtra("extra.param.back.name.key",title);
                    }
                    if(StringUtils.isNotBlank(oldvalue2)){
                        intent.putExtra("extra.param.back.name.key",title);
                    }
                    intent.setClass(mActivity,EditMoneyNumberActivity.class);
                    // Both edit screens use request code 193, so the host's result handler has to
                    // tell them apart some other way, for example by mFiledId.
                    mActivity.startActivityForResult(intent,193);
                    mActivity.overridePendingTransition(R.anim.left_in,R.anim.left_out);

                } else if (type == 6) {
                    // Reads the row's current text as the preselected option before the option
                    // list is built.
                    String key=customBaseField.getKey();
                    mFiledOptionName=getTextFiledContent(mSelectPostion,mFiledId);
                    if(key.equals("city")){//如果没有省市，则截断
                        // With no province known, the city row's options are cleared.
                        // initSingleSelectData then skips blank options, so mSingleSelectData
                        // stays as it was and no new list is built.
                        if(StringUtils.isBlank(mProvinceName)) {
                            customBaseField.setOptions("");
                            initSingleSelectData(customBaseField);
                            return;
                        }else{
                            // The city options follow the current province. After a province
                            // change, the preselection is cleared so the first city becomes
                            // selected.
                            String citys=PROVINCE_CITYS.get(mProvinceName);
                            if(StringUtils.isNotBlank(citys)){
                                customBaseField.setOptions(citys);
                            }
                            if(isChangeProvince){
                                mFiledOptionName="";
                            }
                        }
                    }else if(key.equals("province")){
                        // Tapping the province row takes its shown text as the current province,
                        // so a later city tap uses it even before a new pick.
                        mProvinceName=mFiledOptionName;
                    }
                    initSingleSelectData(customBaseField);

                } else if (type == 1) {
                    // The current text is passed as "value" so the edit screen can open prefilled.
                    String oldvalue=getTextFiledContent(mSelectPostion,customBaseField.getId());
                    String title=customBaseField.getName();
                    Intent intent = new Intent();
                    if(StringUtils.isNotBlank(title)){
                        intent.putExtra("title",title);
                    }
                    if(StringUtils.isNotBlank(oldvalue)){
                        intent.putExtra("value",oldvalue);
                    }
                    // Phone rows ask for numeric input; all other text rows pass their length
                    // limit instead.
                    if (customBaseField.getKey().equals("phone")){
                        intent.putExtra("extra.param.type.key", EditInformationActivity.InformationInputType.NUMBER_TEXT);
                    }else {
                        intent.putExtra("input_text_length",customBaseField.getLength());
                    }
                    intent.setClass(mActivity,EditInformationActivity.class);
                    mActivity.startActivityForResult(intent,193);
                    mActivity.overridePendingTransition(R.anim.left_in,R.anim.left_out);

                }else if(type==100){
                    mOnclickCallBack.customFiledCall(customBaseField);
                }else if(type==99){
                    mOnclickCallBack.customFiledCall(customBaseField);
                } else if(type==98){
                    mOnclickCallBack.customFiledCall(customBaseField);
                }else if(type==97){
                    mOnclickCallBack.customFiledCall(customBaseField);
                }
            }
    private boolean isChangeProvince;
    private String mProvinceName;
    /**
     * 修改选中后的view值
     * @param addressStr
     */
    public  void setText(String addressStr,String phoneStr,double mLat,double mLon,int positon){
        if(mTextHash==null){
            return;
        }
        // The lookup uses the last tapped block id; if that block was removed or never built,
        // nothing happens.
        List<TextView> mTextView=mTextHash.get(mSelectPostion);
        if(CollectionUtils.isEmpty(mTextView)){
            return;
        }
        for(TextView textView:mTextView){
            CustomBaseField customBaseField= (CustomBaseField) textView.getTag();
            if(customBaseField!=null) {
                // In mode 98, addressStr carries the name and phoneStr carries the phone number.
                if (positon == 98) {
                    if (customBaseField.getKey().equals("name")) {
                        textView.setText(addressStr);
                    } else if (customBaseField.getKey().equals("phone")) {
                        textView.setText(phoneStr);
                    }
                    if(mOnclickCallBack!=null){
                        mOnclickCallBack.callBackPosition(mFiledId,mSelectPostion,addressStr,phoneStr,positon);
                    }
                } else if (positon==97) {
                    if(StringUtils.isNotBlank(customBaseField.getKey())&&customBaseField.getKey()
                            .equals("address")){
                        // A blank address is ignored. If the row already had a value, the new
                        // values are kept in the adress_ fields and the user is asked before
                        // replacing it. Otherwise the text is set right away.
                        if(StringUtils.isNotBlank(addressStr)){
                            mCustomerAddress=addressStr;
                            if(StringUtils.isNotBlank(customBaseField.getValue())){//修改客户或者联系人的地点
                                adress_str1=addressStr;
                                adress_str2=phoneStr;
                                adress_mla=mLat;
                                adress_mLon=mLon;
                                adress_type=positon;
                                changAdress();
                            }else {//新增联系人
                                textView.setText(addressStr);
                                if(mOnclickCallBack!=null){
                                    mOnclickCallBack.callBackPosition(mFiledId,mSelectPostion,addressStr,phoneStr,positon);
                                    // The location icon is only refreshed when a callback is set,
                                    // since this call sits inside that check.
                                    setCustomerAttenView(mLat,mLon,addressStr);
                                }
                            }
                        }
                    }
                }else{
                   if(customBaseField.getKey().equals("province")) {
                       // Only the tapped province row is updated. isChangeProvince is set only
                       // when a province was known before, so the first pick does not reset the
                       // city.
                       if(mFiledId==customBaseField.getId()){
                           if (StringUtils.isNotBlank(mProvinceName)){
                               isChangeProvince=true;
                           }
                           mProvinceName=addressStr;
                           textView.setText(addressStr);
                           if(mOnclickCallBack!=null){
                               mOnclickCallBack.callBackPosition(mFiledId,mSelectPostion,addressStr,phoneStr,positon);
                           }
                           if(isChangeProvince){
                               // Scans the same block for "city" rows and sets each to the first
                               // entry of the new province's list, reporting it under the city's
                               // own field id.
                               for (TextView cityTextView :mTextView) {
                                   CustomBaseField customBaseField1= (CustomBaseField) cityTextView.getTag();
                                   if(customBaseField1.getKey().equals("city")){
                                       String info=PROVINCE_CITYS.get(mProvinceName);
                                       // The outer split already takes the first city, so the
                                       // inner split returns a one-element array; for "杭州市,宁波市,…"
                                       // it yields ["杭州市"].
                                       String[] info1=info.split(",")[0].split(",");
                                       if(info1!=null){
                                           String temp=info1[0];
                                           cityTextView.setText(temp);
                                           mOnclickCallBack.callBackPosition(customBaseField1.getId(),mSelectPostion,temp,phoneStr,positon);
                                       }
                                   }
                               }
                           }
                       }
                   }else if(customBaseField.getKey().equals("city")){
                       // Reached when the city row is picked after a province change. The options
                       // become the new province's list (falling back to 北京市 when none is chosen),
                       // the chosen city is shown, and the flag is cleared.
                       if(mFiledId==customBaseField.getId()&&isChangeProvince){
                               String info=PROVINCE_CITYS.get(StringUtils.isBlank(mProvinceName)?"北京市":mProvinceName);
                               if(StringUtils.isNotBlank(info)){
                                   String[] info1=info.split(",");
                                   if(info1!=null){
                                       customBaseField.setOptions(info);
                                       String temp=addressStr;
                                       textView.setText(temp);
                                        if(mOnclickCallBack!=null){
                                            mOnclickCallBack.callBackPosition(customBaseField.getId(),mSelectPostion,temp,phoneStr,positon);
                                        }
                                   }
                               }
                           isChangeProvince=false;
                       }else if(mFiledId==customBaseField.getId()){
                           textView.setText(addressStr);
                           if(mOnclickCallBack!=null){
                               mOnclickCallBack.callBackPosition(customBaseField.getId(),mSelectPostion,addressStr,phoneStr,positon);
                           }

                       }
                   }else{
                       // Any other row key is updated only when it is the tapped field.
                       if(mFiledId==customBaseField.getId()) {
                           textView.setText(addressStr);
                           if(mOnclickCallBack!=null){
                               mOnclickCallBack.callBackPosition(mFiledId,mSelectPostion,addressStr,phoneStr,positon);
                           }
                       }
                   }
                }
            }
        }
    }

    /**
     * Sets the location icon on the row keyed "custom.base.field.attend.key" in the last tapped
     * block. The set icon is used only when both coordinates are non-zero and the address is not
     * blank; for example, a latitude of 0 gives the unset icon.
     */
    public void setCustomerAttenView(double mLat,double mLon,String address){
        if(CollectionUtils.isEmpty(mImageViewMap)){
            return;
        }
        // A block with no stored image list returns early.
        List<ImageView> mImageListView=mImageViewMap.get(mSelectPostion);
        if(mImageListView==null){
            return;
        }
        for (ImageView imageView:mImageListView){
            CustomBaseField customBaseField= (CustomBaseField) imageView.getTag();
            if(StringUtils.isNotBlank(customBaseField.getKey())&&customBaseField.getKey()
                    .equals("custom.base.field.attend.key")){
                if(mLat==0||mLon==0||StringUtils.isBlank(address)){
                    imageView.setBackgroundResource(R.mipmap.icon_jw_create_customer_location_logo_nor);
                }else{
                    imageView.setBackgroundResource(R.mipmap.icon_jw_create_customer_location_logo_prs);
                }
            }
        }
    }


    /**
     * The next five fields carry the values from setText until the user confirms in changAdress;
     * they are only read in its positive branch.
     */
    private String adress_str1;//客户或者联系人的地点描述
    private String adress_str2;//电话
    private int adress_type;//修改方式
    private double adress_mla;
    private double adress_mLon;
    /**
     * Asks whether to replace the existing address. Cancel leaves everything unchanged. Confirm
     * writes mCustomerAddress into the "address" rows of the last tapped block, reports the kept
     * values and refreshes the location icon.
     */
    private void changAdress(){
        PromptManager.showMessageWithBtnDialog(mActivity, "提示", "是否用定位地址替换现有的客户地点描述", new OnDialogClickInvoke() {
            @Override
            public void onNegativeInvoke() {}
            @Override
            public void onPositiveInvoke() {
                if (CollectionUtils.isEmpty(mTextHash)) {
                    return;
                }
                List<TextView> mTextView = mTextHash.get(mSelectPostion);
                if (mTextView == null) {
                    return;
                }
                for (TextView textView : mTextView) {
                    CustomBaseField customBaseField = (CustomBaseField) textView.getTag();
                    if (customBaseField.getKey().equals("address")) {
                        textView.setText(mCustomerAddress);
                    }
                }
                if (mOnclickCallBack != null) {
                    mOnclickCallBack.callBackPosition(mFiledId, mSelectPostion, adress_str1, adress_str2, adress_type);
                }
                setCustomerAttenView(adress_mla, adress_mLon, adress_str1);

            }
        });
    }

    /**
     * Returns the shown text of the row in the given block whose field id matches filedId, or ""
     * when the map is empty or no row matches. The map must hold an entry for the block id,
     * because the list is iterated without a null check.
     */
    private String getTextFiledContent(int postion,int filedId){
        if(CollectionUtils.isEmpty(mTextHash)){
            return "";
        }
        List<TextView> mTexViewList=mTextHash.get(postion);
        for (TextView textView: mTexViewList){
            CustomBaseField customBaseField= (CustomBaseField) textView.getTag();
            if(customBaseField!=null){
                if( customBaseField.getId()==filedId){
                    return textView.getText().toString();
                }
            }
        }
        return "";
    }

    /**
     *初始化点击选中数据
     */
    private void initSingleSelectData(CustomBaseField customBaseField) {
        if(!StringUtils.isBlank(customBaseField.getOptions())) {
            mSingleSelectData=new ArrayList<>();
            String[] singleValuesArry=customBaseField.getOptions().split(",");
            int size=singleValuesArry.length;
            for (int i=0;i<size;i++){
                String temp=singleValuesArry[i];
                temp= StringUtils.replaceRetrunStr(temp,true);
                // Only the first option may fill a blank selection, so a preselected value that
                // matches no option leaves every entry unselected.
                if(StringUtils.isBlank(mFiledOptionName)){
                    if(i==0){
                        mFiledOptionName=temp;
                    }
                }
                SingleSelectInfo singleSelectInfo=null;
                if(StringUtils.isNotBlank(temp)&&mFiledOptionName.equals(temp)){
                    singleSelectInfo=new SingleSelectInfo(temp,i,true);
                }else{
                    singleSelectInfo=new SingleSelectInfo(temp,i,false);
                }
                mSingleSelectData.add(singleSelectInfo);
            }

        }
    }

    /**
     * 设置点击选中后的状态
     */
    private void setItemSelect(int position) {
        if(CollectionUtils.isNotEmpty(mSingleSelectData)&&position<mSingleSelectData.size()){
            SingleSelectInfo singleSelectInfo=mSingleSelectData.get(position);
            mFiledOptionName=singleSelectInfo.getName();
            int size=mSingleSelectData.size();
            for (int i=0;i<size;i++){
                if(StringUtils.isNotBlank(mFiledOptionName)&&mFiledOptionName.equals(mSingleSelectData.get(i).getName())){
                    mSingleSelectData.get(i).setSelected(true);
                    setText(mFiledOptionName,"",0,0,0);
                }else{
                    mSingleSelectData.get(i).setSelected(false);
                }
            }

        }

    }

    public void setOnclickCallBack(OnclickCallBack onclickCallBack){
        this.mOnclickCallBack=onclickCallBack;
    }

    /**
     * Only the TextView list for the id is dropped; once it is gone, setText returns early for
     * that block and getTextFiledContent cannot find its rows.
     */
    public void removeOneModle(int id){
        mTextHash.remove(id);
    }


    /**
     * Host hooks: callBack receives a built block to display, callBackPosition reports a value
     * written into a row with its field id, block id, the two strings and the setText mode, and
     * customFiledCall handles taps on rows of types 97 to 100.
     */
    public interface OnclickCallBack{
         void callBack(View view);
         void callBackPosition(int filedid,int postion,String addressStr,String dec,int type);
         void  customFiledCall(CustomBaseField customBaseField);

    }

}
