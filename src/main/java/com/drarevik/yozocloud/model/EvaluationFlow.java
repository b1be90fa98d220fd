/*
 * Serializable flow record with nested reviewer and user types, all with Lombok accessors.
 */
package com.drarevik.yozocloud.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 文件评审流程：按组（步骤）排列的评审人，curStep 为当前进行到的组
 */
@Data
public class EvaluationFlow implements Serializable {
    private long id;
    private long creatorId;
    private long endTime;
    private int curStep;
    private int status;
    /**
     * The outer index is the step, and the inner list holds that step's reviewers, each with their
     * own opinion and user info.
     */
    private List<List<EvaluationUser>> evaluationGroups;

    /**
     * 评审人及其意见：evaluation 为 0 表示尚未评审
     */
    @Data
    public static class EvaluationUser implements Serializable {
        private long fileEvaluationId;
        private int evaluation;
        private String comment;
        private UserInfo userInfo;
    }

    /**
     * Minimal user reference, an id and a name, nested in each reviewer.
     */
    @Data
    public static class UserInfo implements Serializable {
        private long id;
        private String name;
    }
}
