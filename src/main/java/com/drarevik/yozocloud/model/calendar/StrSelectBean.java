/*
 * A selectable list item with a name and a select flag. Each constructor fills its own subset of
 * fields: an id, a begin index and unit, or a reminder date. PacketRoleDTO objects can be turned
 * directly into items whose id is parsed to a Long.
 */
package com.drarevik.yozocloud.model.calendar;

import cn.beldelix.YZDateUtils;

import com.drarevik.yozocloud.ui.team.network.model.PacketRoleDTO;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class StrSelectBean {


    public String name;
    public boolean select;
    //多选时有时需要传入一个自带的特殊id
    public Long beanid;


    //日程开始时间和类型，也可以用来加入表情包的时候传入字段表示索引
    public int begin;

    //日程提醒日期时间;
    public String callTimeDate;

    public int unit;

    public StrSelectBean(String name, Long beanid) {
        this.name = name;
        this.beanid = beanid;
    }

    public StrSelectBean(String name, Long beanid, boolean select) {
        this.name = name;
        this.beanid = beanid;
        this.select = select;
    }


    /**
     * Long.parseLong throws NumberFormatException when the role id is not a plain decimal number.
     */
    public StrSelectBean(PacketRoleDTO teamPacketRoles) {
        this.name = teamPacketRoles.getName();
        this.beanid = Long.parseLong(teamPacketRoles.getId());
    }


    public StrSelectBean(String name, int begin, int unit, boolean select) {
        this.name = name;
        this.begin = begin;
        this.unit = unit;
        this.select = select;
    }

    /**
     * Builds the reminder date from callTimeType. A value of 1 steps back one day, 2 steps back
     * two days and 3 steps back seven days. Type 0 and any unlisted value keep today. Type 2, for
     * example, gives the date two days before now, followed by " 9:00:00".
     */
    public StrSelectBean(String name, boolean select, int begin,int callTimeType) {
        this.name = name;
        this.select = select;
        this.begin = begin;
        // The date starts as now, so the default and case 0 fall through unchanged.
        Date date=new Date();
        switch (callTimeType){
            case 0:
                break;
            case 1:
                //一天前
                date= new Date(new Date().getTime()-1000*60*60*24);
                break;
            case 2:
                //两天前
                date= new Date(new Date().getTime()-1000*60*60*24*2);
                break;
            case 3:
                //一周前
                date= new Date(new Date().getTime()-1000*60*60*24*7);
                break;
        }
        this.callTimeDate=YZDateUtils.dateToString(date,"yyyy-MM-dd")+" 9:00:00";
    }
}
