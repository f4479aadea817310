package com.example.shendu.base;

import lombok.Data;

/**
 * One commercial-bill price row: the acceptor's name and its average annual rate in percent.
 */
@Data
public class BsTicketBean {
    private String acceptance;
    private String averageAnnualInterest;
}
