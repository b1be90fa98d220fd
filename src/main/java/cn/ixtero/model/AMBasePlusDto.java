/*
 * A response wrapper on top of AMBaseDto that holds a payload of type T in three independent slots
 * (data, object and dataList) plus a rights string. Empty can be used as T when no payload is
 * expected.
 */
package cn.ixtero.model;

public class AMBasePlusDto<T> extends AMBaseDto {

    private T data;

    private T object;
    private T dataList;
    private String rights;
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }


    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public T getDataList() {
        return dataList;
    }

    public void setDataList(T dataList) {
        this.dataList = dataList;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }
}
