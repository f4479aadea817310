/*
 * Response type that extends PResponse and adds a list of LikeBean items, reached through a
 * hand-written getter and setter.
 */
package com.example.shendu.bean;

import com.example.shendu.infos.PResponse;

import java.util.List;

public class LikeWBean extends PResponse {

    /**
     * Stays null until setList is called; the getter returns the stored reference itself.
     */
    private List<LikeBean> list;

    public List<LikeBean> getList() {
        return list;
    }

    public void setList(List<LikeBean> list) {
        this.list = list;
    }

}
