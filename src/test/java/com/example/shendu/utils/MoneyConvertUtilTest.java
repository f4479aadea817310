/*
 * Checks MoneyConvertUtil.convert, which writes an amount in Chinese capital numerals with 元, 角
 * and 分.
 */
package com.example.shendu.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyConvertUtilTest {

    @Test
    public void yuanAndCentsInCapitals() {
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", MoneyConvertUtil.convert("1234.56"));
        // 整 closes the text when there are no cents, and a lone 零 marks a zero 角 between 元 and 分,
        // as 1000.05 reads 壹仟元零伍分.
        assertEquals("壹仟元整", MoneyConvertUtil.convert("1000.00"));
        assertEquals("壹拾元伍角整", MoneyConvertUtil.convert("10.50"));
        assertEquals("壹仟元零伍分", MoneyConvertUtil.convert("1000.05"));
        assertEquals("伍角整", MoneyConvertUtil.convert("0.50"));
        assertEquals("伍分", MoneyConvertUtil.convert("0.05"));
        assertEquals("零元整", MoneyConvertUtil.convert("0.00"));
    }

    @Test
    public void zerosInsideAndGroupsOfTenThousand() {
        assertEquals("壹仟零壹拾元整", MoneyConvertUtil.convert("1010"));
        assertEquals("壹拾万元整", MoneyConvertUtil.convert("100000.00"));
        // Zeros between digits collapse into one 零, even across the 万 and 亿 groups, so 1000100
        // reads 壹佰万零壹佰.
        assertEquals("壹佰万零壹佰元整", MoneyConvertUtil.convert("1000100"));
        assertEquals("伍佰万元整", MoneyConvertUtil.convert("5000000.00"));
        assertEquals("壹亿零壹万元整", MoneyConvertUtil.convert("100010000"));
        assertEquals("壹亿元整", MoneyConvertUtil.convert("100000000"));
        assertEquals("贰万叁仟肆佰伍拾陆元柒角捌分", MoneyConvertUtil.convert("23456.78"));
    }
}
