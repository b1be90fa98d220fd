package com.drarevik.yozocloud.model;

/**
 * 对象 id（mac_addr 与 local_index，字符串形式为两段 16 位十六进制），同 cn.db.model.ObjId
 */
public class ObjId extends cn.db.model.ObjId {
}
