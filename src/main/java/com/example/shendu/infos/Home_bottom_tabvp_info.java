/*
 * Holds seven String values: st_type plus three numbered groups (2, 3 and 4), each with a _2 and a
 * _3 member. It can be built empty through the no-argument constructor and filled by setters, or
 * filled in one call through the seven-argument constructor; both paths end in the same state. It
 * is Serializable and prints all seven values in toString.
 */
package com.example.shendu.infos;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
 * change breaks reading of earlier serialized copies.
 */
public class Home_bottom_tabvp_info implements Serializable {


    //地区类型
    private String st_type;

    //二景正数1
    private String st_home_bottom_2_2;
    private String st_home_bottom_2_3;

    //三景 正数2
    private String st_home_bottom_3_2;
    private String st_home_bottom_3_3;

    //四景 正数3
    private String st_home_bottom_4_2;
    private String st_home_bottom_4_3;


    /**
     * Calls super() explicitly, which Java would do anyway; every field starts null.
     */
    public Home_bottom_tabvp_info() {
        super();
    }

    /**
     * All arguments are Strings taken by position: st_type, then 2_2, 2_3, 3_2, 3_3, 4_2 and 4_3.
     * Swapping two of them still compiles, so callers must keep this order.
     */
    public Home_bottom_tabvp_info(String st_type, String st_home_bottom_2_2, String st_home_bottom_2_3, String st_home_bottom_3_2, String st_home_bottom_3_3, String st_home_bottom_4_2, String st_home_bottom_4_3) {
        this.st_type = st_type;
        this.st_home_bottom_2_2 = st_home_bottom_2_2;
        this.st_home_bottom_2_3 = st_home_bottom_2_3;
        this.st_home_bottom_3_2 = st_home_bottom_3_2;
        this.st_home_bottom_3_3 = st_home_bottom_3_3;
        this.st_home_bottom_4_2 = st_home_bottom_4_2;
        this.st_home_bottom_4_3 = st_home_bottom_4_3;
    }

    /**
     * Lists the fields in the constructor's argument order, each in quotes, so an unset field
     * prints as st_type='null'.
     */
    @Override
    public String toString() {
        return "Home_bottom_tabvp_info{" +
                "st_type='" + st_type + '\'' +
                ", st_home_bottom_2_2='" + st_home_bottom_2_2 + '\'' +
                ", st_home_bottom_2_3='" + st_home_bottom_2_3 + '\'' +
                ", st_home_bottom_3_2='" + st_home_bottom_3_2 + '\'' +
                ", st_home_bottom_3_3='" + st_home_bottom_3_3 + '\'' +
                ", st_home_bottom_4_2='" + st_home_bottom_4_2 + '\'' +
                ", st_home_bottom_4_3='" + st_home_bottom_4_3 + '\'' +
                '}';
    }

    public String getSt_type() {
        return st_type;
    }

    public void setSt_type(String st_type) {
        this.st_type = st_type;
    }

    public String getSt_home_bottom_2_2() {
        return st_home_bottom_2_2;
    }

    public void setSt_home_bottom_2_2(String st_home_bottom_2_2) {
        this.st_home_bottom_2_2 = st_home_bottom_2_2;
    }

    public String getSt_home_bottom_2_3() {
        return st_home_bottom_2_3;
    }

    public void setSt_home_bottom_2_3(String st_home_bottom_2_3) {
        this.st_home_bottom_2_3 = st_home_bottom_2_3;
    }

    public String getSt_home_bottom_3_2() {
        return st_home_bottom_3_2;
    }

    public void setSt_home_bottom_3_2(String st_home_bottom_3_2) {
        this.st_home_bottom_3_2 = st_home_bottom_3_2;
    }

    public String getSt_home_bottom_3_3() {
        return st_home_bottom_3_3;
    }

    public void setSt_home_bottom_3_3(String st_home_bottom_3_3) {
        this.st_home_bottom_3_3 = st_home_bottom_3_3;
    }

    public String getSt_home_bottom_4_2() {
        return st_home_bottom_4_2;
    }

    public void setSt_home_bottom_4_2(String st_home_bottom_4_2) {
        this.st_home_bottom_4_2 = st_home_bottom_4_2;
    }

    public String getSt_home_bottom_4_3() {
        return st_home_bottom_4_3;
    }

    public void setSt_home_bottom_4_3(String st_home_bottom_4_3) {
        this.st_home_bottom_4_3 = st_home_bottom_4_3;
    }
}
