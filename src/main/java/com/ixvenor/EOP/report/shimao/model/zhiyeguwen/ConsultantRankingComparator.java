/*
 * Orders ConsultantRanking rows ascending by a field chosen at construction: type 1 compares sale
 * amounts parsed as BigDecimal, and type 2 compares sale counts.
 */
package com.ixvenor.EOP.report.shimao.model.zhiyeguwen;

import java.math.BigDecimal;
import java.util.Comparator;

public class ConsultantRankingComparator implements Comparator<ConsultantRanking> {
    private int type;

    public ConsultantRankingComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(ConsultantRanking lhs, ConsultantRanking rhs) {
        // Any other type leaves result at 0, so every pair ties and a stable sort keeps input
        // order; with sale amounts 800 and 1200, case 1 returns negative and puts 800 first.
        int result = 0;
        switch (type) {
            case 1:
                result = new BigDecimal(lhs.getSaleAmt()).compareTo(new BigDecimal(rhs.getSaleAmt()));
                break;
            case 2:
                result = new BigDecimal(lhs.getSaleCount()).compareTo(new BigDecimal(rhs.getSaleCount()));
                break;

        }
        return result;
    }
}
