/* Stand-in for the SmartTable library (com.bin.david.form). */
package com.bin.david.form.data.column;

import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A table column: its title and the name of the row field that it shows, or a title over child
 * columns. A fixed column stays at the left while the table scrolls sideways.
 */
public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private final List<Column> children;
    private boolean fixed;
    private int id;
    private IDrawFormat<T> drawFormat;

    public Column(String columnName, String fieldName) {
        this(columnName, fieldName, null);
    }

    public Column(String columnName, String fieldName, IDrawFormat<T> drawFormat) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.children = new ArrayList<>();
        this.drawFormat = drawFormat;
    }

    public Column(String columnName, Column... children) {
        this.columnName = columnName;
        this.fieldName = null;
        this.children = new ArrayList<>(Arrays.asList(children));
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public List<Column> getChildren() {
        return children;
    }

    public boolean isParent() {
        return !children.isEmpty();
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean getFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public IDrawFormat<T> getDrawFormat() {
        if (drawFormat == null) {
            drawFormat = new TextDrawFormat<>();
        }
        return drawFormat;
    }

    public void setDrawFormat(IDrawFormat<T> drawFormat) {
        this.drawFormat = drawFormat;
    }

    /** The text of this column's cell in a row: the row's field, empty when it is unset. */
    public String format(Object row) {
        if (row == null || fieldName == null) {
            return "";
        }
        for (Class<?> c = row.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                Object value = f.get(row);
                return value == null ? "" : String.valueOf(value);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return "";
            }
        }
        return "";
    }
}
