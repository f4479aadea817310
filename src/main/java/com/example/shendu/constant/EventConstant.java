/*
 * String keys that name event bus messages; a sender and a receiver match on the string value, not
 * on the constant name, so any two constants must keep distinct values. Some names differ from
 * their values: HAVE_FACE is "is_in_center" and NO_FACE is "not_in_center". TIP_LOCATION is posted
 * from the home fragment with an int[2] of on-screen coordinates as its data.
 */
package com.example.shendu.constant;

/**
 * eventBus事件名称常量类
 */
public interface EventConstant {
    //登录成功
    String LOGIN_SUCCESS="login_success";
    //进行待办状态定位
    String TIP_LOCATION="tip_location";
    //进行视频连线
    String START_VIDEO="start_video";
    //取消视频连线
    String STOP_VIDEO="stop_video";
    //进行是否存在人脸判断
    String NEED_FACE="need_face";
    //存在人脸
    String HAVE_FACE="is_in_center";
    //没有人脸
    String NO_FACE="not_in_center";

    //刷新表单信息
    String UPDATE_PERSON="update_person";
    String CHANGE_PERSON="change_person";

    String NEED_PICTURE="need_picture";

    //界面跳转事件
    String GO_HOME="go_home";
    String CLICK_REC="click_rec";
    String PAY_SUCCESS="pay_success";
    String CANCEL_SUCCESS="cancel_success";
    String TRANSFER_SUCCESS="transfer_success";
    String PUBLISH_SUCCESS="publish_success";
    String REPUBLISH_SUCCESS="republish_success";
    String PEAK_SUCCESS="peak_success";
    String UPDATE_HD_ERROR="update_hd_error";
    String JUST_JUMP="just_jump";
    String JUMP_ID="jump_id";

    //刷新我的订单页面
    String REFRESH_ORDER="refresh_order";

    //刷新首页
    String REFRESH_HOME="refresh_home";

    String CALL_TICKET="call_ticket";
    String CALL_HUMAN="call_human";
    String JUDGE_CALL_HUMAN="judge_call_human";
    //硬件完成和开始
    String FINISH_HARDWARE="finish_hardware";
    String START_HARDWARE="start_hardware";

    String REFRESH_HALL="refresh_hall";

    //是否需要传递轨迹
    String SEND_TRACK="send_track";

    //悬浮窗状态设置
    String FLOAT_STATUS="float_status";

    //退出app
    String QUIT_APP="quit_app";
    String DELETE_LIKE="delete_like";
    String FINISH_PDF="finish_pdf";
    String TO_CHAT="to_chat";
    /**
     * The value is camel case, unlike the snake case of the other values, so a receiver must
     * compare against this exact string.
     */
    String SLEEP="onSleep";
    String PRINT_ERROR="print_error";
    String SHOW_FLOAT="show_float";
    String HIDE_FLOAT="hide_float";
}
