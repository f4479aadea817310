/*
 * Maps each pay-type code to a display label and looks up either one from the other by scanning
 * every constant in declaration order.
 */
package com.example.shendu.bean;

public enum PayTypeEnum {
    zfyl("4","智付亿联"),
    zfhlb("5","智付合利宝"),
    xy("1","兴业数金"),
    zphlb("6","智票合利宝"),
    zffm("7","智付富民");


    public String type;
    public String value;

    PayTypeEnum(String type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Returns the code whose label equals value, or null when none matches; a null argument also
     * gives null, because equals is called on the non-null label.
     */
    public static String getType(String value){
        for(PayTypeEnum payType:PayTypeEnum.values()){
            if(payType.value.equals(value)){
                return payType.type;
            }
        }
        return null;
    }
    /**
     * Reverse lookup by code, for example getValue("1") returns the label of xy; an unknown code
     * returns null.
     */
    public static String getValue(String type){
        for(PayTypeEnum payType:PayTypeEnum.values()){
            if(payType.type.equals(type)){
                return payType.value;
            }
        }
        return null;
    }

}
