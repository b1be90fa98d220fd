/*
 * Holds one department: its id, its name, its parent as a String, and a list of member contacts.
 * The fields are public and also have accessors. equals and hashCode both use all four fields, and
 * a null field matches only another null. Because every field can be changed after creation, an
 * instance stored in a hash-based collection must not be modified while it is there, or it can no
 * longer be found.
 */
package com.drarevik.yozocloud.model.team;

import com.drarevik.yozocloud.model.user.Contact;

import java.util.List;

public class DepartmentModel {
    public String id;
    public String name;
    public String parent;
    public List<Contact> members;

    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse equality
     * with plain instances and keep equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DepartmentModel;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DepartmentModel)) return false;
        final DepartmentModel other = (DepartmentModel) o;
        if (!other.canEqual(this)) return false;
        final Object thisId = this.getId();
        final Object otherId = other.getId();
        if (thisId == null ? otherId != null : !thisId.equals(otherId)) return false;
        final Object thisName = this.getName();
        final Object otherName = other.getName();
        if (thisName == null ? otherName != null : !thisName.equals(otherName)) return false;
        final Object thisParent = this.getParent();
        final Object otherParent = other.getParent();
        if (thisParent == null ? otherParent != null : !thisParent.equals(otherParent))
            return false;
        // The members lists are compared with List.equals, element by element and in order. The
        // same contacts in a different order make two departments unequal.
        final Object thisMembers = this.getMembers();
        final Object otherMembers = other.getMembers();
        if (thisMembers == null ? otherMembers != null : !thisMembers.equals(otherMembers))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 plus the field's hash, or 43 for a null field.
        // With all four fields null, the value builds up as 102, 6061, 357642 and finally
        // 21100921.
        final int PRIME = 59;
        int result = 1;
        final Object id = this.getId();
        result = result * PRIME + (id == null ? 43 : id.hashCode());
        final Object name = this.getName();
        result = result * PRIME + (name == null ? 43 : name.hashCode());
        final Object parent = this.getParent();
        result = result * PRIME + (parent == null ? 43 : parent.hashCode());
        final Object members = this.getMembers();
        result = result * PRIME + (members == null ? 43 : members.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DepartmentModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", parent='" + parent + '\'' +
                ", members=" + members +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public List<Contact> getMembers() {
        return members;
    }

    public void setMembers(List<Contact> members) {
        this.members = members;
    }
}
