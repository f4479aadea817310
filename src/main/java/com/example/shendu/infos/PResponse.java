package com.example.shendu.infos;

import lombok.Data;

/**
 * The envelope shared by the *W wrappers: code 0 means success, msg is the server's text. Each
 * wrapper adds its own payload field (data, list, page, bankList), so this class has none: Gson
 * refuses a subclass field named like one of its superclass, which is why the wrappers do not
 * extend BaseBean.
 */
@Data
public class PResponse {
    private int code;
    private String msg;

    public boolean isSuccess() {
        return code == 0;
    }
}
