package cn.ixtero.model;

/**
 * 可用于数据为空的请求，作为 AMBasePlusDto 的泛型参数。
 * 如：AMBasePlusDto<Empty>
 */
public class Empty {
}
