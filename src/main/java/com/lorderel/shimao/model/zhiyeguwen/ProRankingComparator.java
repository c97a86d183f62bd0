/*
 * Orders ProRanking rows ascending by performance amount, count or rate, chosen by the
 * constructor's type code 1, 2 or 3.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.math.BigDecimal;
import java.util.Comparator;

public class ProRankingComparator implements Comparator<ProRanking> {
    private int type;//1。业绩额，2。业绩套数，3。业绩达成率

    public ProRankingComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(ProRanking lhs, ProRanking rhs) {
        switch (type) {
            case 1:
                return new BigDecimal(lhs.getYjAmt()).compareTo(new BigDecimal(rhs.getYjAmt()));
            case 2:
                return new BigDecimal(lhs.getYjCount()).compareTo(new BigDecimal(rhs.getYjCount()));
            case 3:
                return new BigDecimal(lhs.getYjRate()).compareTo(new BigDecimal(rhs.getYjRate()));

        }
        // Reached only for a type outside 1 to 3, which makes every pair compare equal.
        return 0;
    }

}
