/*
 * Holds the signed-in account's details (status code, message, roles, corporation fields, token,
 * mobile and more) in one shared object that other code reaches through get(). The static field
 * and get() work together: get() creates the object on its first call and afterwards returns
 * whatever the static field holds. Setters called anywhere therefore change what every later get()
 * caller reads. The class is Serializable, and its instance fields are plain values with getters
 * and setters and no checks on what is stored.
 */
package com.example.shendu.infos;

import java.io.Serializable;
import java.util.List;

public class Account_info implements Serializable {
    /**
     * Public and static, so any code can read or replace the shared instance directly without
     * going through get(); get() only creates an object while this is null.
     */
    public static Account_info account_info;
    private int code;
    private String msg;
    private String roles;
    private String corpId;
    private String corpName;
    private String token;
    private String mobile;
    private int realStatus;
    private String userId;
    private String groupCompId;
    private String newInviteCode;//邀请码
    private String areaName;
    private String clientManager;
    private int expire;
    private int tjsProtocol;
    private int corpStatus;
    private String groupComp;
    /**
     * The element type is unspecified, so readers get elements as Object and must cast them; the
     * list is null until set.
     */
    private List<?> corps;


    /**
     * Creates the shared instance lazily. The outer check skips locking once an instance exists.
     * The lock on the class lets only one thread at a time enter creation. The inner check stops a
     * thread that waited on the lock from making a second object after another thread has already
     * made one.
     */
    public static Account_info get(){
        if (account_info == null){
            synchronized (Account_info.class){
                if(account_info == null){
                    account_info = new Account_info();
                }
            }
        }
        return account_info;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGroupCompId() {
        return groupCompId;
    }

    public void setGroupCompId(String groupCompId) {
        this.groupCompId = groupCompId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }
    

    public void setToken(String token) {
        this.token = token;
    }

    public String getNewInviteCode() {
        return newInviteCode;
    }

    public void setNewInviteCode(String newInviteCode) {
        this.newInviteCode = newInviteCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getClientManager() {
        return clientManager;
    }

    public void setClientManager(String clientManager) {
        this.clientManager = clientManager;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getTjsProtocol() {
        return tjsProtocol;
    }

    public void setTjsProtocol(int tjsProtocol) {
        this.tjsProtocol = tjsProtocol;
    }

    public int getCorpStatus() {
        return corpStatus;
    }

    public void setCorpStatus(int corpStatus) {
        this.corpStatus = corpStatus;
    }

    public String getGroupComp() {
        return groupComp;
    }

    public void setGroupComp(String groupComp) {
        this.groupComp = groupComp;
    }

    public List<?> getCorps() {
        return corps;
    }

    public void setCorps(List<?> corps) {
        this.corps = corps;
    }
}
