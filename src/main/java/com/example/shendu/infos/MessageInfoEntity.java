/*
 * Holds one page of messages as Gson reads it: paging counts plus a list whose entries carry a
 * title, content and creation time as text.
 */
package com.example.shendu.infos;

import java.util.List;

import lombok.Data;

/**
 * One page of messages (the page of MessageInfoEntityW).
 */
@Data
public class MessageInfoEntity {

    private int currPage;
    private int pageSize;
    private int totalPage;
    private List<ListBean> list;

    @Data
    public static class ListBean {
        private String title;
        private String content;
        private String createDate;
    }
}
