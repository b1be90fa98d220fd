/*
 * Holds a logging tag constant visible only within this file.
 */
package cn.renladex.net

private const val TAG = "IStateObserver"
