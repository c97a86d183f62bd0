/* Stand-in for the enterprise framework's LoginInfo (com.briroza.platform, outside code): a login. */
package com.briroza.platform.common.entities;

import com.briroza.platform.common.module.user.entities.UserInfo;

public class LoginInfo {
    private String username;
    private String password;
    private String token;
    private UserInfo mUserInfo = new UserInfo();

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfo getmUserInfo() {
        return mUserInfo;
    }

    public void setmUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }
}
