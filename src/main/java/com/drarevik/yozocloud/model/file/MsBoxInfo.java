/*
 * Describes a box by id, name, comment and end time, with contributor and receiver contact lists.
 */
package com.drarevik.yozocloud.model.file;

import com.drarevik.yozocloud.model.user.Contact;

import java.util.List;

import lombok.Data;

@Data
public class MsBoxInfo {
    public String id;
    public String name;
    public String comment;
    public long endtime;
    public List<Contact> contributors;
    public List<Contact> receivers;
}
