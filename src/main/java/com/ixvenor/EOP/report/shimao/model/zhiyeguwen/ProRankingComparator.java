/*
 * Orders ProRanking rows ascending by a field picked at construction: type 1 parses the monthly
 * amount, type 2 uses the unit count, and type 3 parses the rate, each compared as BigDecimal.
 */
package com.ixvenor.EOP.report.shimao.model.zhiyeguwen;

import java.math.BigDecimal;
import java.util.Comparator;

public class ProRankingComparator implements Comparator<ProRanking> {
    private int type;

    public ProRankingComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(ProRanking lhs, ProRanking rhs) {
        int result = 0;
        switch (type) {
            case 1:
                result = new BigDecimal(lhs.getYjAmt()).compareTo(new BigDecimal(rhs.getYjAmt()));
                break;
            case 2:
                result = new BigDecimal(lhs.getYjCount()).compareTo(new BigDecimal(rhs.getYjCount()));
                break;
            case 3:
                // BigDecimal comparison ignores scale, so rates 0.5 and 0.50 tie; unknown types
                // return 0 for every pair.
                result = new BigDecimal(lhs.getYjRate()).compareTo(new BigDecimal(rhs.getYjRate()));
                break;
        }
        return result;
    }
}
