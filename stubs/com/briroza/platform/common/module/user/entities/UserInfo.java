/* Stand-in for the enterprise framework's UserInfo (com.briroza.platform, outside code): a person. */
package com.briroza.platform.common.module.user.entities;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String id;
    private String empId;
    private String empAdname;
    private String empName;
    private String orgName;
    private String mobile;
    private String email;

    public String getId() {
        return id;
    }

    public String getEmpId() {
        return empId;
    }

    public String getEmpAdname() {
        return empAdname;
    }

    public String getEmpName() {
        return empName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
