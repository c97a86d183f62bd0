/*
 * Holds one row of text cells for a table whose period columns vary: a title cell, 31 single
 * period cells and 31 pairs, 94 fields in all, each with a plain getter and setter and no other
 * logic. Every field starts null and changes only through its setter, so a row shows only what a
 * caller has set.
 */
package com.lorderel.shimao.linan.table;

/**
 * A row of a table whose columns are made at run time (one per period): column0 holds the row
 * title and columnN the value of the N-th period; columnNa and columnNb hold the two values of
 * the N-th period under a common title. Columns take these field names, and callers fill them
 * through the setters by name.
 */
public class TableEntity {
    /**
     * Index 0 has no a/b pair, so the title cell is the same field whichever set of period cells a
     * row fills.
     */
    private String column0;
    /**
     * Period indices start at 1, so a zero-based position i lands in column(i+1): the first
     * period, at i = 0, goes to column1.
     */
    private String column1;
    private String column2;
    private String column3;
    private String column4;
    private String column5;
    private String column6;
    private String column7;
    private String column8;
    private String column9;
    private String column10;
    private String column11;
    private String column12;
    private String column13;
    private String column14;
    /**
     * Fields are plain references with no initialiser, so any period a caller never fills reads
     * back as null rather than as empty text.
     */
    private String column15;
    private String column16;
    private String column17;
    private String column18;
    private String column19;
    private String column20;
    private String column21;
    private String column22;
    private String column23;
    private String column24;
    private String column25;
    private String column26;
    private String column27;
    private String column28;
    private String column29;
    private String column30;
    /**
     * This is the last single period cell: a row holds at most 31 periods, and a 32nd period has
     * no field to go into.
     */
    private String column31;
    /**
     * Paired cells also count from 1, and both sets exist in every row: filling column1a leaves
     * column1 untouched, and the other way round.
     */
    private String column1a;
    /**
     * The b cell of a pair is independent of its a cell; setting one never sets or clears the
     * other.
     */
    private String column1b;
    private String column2a;
    private String column2b;
    private String column3a;
    private String column3b;
    private String column4a;
    private String column4b;
    private String column5a;
    private String column5b;
    private String column6a;
    private String column6b;
    private String column7a;
    private String column7b;
    private String column8a;
    private String column8b;
    private String column9a;
    private String column9b;
    private String column10a;
    private String column10b;
    private String column11a;
    private String column11b;
    private String column12a;
    private String column12b;
    private String column13a;
    private String column13b;
    private String column14a;
    private String column14b;
    private String column15a;
    private String column15b;
    private String column16a;
    private String column16b;
    private String column17a;
    private String column17b;
    private String column18a;
    private String column18b;
    private String column19a;
    private String column19b;
    private String column20a;
    private String column20b;
    private String column21a;
    private String column21b;
    private String column22a;
    private String column22b;
    private String column23a;
    private String column23b;
    private String column24a;
    private String column24b;
    private String column25a;
    private String column25b;
    private String column26a;
    private String column26b;
    private String column27a;
    private String column27b;
    private String column28a;
    private String column28b;
    private String column29a;
    private String column29b;
    private String column30a;
    private String column30b;
    /**
     * This is the last pair: paired cells also stop at 31 periods, so a full paired row carries 62
     * value cells plus its title.
     */
    private String column31a;
    private String column31b;

    /**
     * Returns the stored reference as it is, with no default: null until setColumn0 has been
     * called.
     */
    public String getColumn0() {
        return column0;
    }

    /**
     * Stores whatever it gets without checks; null and empty text are accepted, and a later call
     * replaces the earlier title.
     */
    public void setColumn0(String column0) {
        this.column0 = column0;
    }

    /**
     * Cells are text only: a count such as 12 must be turned into "12" before it is set, and any
     * formatting, such as a percent sign, is kept as given.
     */
    public String getColumn1() {
        return column1;
    }

    /**
     * Each single cell's setter is named setColumn plus its index, e.g. setColumn1 for column1,
     * following the JavaBean rule for the field's name.
     */
    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    public String getColumn2() {
        return column2;
    }

    public void setColumn2(String column2) {
        this.column2 = column2;
    }

    public String getColumn3() {
        return column3;
    }

    public void setColumn3(String column3) {
        this.column3 = column3;
    }

    public String getColumn4() {
        return column4;
    }

    public void setColumn4(String column4) {
        this.column4 = column4;
    }

    /**
     * In a full single row, for example, a title in column0 and periods 1 to 5 in column1 to
     * column5 leave column6 to column31 null.
     */
    public String getColumn5() {
        return column5;
    }

    public void setColumn5(String column5) {
        this.column5 = column5;
    }

    public String getColumn6() {
        return column6;
    }

