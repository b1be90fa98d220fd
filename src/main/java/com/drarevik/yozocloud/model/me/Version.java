package com.drarevik.yozocloud.model.me;

/**
 * 服务器上的 App 版本，同 model.user.Version
 */
public class Version extends com.drarevik.yozocloud.model.user.Version {
}
