package com.example.shendu.infos;

import com.example.shendu.bean.SortBean;

import java.util.List;

/**
 * The hall list request: SortBean's criteria, paging and order, plus the bill types and the
 * due-month buckets as lists of codes.
 */
public class HallRequestSort extends SortBean {
    private List<String> dType;
    private List<String> dDisMonthArr;

    public List<String> getdType() {
        return dType;
    }

    public void setdType(List<String> dType) {
        this.dType = dType;
    }

    public List<String> getdDisMonthArr() {
        return dDisMonthArr;
    }

    public void setdDisMonthArr(List<String> dDisMonthArr) {
        this.dDisMonthArr = dDisMonthArr;
    }
}
