/*
 * Holds a user's contact and company details as a Serializable bean with package-visible fields
 * and plain accessors. Those details are names, a designation, two phone numbers, fax, email, two
 * websites, an address and a list of QR strings. equals and hashCode look at the same thirteen
 * fields in the same order and both leave out userId. Two records that differ only in userId
 * therefore count as equal and hash alike. toString prints every field, userId included.
 */
package com.core.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class UserObj implements Serializable {
    /**
     * Left out of equals and hashCode, so changing it never changes whether two records are equal.
     */
    Integer userId;
    String companyLogo;
    String companyName;
    String companySlogan;
    String userName;
    String designation;
    String phnNo1;
    String phnNo2;
    String faxNo;
    String email;
    String website1;
    String website2;
    String address;
    /**
     * Compared with ArrayList.equals, element by element in order, so the same strings in a
     * different order make two objects unequal.
     */
    ArrayList<String> qrList;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance never equals a plain UserObj,
        // which keeps equals symmetric between the two.
        if (o == null || getClass() != o.getClass()) return false;

        UserObj otherObj = (UserObj) o;
        // Each check treats two nulls as equal and a null against a non-null as different, and the
        // method returns false at the first mismatch.
        if (companyLogo != null ? !companyLogo.equals(otherObj.companyLogo) : otherObj.companyLogo != null)
            return false;
        if (companyName != null ? !companyName.equals(otherObj.companyName) : otherObj.companyName != null)
            return false;
        if (companySlogan != null ? !companySlogan.equals(otherObj.companySlogan) : otherObj.companySlogan != null)
            return false;
        if (userName != null ? !userName.equals(otherObj.userName) : otherObj.userName != null) return false;
        if (designation != null ? !designation.equals(otherObj.designation) : otherObj.designation != null)
            return false;
        if (phnNo1 != null ? !phnNo1.equals(otherObj.phnNo1) : otherObj.phnNo1 != null) return false;
        if (phnNo2 != null ? !phnNo2.equals(otherObj.phnNo2) : otherObj.phnNo2 != null) return false;
        if (faxNo != null ? !faxNo.equals(otherObj.faxNo) : otherObj.faxNo != null) return false;
        if (email != null ? !email.equals(otherObj.email) : otherObj.email != null) return false;
        if (website1 != null ? !website1.equals(otherObj.website1) : otherObj.website1 != null) return false;
        if (website2 != null ? !website2.equals(otherObj.website2) : otherObj.website2 != null) return false;
        if (address != null ? !address.equals(otherObj.address) : otherObj.address != null) return false;
        // A null list matches only a null list, so an empty list and a null list make two records
        // unequal.
        return qrList != null ? qrList.equals(otherObj.qrList) : otherObj.qrList == null;

    }

    public String getAddress() {
        return address;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanySlogan() {
        return companySlogan;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmail() {
        return email;
    }

    public String getFaxNo() {
        return faxNo;
    }

    public String getPhnNo1() {
        return phnNo1;
    }

    public String getPhnNo2() {
        return phnNo2;
    }

    /**
     * Returns the stored list itself, so adding to it changes the results of equals and hashCode.
     * An object mutated that way while held in a HashSet, or used as a HashMap key, can no longer
     * be found there.
     */
    public ArrayList<String> getQrList() {
        return qrList;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getWebsite1() {
        return website1;
    }

    public String getWebsite2() {
        return website2;
    }

    @Override
    public int hashCode() {
        // Folds the equals fields with a multiplier of 31, and a null field adds 0. With every
        // field null the result is 0. With only qrList set to an empty list it is 1, since an
        // empty ArrayList hashes to 1 and every earlier step stays at 0.
        int result = companyLogo != null ? companyLogo.hashCode() : 0;
        result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
        result = 31 * result + (companySlogan != null ? companySlogan.hashCode() : 0);
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (designation != null ? designation.hashCode() : 0);
        result = 31 * result + (phnNo1 != null ? phnNo1.hashCode() : 0);
        result = 31 * result + (phnNo2 != null ? phnNo2.hashCode() : 0);
        result = 31 * result + (faxNo != null ? faxNo.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (website1 != null ? website1.hashCode() : 0);
        result = 31 * result + (website2 != null ? website2.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (qrList != null ? qrList.hashCode() : 0);
        return result;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanySlogan(String companySlogan) {
        this.companySlogan = companySlogan;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaxNo(String faxNo) {
        this.faxNo = faxNo;
    }

    public void setPhnNo1(String phnNo1) {
        this.phnNo1 = phnNo1;
    }

    public void setPhnNo2(String phnNo2) {
        this.phnNo2 = phnNo2;
    }

    /**
     * Keeps the caller's list without copying, so later changes the caller makes to that list also
     * change this object's equality and hash.
     */
    public void setQrList(ArrayList<String> qrList) {
        this.qrList = qrList;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWebsite1(String website1) {
        this.website1 = website1;
    }

    public void setWebsite2(String website2) {
        this.website2 = website2;
    }

    @Override
    public String toString() {
        // Strings appear in single quotes, a null field prints as null, and qrList prints through
        // ArrayList.toString.
        return "UserObj{" +
                "userId=" + userId +
                ", companyLogo='" + companyLogo + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companySlogan='" + companySlogan + '\'' +
                ", userName='" + userName + '\'' +
                ", designation='" + designation + '\'' +
                ", phnNo1='" + phnNo1 + '\'' +
                ", phnNo2='" + phnNo2 + '\'' +
                ", faxNo='" + faxNo + '\'' +
                ", email='" + email + '\'' +
                ", website1='" + website1 + '\'' +
                ", website2='" + website2 + '\'' +
                ", address='" + address + '\'' +
                ", qrList=" + qrList +
                '}';
    }
}
