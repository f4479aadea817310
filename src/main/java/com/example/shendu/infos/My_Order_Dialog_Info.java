/*
 * Holds four Strings and one int set by callers, each with a plain getter and setter and no
 * validation.
 */
package com.example.shendu.infos;

//订单筛选
public class My_Order_Dialog_Info {

    /**
     * Start and end are separate Strings. Nothing here checks that the start comes before the end
     * or that either one parses as a date.
     */
    private String riqi_start;
    private String riqi_end;
    private String chengduiren;
    private String piaohao;
    /**
     * Defaults to 0 until set, so an unset choice reads as zero.
     */
    private int zhifufangshi;

    public String getRiqi_start() {
        return riqi_start;
    }

    public void setRiqi_start(String riqi_start) {
        this.riqi_start = riqi_start;
    }

    public String getRiqi_end() {
        return riqi_end;
    }

    public void setRiqi_end(String riqi_end) {
        this.riqi_end = riqi_end;
    }

    public String getChengduiren() {
        return chengduiren;
    }

    public void setChengduiren(String chengduiren) {
        this.chengduiren = chengduiren;
    }

    public String getPiaohao() {
        return piaohao;
    }

    public void setPiaohao(String piaohao) {
        this.piaohao = piaohao;
    }

    public int getZhifufangshi() {
        return zhifufangshi;
    }

    public void setZhifufangshi(int zhifufangshi) {
        this.zhifufangshi = zhifufangshi;
    }
}
