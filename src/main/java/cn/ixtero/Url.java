package cn.ixtero;

/**
 * 旧网络层（OkGo）用的地址，与 cn.renladex.Url 相同。
 */
public class Url extends cn.renladex.Url {
}
