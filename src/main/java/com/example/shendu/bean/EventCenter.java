package com.example.shendu.bean;

import lombok.Data;

/**
 * The one event type posted on EventBus: eventMsg names the event ("login_success",
 * "refresh_home", "tip_location", ...), data carries what that event needs, or null.
 */
@Data
public class EventCenter<T> {
    private String eventMsg;
    private T data;

    public EventCenter(String eventMsg) {
        this.eventMsg = eventMsg;
    }

    public EventCenter(String eventMsg, T data) {
        this.eventMsg = eventMsg;
        this.data = data;
    }
}
