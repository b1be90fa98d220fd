/*
 * Thin subclass that exposes the superclass constructor in this package.
 */
package com.drarevik.yozocloud.model;

/**
 * 侧滑菜单项，同 cn.zalrefen.slidingmenu.SlidingMuneResponse
 */
public class SlidingMuneResponse extends cn.zalrefen.slidingmenu.SlidingMuneResponse {
    /**
     * Passes the id, drawable resource and name straight to the superclass.
     */
    public SlidingMuneResponse(int id, int drawableRes, String name) {
        super(id, drawableRes, name);
    }
}
