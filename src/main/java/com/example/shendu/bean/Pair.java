package com.example.shendu.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A label's code (key) and its shown text (value). The key may be null, as for "不限".
 */
@Data
@AllArgsConstructor
public class Pair<K, V> {
    private K key;
    private V value;
}
