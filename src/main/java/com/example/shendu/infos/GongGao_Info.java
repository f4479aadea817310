package com.example.shendu.infos;

import java.util.List;

import lombok.Data;

/**
 * A page of CMS articles (announcements, daily papers). ListBean is also the data of one
 * article's info answer, where content holds the article's HTML.
 */
@Data
public class GongGao_Info {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        /**
         * Null when the key is absent.
         */
        private List<ListBean> list;

        @Data
        public static class ListBean {
            private String id;
            private String title;
            private String brief;
            private String updateDate;
            private String content;
        }
    }
}
