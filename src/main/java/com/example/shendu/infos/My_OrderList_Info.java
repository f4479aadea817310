/*
 * Holds a paged result: an outer object with code, msg and a DataBean, whose four int page
 * counters sit beside a list of ListBean records. ListBean adds dozens of its own fields to what
 * it inherits from OrderBaseBean, and each has a getter and setter that store or return the value
 * unchanged. The outer class and both nested classes implement Serializable, so a whole result,
 * list included, can pass through Java serialization as one object graph. No method validates,
 * converts or computes anything.
 */
package com.example.shendu.infos;

import java.io.Serializable;
import java.util.List;

//我的订单列表
public class My_OrderList_Info implements Serializable {

    /**
     * Zero until set, as for any int field. Nothing here ties its value to msg or to whether data
     * is present.
     */
    private int code;
    /**
     * Null until setData is called. A serialized result carries this nested object along because
     * DataBean is Serializable too.
     */
    private DataBean data;
    private String msg;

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

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it show up in this
     * result.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it needs no outer instance. Its page fields are stored as given and
     * are never cross-checked against each other or against the size of list.
     */
    public static class DataBean implements Serializable {

        /**
         * Like the other three counters, an int that reads 0 when never set, so an unset total
         * looks the same as an empty result.
         */
        private int totalCount;
        private int pageSize;
        private int totalPage;
        private int currPage;
        /**
         * Null until setList is called. An empty page and an unset list are two different states,
         * and code reading it has to handle both.
         */
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        /**
         * Hands back the same List instance that was stored, so adding or removing items through
         * it changes this DataBean directly.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list by reference without copying, so later changes to that list
         * remain visible here. For Java serialization of this object to succeed, the list
         * implementation must itself be serializable.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Extends OrderBaseBean, so some order fields live in that superclass rather than here.
         * Under Java serialization, inherited fields are written only when OrderBaseBean is itself
         * Serializable; otherwise they are rebuilt through its no-argument constructor on reading.
         */
        public static class ListBean extends OrderBaseBean implements Serializable {

            /**
             * Declared as Object, like several fields below, so any value type can be stored and
             * readers must check or cast before use.
             */
            private Object buyerMobile;
            private Object sellerMobile;
            private Object acctNo;
            private String draftB2Account;
            private Object buyerDraftAccountId;
            private String sellerDraftAccountId;
            private String buyerId;
            private String buyerCorp;
            private String sellerCorp;
            private Object unusualStatus;
            private String flaw;
            private String expiryDate;
            /**
             * Held as doubles, so values such as 0.1 are binary approximations, and sums or
             * comparisons of these can be off by tiny amounts.
             */
            private double lakhFee;
            private double annualInterest;
            private Object endTradeTime;
            private String openMarginDesc;
            private Object channel;
            private Object buyerOperTime;
            private String reciorderTime;
            private Object cancelTime;
            /**
             * A long, unlike the String and Object time fields around it. It defaults to 0 when
             * never set.
             */
            private long waitTime;
            private int abnormal;
            private String orderCancelInitiator;
            private String orderNO;
            private int draftType;
            /**
             * Kept as a String rather than a number, so any arithmetic needs parsing first, and
             * text that cannot be parsed only fails at that point.
             */
            private String sumAmt;
            /**
             * A long that defaults to 0, so an unset value cannot be told apart from an explicit
             * zero.
             */
            private long updateDate;
            /**
             * These int codes are stored as given. No range is enforced, and each reads 0 when
             * never set.
             */
            private int payType;
            private int tradeMode;
            private int paied;
            private Object allFee;
            private Object chargeFee;
            private Object isForceApply;
            private Object blicProvince;
            private Object blicCity;
            private String orderStatus;
            private int discountDays;
            private String publishDate;
            private String frontImg;
            private String buyerAreaName;
            /**
             * Stored as is and never derived from the other time fields; whatever text was set is
             * what getTimeStr returns.
             */
            private String timeStr;

            public String getTimeStr() {
                return timeStr;
            }

