/*
 * Response envelope with a message, an int code and a nested DataBean that describes a version
 * entry, including its id, version number, download URL, OS type, forced-update flag and content
 * text.
 */
package com.example.shendu.bean;

import lombok.Data;

import java.io.Serializable;

@Data
public class VersionBean implements Serializable {

    private String msg;
    private int code;
    private DataBean data;

    @Data
    public static class DataBean {

        private String id;
        private int version;
        private String downloadUrl;
        private int osType;
        private int forcedUpdating;
        private String content;

    }
}
