/*
 * Holds an order progress result: code and msg, a DataBean of seven time values kept as Strings,
 * and a top-level list of UseTimeBean entries, each with an int type, a String time and an Object
 * useTime. Every accessor stores or returns its field unchanged. Nothing parses the time strings
 * or links the list to the DataBean.
 */
package com.example.shendu.infos;

import java.util.List;

//订单进度
public class My_OrderXiangQingJinDu_Info {

    private int code;
    private DataBean data;
    private String msg;
    /**
     * Sits beside data rather than inside it, so a result can carry the list even when data is
     * null. It is null until setUseTime is called.
     */
    private List<UseTimeBean> useTime;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<UseTimeBean> getUseTime() {
        return useTime;
    }

    public void setUseTime(List<UseTimeBean> useTime) {
        this.useTime = useTime;
    }

    /**
     * Static nested entry. Its useTime field has the same name as the outer list but is a separate
     * Object value, which may hold any type and needs a check or cast before use.
     */
    public static class UseTimeBean {

        private int type;
        private String time;
        private Object useTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public Object getUseTime() {
            return useTime;
        }

        public void setUseTime(Object useTime) {
            this.useTime = useTime;
        }
    }

    /**
     * All seven times are plain Strings, so ordering or comparing them depends on the text format
     * that was set. Each is null until its setter runs.
     */
    public static class DataBean {

        private String signinTime;
        private String endTradeTime;
        private String publishDate;
        private String reciorderTime;
        private String payTime;
        private String endorseTime;
        private String sureorderTime;  //确认订单时间

        public String getSureorderTime() {
            return sureorderTime;
        }

        public void setSureorderTime(String sureorderTime) {
            this.sureorderTime = sureorderTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getSigninTime() {
            return signinTime;
        }

        public void setSigninTime(String signinTime) {
            this.signinTime = signinTime;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getReciorderTime() {
            return reciorderTime;
        }

        public void setReciorderTime(String reciorderTime) {
            this.reciorderTime = reciorderTime;
        }

        public String getEndTradeTime() {
            return endTradeTime;
        }

        public void setEndTradeTime(String endTradeTime) {
            this.endTradeTime = endTradeTime;
        }

        public String getEndorseTime() {
            return endorseTime;
        }

        public void setEndorseTime(String endorseTime) {
            this.endorseTime = endorseTime;
        }
    }
}
