package com.jw.iworker.util.wheel;

/**
 * Wheel adapter
 *
 */
public interface JW_WheelAdapter  {
    
    /**
     * 得到数量 
     *
     * @return the items count
     */
    public int getItemsCount();
    
    /**
     * 得到那个item
     *
     * @param index the item index
     * @return the wheel item text
     */
    public String getItem(int index);
    
    /**
     * 得到最大长度
     *
     * @return the maximum length of item texts
     */
    public int getMaximumLength();

}
