/*
 * Holds a result made of an int code, a text msg and a nested DataBean of eight int counts, each
 * reached through a plain getter and setter pair. No method checks or derives anything, so every
 * value is returned exactly as it was last set.
 */
package com.example.shendu.infos;

//订单各状态数量
public class My_OrderCount_Info {

    /**
     * Stays 0 until setCode is called, since int fields start at zero. The class never checks it
     * against msg or data.
     */
    private int code;
    /**
     * Null until setData is called, so callers must check it before reading any count.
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be built and filled without an outer instance. All eight counts
     * are ints that default to 0, which means an unset count reads the same as a count of zero.
     */
    public static class DataBean {

        private int daiBeiShu;
        private int daiDaKuan;
        private int daiJieDan;
        private  int daiShenHe;
        private int daiQueRen;
        private int quxiaozhong;
        private int daiQianShou;
        private int jiaoYanZhong;

        public int getDaiShenHe() {
            return daiShenHe;
        }

        public void setDaiShenHe(int daiShenHe) {
            this.daiShenHe = daiShenHe;
        }

        public int getDaiQueRen() {
            return daiQueRen;
        }

        public void setDaiQueRen(int daiQueRen) {
            this.daiQueRen = daiQueRen;
        }

        public int getQuxiaozhong() {
            return quxiaozhong;
        }

        public void setQuxiaozhong(int quxiaozhong) {
            this.quxiaozhong = quxiaozhong;
        }

        public int getDaiQianShou() {
            return daiQianShou;
        }

        public void setDaiQianShou(int daiQianShou) {
            this.daiQianShou = daiQianShou;
        }

        public int getJiaoYanZhong() {
            return jiaoYanZhong;
        }

        public void setJiaoYanZhong(int jiaoYanZhong) {
            this.jiaoYanZhong = jiaoYanZhong;
        }

        public int getDaiBeiShu() {
            return daiBeiShu;
        }

        public void setDaiBeiShu(int daiBeiShu) {
            this.daiBeiShu = daiBeiShu;
        }

        public int getDaiJieDan() {
            return daiJieDan;
        }

        public void setDaiJieDan(int daiJieDan) {
            this.daiJieDan = daiJieDan;
        }

        public int getDaiDaKuan() {
            return daiDaKuan;
        }

        public void setDaiDaKuan(int daiDaKuan) {
            this.daiDaKuan = daiDaKuan;
        }
    }
}
