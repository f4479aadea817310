package com.example.shendu;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 这个类的主要作用就是代理Application的生命周期
 */
public class SampleApplication extends TinkerApplication {

    /**
     * The real application class and the loader are passed by name and loaded from these strings.
     */
    public SampleApplication() {
        super(15, "com.example.shendu.ShenDuApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

}
