/*
 * Title and detail text pair; Lombok generates accessors, equality, toString and both
 * constructors.
 */
package com.drarevik.yozocloud.model.main;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PermissionMessage {
    public String title;
    public String detail;
}
