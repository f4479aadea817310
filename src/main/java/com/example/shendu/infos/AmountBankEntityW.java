/*
 * Response shape for a balance query: it extends PResponse and adds a data object holding two
 * channel entries, each with the same six string fields for channel, available, unavailable,
 * gained, receivable and payable amounts. Callers read data, then YILLION or HELIPAY, then an
 * amount. Any of these levels is null when it was never set, so each step needs a null check.
 */
package com.example.shendu.infos;

public class AmountBankEntityW extends PResponse {

    /**
     * Holds both channel entries; if no data was set this stays null, and getData returns that
     * null unchanged.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The field names are upper-case so that a field-based JSON mapper matches keys spelled
     * exactly YILLION and HELIPAY.
     */
    public static class DataBean {

        private YILLIONBean YILLION;

        private HELIPAYBean HELIPAY;

        public YILLIONBean getYILLION() {
            return YILLION;
        }

        public void setYILLION(YILLIONBean YILLION) {
            this.YILLION = YILLION;
        }

        public HELIPAYBean getHELIPAY() {
            return HELIPAY;
        }

        public void setHELIPAY(HELIPAYBean HELIPAY) {
            this.HELIPAY = HELIPAY;
        }

        /**
         * Has the same six fields as HELIPAYBean but is a separate class, so a field added to one
         * does not appear in the other. All amounts are strings and need parsing before any
         * arithmetic.
         */
        public static class YILLIONBean {
            private String accountSystemChannel;
            /**
             * Available and unavailable are stored separately, and nothing here checks that they
             * add up to any total.
             */
            private String available;
            private String unavailable;
            private String gainAmount;
            private String receivableAmount;
            private String payableAmount;

            public String getAccountSystemChannel() {
                return accountSystemChannel;
            }

            public void setAccountSystemChannel(String accountSystemChannel) {
                this.accountSystemChannel = accountSystemChannel;
            }

            public String getUnavailable() {
                return unavailable;
            }

            public void setUnavailable(String unavailable) {
                this.unavailable = unavailable;
            }

            public String getGainAmount() {
                return gainAmount;
            }

            public void setGainAmount(String gainAmount) {
                this.gainAmount = gainAmount;
            }

            public String getReceivableAmount() {
                return receivableAmount;
            }

            public void setReceivableAmount(String receivableAmount) {
                this.receivableAmount = receivableAmount;
            }

            public String getAvailable() {
                return available;
            }

            public void setAvailable(String available) {
                this.available = available;
            }

            public String getPayableAmount() {
                return payableAmount;
            }

            public void setPayableAmount(String payableAmount) {
                this.payableAmount = payableAmount;
            }
        }

        /**
         * Mirrors YILLIONBean; its getters come in a different order but read the same six fields.
         */
        public static class HELIPAYBean {
            private String accountSystemChannel;
            private String available;
            private String unavailable;
            private String gainAmount;
            private String receivableAmount;
            private String payableAmount;

            public String getAccountSystemChannel() {
                return accountSystemChannel;
            }

            public void setAccountSystemChannel(String accountSystemChannel) {
                this.accountSystemChannel = accountSystemChannel;
            }

            public String getAvailable() {
                return available;
            }

            public void setAvailable(String available) {
                this.available = available;
            }

            public String getUnavailable() {
                return unavailable;
            }

            public void setUnavailable(String unavailable) {
                this.unavailable = unavailable;
            }

            public String getGainAmount() {
                return gainAmount;
            }

            public void setGainAmount(String gainAmount) {
                this.gainAmount = gainAmount;
            }

            public String getReceivableAmount() {
                return receivableAmount;
            }

            public void setReceivableAmount(String receivableAmount) {
                this.receivableAmount = receivableAmount;
            }

            public String getPayableAmount() {
                return payableAmount;
            }

            public void setPayableAmount(String payableAmount) {
                this.payableAmount = payableAmount;
            }
        }
    }
}
