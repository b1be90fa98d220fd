/*
 * Abstract Serializable base without fields whose only behavior is the canEqual hook for equality
 * checks.
 */
package cn.db.model;

import java.io.Serializable;

/**
 * 本地数据模型的基类。
 */
public abstract class MolaModel implements Serializable {

    /**
     * 子类覆盖，以拒绝与父类实例相等，使 equals 保持对称
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MolaModel;
    }
}
