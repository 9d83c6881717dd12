package com.meldatra.tmyl.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Data for a call: target user, price, face capture interval, popup text, feature config, price
 * text and a list of tips. The tips are merged into one display string.
 */
public class CallInfoResponse implements Serializable {
    private CallUser target; // 通话目标用户
    private int price; // 单笔价格
    /**
     * Boxed, so it stays null when no interval is supplied; callers must check before unboxing.
     */
    private Integer faceReportInterval; //人脸采集间隔
    private String popupTip; //弹框提示内容
    private CallSwitchConfig switchConfig; // 功能配置
    private String priceDesc; //价格描叙
    private List<String> tips; // 端内轮播小贴士

    public CallUser getTarget() {
        return target;
    }

    public int getPrice() {
        return price;
    }

    public Integer getFaceReportInterval() {
        return faceReportInterval;
    }

    public String getPopupTip() {
        return popupTip;
    }

    public CallSwitchConfig getSwitchConfig() {
        return switchConfig;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    /**
     * Joins the tips, each followed by four spaces, including after the last one. Example:
     * ["a","b"] gives "a    b    ". A null or empty list gives "", and a null entry is written as
     * "null    ".
     */
    public String getTips() {
        StringBuffer sb = new StringBuffer();
        if (tips != null && tips.size() > 0){
            for (String tip : tips){
                sb.append(tip+"    ");
            }
        }
        return sb.toString();
    }
}
