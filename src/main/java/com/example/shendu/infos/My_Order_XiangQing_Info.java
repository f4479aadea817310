/*
 * Holds the detail of one order as a response envelope of an int code, a text msg and a DataBean
 * payload. DataBean inherits the draft identity, status, amount, cancellation and margin fields
 * from OrderBaseBean. It adds trade, fee, party and image fields, one OrderFeeBean with the fee
 * breakdown and one EndorseeBean with the endorsee's account details. All four classes implement
 * Serializable, so a whole order, nested beans included, can go through Java object serialization.
 * Every accessor is a plain field read or write except getFrontImg, which trims the stored image
 * value and writes it back.
 */
package com.example.shendu.infos;

import java.io.Serializable;

/**
 * The envelope stores code and msg exactly as given. getData returns the field without any check,
 * so data is null until setData is called, whatever the code says.
 */
public class My_Order_XiangQing_Info implements Serializable {

    /**
     * Defaults to 0 when never set, so an unset code cannot be told apart from a code of 0.
     */
    private int code;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The order payload. getDraftNo, getId, getDraftStatus and the margin accessors come from
     * OrderBaseBean. Because that parent is itself Serializable, its fields are written along with
     * this bean's. The parent's cancelOrderCauses and this class's cancelRrderCauses are separate
     * fields with separate accessors, and setting one leaves the other unchanged.
     */
    public static class DataBean extends OrderBaseBean implements Serializable {
        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        /**
         * expiryDate, discountDate and the other date-like values are kept as text, and nothing in
         * this class parses or validates them.
         */
        private String expiryDate;
        private String flaw;
        private String endorseCount;
        private int tradeMode;
        /**
         * lakhFee and annualInterest are doubles, so they hold binary floating-point
         * approximations of decimal values. Amounts such as sumAmt and sellerReceivableAmt are
         * Strings and must be parsed before any arithmetic.
         */
        private double lakhFee;
        private double annualInterest;
        private String buyerId;
        private int draftType;
        /**
         * Defaults to 0 when unset, which reads the same as an explicit zero days.
         */
        private int discountDays;
        private String frontImg;
        private String discountDate;
        private String sellerReceivableAmt;
        /**
         * This Object sellerFee is a different field from OrderFeeBean.sellerFee, which is an int;
         * the two are never kept in step. sellerFee, frozen, isForceApply, upperLimit and
         * todayViewNum accept any object, so callers must check the runtime type before casting.
         * For Java serialization the stored value must itself be Serializable, or writing the bean
         * throws NotSerializableException.
         */
        private Object sellerFee;
        private String sellerId;
        private String sellerDraftAccountId;
        private String sumAmt;
        private String sellerAccountBank;
        private int payType;
        private String cancelRrderCauses;
        private String cancelBeforeStatus;
        /**
         * paied and isBargaining are ints rather than booleans, so any int value can be stored,
         * not only 0 and 1.
         */
        private int paied;
        private String orderNO;
        private String openMarginDesc;
        private Object frozen;
        /**
         * orderFee and endorsee stay null until set, and their getters return them unchecked. A
         * chain such as getOrderFee().getPlatformFee() therefore needs a null check first.
         */
        private OrderFeeBean orderFee;
        private String buyerAccountBank;
        private String sellerCorp;
        private String orderCancelInitiator;
        private Object isForceApply;
        private int isBargaining;
        private Object upperLimit;
        private long waitTime;
        private int quoteType;
        /**
         * Kept as text, separately from the double annualInterest; setting either one does not
         * update the other.
         */
        private String annualInterestInput;
        private int channel;
        private Object todayViewNum;
        private EndorseeBean endorsee;

        public String getFlaw() {
            return flaw;
        }

        public void setFlaw(String flaw) {
            this.flaw = flaw;
        }

        public String getEndorseCount() {
            return endorseCount;
        }

