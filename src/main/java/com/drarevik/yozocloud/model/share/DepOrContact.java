/*
 * One row of the person picker, holding a department or a contact plus the row's selected flag.
 */
package com.drarevik.yozocloud.model.share;

import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.chat.DepartmentModel;

import lombok.Data;

/**
 * 选人列表中的一行：部门（model）或联系人（contact）之一
 */
@Data
public class DepOrContact {
    private DepartmentModel model;
    private Contact contact;
    private boolean selected;
}
