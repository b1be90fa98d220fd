/*
 * Plain data holder for a company's details, with one public field and one get/set pair per value
 * and no logic between them. Numbers use boxed Integer and Long, so any of them can be null when
 * never filled. Several fields are typed Object and hold whatever was assigned to them, with no
 * type checks.
 */
package com.drarevik.yozocloud.model.user;

public class CorpInfoResponse {

    /**
     * Boxed, so getId() can return null; assigning it to an int then throws NullPointerException.
     */
    public Integer id;
    public String name;
    /**
     * Typed Object, so a reader must check the runtime type before casting, here and in managers,
     * version, address, contactName, contactEmail, frozenTime and frozenReason.
     */
    public Object abbrev;
    public String domain;
    public String udid;
    public Integer industry;
    public Integer corpSize;
    public Object managers;
    /**
     * Returned exactly as stored; no conversion happens on get or set.
     */
    public Long expireTime;
    /**
     * grantSize and memberSize are independent boxed counts; nothing here relates one to the other
     * or checks their range.
     */
    public Integer grantSize;
    public Integer memberSize;
    public String state;
    public Object version;
    public String payVersion;
    public Object address;
    public Object contactName;
    public Object contactEmail;
    public String contactPhone;
    public String registerMemberId;
    public String registerMemberAccount;
    public String registerMemberPhone;
    public String registerMemberName;
    public Long createTime;
    /**
     * An Integer rather than a boolean, so null, 0 and any other number are distinct values to a
     * caller.
     */
    public Integer isFrozen;
    /**
     * Unlike expireTime and createTime, this time value is typed Object, so it need not be a
     * number.
     */
    public Object frozenTime;
    public Object frozenReason;
    public String packageType;
    public String logo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getAbbrev() {
        return abbrev;
    }

    public void setAbbrev(Object abbrev) {
        this.abbrev = abbrev;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public Integer getIndustry() {
        return industry;
    }

    public void setIndustry(Integer industry) {
        this.industry = industry;
    }

    public Integer getCorpSize() {
        return corpSize;
    }

    public void setCorpSize(Integer corpSize) {
        this.corpSize = corpSize;
    }

    public Object getManagers() {
        return managers;
    }

    public void setManagers(Object managers) {
        this.managers = managers;
    }

    public Long getExpireTime() {
        // Returns the boxed value as is; check for null before unboxing or comparing with <.
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public Integer getGrantSize() {
        return grantSize;
    }

    public void setGrantSize(Integer grantSize) {
        this.grantSize = grantSize;
    }

    public Integer getMemberSize() {
        return memberSize;
    }

    public void setMemberSize(Integer memberSize) {
        this.memberSize = memberSize;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Object getVersion() {
        return version;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public String getPayVersion() {
        return payVersion;
    }

    public void setPayVersion(String payVersion) {
        this.payVersion = payVersion;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getContactName() {
        return contactName;
    }

    public void setContactName(Object contactName) {
        this.contactName = contactName;
    }

    public Object getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(Object contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getRegisterMemberId() {
        return registerMemberId;
    }

    public void setRegisterMemberId(String registerMemberId) {
        this.registerMemberId = registerMemberId;
    }

    public String getRegisterMemberAccount() {
        return registerMemberAccount;
    }

    public void setRegisterMemberAccount(String registerMemberAccount) {
        this.registerMemberAccount = registerMemberAccount;
    }

    public String getRegisterMemberPhone() {
        return registerMemberPhone;
    }

    public void setRegisterMemberPhone(String registerMemberPhone) {
        this.registerMemberPhone = registerMemberPhone;
    }

    public String getRegisterMemberName() {
        return registerMemberName;
    }

    public void setRegisterMemberName(String registerMemberName) {
        this.registerMemberName = registerMemberName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getIsFrozen() {
        // Compare with equals or unbox only after a null check, since the field may be unset.
        return isFrozen;
    }

    public void setIsFrozen(Integer isFrozen) {
        this.isFrozen = isFrozen;
    }

    public Object getFrozenTime() {
        return frozenTime;
    }

    public void setFrozenTime(Object frozenTime) {
        this.frozenTime = frozenTime;
    }

    public Object getFrozenReason() {
        return frozenReason;
    }

    public void setFrozenReason(Object frozenReason) {
        this.frozenReason = frozenReason;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
