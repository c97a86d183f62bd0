/*
 * Holds one module's push switch, built by Gson from a JSON array; only enable can be changed
 * after parsing.
 */
package com.ixvenor.EOP.module.workbench.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个模块的推送开关
 */
public class PushMo {

    private String moduleCode;
    private String moduleName;
    private boolean enable;

    /**
     * 由接口返回的objValue（JSON数组）得到推送开关列表
     */
    public static List<PushMo> arrayPushMoFromData(String str) {
        List<PushMo> list = new Gson().fromJson(str, new TypeToken<List<PushMo>>() {
        }.getType());
        // Gson returns null for a null or empty input, so callers get an empty list instead.
        return list != null ? list : new ArrayList<PushMo>();
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