    public void setColumn6(String column6) {
        this.column6 = column6;
    }

    public String getColumn7() {
        return column7;
    }

    public void setColumn7(String column7) {
        this.column7 = column7;
    }

    public String getColumn8() {
        return column8;
    }

    public void setColumn8(String column8) {
        this.column8 = column8;
    }

    public String getColumn9() {
        return column9;
    }

    public void setColumn9(String column9) {
        this.column9 = column9;
    }

    /**
     * From index 10 on, names gain a second digit, and "getColumn1" is a prefix of getColumn10 to
     * getColumn19, so a lookup by name must match whole names.
     */
    public String getColumn10() {
        return column10;
    }

    /**
     * For example, the tenth period, at zero-based position 9, is set here, while setColumn1 takes
     * the first period.
     */
    public void setColumn10(String column10) {
        this.column10 = column10;
    }

    public String getColumn11() {
        return column11;
    }

    public void setColumn11(String column11) {
        this.column11 = column11;
    }

    public String getColumn12() {
        return column12;
    }

    public void setColumn12(String column12) {
        this.column12 = column12;
    }

    public String getColumn13() {
        return column13;
    }

    public void setColumn13(String column13) {
        this.column13 = column13;
    }

    public String getColumn14() {
        return column14;
    }

    public void setColumn14(String column14) {
        this.column14 = column14;
    }

    public String getColumn15() {
        return column15;
    }

    public void setColumn15(String column15) {
        this.column15 = column15;
    }

    /**
     * All accessors read and write the fields directly, so a value set on a row shows through its
     * getter at once, with no copy in between.
     */
    public String getColumn16() {
        return column16;
    }

    /**
     * Setting the same index twice keeps only the last value; nothing records which cells were
     * set.
     */
    public void setColumn16(String column16) {
        this.column16 = column16;
    }

    public String getColumn17() {
        return column17;
    }

    public void setColumn17(String column17) {
        this.column17 = column17;
    }

    public String getColumn18() {
        return column18;
    }

    public void setColumn18(String column18) {
        this.column18 = column18;
    }

    public String getColumn19() {
        return column19;
    }

    public void setColumn19(String column19) {
        this.column19 = column19;
    }

    /**
     * The accessors hold no state beyond their field, so a getter may be called any number of
     * times, in any order, before or after the setters.
     */
    public String getColumn20() {
        return column20;
    }

    public void setColumn20(String column20) {
        this.column20 = column20;
    }

    public String getColumn21() {
        return column21;
    }

    public void setColumn21(String column21) {
        this.column21 = column21;
    }

    public String getColumn22() {
        return column22;
    }

    public void setColumn22(String column22) {
        this.column22 = column22;
    }

    public String getColumn23() {
        return column23;
    }

    public void setColumn23(String column23) {
        this.column23 = column23;
    }

    public String getColumn24() {
        return column24;
    }

    public void setColumn24(String column24) {
        this.column24 = column24;
    }

    public String getColumn25() {
        return column25;
    }

    public void setColumn25(String column25) {
        this.column25 = column25;
    }

    public String getColumn26() {
        return column26;
    }

    public void setColumn26(String column26) {
        this.column26 = column26;
    }

    /**
     * The getter gives back the same reference it was given; nothing here copies or changes the
     * text.
     */
    public String getColumn27() {
        return column27;
    }

    public void setColumn27(String column27) {
        this.column27 = column27;
    }

    public String getColumn28() {
        return column28;
    }

    public void setColumn28(String column28) {
        this.column28 = column28;
    }

    public String getColumn29() {
        return column29;
    }

    public void setColumn29(String column29) {
        this.column29 = column29;
    }

    public String getColumn30() {
        return column30;
    }

    public void setColumn30(String column30) {
        this.column30 = column30;
    }

    /**
     * This is the getter of the last single cell; there is no getColumn32, so code that loops over
     * indices must stop at 31.
     */
    public String getColumn31() {
        return column31;
    }

    /**
     * After this setter the accessors switch to the paired cells, named by index and then a
     * lower-case a or b.
     */
    public void setColumn31(String column31) {
        this.column31 = column31;
    }

    /**
     * A pair's name puts the letter after the number: the first period's a value is read by
     * getColumn1a, not getColumna1.
     */
    public String getColumn1a() {
        return column1a;
    }

    /**
     * For example, the 5th period's two values go through setColumn5a and setColumn5b; calling
     * setColumn5 instead fills the single cell of that period.
     */
    public void setColumn1a(String column1a) {
        this.column1a = column1a;
    }

    /**
     * Returns null until setColumn1b is called, even when column1a already holds a value.
     */
    public String getColumn1b() {
        return column1b;
    }

