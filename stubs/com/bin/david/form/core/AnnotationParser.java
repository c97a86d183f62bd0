/* Stand-in for the SmartTable library (com.bin.david.form). */
package com.bin.david.form.core;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Builds a table from rows whose class marks its column fields with @SmartColumn. */
public class AnnotationParser<T> {
    private final int dp10;

    public AnnotationParser(int dp10) {
        this.dp10 = dp10;
    }

    /** One column per @SmartColumn field of the rows' class, ordered by id; the rows as given. */
    public TableData<T> parse(List<T> dataList) {
        List<Column> columns = new ArrayList<>();
        if (dataList != null && !dataList.isEmpty() && dataList.get(0) != null) {
            for (Class<?> c = dataList.get(0).getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    SmartColumn sc = f.getAnnotation(SmartColumn.class);
                    if (sc != null) {
                        Column<Object> column = new Column<>(sc.name().isEmpty() ? f.getName() : sc.name(), f.getName());
                        column.setFixed(sc.fixed());
                        column.setId(sc.id());
                        columns.add(column);
                    }
                }
            }
            Collections.sort(columns, new Comparator<Column>() {
                @Override
                public int compare(Column a, Column b) {
                    return Integer.compare(a.getId(), b.getId());
                }
            });
        }
        return new TableData<>("", dataList, columns);
    }
}
