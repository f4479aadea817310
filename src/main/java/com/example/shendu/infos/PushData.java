/*
 * Holds the fields of one push message as Strings (message type, draft status, user type, margin
 * and draft id) with plain accessors and a toString that prints them all.
 */
package com.example.shendu.infos;

public class PushData {

    private String messageType;
    /**
     * Text here, while OrderBaseBean stores draftStatus as an int, so it must be parsed before any
     * comparison.
     */
    private String draftStatus;
    private String userType;
    //0 无需缴纳  非0 需要缴纳
    private String openMargin;
    private String draftId;

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public String getOpenMargin() {
        // Because the value is a String, compare it by value, for example
        // "0".equals(getOpenMargin()), never with ==.
        return openMargin;
    }

    public void setOpenMargin(String openMargin) {
        this.openMargin = openMargin;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getDraftStatus() {
        return draftStatus;
    }

    public void setDraftStatus(String draftStatus) {
        this.draftStatus = draftStatus;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes, for example messageType='null'.
        return "PushData{" +
                "messageType='" + messageType + '\'' +
                ", draftStatus='" + draftStatus + '\'' +
                ", userType='" + userType + '\'' +
                ", openMargin='" + openMargin + '\'' +
                ", draftId='" + draftId + '\'' +
                '}';
    }
}
