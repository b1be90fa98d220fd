/*
 * Serializable department with string id, name and parent fields and its Contact members.
 */
package com.drarevik.yozocloud.model.chat;

import com.drarevik.yozocloud.model.Contact;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 企业部门及其成员
 */
@Data
public class DepartmentModel implements Serializable {
    private String id;
    private String name;
    private String parent;
    private List<Contact> members;
}
