package com.example.shendu.ext;

/**
 * The data of MQTInfoW. No caller reads any of its members.
 */
public class MQTInfo {
}
