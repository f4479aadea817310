package com.example.shendu.infos;

/**
 * The Mine tab's ad space (cms/bannerList/adspace/): the same banner-list answer as
 * ShouYeGuangGaoWeiInfo.
 */
public class MyGuangGaoWeiInfo extends ShouYeGuangGaoWeiInfo {
}
