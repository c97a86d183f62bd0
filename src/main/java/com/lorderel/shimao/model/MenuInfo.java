package com.lorderel.shimao.model;

import java.io.Serializable;

/** One entry of the report menu: its numeric id, as text, and its label. */
public class MenuInfo implements Serializable {
    private String menuId;
    private String menuName;

    public MenuInfo() {
    }

    public MenuInfo(String menuId, String menuName) {
        this.menuId = menuId;
        this.menuName = menuName;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
