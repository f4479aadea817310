package com.example.shendu.infos;

import lombok.Data;

/**
 * The bill details picked on a screen; expireDate is the chosen due date in epoch milliseconds.
 */
@Data
public class PublishInfoBean {
    private long expireDate;
}
