/*
 * Serializable recipient address with Lombok accessors.
 */
package com.drarevik.yozocloud.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 收件地址；toString 为完整的收件信息
 */
@Data
public class AddressModel implements Serializable {
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address;

    @Override
    public String toString() {
        // Name and phone are separated by spaces, but the region parts run together with no
        // separator, and a null field prints as null.
        return name + " " + phone + " " + province + city + district + address;
    }
}
