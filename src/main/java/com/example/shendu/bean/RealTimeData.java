/*
 * Combines two nested summaries, waiting orders and trading orders, each with a count and an
 * amount held as strings, plus a tips string. Lombok generates the accessors, and the nested
 * classes also get explicit no-arg constructors.
 */
package com.example.shendu.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class RealTimeData {

    private WaitTakeOrderDTO waitTakeOrder;
    private TradingOrderDTO tradingOrder;
    private String tips;

    @NoArgsConstructor
    @Data
    public static class WaitTakeOrderDTO {

        private String waitOrderCount;
        private String waitOrderAmt;
    }

    @NoArgsConstructor
    @Data
    public static class TradingOrderDTO {

        private String tradingCount;
        private String tradingAmt;
    }
}
