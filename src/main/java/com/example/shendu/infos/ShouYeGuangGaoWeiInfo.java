package com.example.shendu.infos;

import java.util.List;

import lombok.Data;

/**
 * A CMS banner list (cms/bannerList/...): each entry has a picture url, the page it opens (href)
 * and the title shown over that page (type).
 */
@Data
public class ShouYeGuangGaoWeiInfo {

    private int code;
    private String msg;
    /**
     * May be empty; callers check the size before reading entry 0.
     */
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private String url;
        private String href;
        private String type;
    }
}
