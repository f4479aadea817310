/*
 * Starts the app through Tinker's loader, which hands the lifecycle to the named application class
 * with all patch types enabled.
 */
package com.example.shendu;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * 这个类的主要作用就是代理Application的生命周期
 */
public class SampleApplication extends TinkerApplication {

    public SampleApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.example.shendu.ShenDuApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

}