    /**
     * Like every setter here, it accepts null, which empties the cell again.
     */
    public void setColumn1b(String column1b) {
        this.column1b = column1b;
    }

    public String getColumn2a() {
        return column2a;
    }

    public void setColumn2a(String column2a) {
        this.column2a = column2a;
    }

    public String getColumn2b() {
        return column2b;
    }

    public void setColumn2b(String column2b) {
        this.column2b = column2b;
    }

    public String getColumn3a() {
        return column3a;
    }

    public void setColumn3a(String column3a) {
        this.column3a = column3a;
    }

    public String getColumn3b() {
        return column3b;
    }

    public void setColumn3b(String column3b) {
        this.column3b = column3b;
    }

    public String getColumn4a() {
        return column4a;
    }

    public void setColumn4a(String column4a) {
        this.column4a = column4a;
    }

    public String getColumn4b() {
        return column4b;
    }

    public void setColumn4b(String column4b) {
        this.column4b = column4b;
    }

    public String getColumn5a() {
        return column5a;
    }

    public void setColumn5a(String column5a) {
        this.column5a = column5a;
    }

    public String getColumn5b() {
        return column5b;
    }

    public void setColumn5b(String column5b) {
        this.column5b = column5b;
    }

    public String getColumn6a() {
        return column6a;
    }

    public void setColumn6a(String column6a) {
        this.column6a = column6a;
    }

    public String getColumn6b() {
        return column6b;
    }

    public void setColumn6b(String column6b) {
        this.column6b = column6b;
    }

    public String getColumn7a() {
        return column7a;
    }

    public void setColumn7a(String column7a) {
        this.column7a = column7a;
    }

    public String getColumn7b() {
        return column7b;
    }

    public void setColumn7b(String column7b) {
        this.column7b = column7b;
    }

    /**
     * Class.getDeclaredMethods returns methods in no particular order, so code must find a cell by
     * its name, not by its place in this class.
     */
    public String getColumn8a() {
        return column8a;
    }

    public void setColumn8a(String column8a) {
        this.column8a = column8a;
    }

    public String getColumn8b() {
        return column8b;
    }

    public void setColumn8b(String column8b) {
        this.column8b = column8b;
    }

    public String getColumn9a() {
        return column9a;
    }

    public void setColumn9a(String column9a) {
        this.column9a = column9a;
    }

    public String getColumn9b() {
        return column9b;
    }

    public void setColumn9b(String column9b) {
        this.column9b = column9b;
    }

    /**
     * Index 10 pairs are read through getColumn10a and getColumn10b; a name built from a number
     * and a letter must not pad the number, since getColumn010a has no method.
     */
    public String getColumn10a() {
        return column10a;
    }

    public void setColumn10a(String column10a) {
        this.column10a = column10a;
    }

    public String getColumn10b() {
        return column10b;
    }

    public void setColumn10b(String column10b) {
        this.column10b = column10b;
    }

    public String getColumn11a() {
        return column11a;
    }

    public void setColumn11a(String column11a) {
        this.column11a = column11a;
    }

    public String getColumn11b() {
        return column11b;
    }

    public void setColumn11b(String column11b) {
        this.column11b = column11b;
    }

    public String getColumn12a() {
        return column12a;
    }

    public void setColumn12a(String column12a) {
        this.column12a = column12a;
    }

    public String getColumn12b() {
        return column12b;
    }

    public void setColumn12b(String column12b) {
        this.column12b = column12b;
    }

    public String getColumn13a() {
        return column13a;
    }

    public void setColumn13a(String column13a) {
        this.column13a = column13a;
    }

    public String getColumn13b() {
        return column13b;
    }

    public void setColumn13b(String column13b) {
        this.column13b = column13b;
    }

    public String getColumn14a() {
        return column14a;
    }

    public void setColumn14a(String column14a) {
        this.column14a = column14a;
    }

    public String getColumn14b() {
        return column14b;
    }

    public void setColumn14b(String column14b) {
        this.column14b = column14b;
    }

    /**
     * Mid-range pairs work like the first: column15a and column15b hold the 15th period's two
     * values, set at zero-based position 14.
     */
    public String getColumn15a() {
        return column15a;
    }

    public void setColumn15a(String column15a) {
        this.column15a = column15a;
    }

    public String getColumn15b() {
        return column15b;
    }

    public void setColumn15b(String column15b) {
        this.column15b = column15b;
    }

    public String getColumn16a() {
        return column16a;
    }

    public void setColumn16a(String column16a) {
        this.column16a = column16a;
    }

    public String getColumn16b() {
        return column16b;
    }

    public void setColumn16b(String column16b) {
        this.column16b = column16b;
    }

    public String getColumn17a() {
        return column17a;
    }

    public void setColumn17a(String column17a) {
        this.column17a = column17a;
    }

