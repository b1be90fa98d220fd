/*
 * Callback interface reporting the position of the item the user selected.
 */
package com.drarevik.yozocloud.ui.file.listener;

public interface SelectCallBackListener {
    void selectItem(int selctedPosotion);
}
