package com.lorderel.shimao.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user as the login answer gives it: the token that every report request sends as
 * its account, the user type that picks each report's screen, and the menu. The app stores the
 * encrypted account and password beside it for the next automatic login.
 */
public class LoginBean implements Serializable {
    private String account;
    private String pwd;
    private String token;
    private String userType;
    private List<MenuInfo> menuList = new ArrayList<>();

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public List<MenuInfo> getMenuList() {
        return menuList == null ? new ArrayList<MenuInfo>() : menuList;
    }

    public void setMenuList(List<MenuInfo> menuList) {
        this.menuList = menuList;
    }
}
