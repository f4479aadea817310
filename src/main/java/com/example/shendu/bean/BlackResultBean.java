/*
 * Response wrapper that adds an int result to the inherited code, data and message.
 */
package com.example.shendu.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class BlackResultBean extends BaseBean {
    private int result;
}
