/*
 * Keeps unit price, quantity and total consistent. Setting the price or the quantity recomputes
 * the total, and setting the total recomputes the price, with ErpNumberHelper doing the
 * arithmetic. The constructor stores all three values as given and does not recompute any of them.
 */
package com.jw.iworker.module.erpGoodsOrder.model;

import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;

/**
 * Description：商品单价，数量／总价 互换计算类
 **/
public class ErpGoodPriceCalculateHelpModel {
    private double price ;//商品 单价
    private double num ;//商品 数量
    private double total ;//商品 总价


    public ErpGoodPriceCalculateHelpModel(double price, double num, double total) {
        this.price = price;
        this.num = num;
        this.total = total;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        // A zero price clears both price and total but keeps num as it was.
        if(price == 0){
            reset();
            return ;
        }
        this.price = price;
        total = ErpNumberHelper.calculateGoodTotalAndkeepTwoDecimalNum(price, getNum());
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
        // A zero or negative quantity clamps num to 0 and sets total to 0 without calling the
        // helper; for example, setNum(-3) leaves num 0 and total 0.
        if(num <= 0){
            this.num = 0 ;
            total = 0 ;
        }else {
            total = ErpNumberHelper.calculateGoodTotalAndkeepTwoDecimalNum(getPrice(), getNum());
        }
    }
    public void addNum() {
        this.num += 1;
        total = ErpNumberHelper.calculateGoodTotalAndkeepTwoDecimalNum(getPrice(), getNum());
    }
    public void delNum() {
        // Decrementing from 0.5 gives -0.5, which is clamped to 0. Total is then still recomputed
        // through the helper.
        this.num -= 1;
        if(num < 0){
            this.num = 0 ;
        }
        total = ErpNumberHelper.calculateGoodTotalAndkeepTwoDecimalNum(getPrice(), getNum());
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        // A zero total clears the price too. Otherwise the price is rederived from the new total
        // and the current num, and num itself never changes here.
        if(total == 0){
            reset();
            return ;
        }
        this.total = total;
        price = ErpNumberHelper.calculateGoodPriceAndkeepTwoDecimalNum(getTotal(), getNum());
    }


    public void reset(){
        price = 0 ;
        total = 0 ;
    }
}
