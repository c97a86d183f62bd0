/*
 * Orders ConsultantRanking rows in ascending order by the field chosen through the type code given
 * to the constructor.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.math.BigDecimal;
import java.util.Comparator;

public class ConsultantRankingComparator implements Comparator<ConsultantRanking> {
    private int type;//1.来访销售额,2.来访套数,3.签约额,4.签约套数,5.签认额,6.签认套数,7.累计再定/换(GDF额),8.累计再定/换(GDF套数)

    public ConsultantRankingComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(ConsultantRanking lhs, ConsultantRanking rhs) {
        // Only codes 1 and 2 have a branch; any other code returns 0, so every pair compares
        // equal.
        switch (type) {
            case 1:
                return new BigDecimal(lhs.getSaleAmt()).compareTo(new BigDecimal(rhs.getSaleAmt()));
            case 2:
                return new BigDecimal(lhs.getSaleCount()).compareTo(new BigDecimal(rhs.getSaleCount()));
        }
        return 0;
    }
}
