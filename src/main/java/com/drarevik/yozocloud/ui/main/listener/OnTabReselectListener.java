/*
 * Single callback, onTabReselect, which takes no arguments and returns nothing.
 */
package com.drarevik.yozocloud.ui.main.listener;

public interface OnTabReselectListener {
   void onTabReselect();
}
