/*
 * Holds a reply of a message, an integer code and a DataBean that groups two records under the
 * fields YILLION and HELIPAY. The two nested bean types declare the same six fields, mixing
 * doubles and Strings, and expose them only through getters and setters. Only DataBean and
 * YILLIONBean override toString, so printing a DataBean shows every field of YILLION but only the
 * default Object text for HELIPAY.
 */
package com.example.shendu.infos;

/**
 * 提现信息
 */
public class TiXian_Info {

    private String msg;
    /**
     * Primitive int, so an unset code reads as 0.
     */
    private int code;
    /**
     * Null until setData runs, and each of the two records inside it can also be null on its own.
     */
    private DataBean data;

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

    public static class DataBean {

        /**
         * Field names keep their upper-case form, and the accessors are named straight after them,
         * e.g. getYILLION and setHELIPAY.
         */
        private YILLIONBean YILLION;
        private HELIPAYBean HELIPAY;

        @Override
        public String toString() {
            // String concatenation turns a null record into the text null, so this does not throw
            // when either record is missing; a non-null YILLION prints through its own toString.
            return "DataBean{" +
                    "YILLION=" + YILLION +
                    ", HELIPAY=" + HELIPAY +
                    '}';
        }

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
         * Each field changes only through its setter; nothing ties available, unavailable and
         * payableAmount together or checks that they are non-negative.
         */
        public static class YILLIONBean {

            private String accountSystemChannel;
            private double unavailable;
            /**
             * gainAmount and receivableAmount are Strings while the other amounts are doubles, so
             * summing them means parsing these two first, and Double.parseDouble throws
             * NumberFormatException on non-numeric text.
             */
            private String gainAmount;
            private double available;
            private String receivableAmount;
            private double payableAmount;

            @Override
            public String toString() {
                // String fields are wrapped in single quotes and doubles are not, so available
                // 12.5 with gainAmount "3" prints as available=12.5 and gainAmount='3'.
                return "YILLIONBean{" +
                        "accountSystemChannel='" + accountSystemChannel + '\'' +
                        ", unavailable=" + unavailable +
                        ", gainAmount='" + gainAmount + '\'' +
                        ", available=" + available +
                        ", receivableAmount='" + receivableAmount + '\'' +
                        ", payableAmount=" + payableAmount +
                        '}';
            }

            public String getAccountSystemChannel() {
                return accountSystemChannel;
            }

            public void setAccountSystemChannel(String accountSystemChannel) {
                this.accountSystemChannel = accountSystemChannel;
            }

            public double getUnavailable() {
                return unavailable;
            }

            public void setUnavailable(double unavailable) {
                this.unavailable = unavailable;
            }

            public String getGainAmount() {
                return gainAmount;
            }

            public void setGainAmount(String gainAmount) {
                this.gainAmount = gainAmount;
            }

            public double getAvailable() {
                return available;
            }

            public void setAvailable(double available) {
                this.available = available;
            }

            public String getReceivableAmount() {
                return receivableAmount;
            }

            public void setReceivableAmount(String receivableAmount) {
                this.receivableAmount = receivableAmount;
            }

            public double getPayableAmount() {
                return payableAmount;
            }

            public void setPayableAmount(double payableAmount) {
                this.payableAmount = payableAmount;
            }
        }

        /**
         * Same six fields as YILLIONBean in a slightly different order, with the same String and
         * double split, but without a toString override, so it prints as its class name followed
         * by a hash code.
         */
        public static class HELIPAYBean {

            private String accountSystemChannel;
            private String gainAmount;
            private double unavailable;
            private double available;
            private String receivableAmount;
            private double payableAmount;

            public String getAccountSystemChannel() {
                return accountSystemChannel;
            }

            public void setAccountSystemChannel(String accountSystemChannel) {
                this.accountSystemChannel = accountSystemChannel;
            }

            public String getGainAmount() {
                return gainAmount;
            }

            public void setGainAmount(String gainAmount) {
                this.gainAmount = gainAmount;
            }

            public double getUnavailable() {
                return unavailable;
            }

            public void setUnavailable(double unavailable) {
                this.unavailable = unavailable;
            }

            public double getAvailable() {
                return available;
            }

            public void setAvailable(double available) {
                this.available = available;
            }

            public String getReceivableAmount() {
                return receivableAmount;
            }

            public void setReceivableAmount(String receivableAmount) {
                this.receivableAmount = receivableAmount;
            }

            public double getPayableAmount() {
                return payableAmount;
            }

            public void setPayableAmount(double payableAmount) {
                this.payableAmount = payableAmount;
            }
        }
    }
}
