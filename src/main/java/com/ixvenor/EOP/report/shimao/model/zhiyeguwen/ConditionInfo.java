package com.ixvenor.EOP.report.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.util.List;

/**
 * 来访情况：
 * 接待客户 预约客户 预约到访客户 新增 回访 重复 接待客户图
 * 身份相关：
 * 决策人 首次购房人 接待客户图
 * 原因相关：
 * 性别 年龄 房龄 成交户型 付款方式 意向登记 户型切换
 */
public class ConditionInfo implements Serializable {
    //接待客户， 1：新增， 2：回访， 3：重复
    private List<Condition> conditionConsultant;
    //原因，1：性别，2：年龄，3：房龄，4：成交户型，5：付款方式，6：意向登记，7：户型切换
    private List<Condition> conditionReson;
    //身份：1：决策人，2：首次购房人
    private List<Condition> conditionAging;

    /**
     * Each getter returns the stored list reference itself, so changes made through it change this
     * object. A list that was never set comes back as null.
     */
    public List<Condition> getConditionConsultant() {
        return conditionConsultant;
    }

    public void setConditionConsultant(List<Condition> conditionConsultant) {
        this.conditionConsultant = conditionConsultant;
    }

    /**
     * The codes in the field comments above identify which entry is which; this class does not
     * enforce or check them.
     */
    public List<Condition> getConditionReson() {
        return conditionReson;
    }

    public void setConditionReson(List<Condition> conditionReson) {
        this.conditionReson = conditionReson;
    }

    public List<Condition> getConditionAging() {
        return conditionAging;
    }

    public void setConditionAging(List<Condition> conditionAging) {
        this.conditionAging = conditionAging;
    }
}
