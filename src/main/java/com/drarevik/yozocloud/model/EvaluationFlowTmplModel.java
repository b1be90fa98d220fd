/*
 * Lombok holder for a page of flow templates, plus the Contact records of the users those
 * templates reference.
 */
package com.drarevik.yozocloud.model;

import java.util.List;

import lombok.Data;

/**
 * 评审流程模板列表及模板涉及的用户
 */
@Data
public class EvaluationFlowTmplModel {
    private List<FlowTmpl> list;
    private List<Contact> users;

    /** 一个模板：名称及其各评阅组的用户 id */
    @Data
    public static class FlowTmpl {
        private long id;
        private String name;
        private List<List<String>> evaluatorGroups;
    }
}
