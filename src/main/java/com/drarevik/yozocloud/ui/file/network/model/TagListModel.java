/*
 * Serializable Lombok data holder for one tag entry, with its count kept as text and a selection
 * flag.
 */
package com.drarevik.yozocloud.ui.file.network.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class TagListModel implements Serializable {
    public String id;
    public String text;
    public String count;
    public boolean selected;
    
}
