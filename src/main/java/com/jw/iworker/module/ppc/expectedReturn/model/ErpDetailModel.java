/*
 * Carries a bill detail response once fastjson has filled it: header, buttons, pictures, files,
 * workflow and conversion items. ErpDetailModelHelper.parse also copies raw picture and file JSON
 * into the header and fills goodsModel from the "entry1" element of the raw "entrys" array.
 */
package com.jw.iworker.module.ppc.expectedReturn.model;

import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;

import io.realm.RealmList;

import java.util.List;

public class ErpDetailModel {
    /**
     * Set by the helper as an unmanaged RealmList parsed from the "entry1" data array.
     */
    private RealmList<ErpNewGoodsModel> goodsModel;
    private ErpFlowModel header;//表头
    private ErpButton btns;
    /**
     * The helper only checks that these lists are non-empty. It then stores the raw JSON text of
     * the same keys on the header.
     */
    private RealmList<PostPicture> pictures;
    private RealmList<PostFile> files;
    private MyFlow workflow;
    //至返回单据的时候使用的逻辑
    private List<RelationItemBean> convert;
    //返回一些空的数据,用来控制逻辑 如果 报错 可能是这个对象返回的并不是list类型
    private String entrys;


    public RealmList<ErpNewGoodsModel> getGoodsModel() {
        return goodsModel;
    }

    public RealmList<PostPicture> getPictures() {
        return pictures;
    }

    public void setPictures(RealmList<PostPicture> pictures) {
        this.pictures = pictures;
    }

    public RealmList<PostFile> getFiles() {
        return files;
    }

    public void setFiles(RealmList<PostFile> files) {
        this.files = files;
    }

    public MyFlow getWorkflow() {
        return workflow;
    }

    public void setWorkflow(MyFlow workflow) {
        this.workflow = workflow;
    }

    public ErpFlowModel getHeader() {
        return header;
    }

    public void setHeader(ErpFlowModel header) {
        this.header = header;
    }

    public ErpButton getBtns() {
        return btns;
    }

    public void setBtns(ErpButton btns) {
        this.btns = btns;
    }

    public void setGoodsModel(RealmList<ErpNewGoodsModel> goodsModel) {
        this.goodsModel = goodsModel;
    }


    public List<RelationItemBean> getConvert() {
        return convert;
    }

    public void setConvert(List<RelationItemBean> convert) {
        this.convert = convert;
    }

    public String getEntrys() {
        return entrys;
    }

    public void setEntrys(String entrys) {
        this.entrys = entrys;
    }

}
