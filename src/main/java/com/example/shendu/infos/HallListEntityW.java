/*
 * Wraps one page of hall bills under PResponse's code and msg: Gson fills data, and its Pages
 * holds the page number, the page count and the entries.
 */
package com.example.shendu.infos;

import java.util.List;

/**
 * One page of the hall's bills.
 */
public class HallListEntityW extends PResponse {

    private Pages data;

    public Pages getData() {
        return data;
    }

    public void setData(Pages data) {
        this.data = data;
    }

    public static class Pages {
        /**
         * Both counts are ints, so absent keys read as 0, and an answer without paging gives
         * currPage 0 and totalPage 0.
         */
        private int currPage;
        private int totalPage;
        /**
         * Null when the key is absent.
         */
        private List<HallListEntity> list;

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<HallListEntity> getList() {
            return list;
        }

        public void setList(List<HallListEntity> list) {
            this.list = list;
        }
    }
}
