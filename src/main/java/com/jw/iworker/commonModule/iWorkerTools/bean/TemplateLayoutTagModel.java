/*
 * Serializable tag that pairs a structure string with a tag number and is ordered by tag number.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class TemplateLayoutTagModel implements Serializable,Comparable<TemplateLayoutTagModel> {

    private String structure;
    private int tagNum;

    public TemplateLayoutTagModel() {
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public int getTagNum() {
        return tagNum;
    }

    public void setTagNum(int tagNum) {
        this.tagNum = tagNum;
    }

    @Override
    public int compareTo(TemplateLayoutTagModel o) {
        // Ascending by tagNum; structure is ignored, so tags with equal numbers compare as 0.
        return tagNum - o.getTagNum();
    }

    /**
     * Equal when the tag numbers match and both structures are non-empty and match ignoring case,
     * e.g. (1,"Row") and (1,"row"). If either structure is empty, only the same instance is equal,
     * and different numbers never are.
     */
    @Override
    public boolean equals(Object o) {
        if (o!=null && o instanceof TemplateLayoutTagModel ){
            TemplateLayoutTagModel obj = (TemplateLayoutTagModel) o;
            if (obj.getTagNum()!=this.getTagNum()){
                return false;
            }
            String otherStructure = obj.getStructure();
            if (!TextUtils.isEmpty(this.getStructure()) && !TextUtils.isEmpty(otherStructure)){
                return this.getStructure().equalsIgnoreCase(otherStructure);
            }
        }
        return super.equals(o);

    }
}
