package com.example.shendu.infos;

/**
 * The home page's top banner (cms/bannerList/mobile): the same banner-list answer as
 * ShouYeGuangGaoWeiInfo.
 */
public class Home_TopBanner_info extends ShouYeGuangGaoWeiInfo {
}