            public void setTimeStr(String timeStr) {
                this.timeStr = timeStr;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public String getSellerCorp() {
                return sellerCorp;
            }

            public void setSellerCorp(String sellerCorp) {
                this.sellerCorp = sellerCorp;
            }


            /**
             * Returns the raw Object, which may be null or of any type because the field has no
             * more specific type.
             */
            public Object getBuyerDraftAccountId() {
                return buyerDraftAccountId;
            }

            public void setBuyerDraftAccountId(Object buyerDraftAccountId) {
                this.buyerDraftAccountId = buyerDraftAccountId;
            }

            public String getSellerDraftAccountId() {
                return sellerDraftAccountId;
            }

            public void setSellerDraftAccountId(String sellerDraftAccountId) {
                this.sellerDraftAccountId = sellerDraftAccountId;
            }

            public int getDraftType() {
                return draftType;
            }

            public void setDraftType(int draftType) {
                this.draftType = draftType;
            }

            public int getPaied() {
                return paied;
            }

            public void setPaied(int paied) {
                this.paied = paied;
            }

            public String getExpiryDate() {
                return expiryDate;
            }

            public void setExpiryDate(String expiryDate) {
                this.expiryDate = expiryDate;
            }

            public int getTradeMode() {
                return tradeMode;
            }

            public void setTradeMode(int tradeMode) {
                this.tradeMode = tradeMode;
            }

            public double getLakhFee() {
                return lakhFee;
            }

            public void setLakhFee(double lakhFee) {
                this.lakhFee = lakhFee;
            }

            public double getAnnualInterest() {
                return annualInterest;
            }

            public void setAnnualInterest(double annualInterest) {
                this.annualInterest = annualInterest;
            }

            public String getFlaw() {
                return flaw;
            }

            public void setFlaw(String flaw) {
                this.flaw = flaw;
            }

            public String getDraftB2Account() {
                return draftB2Account;
            }

            public void setDraftB2Account(String draftB2Account) {
                this.draftB2Account = draftB2Account;
            }

            public String getOrderNO() {
                return orderNO;
            }

            public void setOrderNO(String orderNO) {
                this.orderNO = orderNO;
            }

            public String getFrontImg() {
                return frontImg;
            }

            public void setFrontImg(String frontImg) {
                this.frontImg = frontImg;
            }

            public String getBuyerId() {
                return buyerId;
            }

            public void setBuyerId(String buyerId) {
                this.buyerId = buyerId;
            }

            public Object getBuyerMobile() {
                return buyerMobile;
            }

            public void setBuyerMobile(Object buyerMobile) {
                this.buyerMobile = buyerMobile;
            }

            public Object getSellerMobile() {
                return sellerMobile;
            }

            public void setSellerMobile(Object sellerMobile) {
                this.sellerMobile = sellerMobile;
            }

            public Object getAcctNo() {
                return acctNo;
            }

            public void setAcctNo(Object acctNo) {
                this.acctNo = acctNo;
            }

            /**
             * Object-typed like several flag and time fields, whereas abnormal below is an int. No
             * code here links the two.
             */
            public Object getUnusualStatus() {
                return unusualStatus;
            }

            public void setUnusualStatus(Object unusualStatus) {
                this.unusualStatus = unusualStatus;
            }

            public int getDiscountDays() {
                return discountDays;
            }

            public void setDiscountDays(int discountDays) {
                this.discountDays = discountDays;
            }

            public Object getBuyerOperTime() {
                return buyerOperTime;
            }

            public void setBuyerOperTime(Object buyerOperTime) {
                this.buyerOperTime = buyerOperTime;
            }

            public String getBuyerCorp() {
                return buyerCorp;
            }

            public void setBuyerCorp(String buyerCorp) {
                this.buyerCorp = buyerCorp;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public String getSumAmt() {
                return sumAmt;
            }

            public void setSumAmt(String sumAmt) {
                this.sumAmt = sumAmt;
            }

            public Object getAllFee() {
                return allFee;
            }

            public void setAllFee(Object allFee) {
                this.allFee = allFee;
            }

            public Object getChargeFee() {
                return chargeFee;
            }

            public void setChargeFee(Object chargeFee) {
                this.chargeFee = chargeFee;
            }

            public Object getChannel() {
                return channel;
            }

            public void setChannel(Object channel) {
                this.channel = channel;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public Object getEndTradeTime() {
                return endTradeTime;
            }

            public void setEndTradeTime(Object endTradeTime) {
                this.endTradeTime = endTradeTime;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }

            public String getOpenMarginDesc() {
                return openMarginDesc;
            }

            public void setOpenMarginDesc(String openMarginDesc) {
                this.openMarginDesc = openMarginDesc;
            }

            public String getReciorderTime() {
                return reciorderTime;
            }

            public void setReciorderTime(String reciorderTime) {
                this.reciorderTime = reciorderTime;
            }

            /**
             * Returns an Object, while reciorderTime above is a String, so readers cannot assume
             * the same format for both.
             */
            public Object getCancelTime() {
                return cancelTime;
            }

            public void setCancelTime(Object cancelTime) {
                this.cancelTime = cancelTime;
            }

            public long getWaitTime() {
                return waitTime;
            }

            public void setWaitTime(long waitTime) {
                this.waitTime = waitTime;
            }

            public int getAbnormal() {
                return abnormal;
            }

            public void setAbnormal(int abnormal) {
                this.abnormal = abnormal;
            }

            public String getOrderCancelInitiator() {
                return orderCancelInitiator;
            }

            public void setOrderCancelInitiator(String orderCancelInitiator) {
                this.orderCancelInitiator = orderCancelInitiator;
            }

            /**
             * Object-typed, so a reader expecting a boolean or number must test the runtime type
             * first.
             */
            public Object getIsForceApply() {
                return isForceApply;
            }

            public void setIsForceApply(Object isForceApply) {
                this.isForceApply = isForceApply;
            }

            public String getBuyerAreaName() {
                return buyerAreaName;
            }

            public void setBuyerAreaName(String buyerAreaName) {
                this.buyerAreaName = buyerAreaName;
            }

            public Object getBlicProvince() {
                return blicProvince;
            }

            public void setBlicProvince(Object blicProvince) {
                this.blicProvince = blicProvince;
            }

            public Object getBlicCity() {
                return blicCity;
            }

            /**
             * Like every setter in ListBean, this one assigns without checks, so null is accepted
             * for any Object or String field.
             */
            public void setBlicCity(Object blicCity) {
                this.blicCity = blicCity;
            }
        }
    }
}
