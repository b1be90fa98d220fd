/*
 * A plain holder for a product record: an id, a capacity, a standard fee and an actual fee, a sale
 * count and two integer fields, each with a getter and a setter.
 */
package com.drarevik.yozocloud.model;

public class SpaceProduct {
    /**
     * The fields have package access, so other classes in this package can read or set them
     * without the accessors.
     */
    int id;
    int capacity;
    float standardFee;
    float realFee;
    int onlyForUpgrader;
    int numSaled;
    int forEnterprise;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public float getStandardFee() {
        return standardFee;
    }

    public void setStandardFee(float standardFee) {
        this.standardFee = standardFee;
    }

    public float getRealFee() {
        return realFee;
    }

    public void setRealFee(float realFee) {
        this.realFee = realFee;
    }

    public int getOnlyForUpgrader() {
        return onlyForUpgrader;
    }

    public void setOnlyForUpgrader(int onlyForUpgrader) {
        this.onlyForUpgrader = onlyForUpgrader;
    }

    public int getNumSaled() {
        return numSaled;
    }

    public void setNumSaled(int numSaled) {
        this.numSaled = numSaled;
    }

    public int getForEnterprise() {
        return forEnterprise;
    }

    public void setForEnterprise(int forEnterprise) {
        this.forEnterprise = forEnterprise;
    }
}
