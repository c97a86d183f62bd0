/*
 * Serializable result for one project's opening event: headline sale and opening amounts and
 * quantities, rates and two visitor counts, plus breakdown lists. The three TypeInfoSale lists
 * share one row type, so the same item name, quantity and rate fields carry breakdowns by type,
 * house and building, and the TypeInfoSaleCptBy comparators can order any of them. The team list
 * holds SaleTeamSummary rows, whose rates and maximum are derived by their own methods rather than
 * here. No field is computed in this class.
 */
package com.lorderel.shimao.model.dianzikaipan;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ElecOpenCereDetail implements Serializable {
    private String projectCode;
    private String productType;//房屋类型
    private String projectName;
    /**
     * The opening date is a plain String with no parsing or format check.
     */
    private String openCeremonyDate;
    private BigDecimal saleAmt;
    /**
     * Quantities and counts are BigDecimal here, while SaleTeamSummary keeps counts of the same
     * names as int, so values moved between the two need converting.
     */
    private BigDecimal saleQty;
    private BigDecimal openCereAmt;
    private BigDecimal openCereQty;
    /**
     * Rates are stored as supplied; nothing here derives saleRate from the sale and opening
     * figures or checks its scale.
     */
    private BigDecimal saleRate;
    private BigDecimal buildOffNum;
    private BigDecimal buildOffConRate;
    private BigDecimal signInNum;
    private BigDecimal signInConRate;

    /**
     * Each list is stored and handed back by reference and stays null until its setter runs, so
     * readers should allow for a missing breakdown.
     */
    private List<TypeInfoSale> typeList;

    private List<TypeInfoSale> houseList;
    private List<TypeInfoSale> buildingList;
    private List<SaleTeamSummary> saleTeamList;

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getOpenCeremonyDate() {
        return openCeremonyDate;
    }

    public void setOpenCeremonyDate(String openCeremonyDate) {
        this.openCeremonyDate = openCeremonyDate;
    }

    public BigDecimal getSaleAmt() {
        return saleAmt;
    }

    public void setSaleAmt(BigDecimal saleAmt) {
        this.saleAmt = saleAmt;
    }

    public BigDecimal getSaleQty() {
        return saleQty;
    }

    public void setSaleQty(BigDecimal saleQty) {
        this.saleQty = saleQty;
    }

    public BigDecimal getOpenCereAmt() {
        return openCereAmt;
    }

    public void setOpenCereAmt(BigDecimal openCereAmt) {
        this.openCereAmt = openCereAmt;
    }

    public BigDecimal getOpenCereQty() {
        return openCereQty;
    }

    public void setOpenCereQty(BigDecimal openCereQty) {
        this.openCereQty = openCereQty;
    }

    public BigDecimal getSaleRate() {
        return saleRate;
    }

    public void setSaleRate(BigDecimal saleRate) {
        this.saleRate = saleRate;
    }

    public BigDecimal getBuildOffNum() {
        return buildOffNum;
    }

    public void setBuildOffNum(BigDecimal buildOffNum) {
        this.buildOffNum = buildOffNum;
    }

    public BigDecimal getBuildOffConRate() {
        return buildOffConRate;
    }

    public void setBuildOffConRate(BigDecimal buildOffConRate) {
        this.buildOffConRate = buildOffConRate;
    }

    public BigDecimal getSignInNum() {
        return signInNum;
    }

    public void setSignInNum(BigDecimal signInNum) {
        this.signInNum = signInNum;
    }

    public BigDecimal getSignInConRate() {
        return signInConRate;
    }

    public void setSignInConRate(BigDecimal signInConRate) {
        this.signInConRate = signInConRate;
    }

    /**
     * This productType is set independently of the per-row productType in TypeInfoSale.
     */
    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public List<TypeInfoSale> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeInfoSale> typeList) {
        this.typeList = typeList;
    }

    public List<TypeInfoSale> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<TypeInfoSale> houseList) {
        this.houseList = houseList;
    }

    public List<TypeInfoSale> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(List<TypeInfoSale> buildingList) {
        this.buildingList = buildingList;
    }

    public List<SaleTeamSummary> getSaleTeamList() {
        return saleTeamList;
    }

    public void setSaleTeamList(List<SaleTeamSummary> saleTeamList) {
        this.saleTeamList = saleTeamList;
    }
}
