package com.drarevik.yozocloud.model;

import java.util.List;

import lombok.Data;

/**
 * 评审流程模板列表及模板涉及的用户
 */
@Data
public class EvaluationFlowTmplModel {
    private List<Object> list;
    private List<Contact> users;
}
