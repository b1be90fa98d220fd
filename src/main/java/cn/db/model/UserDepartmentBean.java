/*
 * Lombok data bean holding an id, level, name, an admin flag and a list of RolesBean id-name
 * pairs. Its boxed fields stay null when unset, and the hand-written toString methods print the
 * fields in a fixed order.
 */
package cn.db.model;

import java.util.List;

import lombok.Data;

@Data
public class UserDepartmentBean {

    public Integer id;
    public Integer level;
    public Boolean admin;
    public String name;
    public List<RolesBean> roles;

    @Override
    public String toString() {
        return "UserDepartmentBean(id=" + this.getId() + ", level=" + this.getLevel() + ", name=" + this.getName()
                + ", roles=" + this.getRoles() + ", admin=" + this.getAdmin() + ")";
    }

    @Data
    public static class RolesBean {

        public Integer id;
        public String name;

        @Override
        public String toString() {
            return "UserDepartmentBean.RolesBean(id=" + this.getId() + ", name=" + this.getName() + ")";
        }
    }
}
