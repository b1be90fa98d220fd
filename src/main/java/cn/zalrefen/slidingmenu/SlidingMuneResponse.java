/*
 * Immutable side-menu entry: an id the adapter and click handlers switch on, an icon resource and
 * a display name.
 */
package cn.zalrefen.slidingmenu;

/**
 * 侧滑菜单的一项
 */

public class SlidingMuneResponse {

    private final int id;
    private final int drawableRes;
    private final String name;

    /**
     * @param id 区分点击的是哪一项
     */
    public SlidingMuneResponse(int id, int drawableRes, String name) {
        this.id = id;
        this.drawableRes = drawableRes;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getName() {
        return name;
    }
}
