/*
 * Adds a list of HallLike records to the PResponse fields; the list stays null until setList is
 * called.
 */
package com.example.shendu.infos;

import java.util.List;

public class HallLikeW extends PResponse{
    private List<HallLike> list;

    public List<HallLike> getList() {
        return list;
    }

    public void setList(List<HallLike> list) {
        this.list = list;
    }
}
