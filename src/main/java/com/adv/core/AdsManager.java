/*
 * Hands the value of each paid impression on to the app through ecpmListener.
 */
package com.adv.core;

import java.util.function.BiConsumer;

public class AdsManager {
    private static final AdsManager instance = new AdsManager();
    //参数: 广告位类型, 单次展示收益
    public BiConsumer<Integer, Double> ecpmListener;

    public static AdsManager getInstance() {
        return instance;
    }

    public void ecpmCallBack(int adzType, double value) {
        if (ecpmListener != null) ecpmListener.accept(adzType, value);
    }
}