    public String getColumn17b() {
        return column17b;
    }

    public void setColumn17b(String column17b) {
        this.column17b = column17b;
    }

    public String getColumn18a() {
        return column18a;
    }

    public void setColumn18a(String column18a) {
        this.column18a = column18a;
    }

    public String getColumn18b() {
        return column18b;
    }

    public void setColumn18b(String column18b) {
        this.column18b = column18b;
    }

    /**
     * The getters are plain JavaBean accessors, so reflection-based tools see each cell as a
     * property named after its field, such as column19a.
     */
    public String getColumn19a() {
        return column19a;
    }

    public void setColumn19a(String column19a) {
        this.column19a = column19a;
    }

    public String getColumn19b() {
        return column19b;
    }

    public void setColumn19b(String column19b) {
        this.column19b = column19b;
    }

    public String getColumn20a() {
        return column20a;
    }

    public void setColumn20a(String column20a) {
        this.column20a = column20a;
    }

    public String getColumn20b() {
        return column20b;
    }

    public void setColumn20b(String column20b) {
        this.column20b = column20b;
    }

    public String getColumn21a() {
        return column21a;
    }

    public void setColumn21a(String column21a) {
        this.column21a = column21a;
    }

    public String getColumn21b() {
        return column21b;
    }

    public void setColumn21b(String column21b) {
        this.column21b = column21b;
    }

    public String getColumn22a() {
        return column22a;
    }

    public void setColumn22a(String column22a) {
        this.column22a = column22a;
    }

    public String getColumn22b() {
        return column22b;
    }

    public void setColumn22b(String column22b) {
        this.column22b = column22b;
    }

    public String getColumn23a() {
        return column23a;
    }

    public void setColumn23a(String column23a) {
        this.column23a = column23a;
    }

    public String getColumn23b() {
        return column23b;
    }

    public void setColumn23b(String column23b) {
        this.column23b = column23b;
    }

    public String getColumn24a() {
        return column24a;
    }

    public void setColumn24a(String column24a) {
        this.column24a = column24a;
    }

    /**
     * A pair's getters are independent of the single getter of the same index: getColumn24b and
     * getColumn24 read different fields.
     */
    public String getColumn24b() {
        return column24b;
    }

    public void setColumn24b(String column24b) {
        this.column24b = column24b;
    }

    public String getColumn25a() {
        return column25a;
    }

    public void setColumn25a(String column25a) {
        this.column25a = column25a;
    }

    public String getColumn25b() {
        return column25b;
    }

    public void setColumn25b(String column25b) {
        this.column25b = column25b;
    }

    public String getColumn26a() {
        return column26a;
    }

    public void setColumn26a(String column26a) {
        this.column26a = column26a;
    }

    public String getColumn26b() {
        return column26b;
    }

    public void setColumn26b(String column26b) {
        this.column26b = column26b;
    }

    public String getColumn27a() {
        return column27a;
    }

    public void setColumn27a(String column27a) {
        this.column27a = column27a;
    }

    public String getColumn27b() {
        return column27b;
    }

    public void setColumn27b(String column27b) {
        this.column27b = column27b;
    }

    public String getColumn28a() {
        return column28a;
    }

    public void setColumn28a(String column28a) {
        this.column28a = column28a;
    }

    public String getColumn28b() {
        return column28b;
    }

    public void setColumn28b(String column28b) {
        this.column28b = column28b;
    }

    /**
     * Each value arrives through its own setter call, so a row of 31 paired periods needs 62
     * setter calls plus one for the title.
     */
    public String getColumn29a() {
        return column29a;
    }

    public void setColumn29a(String column29a) {
        this.column29a = column29a;
    }

    public String getColumn29b() {
        return column29b;
    }

    public void setColumn29b(String column29b) {
        this.column29b = column29b;
    }

    public String getColumn30a() {
        return column30a;
    }

    public void setColumn30a(String column30a) {
        this.column30a = column30a;
    }

    public String getColumn30b() {
        return column30b;
    }

    public void setColumn30b(String column30b) {
        this.column30b = column30b;
    }

    /**
     * This is the last pair's a cell; as with the single cells, index 31 is the highest, so a pair
     * lookup for a 32nd period finds no method.
     */
    public String getColumn31a() {
        return column31a;
    }

    public void setColumn31a(String column31a) {
        this.column31a = column31a;
    }

    /**
     * Returns the b value of the last period, or null if that period was never filled.
     */
    public String getColumn31b() {
        return column31b;
    }

    /**
     * The class adds no equals, hashCode or toString, so two rows with the same texts are distinct
     * objects and compare only by identity.
     */
    public void setColumn31b(String column31b) {
        this.column31b = column31b;
    }
}
