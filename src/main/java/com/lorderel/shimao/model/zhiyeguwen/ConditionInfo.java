/*
 * Groups three lists of Condition entries, one each for consultant, reason and aging, into a
 * single serializable holder; it only stores the lists it is given, so each list stays null until
 * its setter is called.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.util.List;

public class ConditionInfo implements Serializable{

    private List<Condition> conditionConsultant;

    private List<Condition> conditionReson;

    private List<Condition> conditionAging;

    public List<Condition> getConditionConsultant() {
        return conditionConsultant;
    }

    public void setConditionConsultant(List<Condition> conditionConsultant) {
        this.conditionConsultant = conditionConsultant;
    }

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
