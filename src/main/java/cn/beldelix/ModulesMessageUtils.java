/*
 * Holds one process-wide IModulesMessageCallback in an eagerly created singleton.
 * setMoudlesMessageCallback replaces the callback, and getModulesMessageCallback returns null
 * until one is set.
 */
package cn.beldelix;

public class ModulesMessageUtils {
    public IModulesMessageCallback modulesMessageCallback;

    public static final ModulesMessageUtils INSTANCE = new ModulesMessageUtils();

    public static ModulesMessageUtils getInstance() {
        return INSTANCE;
    }

    public IModulesMessageCallback getModulesMessageCallback() {
        return modulesMessageCallback;
    }

    public void setMoudlesMessageCallback(IModulesMessageCallback modulesMessageCallback) {
        this.modulesMessageCallback = modulesMessageCallback;
    }
}
