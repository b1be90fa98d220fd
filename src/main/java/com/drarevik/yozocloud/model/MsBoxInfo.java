package com.drarevik.yozocloud.model;

/**
 * 收件箱信息，同 model.file.MsBoxInfo
 */
public class MsBoxInfo extends com.drarevik.yozocloud.model.file.MsBoxInfo {
}
