/*
 * Holds one joined packet's details: owner and creator, folder, logo, link secret, space limit,
 * options, permissions, status and times. Lombok @Data generates accessors, equals, hashCode and
 * toString, and Serializable allows serializing instances.
 */
package com.drarevik.yozocloud.model.team;

import java.io.Serializable;

import lombok.Data;

@Data
public class JoinedPackets implements Serializable {
    public String owner ;

    public String creator ;

    public String linkSecret ;

    public String color ;

    public Integer deleteOption ;

    public String packetLogoId ;

    public String folderId ;

    public String ownerName ;

    public Long createTime ;

    public String spaceLimit ;

    public Long jointime ;

    public String name ;

    public String managerPermission ;

    public String id ;

    public String enterpriseId ;

    public String lastModified ;

    public Integer downloadOption ;

    public String info ;

    public Integer status ;
}