        public void setEndorseCount(String endorseCount) {
            this.endorseCount = endorseCount;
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

        public int getDraftType() {
            return draftType;
        }

        public void setDraftType(int draftType) {
            this.draftType = draftType;
        }

        public int getDiscountDays() {
            return discountDays;
        }

        public void setDiscountDays(int discountDays) {
            this.discountDays = discountDays;
        }

        // Keeps only the first image when several are joined by commas
        public String getFrontImg() {
            // The null case returns early so that contains is never called on a null reference.
            if (frontImg == null) {
                return null;
            }
            if (frontImg.contains(",")) {
                // The trimmed value is written back into frontImg, so after the first call the
                // comma-joined list is gone and later calls see no comma. A serialized bean then
                // also carries only the first entry. For example, "a.png,b.png" becomes "a.png". A
                // value that starts with a comma, such as ",b.png", becomes the empty string
                // because indexOf returns 0.
                frontImg = frontImg.substring(0, frontImg.indexOf(","));
            }

            // A value without a comma is returned untouched.
            return frontImg;
        }

        public void setFrontImg(String frontImg) {
            // Stores the full value again, and the next getFrontImg trims it once more.
            this.frontImg = frontImg;
        }

        public String getDiscountDate() {
            return discountDate;
        }

        public void setDiscountDate(String discountDate) {
            this.discountDate = discountDate;
        }

        public String getSellerReceivableAmt() {
            return sellerReceivableAmt;
        }

        public void setSellerReceivableAmt(String sellerReceivableAmt) {
            this.sellerReceivableAmt = sellerReceivableAmt;
        }

        public Object getSellerFee() {
            return sellerFee;
        }

        public void setSellerFee(Object sellerFee) {
            this.sellerFee = sellerFee;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getBuyerId() {
            return buyerId;
        }

        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }

        public String getSellerDraftAccountId() {
            return sellerDraftAccountId;
        }

        public void setSellerDraftAccountId(String sellerDraftAccountId) {
            this.sellerDraftAccountId = sellerDraftAccountId;
        }

        public String getSumAmt() {
            return sumAmt;
        }

        public void setSumAmt(String sumAmt) {
            this.sumAmt = sumAmt;
        }


        public String getSellerAccountBank() {
            return sellerAccountBank;
        }

        public void setSellerAccountBank(String sellerAccountBank) {
            this.sellerAccountBank = sellerAccountBank;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getCancelRrderCauses() {
            return cancelRrderCauses;
        }

        public void setCancelRrderCauses(String cancelRrderCauses) {
            this.cancelRrderCauses = cancelRrderCauses;
        }

        public String getCancelBeforeStatus() {
            return cancelBeforeStatus;
        }

        public void setCancelBeforeStatus(String cancelBeforeStatus) {
            this.cancelBeforeStatus = cancelBeforeStatus;
        }

        public int getPaied() {
            return paied;
        }

        public void setPaied(int paied) {
            this.paied = paied;
        }

        /**
         * orderNO is separate from the inherited draftNo and draftNO, and getDraftNo's fallback
         * never reads it.
         */
        public String getOrderNO() {
            return orderNO;
        }

        public void setOrderNO(String orderNO) {
            this.orderNO = orderNO;
        }

        public String getOpenMarginDesc() {
            return openMarginDesc;
        }

        public void setOpenMarginDesc(String openMarginDesc) {
            this.openMarginDesc = openMarginDesc;
        }

        public Object getFrozen() {
            return frozen;
        }

        public void setFrozen(Object frozen) {
            this.frozen = frozen;
        }

        public OrderFeeBean getOrderFee() {
            return orderFee;
        }

        public void setOrderFee(OrderFeeBean orderFee) {
            this.orderFee = orderFee;
        }

        public String getBuyerAccountBank() {
            return buyerAccountBank;
        }

        public void setBuyerAccountBank(String buyerAccountBank) {
            this.buyerAccountBank = buyerAccountBank;
        }

        public String getSellerCorp() {
            return sellerCorp;
        }

        public void setSellerCorp(String sellerCorp) {
            this.sellerCorp = sellerCorp;
        }

        public String getOrderCancelInitiator() {
            return orderCancelInitiator;
        }

        public void setOrderCancelInitiator(String orderCancelInitiator) {
            this.orderCancelInitiator = orderCancelInitiator;
        }

        public Object getIsForceApply() {
            return isForceApply;
        }

        public void setIsForceApply(Object isForceApply) {
            this.isForceApply = isForceApply;
        }

        public int getIsBargaining() {
            return isBargaining;
        }

        public void setIsBargaining(int isBargaining) {
            this.isBargaining = isBargaining;
        }

        public Object getUpperLimit() {
            return upperLimit;
        }

        public void setUpperLimit(Object upperLimit) {
            this.upperLimit = upperLimit;
        }

        public long getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(long waitTime) {
            this.waitTime = waitTime;
        }

        public int getQuoteType() {
            return quoteType;
        }

        public void setQuoteType(int quoteType) {
            this.quoteType = quoteType;
        }

        public String getAnnualInterestInput() {
            return annualInterestInput;
        }

        public void setAnnualInterestInput(String annualInterestInput) {
            this.annualInterestInput = annualInterestInput;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }


        public Object getTodayViewNum() {
            return todayViewNum;
        }

        public void setTodayViewNum(Object todayViewNum) {
            this.todayViewNum = todayViewNum;
        }

        public EndorseeBean getEndorsee() {
            return endorsee;
        }

        public void setEndorsee(EndorseeBean endorsee) {
            this.endorsee = endorsee;
        }

        /**
         * The fee breakdown. sellerFee and buyerFee are ints and hold whole numbers only, while
         * platformFee is a double. The channel and broker fees, remark and the two dates are
         * untyped Objects, so callers must check their runtime types before casting.
         */
        public static class OrderFeeBean implements Serializable {

            /**
             * This id is an int, unlike the String id inherited by DataBean from OrderBaseBean,
             * and draftId here is text.
             */
            private int id;
            private int sellerFee;
            private int buyerFee;
            private double platformFee;
            private Object channelFee;
            private Object sellerBrokerFee;
            private Object buyerBrokerFee;
            private Object remark;
            private Object createDate;
            private Object updateDate;
            private String draftId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDraftId() {
                return draftId;
            }

            public void setDraftId(String draftId) {
                this.draftId = draftId;
            }

            public int getSellerFee() {
                return sellerFee;
            }

            public void setSellerFee(int sellerFee) {
                this.sellerFee = sellerFee;
            }

            public int getBuyerFee() {
                return buyerFee;
            }

            public void setBuyerFee(int buyerFee) {
                this.buyerFee = buyerFee;
            }

            public double getPlatformFee() {
                return platformFee;
            }

            public void setPlatformFee(double platformFee) {
                this.platformFee = platformFee;
            }

            public Object getChannelFee() {
                return channelFee;
            }

            public void setChannelFee(Object channelFee) {
                this.channelFee = channelFee;
            }

            public Object getSellerBrokerFee() {
                return sellerBrokerFee;
            }

            public void setSellerBrokerFee(Object sellerBrokerFee) {
                this.sellerBrokerFee = sellerBrokerFee;
            }

            public Object getBuyerBrokerFee() {
                return buyerBrokerFee;
            }

            public void setBuyerBrokerFee(Object buyerBrokerFee) {
                this.buyerBrokerFee = buyerBrokerFee;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public Object getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(Object updateDate) {
                this.updateDate = updateDate;
            }
        }

        /**
         * Each of the four fields is stored and returned exactly as given, with no format or
         * length check. Because they are Strings, leading zeros in account or cnapsCode survive.
         */
        public static class EndorseeBean implements Serializable {

            private String name;
            private String account;
            private String depositBank;
            private String cnapsCode;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getDepositBank() {
                return depositBank;
            }

            public void setDepositBank(String depositBank) {
                this.depositBank = depositBank;
            }

            public String getCnapsCode() {
                return cnapsCode;
            }

            public void setCnapsCode(String cnapsCode) {
                this.cnapsCode = cnapsCode;
            }
        }
    }
}
