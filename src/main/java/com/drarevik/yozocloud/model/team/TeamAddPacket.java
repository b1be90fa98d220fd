/*
 * Pairs packet, role and target ids with a joined flag; Lombok adds accessors and both
 * constructors.
 */
package com.drarevik.yozocloud.model.team;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TeamAddPacket {
    public boolean joined ;

    public int packetId ;

    public int roleId ;

    public long targetId ;
}
