/* Stand-in for the SmartTable library (com.bin.david.form). */
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.List;

/** The rows of a table and its columns (which may hold child columns under a common title). */
public class TableData<T> {
    private final String tableName;
    private final List<T> t;
    private final List<Column> columns;

    public TableData(String tableName, List<T> t, List<? extends Column> columns) {
        this.tableName = tableName == null ? "" : tableName;
        this.t = t == null ? new ArrayList<T>() : t;
        this.columns = new ArrayList<>();
        if (columns != null) {
            this.columns.addAll(columns);
        }
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return t;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /** The columns that show values, left to right. */
    public List<Column> getLeafColumns() {
        List<Column> leaves = new ArrayList<>();
        for (Column c : columns) {
            if (c.isParent()) {
                for (Object child : c.getChildren()) {
                    leaves.add((Column) child);
                }
            } else {
                leaves.add(c);
            }
        }
        return leaves;
    }

    /** Number of title rows: 2 when some column has child columns, else 1. */
    public int getTitleLevels() {
        for (Column c : columns) {
            if (c.isParent()) {
                return 2;
            }
        }
        return 1;
    }
}
