/*
 * One page of accounts found by phone or email, plus a linkSecret string returned with the result.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 按手机号/邮箱搜索账号的结果（分页）
 */
@Data
public class DepartmentSearchModel implements Serializable {
    public List<DepartmentModel> content;
    public long totalPages;
    public long totalElements;
    public String linkSecret;
}
