/*
 * Describes a packet role by id, name, info and permission strings; Lombok generates accessors.
 */
package com.drarevik.yozocloud.model.team;

import lombok.Data;

@Data
public class TeamPacketRoles {
    public String id ;

    public String name ;

    public String filePermission ;

    public String managerPermission ;

    public String info ;
}
