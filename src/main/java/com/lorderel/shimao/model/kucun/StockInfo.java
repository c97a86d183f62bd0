package com.lorderel.shimao.model.kucun;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Stock summary: total amount, average price and area, the stock per area or project, and the
 * analysis rows with the list of analysis types they can be filtered by.
 */
public class StockInfo implements Serializable {
    private BigDecimal amt;//库存总金额
    private BigDecimal avgPrice;//库存均价
    private String area;//库存面积
    private List<StockDetail> stockDetails;//区域/项目库存
    private List<StockAnalysis> stockAnalysisList;//库存分析
    private List<String> analysisType;//分析类型

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public BigDecimal getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(BigDecimal avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public List<StockDetail> getStockDetails() {
        return stockDetails;
    }

    public void setStockDetails(List<StockDetail> stockDetails) {
        this.stockDetails = stockDetails;
    }

    public List<StockAnalysis> getStockAnalysisList() {
        return stockAnalysisList;
    }

    public void setStockAnalysisList(List<StockAnalysis> stockAnalysisList) {
        this.stockAnalysisList = stockAnalysisList;
    }

    public List<String> getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(List<String> analysisType) {
        this.analysisType = analysisType;
    }
}
