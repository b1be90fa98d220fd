package cn.db.model;

import java.io.Serializable;

/**
 * 本地数据模型的基类。
 */
public abstract class MolaModel implements Serializable {
}
