/*
 * Holds fixed tables of int ids in public static final arrays, plus int constants that give
 * positions inside those arrays. Every array is built once in the static initializer, when the
 * class is first initialized, and all readers then share it. An INDEX constant whose name begins
 * with an array's name holds a position in that array, so reader code pairs the two:
 * ATTRS_7F0400D8_7F0400DB[ATTRS_7F0400D8_7F0400DB_INDEX_1] yields 2130968795. The class declares
 * no methods, so all its behaviour lies in field values and the order in which the static
 * initializer sets them.
 */
package app.resources;

/**
 * Attribute id arrays, each followed by the indices of its entries.
 */
public final class ResourceIds {
    /**
     * Blank final with no initializer, so it gets its value only in the static block below.
     * Because of that it is not a compile-time constant. It cannot serve as a switch case label,
     * and each read from another class goes through the field at run time, which first initializes
     * this class. Its value 11 selects 2130969350 from the 16-entry ATTRS_01010440_7F040357.
     */
    public static final int ATTRS_01010440_7F040357_INDEX_11;
    /**
     * Positions 0 to 6 of ATTRS_7F0400B5_7F040365 each get a constant, and that array has exactly
     * 7 entries. Index 3 selects 2130968778.
     */
    public static final int ATTRS_7F0400B5_7F040365_INDEX_3;
    /**
     * Index 2 of ATTRS_7F040057_7F0402BB selects 2130969088. The entries before it are 2130968663
     * and 2130968940.
     */
    public static final int ATTRS_7F040057_7F0402BB_INDEX_2;
    /**
     * Index 3 of ATTRS_0101011F_7F0402A0 selects 2130968660, the fourth of its 8 ascending
     * entries.
     */
    public static final int ATTRS_0101011F_7F0402A0_INDEX_3;
    /**
     * Unlike the blank finals around it, this field has a constant initializer, which makes it a
     * compile-time constant. The compiler copies 30 into every class that reads it, so a change
     * here takes effect elsewhere only after those classes are recompiled. Index 30 of the
     * 63-entry ATTRS_0101000E_7F04039B is 2130968959.
     */
    public static final int ATTRS_0101000E_7F04039B_INDEX_30 = 30;
    public static final int ATTRS_01010440_7F040357_INDEX_12;
    public static final int ATTRS_7F0400B5_7F040365_INDEX_4;
    /**
     * Index 1 of ATTRS_0101020D_7F04044A selects 2130968896. Index 0 holds 16843277, the only
     * entry below 2130968576 in that array.
     */
    public static final int ATTRS_0101020D_7F04044A_INDEX_1;
    public static final int ATTRS_7F040057_7F0402BB_INDEX_3;
    public static final int ATTRS_0101011F_7F0402A0_INDEX_4;
    /**
     * Compile-time constant like INDEX_30 above. Its value is written into reading classes at
     * compile time rather than fetched from this class.
     */
    public static final int ATTRS_0101000E_7F04039B_INDEX_31 = 31;
    public static final int ATTRS_01010440_7F040357_INDEX_13;
    public static final int ATTRS_7F0400B5_7F040365_INDEX_5;
    public static final int ATTRS_0101020D_7F04044A_INDEX_2;
    public static final int ATTRS_7F040057_7F0402BB_INDEX_4;
    public static final int ATTRS_0101011F_7F0402A0_INDEX_5;
    public static final int ATTRS_0101000E_7F04039B_INDEX_32 = 32;
    public static final int ATTRS_01010440_7F040357_INDEX_14;
    public static final int ATTRS_7F0400B5_7F040365_INDEX_6;
    public static final int ATTRS_0101020D_7F04044A_INDEX_3;
    public static final int ATTRS_7F040057_7F0402BB_INDEX_5;
    public static final int ATTRS_0101011F_7F0402A0_INDEX_6;
    public static final int ATTRS_0101000E_7F04039B_INDEX_33 = 33;
    public static final int ATTRS_0101020D_7F04044A_INDEX_4;
    public static final int ATTRS_7F040057_7F0402BB_INDEX_6;
    public static final int ATTRS_0101011F_7F0402A0_INDEX_7;
    public static final int ATTRS_0101000E_7F04039B_INDEX_34 = 34;
    /**
     * The only index constant for ATTRS_0101013F_7F04011A, which has 13 entries. Position 3 holds
     * 2130968740, not 2130968739, because indices 0 and 1 are taken by 16843071 and 16843072.
     */
    public static final int ATTRS_0101013F_7F04011A_INDEX_3;
    /**
     * ATTRS_7F0400D8_7F0400DB has two entries, so valid positions are 0 and 1. Index 0 selects
     * 2130968792.
     */
    public static final int ATTRS_7F0400D8_7F0400DB_INDEX_0;
    public static final int ATTRS_0101020D_7F04044A_INDEX_6;
    public static final int ATTRS_7F040057_7F0402BB_INDEX_7;
    public static final int ATTRS_0101000E_7F04039B_INDEX_35 = 35;
    public static final int ATTRS_7F0400D8_7F0400DB_INDEX_1;
    public static final int ATTRS_0101020D_7F04044A_INDEX_7;
    public static final int ATTRS_7F040057_7F0402BB_INDEX_8;
    /**
     * Index 0 of the 16-entry ATTRS_01010095_7F0403DF holds 16842901.
     */
    public static final int ATTRS_01010095_7F0403DF_INDEX_0;
    public static final int ATTRS_0101000E_7F04039B_INDEX_36 = 36;
    /**
     * ATTRS_01010034_7F0403E0 is the second-largest array here, with 42 entries at indices 0 to
     * 41. Index 0 holds 16842804.
     */
    public static final int ATTRS_01010034_7F0403E0_INDEX_0;
    public static final int ATTRS_0101020D_7F04044A_INDEX_8;
    public static final int ATTRS_7F040057_7F0402BB_INDEX_9;
    public static final int ATTRS_01010095_7F0403DF_INDEX_1;
    public static final int ATTRS_0101000E_7F04039B_INDEX_37 = 37;
    public static final int ATTRS_01010034_7F0403E0_INDEX_1;
    /**
     * Index 0 of the three-entry ATTRS_7F0400D9_7F040353 holds 2130968793.
     */
    public static final int ATTRS_7F0400D9_7F040353_INDEX_0;
    public static final int ATTRS_0101020D_7F04044A_INDEX_9;
    public static final int ATTRS_7F040057_7F0402BB_INDEX_10;
    public static final int ATTRS_01010095_7F0403DF_INDEX_2;
    public static final int ATTRS_0101000E_7F04039B_INDEX_38 = 38;
    public static final int ATTRS_01010034_7F0403E0_INDEX_2;
    public static final int ATTRS_7F0400D9_7F040353_INDEX_1;
    public static final int ATTRS_01010095_7F0403DF_INDEX_3;
    public static final int ATTRS_0101000E_7F04039B_INDEX_39 = 39;
    public static final int ATTRS_01010034_7F0403E0_INDEX_3;
    public static final int ATTRS_7F0400D9_7F040353_INDEX_2;
    /**
     * ATTRS_010101B7_7F040217 begins with 16843191 to 16843194 at indices 0 to 3.
     * ATTRS_010100D4_7F040392 holds the same four values at indices 1 to 4, so an index constant
     * is only valid for the array named in its own prefix.
     */
    public static final int ATTRS_010101B7_7F040217_INDEX_0;
    /**
     * Index 0 of the 23-entry ATTRS_010100D4_7F040357 holds 16842964, the same value found at
     * index 0 of ATTRS_010100D4_7F040392.
     */
    public static final int ATTRS_010100D4_7F040357_INDEX_0;
    public static final int ATTRS_01010095_7F0403DF_INDEX_4;
    public static final int ATTRS_0101000E_7F04039B_INDEX_40 = 40;
    public static final int ATTRS_01010034_7F0403E0_INDEX_4;
    public static final int ATTRS_010101B7_7F040217_INDEX_1;
    public static final int ATTRS_010100D4_7F040357_INDEX_1;
    public static final int ATTRS_01010095_7F0403DF_INDEX_5;
    public static final int ATTRS_0101000E_7F04039B_INDEX_41 = 41;
    public static final int ATTRS_01010034_7F0403E0_INDEX_5;
    /**
     * ATTRS_7F040069_7F04006A has two entries, 2130968681 and 2130968682, at indices 0 and 1.
     */
    public static final int ATTRS_7F040069_7F04006A_INDEX_0;
    public static final int ATTRS_010101B7_7F040217_INDEX_2;
    public static final int ATTRS_010100D4_7F040357_INDEX_2;
    public static final int ATTRS_01010095_7F0403DF_INDEX_6;
    public static final int ATTRS_0101000E_7F04039B_INDEX_42 = 42;
    public static final int ATTRS_01010034_7F0403E0_INDEX_6;
    public static final int ATTRS_7F040069_7F04006A_INDEX_1;
    public static final int ATTRS_010101B7_7F040217_INDEX_3;
    public static final int ATTRS_010100D4_7F040357_INDEX_3;
    public static final int ATTRS_01010095_7F0403DF_INDEX_7;
    public static final int ATTRS_0101000E_7F04039B_INDEX_43 = 43;
    public static final int ATTRS_01010034_7F0403E0_INDEX_7;
    public static final int ATTRS_010101B7_7F040217_INDEX_4;
    public static final int ATTRS_010100D4_7F040357_INDEX_4;
    public static final int ATTRS_01010095_7F0403DF_INDEX_8;
    public static final int ATTRS_0101000E_7F04039B_INDEX_44 = 44;
    public static final int ATTRS_01010034_7F0403E0_INDEX_8;
    /**
     * ATTRS_7F040069 has a single entry, so 0 is its only valid index. Any other index throws
     * ArrayIndexOutOfBoundsException. Its value 2130968681 equals index 0 of
     * ATTRS_7F040069_7F04006A, but the two arrays are separate objects.
     */
    public static final int ATTRS_7F040069_INDEX_0;
    public static final int ATTRS_010101B7_7F040217_INDEX_5;
    public static final int ATTRS_010100D4_7F040357_INDEX_5;
    public static final int ATTRS_01010095_7F0403DF_INDEX_9;
    public static final int ATTRS_0101000E_7F04039B_INDEX_45 = 45;
    public static final int ATTRS_01010034_7F0403E0_INDEX_9;
    public static final int ATTRS_010101B7_7F040217_INDEX_6;
    public static final int ATTRS_010100D4_7F040357_INDEX_6;
    public static final int ATTRS_01010095_7F0403DF_INDEX_10;
    public static final int ATTRS_0101000E_7F04039B_INDEX_46 = 46;
    public static final int ATTRS_01010034_7F0403E0_INDEX_10;
    public static final int ATTRS_7F040211_7F040266_INDEX_0;
    public static final int ATTRS_010101B7_7F040217_INDEX_7;
    public static final int ATTRS_010100D4_7F040357_INDEX_7;
    /**
     * Index 12 of ATTRS_01010095_7F0403DF selects 2130969010. Indices 10 and 11 hold 16843692 and
     * 16844165.
     */
    public static final int ATTRS_01010095_7F0403DF_INDEX_12;
    public static final int ATTRS_0101000E_7F04039B_INDEX_47 = 47;
    public static final int ATTRS_01010034_7F0403E0_INDEX_11;
    public static final int ATTRS_7F040211_7F040266_INDEX_1;
    public static final int ATTRS_010101B7_7F040217_INDEX_8;
    public static final int ATTRS_010100D4_7F040357_INDEX_8;
    /**
     * Index 14 of ATTRS_01010095_7F0403DF selects 2130969539. Index 15, its last position, holds
     * 2130969567.
     */
    public static final int ATTRS_01010095_7F0403DF_INDEX_14;
    public static final int ATTRS_0101000E_7F04039B_INDEX_48 = 48;
    public static final int ATTRS_01010034_7F0403E0_INDEX_12;
    public static final int ATTRS_010101B7_7F040217_INDEX_9;
    public static final int ATTRS_010100D4_7F040357_INDEX_9;
    public static final int ATTRS_0101000E_7F04039B_INDEX_49 = 49;
    public static final int ATTRS_01010034_7F0403E0_INDEX_13;
    /**
     * ATTRS_01010109_7F0401BC has three entries: 16843017, 16843264 and 2130969020 at indices 0 to
     * 2.
     */
    public static final int ATTRS_01010109_7F0401BC_INDEX_0;
    public static final int ATTRS_010100D4_7F040357_INDEX_10;
    /**
     * ATTRS_7F0403DD has one entry, 2130969565, so index 0 is the only valid position.
     */
    public static final int ATTRS_7F0403DD_INDEX_0;
    public static final int ATTRS_0101000E_7F04039B_INDEX_50 = 50;
    public static final int ATTRS_01010034_7F0403E0_INDEX_14;
    public static final int ATTRS_01010109_7F0401BC_INDEX_1;
    /**
     * Index 0 of the 12-entry ATTRS_010101E5_7F040392 holds 16843237.
     */
    public static final int ATTRS_010101E5_7F040392_INDEX_0;
    public static final int ATTRS_010100D4_7F040357_INDEX_11;
    public static final int ATTRS_0101000E_7F04039B_INDEX_51 = 51;
    public static final int ATTRS_01010034_7F0403E0_INDEX_15;
    public static final int ATTRS_01010109_7F0401BC_INDEX_2;
    public static final int ATTRS_010101E5_7F040392_INDEX_1;
    public static final int ATTRS_010100D4_7F040357_INDEX_12;
    /**
     * Indices 0 to 29 of ATTRS_0101000E_7F04039B are blank finals read at run time, while indices
     * 30 and above are compile-time constants. A switch statement can use only the higher ones as
     * case labels.
     */
    public static final int ATTRS_0101000E_7F04039B_INDEX_0;
    public static final int ATTRS_0101000E_7F04039B_INDEX_52 = 52;
    public static final int ATTRS_01010034_7F0403E0_INDEX_16;
    public static final int ATTRS_010101E5_7F040392_INDEX_2;
    public static final int ATTRS_010100D4_7F040357_INDEX_13;
    public static final int ATTRS_0101000E_7F04039B_INDEX_1;
    /**
     * Index 55 of ATTRS_0101000E_7F04039B selects 2130969466. Indices 53 and 54 hold 2130969428
     * and 2130969431.
     */
    public static final int ATTRS_0101000E_7F04039B_INDEX_55 = 55;
    public static final int ATTRS_01010034_7F0403E0_INDEX_17;
    /**
     * Index 0 of the two-entry ATTRS_7F0401EA_7F0401EE holds 2130969066.
     */
    public static final int ATTRS_7F0401EA_7F0401EE_INDEX_0;
    public static final int ATTRS_010101E5_7F040392_INDEX_3;
    public static final int ATTRS_010100D4_7F040357_INDEX_14;
    public static final int ATTRS_0101000E_7F04039B_INDEX_2;
    public static final int ATTRS_0101000E_7F04039B_INDEX_56 = 56;
    public static final int ATTRS_01010034_7F0403E0_INDEX_18;
    public static final int ATTRS_7F0401EA_7F0401EE_INDEX_1;
    public static final int ATTRS_010101E5_7F040392_INDEX_4;
    public static final int ATTRS_010100D4_7F040357_INDEX_15;
    public static final int ATTRS_0101000E_7F04039B_INDEX_3;
    /**
     * Index 57 of ATTRS_0101000E_7F04039B selects 2130969468, the third of the run 2130969466 to
     * 2130969470.
     */
    public static final int ATTRS_0101000E_7F04039B_INDEX_57 = 57;
    public static final int ATTRS_01010034_7F0403E0_INDEX_19;
    public static final int ATTRS_010101E5_7F040392_INDEX_5;
    public static final int ATTRS_010100D4_7F040357_INDEX_16;
    public static final int ATTRS_0101000E_7F04039B_INDEX_4;
    public static final int ATTRS_0101000E_7F04039B_INDEX_58 = 58;
    /**
     * ATTRS_7F040260_7F040261 has two entries, 2130969184 at index 0 and 2130969185 at index 1.
     */
    public static final int ATTRS_7F040260_7F040261_INDEX_0;
    public static final int ATTRS_01010034_7F0403E0_INDEX_20;
    /**
     * ATTRS_01010220 has one entry, 16843296, so index 0 is its only valid position.
     */
    public static final int ATTRS_01010220_INDEX_0;
    public static final int ATTRS_010101E5_7F040392_INDEX_6;
    public static final int ATTRS_010100D4_7F040357_INDEX_17;
    public static final int ATTRS_0101000E_7F04039B_INDEX_5;
    public static final int ATTRS_0101000E_7F04039B_INDEX_59 = 59;
    public static final int ATTRS_7F040260_7F040261_INDEX_1;
    public static final int ATTRS_01010034_7F0403E0_INDEX_21;
    /**
     * Index 10 of ATTRS_010101E5_7F040392 holds 2130969489. In ATTRS_010100D4_7F040392 the same
     * value sits at index 19, so constants from one array never carry over to the other.
     */
    public static final int ATTRS_010101E5_7F040392_INDEX_10;
    public static final int ATTRS_010100D4_7F040357_INDEX_18;
    public static final int ATTRS_0101000E_7F04039B_INDEX_6;
    public static final int ATTRS_0101000E_7F04039B_INDEX_60 = 60;
    public static final int ATTRS_01010034_7F0403E0_INDEX_22;
    /**
     * Index 0 of the 21-entry ATTRS_010100D4_7F040392 holds 16842964.
     */
    public static final int ATTRS_010100D4_7F040392_INDEX_0;
    public static final int ATTRS_010101E5_7F040392_INDEX_11;
    public static final int ATTRS_010100D4_7F040357_INDEX_19;
    public static final int ATTRS_0101000E_7F04039B_INDEX_7;
    public static final int ATTRS_0101000E_7F04039B_INDEX_61 = 61;
    /**
     * Index 1 of the 9-entry ATTRS_01010139_7F040414 holds 2130969035. Index 0 holds 16843065.
     */
    public static final int ATTRS_01010139_7F040414_INDEX_1;
    public static final int ATTRS_01010034_7F0403E0_INDEX_23;
    public static final int ATTRS_010100D4_7F040392_INDEX_1;
    public static final int ATTRS_010100D4_7F040357_INDEX_20;
    public static final int ATTRS_0101000E_7F04039B_INDEX_8;
    public static final int ATTRS_0101000E_7F04039B_INDEX_62 = 62;
    public static final int ATTRS_01010139_7F040414_INDEX_2;
    public static final int ATTRS_01010034_7F0403E0_INDEX_24;
    public static final int ATTRS_010100D4_7F040392_INDEX_2;
    /**
     * ATTRS_7F040096_7F040422 has two entries, 2130968726 and 2130969634, at indices 0 and 1.
     */
    public static final int ATTRS_7F040096_7F040422_INDEX_0;
    public static final int ATTRS_0101000E_7F04039B_INDEX_9;
    public static final int ATTRS_01010139_7F040414_INDEX_3;
    public static final int ATTRS_01010034_7F0403E0_INDEX_25;
    public static final int ATTRS_010100D4_7F040392_INDEX_3;
    public static final int ATTRS_7F040096_7F040422_INDEX_1;
    /**
     * ATTRS_7F04029A has one entry, 2130969242. ATTRS_7F0400D9_7F040353 holds the same value at
     * index 1.
     */
    public static final int ATTRS_7F04029A_INDEX_0;
    public static final int ATTRS_0101000E_7F04039B_INDEX_10;
    /**
     * ATTRS_01010034_7F040178 has three entries: 16842804 at index 0, then 2130968951 and
     * 2130968952.
     */
    public static final int ATTRS_01010034_7F040178_INDEX_0;
    public static final int ATTRS_01010139_7F040414_INDEX_4;
    public static final int ATTRS_01010034_7F0403E0_INDEX_26;
    public static final int ATTRS_010100D4_7F040392_INDEX_4;
    public static final int ATTRS_0101000E_7F04039B_INDEX_11;
    public static final int ATTRS_01010034_7F040178_INDEX_1;
    public static final int ATTRS_01010139_7F040414_INDEX_5;
    public static final int ATTRS_01010034_7F0403E0_INDEX_27;
    public static final int ATTRS_010100D4_7F040392_INDEX_5;
    /**
     * These index constants refer to ATTRS_7F040096_7F040422_DUPLICATE. That array has the same
     * two values as ATTRS_7F040096_7F040422 but is a distinct object.
     */
    public static final int ATTRS_7F040096_7F040422_DUPLICATE_INDEX_0;
    /**
     * ATTRS_7F0401FC has one entry, 2130969084, so index 0 is its only valid position.
     */
    public static final int ATTRS_7F0401FC_INDEX_0;
    public static final int ATTRS_0101000E_7F04039B_INDEX_12;
    public static final int ATTRS_01010034_7F040178_INDEX_2;
    public static final int ATTRS_01010139_7F040414_INDEX_6;
    public static final int ATTRS_01010034_7F0403E0_INDEX_28;
    public static final int ATTRS_010100D4_7F040392_INDEX_6;
    public static final int ATTRS_7F040096_7F040422_DUPLICATE_INDEX_1;
    public static final int ATTRS_0101000E_7F04039B_INDEX_13;
    public static final int ATTRS_01010139_7F040414_INDEX_7;
    public static final int ATTRS_01010034_7F0403E0_INDEX_29;
    public static final int ATTRS_010100D4_7F040392_INDEX_7;
    /**
     * ATTRS_7F040070 has one entry, 2130968688, reached only at index 0.
     */
    public static final int ATTRS_7F040070_INDEX_0;
    public static final int ATTRS_0101000E_7F04039B_INDEX_14;
    public static final int ATTRS_01010139_7F040414_INDEX_8;
    public static final int ATTRS_01010034_7F0403E0_INDEX_30;
    public static final int ATTRS_010100D4_7F040392_INDEX_8;
    /**
     * ATTRS_7F040354_7F040357 holds 2130969428 and 2130969431 at indices 0 and 1. Several larger
     * arrays end with the same pair, for example at 21 and 22 in ATTRS_010100D4_7F040357.
     */
    public static final int ATTRS_7F040354_7F040357_INDEX_0;
    public static final int ATTRS_0101000E_7F04039B_INDEX_15;
    public static final int ATTRS_01010034_7F0403E0_INDEX_31;
    public static final int ATTRS_010100D4_7F040392_INDEX_9;
    public static final int ATTRS_7F040354_7F040357_INDEX_1;
    /**
     * ATTRS_7F04011F_7F040129 has 10 entries, with constants for indices 0 to 9. Index 5 is
     * 2130968869, not 2130968868, because the values skip 2130968868.
     */
    public static final int ATTRS_7F04011F_7F040129_INDEX_0;
    public static final int ATTRS_0101000E_7F04039B_INDEX_16;
    /**
     * ATTRS_7F040203 has one entry, 2130969091, reached only at index 0.
     */
    public static final int ATTRS_7F040203_INDEX_0;
    public static final int ATTRS_01010034_7F0403E0_INDEX_32;
    public static final int ATTRS_010100D4_7F040392_INDEX_10;
    public static final int ATTRS_7F04011F_7F040129_INDEX_1;
    public static final int ATTRS_0101000E_7F04039B_INDEX_17;
    public static final int ATTRS_01010034_7F0403E0_INDEX_33;
    public static final int ATTRS_010100D4_7F040392_INDEX_11;
    /**
     * ATTRS_010104B6_7F040265 and ATTRS_01010034_7F040265 differ only at index 0, holding 16843958
     * and 16842804. Both hold 16844159 and 2130969189 at indices 1 and 2.
     */
    public static final int ATTRS_010104B6_7F040265_INDEX_0;
    public static final int ATTRS_7F04011F_7F040129_INDEX_2;
    public static final int ATTRS_0101000E_7F04039B_INDEX_18;
    /**
     * Index 0 of ATTRS_01010440_7F040357 holds 16843840. Its other 15 entries are all above
     * 2130968576.
     */
    public static final int ATTRS_01010440_7F040357_INDEX_0;
    public static final int ATTRS_01010034_7F0403E0_INDEX_34;
    public static final int ATTRS_010100D4_7F040392_INDEX_12;
    public static final int ATTRS_010104B6_7F040265_INDEX_1;
    public static final int ATTRS_7F04011F_7F040129_INDEX_3;
    public static final int ATTRS_0101000E_7F04039B_INDEX_19;
    public static final int ATTRS_01010440_7F040357_INDEX_1;
    public static final int ATTRS_01010034_7F0403E0_INDEX_35;
    public static final int ATTRS_010100D4_7F040392_INDEX_13;
    public static final int ATTRS_010104B6_7F040265_INDEX_2;
    public static final int ATTRS_7F04011F_7F040129_INDEX_4;
    public static final int ATTRS_0101000E_7F04039B_INDEX_20;
    public static final int ATTRS_01010440_7F040357_INDEX_2;
    public static final int ATTRS_01010034_7F0403E0_INDEX_36;
    public static final int ATTRS_010100D4_7F040392_INDEX_14;
    public static final int ATTRS_7F04011F_7F040129_INDEX_5;
    public static final int ATTRS_0101000E_7F04039B_INDEX_21;
    public static final int ATTRS_01010440_7F040357_INDEX_3;
    public static final int ATTRS_01010034_7F0403E0_INDEX_37;
    public static final int ATTRS_010100D4_7F040392_INDEX_15;
    public static final int ATTRS_01010034_7F040265_INDEX_0;
    public static final int ATTRS_7F04011F_7F040129_INDEX_6;
    public static final int ATTRS_0101000E_7F04039B_INDEX_22;
    public static final int ATTRS_01010440_7F040357_INDEX_4;
    /**
     * Index 39 of ATTRS_01010034_7F0403E0 selects 2130969437. Indices 37 and 38 hold 2130969428
     * and 2130969431.
     */
    public static final int ATTRS_01010034_7F0403E0_INDEX_39;
    public static final int ATTRS_010100D4_7F040392_INDEX_16;
    public static final int ATTRS_01010034_7F040265_INDEX_1;
    public static final int ATTRS_7F04011F_7F040129_INDEX_7;
    public static final int ATTRS_0101000E_7F04039B_INDEX_23;
    public static final int ATTRS_01010440_7F040357_INDEX_5;
    public static final int ATTRS_01010034_7F0403E0_INDEX_40;
    /**
     * Index 19 of ATTRS_010100D4_7F040392 selects 2130969489. Index 20, its last position, holds
     * 2130969490.
     */
    public static final int ATTRS_010100D4_7F040392_INDEX_19;
    public static final int ATTRS_01010034_7F040265_INDEX_2;
    public static final int ATTRS_7F04011F_7F040129_INDEX_8;
    public static final int ATTRS_0101000E_7F04039B_INDEX_24;
    public static final int ATTRS_01010440_7F040357_INDEX_6;
    public static final int ATTRS_01010034_7F0403E0_INDEX_41;
    public static final int ATTRS_010100D4_7F040392_INDEX_20;
    public static final int ATTRS_7F04011F_7F040129_INDEX_9;
    public static final int ATTRS_0101000E_7F04039B_INDEX_25;
    public static final int ATTRS_01010440_7F040357_INDEX_7;
    /**
     * ATTRS_7F0402EF has one entry, 2130969327, so index 0 is its only valid position.
     */
    public static final int ATTRS_7F0402EF_INDEX_0;
    public static final int ATTRS_0101000E_7F04039B_INDEX_26;
    public static final int ATTRS_01010440_7F040357_INDEX_8;
    public static final int ATTRS_7F0400B5_7F040365_INDEX_0;
    /**
     * ATTRS_7F0400B4_7F040365 has three entries. Its values 2130969426 and 2130969445 sit at
     * indices 1 and 2 here but at 4 and 6 in ATTRS_7F0400B5_7F040365.
     */
    public static final int ATTRS_7F0400B4_7F040365_INDEX_0;
    public static final int ATTRS_0101011F_7F0402A0_INDEX_0;
    public static final int ATTRS_0101000E_7F04039B_INDEX_27;
    public static final int ATTRS_01010440_7F040357_INDEX_9;
    public static final int ATTRS_7F0400B5_7F040365_INDEX_1;
    public static final int ATTRS_7F0400B4_7F040365_INDEX_1;
    public static final int ATTRS_7F040057_7F0402BB_INDEX_0;
    public static final int ATTRS_0101011F_7F0402A0_INDEX_1;
    public static final int ATTRS_0101000E_7F04039B_INDEX_28;
    public static final int ATTRS_01010440_7F040357_INDEX_10;
    public static final int ATTRS_7F0400B5_7F040365_INDEX_2;
    public static final int ATTRS_7F0400B4_7F040365_INDEX_2;
    public static final int ATTRS_7F040057_7F0402BB_INDEX_1;
    public static final int ATTRS_0101011F_7F0402A0_INDEX_2;
    public static final int ATTRS_0101000E_7F04039B_INDEX_29;
    /**
     * Array fields are final only as references: any code can overwrite an element, and since
     * every reader shares the one instance, the change is seen everywhere. Each array's values are
     * in ascending numeric order. Inserting a value in order shifts every later entry up by one,
     * so every INDEX constant past that point must then be raised to match.
     */
    public static final int[] ATTRS_0101020D_7F04044A;
    public static final int[] ATTRS_0101013F_7F04011A;
    public static final int[] ATTRS_7F0400D8_7F0400DB;
    public static final int[] ATTRS_01010034_7F0403E0;
    public static final int[] ATTRS_7F0400D9_7F040353;
    public static final int[] ATTRS_010101B7_7F040217;
    public static final int[] ATTRS_010100D4_7F040357;
    public static final int[] ATTRS_7F040069_7F04006A;
    public static final int[] ATTRS_7F040069;
    public static final int[] ATTRS_7F040211_7F040266;
    public static final int[] ATTRS_01010109_7F0401BC;
    public static final int[] ATTRS_7F0403DD;
    public static final int[] ATTRS_010101E5_7F040392;
    /**
     * Largest array here, with 63 entries at indices 0 to 62. The last one, 2130969499, is reached
     * through INDEX_62.
     */
    public static final int[] ATTRS_0101000E_7F04039B;
    public static final int[] ATTRS_7F0401EA_7F0401EE;
    public static final int[] ATTRS_7F040260_7F040261;
    public static final int[] ATTRS_01010220;
    public static final int[] ATTRS_010100D4_7F040392;
    public static final int[] ATTRS_01010139_7F040414;
    public static final int[] ATTRS_7F040096_7F040422;
    public static final int[] ATTRS_7F04029A;
    public static final int[] ATTRS_01010034_7F040178;
    /**
     * Equal element by element to ATTRS_7F040096_7F040422 but built from its own array literal.
     * Arrays.equals on the pair returns true, while == returns false, and writing into one leaves
     * the other unchanged.
     */
    public static final int[] ATTRS_7F040096_7F040422_DUPLICATE;
    public static final int[] ATTRS_7F0401FC;
    public static final int[] ATTRS_7F040070;
    public static final int[] ATTRS_7F040354_7F040357;
    public static final int[] ATTRS_7F04011F_7F040129;
    public static final int[] ATTRS_7F040203;
    public static final int[] ATTRS_010104B6_7F040265;
    public static final int[] ATTRS_01010440_7F040357;
    public static final int[] ATTRS_01010034_7F040265;
    public static final int[] ATTRS_7F0402EF;
    public static final int[] ATTRS_7F0400B5_7F040365;
    public static final int[] ATTRS_7F0400B4_7F040365;
    public static final int[] ATTRS_0101011F_7F0402A0;
    public static final int[] ATTRS_7F040057_7F0402BB;
    public static final int[] ATTRS_01010095_7F0403DF;

    static {
        // Runs once, in textual order, when the class is first initialized. No statement in the
        // block reads another field of this class, so the order of assignments has no effect on
        // the results. Java's definite assignment rule requires every blank final declared above
        // to be assigned exactly once here; skipping one or assigning it twice stops compilation.
        ATTRS_7F040260_7F040261 = new int[]{2130969184, 2130969185};
        ATTRS_01010139_7F040414 = new int[]{16843065, 2130969035, 2130969068, 2130969279, 2130969433, 2130969435, 2130969615, 2130969618, 2130969620};
        ATTRS_7F040203 = new int[]{2130969091};
        // 16 entries, indices 0 to 14 of which have index constants. Index 15 holds 2130969431.
        ATTRS_01010440_7F040357 = new int[]{16843840, 2130968663, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968689, 2130968690, 2130968691, 2130969023, 2130969350, 2130969352, 2130969353, 2130969428, 2130969431};
        ATTRS_0101013F_7F04011A = new int[]{16843071, 16843072, 2130968739, 2130968740, 2130968741, 2130968743, 2130968744, 2130968745, 2130968852, 2130968853, 2130968855, 2130968856, 2130968858};
        // 42 entries, indices 0 to 41. The final five are 2130969428, 2130969431, 2130969437,
        // 2130969564 and 2130969568.
        ATTRS_01010034_7F0403E0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968758, 2130968759, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968780, 2130968781, 2130968782, 2130968784, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968953, 2130969036, 2130969049, 2130969053, 2130969409, 2130969428, 2130969431, 2130969437, 2130969564, 2130969568};
        ATTRS_7F0400B5_7F040365 = new int[]{2130968757, 2130968776, 2130968777, 2130968778, 2130969426, 2130969444, 2130969445};
        ATTRS_7F0400D8_7F0400DB = new int[]{2130968792, 2130968795};
        ATTRS_7F0400D9_7F040353 = new int[]{2130968793, 2130969242, 2130969427};
        ATTRS_7F040069_7F04006A = new int[]{2130968681, 2130968682};
        ATTRS_7F040069 = new int[]{2130968681};
        ATTRS_7F040211_7F040266 = new int[]{2130969105, 2130969190};
        ATTRS_01010109_7F0401BC = new int[]{16843017, 16843264, 2130969020};
        ATTRS_7F0401EA_7F0401EE = new int[]{2130969066, 2130969070};
        ATTRS_01010220 = new int[]{16843296};
        // 21 entries, indices 0 to 20. Indices 1 to 4 hold 16843191 to 16843194, which
        // ATTRS_010101B7_7F040217 keeps at 0 to 3.
        ATTRS_010100D4_7F040392 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664, 2130968868, 2130968940, 2130969048, 2130969050, 2130969051, 2130969052, 2130969054, 2130969055, 2130969409, 2130969428, 2130969431, 2130969489, 2130969490};
        ATTRS_7F0400B4_7F040365 = new int[]{2130968756, 2130969426, 2130969445};
        ATTRS_0101020D_7F04044A = new int[]{16843277, 2130968896, 2130968897, 2130968898, 2130968899, 2130969333, 2130969399, 2130969672, 2130969673, 2130969674};
        ATTRS_010101B7_7F040217 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969089, 2130969098, 2130969099, 2130969106, 2130969107, 2130969111};
        ATTRS_010101E5_7F040392 = new int[]{16843237, 2130968742, 2130968758, 2130968760, 2130968761, 2130968762, 2130969409, 2130969428, 2130969431, 2130969475, 2130969489, 2130969490};
        // This literal and the one on the next line create two separate arrays with equal
        // contents.
        ATTRS_7F040096_7F040422 = new int[]{2130968726, 2130969634};
        ATTRS_7F040096_7F040422_DUPLICATE = new int[]{2130968726, 2130969634};
        ATTRS_7F040354_7F040357 = new int[]{2130969428, 2130969431};
        ATTRS_010104B6_7F040265 = new int[]{16843958, 16844159, 2130969189};
        ATTRS_01010034_7F040265 = new int[]{16842804, 16844159, 2130969189};
        ATTRS_7F0402EF = new int[]{2130969327};
        ATTRS_7F040057_7F0402BB = new int[]{2130968663, 2130968940, 2130969088, 2130969093, 2130969094, 2130969097, 2130969109, 2130969110, 2130969111, 2130969117, 2130969275};
        // 23 entries, indices 0 to 22. Indices 21 and 22 hold 2130969428 and 2130969431.
        ATTRS_010100D4_7F040357 = new int[]{16842964, 16842973, 16843039, 2130968940, 2130969029, 2130969088, 2130969090, 2130969092, 2130969093, 2130969094, 2130969095, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969108, 2130969111, 2130969275, 2130969428, 2130969431};
        ATTRS_7F04029A = new int[]{2130969242};
        ATTRS_7F0401FC = new int[]{2130969084};
        ATTRS_7F040070 = new int[]{2130968688};
        ATTRS_7F04011F_7F040129 = new int[]{2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873};
        ATTRS_0101011F_7F0402A0 = new int[]{16843039, 2130968624, 2130968637, 2130968660, 2130968663, 2130968664, 2130968940, 2130969248};
        ATTRS_01010095_7F0403DF = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969010, 2130969018, 2130969539, 2130969567};
        ATTRS_7F0403DD = new int[]{2130969565};
        // 63 entries, indices 0 to 62. Index 30 is 2130968959 and index 55 is 2130969466, matching
        // INDEX_30 and INDEX_55.
        ATTRS_0101000E_7F04039B = new int[]{16842766, 16842906, 16843088, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968965, 2130969031, 2130969032, 2130969033, 2130969034, 2130969039, 2130969040, 2130969042, 2130969043, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969375, 2130969376, 2130969377, 2130969387, 2130969388, 2130969389, 2130969428, 2130969431, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969497, 2130969498, 2130969499};
        ATTRS_01010034_7F040178 = new int[]{16842804, 2130968951, 2130968952};
        // From here on, each INDEX_n field is set to n. That value is a position in the array with
        // the same prefix and must equal the entry's actual position there. Index 11 of
        // ATTRS_01010440_7F040357 holds 2130969350.
        ATTRS_01010440_7F040357_INDEX_11 = 11;
        ATTRS_7F0400B5_7F040365_INDEX_3 = 3;
        ATTRS_7F040057_7F0402BB_INDEX_2 = 2;
        ATTRS_0101011F_7F0402A0_INDEX_3 = 3;
        ATTRS_01010440_7F040357_INDEX_12 = 12;
        ATTRS_7F0400B5_7F040365_INDEX_4 = 4;
        ATTRS_0101020D_7F04044A_INDEX_1 = 1;
        ATTRS_7F040057_7F0402BB_INDEX_3 = 3;
        ATTRS_0101011F_7F0402A0_INDEX_4 = 4;
        ATTRS_01010440_7F040357_INDEX_13 = 13;
        ATTRS_7F0400B5_7F040365_INDEX_5 = 5;
        ATTRS_0101020D_7F04044A_INDEX_2 = 2;
        ATTRS_7F040057_7F0402BB_INDEX_4 = 4;
        ATTRS_0101011F_7F0402A0_INDEX_5 = 5;
        ATTRS_01010440_7F040357_INDEX_14 = 14;
        ATTRS_7F0400B5_7F040365_INDEX_6 = 6;
        ATTRS_0101020D_7F04044A_INDEX_3 = 3;
        ATTRS_7F040057_7F0402BB_INDEX_5 = 5;
        ATTRS_0101011F_7F0402A0_INDEX_6 = 6;
        ATTRS_0101020D_7F04044A_INDEX_4 = 4;
        ATTRS_7F040057_7F0402BB_INDEX_6 = 6;
        ATTRS_0101011F_7F0402A0_INDEX_7 = 7;
        ATTRS_0101013F_7F04011A_INDEX_3 = 3;
        // Index 0 of ATTRS_7F0400D8_7F0400DB holds 2130968792. Index 1, set two lines below, holds
        // 2130968795.
        ATTRS_7F0400D8_7F0400DB_INDEX_0 = 0;
        ATTRS_0101020D_7F04044A_INDEX_6 = 6;
        ATTRS_7F040057_7F0402BB_INDEX_7 = 7;
        ATTRS_7F0400D8_7F0400DB_INDEX_1 = 1;
        ATTRS_0101020D_7F04044A_INDEX_7 = 7;
        ATTRS_7F040057_7F0402BB_INDEX_8 = 8;
        ATTRS_01010095_7F0403DF_INDEX_0 = 0;
        ATTRS_01010034_7F0403E0_INDEX_0 = 0;
        ATTRS_0101020D_7F04044A_INDEX_8 = 8;
        ATTRS_7F040057_7F0402BB_INDEX_9 = 9;
        ATTRS_01010095_7F0403DF_INDEX_1 = 1;
        ATTRS_01010034_7F0403E0_INDEX_1 = 1;
        ATTRS_7F0400D9_7F040353_INDEX_0 = 0;
        ATTRS_0101020D_7F04044A_INDEX_9 = 9;
        ATTRS_7F040057_7F0402BB_INDEX_10 = 10;
        ATTRS_01010095_7F0403DF_INDEX_2 = 2;
        ATTRS_01010034_7F0403E0_INDEX_2 = 2;
        ATTRS_7F0400D9_7F040353_INDEX_1 = 1;
        ATTRS_01010095_7F0403DF_INDEX_3 = 3;
        ATTRS_01010034_7F0403E0_INDEX_3 = 3;
        ATTRS_7F0400D9_7F040353_INDEX_2 = 2;
        ATTRS_010101B7_7F040217_INDEX_0 = 0;
        ATTRS_010100D4_7F040357_INDEX_0 = 0;
        ATTRS_01010095_7F0403DF_INDEX_4 = 4;
        ATTRS_01010034_7F0403E0_INDEX_4 = 4;
        ATTRS_010101B7_7F040217_INDEX_1 = 1;
        ATTRS_010100D4_7F040357_INDEX_1 = 1;
        ATTRS_01010095_7F0403DF_INDEX_5 = 5;
        ATTRS_01010034_7F0403E0_INDEX_5 = 5;
        ATTRS_7F040069_7F04006A_INDEX_0 = 0;
        ATTRS_010101B7_7F040217_INDEX_2 = 2;
        ATTRS_010100D4_7F040357_INDEX_2 = 2;
        ATTRS_01010095_7F0403DF_INDEX_6 = 6;
        ATTRS_01010034_7F0403E0_INDEX_6 = 6;
        ATTRS_7F040069_7F04006A_INDEX_1 = 1;
        ATTRS_010101B7_7F040217_INDEX_3 = 3;
        ATTRS_010100D4_7F040357_INDEX_3 = 3;
        ATTRS_01010095_7F0403DF_INDEX_7 = 7;
        ATTRS_01010034_7F0403E0_INDEX_7 = 7;
        ATTRS_010101B7_7F040217_INDEX_4 = 4;
        ATTRS_010100D4_7F040357_INDEX_4 = 4;
        ATTRS_01010095_7F0403DF_INDEX_8 = 8;
        ATTRS_01010034_7F0403E0_INDEX_8 = 8;
        ATTRS_7F040069_INDEX_0 = 0;
        ATTRS_010101B7_7F040217_INDEX_5 = 5;
        ATTRS_010100D4_7F040357_INDEX_5 = 5;
        ATTRS_01010095_7F0403DF_INDEX_9 = 9;
        ATTRS_01010034_7F0403E0_INDEX_9 = 9;
        ATTRS_010101B7_7F040217_INDEX_6 = 6;
        ATTRS_010100D4_7F040357_INDEX_6 = 6;
        ATTRS_01010095_7F0403DF_INDEX_10 = 10;
        ATTRS_01010034_7F0403E0_INDEX_10 = 10;
        ATTRS_7F040211_7F040266_INDEX_0 = 0;
        ATTRS_010101B7_7F040217_INDEX_7 = 7;
        ATTRS_010100D4_7F040357_INDEX_7 = 7;
        // The constant for index 12 of ATTRS_01010095_7F0403DF; its entry there is 2130969010.
        ATTRS_01010095_7F0403DF_INDEX_12 = 12;
        ATTRS_01010034_7F0403E0_INDEX_11 = 11;
        ATTRS_7F040211_7F040266_INDEX_1 = 1;
        ATTRS_010101B7_7F040217_INDEX_8 = 8;
        ATTRS_010100D4_7F040357_INDEX_8 = 8;
        ATTRS_01010095_7F0403DF_INDEX_14 = 14;
        ATTRS_01010034_7F0403E0_INDEX_12 = 12;
        ATTRS_010101B7_7F040217_INDEX_9 = 9;
        ATTRS_010100D4_7F040357_INDEX_9 = 9;
        ATTRS_01010034_7F0403E0_INDEX_13 = 13;
        ATTRS_01010109_7F0401BC_INDEX_0 = 0;
        ATTRS_010100D4_7F040357_INDEX_10 = 10;
        ATTRS_7F0403DD_INDEX_0 = 0;
        ATTRS_01010034_7F0403E0_INDEX_14 = 14;
        ATTRS_01010109_7F0401BC_INDEX_1 = 1;
        ATTRS_010101E5_7F040392_INDEX_0 = 0;
        ATTRS_010100D4_7F040357_INDEX_11 = 11;
        ATTRS_01010034_7F0403E0_INDEX_15 = 15;
        ATTRS_01010109_7F0401BC_INDEX_2 = 2;
        ATTRS_010101E5_7F040392_INDEX_1 = 1;
        ATTRS_010100D4_7F040357_INDEX_12 = 12;
        // Only indices 0 to 29 of ATTRS_0101000E_7F04039B are assigned in this block. Indices 30
        // and up receive their values from their declarations.
        ATTRS_0101000E_7F04039B_INDEX_0 = 0;
        ATTRS_01010034_7F0403E0_INDEX_16 = 16;
        ATTRS_010101E5_7F040392_INDEX_2 = 2;
        ATTRS_010100D4_7F040357_INDEX_13 = 13;
        ATTRS_0101000E_7F04039B_INDEX_1 = 1;
        ATTRS_01010034_7F0403E0_INDEX_17 = 17;
        ATTRS_7F0401EA_7F0401EE_INDEX_0 = 0;
        ATTRS_010101E5_7F040392_INDEX_3 = 3;
        ATTRS_010100D4_7F040357_INDEX_14 = 14;
        ATTRS_0101000E_7F04039B_INDEX_2 = 2;
        ATTRS_01010034_7F0403E0_INDEX_18 = 18;
        ATTRS_7F0401EA_7F0401EE_INDEX_1 = 1;
        ATTRS_010101E5_7F040392_INDEX_4 = 4;
        ATTRS_010100D4_7F040357_INDEX_15 = 15;
        ATTRS_0101000E_7F04039B_INDEX_3 = 3;
        ATTRS_01010034_7F0403E0_INDEX_19 = 19;
        ATTRS_010101E5_7F040392_INDEX_5 = 5;
        ATTRS_010100D4_7F040357_INDEX_16 = 16;
        ATTRS_0101000E_7F04039B_INDEX_4 = 4;
        ATTRS_7F040260_7F040261_INDEX_0 = 0;
        ATTRS_01010034_7F0403E0_INDEX_20 = 20;
        ATTRS_01010220_INDEX_0 = 0;
        ATTRS_010101E5_7F040392_INDEX_6 = 6;
        ATTRS_010100D4_7F040357_INDEX_17 = 17;
        ATTRS_0101000E_7F04039B_INDEX_5 = 5;
        ATTRS_7F040260_7F040261_INDEX_1 = 1;
        ATTRS_01010034_7F0403E0_INDEX_21 = 21;
        // Index 10 of ATTRS_010101E5_7F040392 holds 2130969489, the same value that index 19 of
        // ATTRS_010100D4_7F040392 holds.
        ATTRS_010101E5_7F040392_INDEX_10 = 10;
        ATTRS_010100D4_7F040357_INDEX_18 = 18;
        ATTRS_0101000E_7F04039B_INDEX_6 = 6;
        ATTRS_01010034_7F0403E0_INDEX_22 = 22;
        ATTRS_010100D4_7F040392_INDEX_0 = 0;
        ATTRS_010101E5_7F040392_INDEX_11 = 11;
        ATTRS_010100D4_7F040357_INDEX_19 = 19;
        ATTRS_0101000E_7F04039B_INDEX_7 = 7;
        ATTRS_01010139_7F040414_INDEX_1 = 1;
        ATTRS_01010034_7F0403E0_INDEX_23 = 23;
        ATTRS_010100D4_7F040392_INDEX_1 = 1;
        ATTRS_010100D4_7F040357_INDEX_20 = 20;
        ATTRS_0101000E_7F04039B_INDEX_8 = 8;
        ATTRS_01010139_7F040414_INDEX_2 = 2;
        ATTRS_01010034_7F0403E0_INDEX_24 = 24;
        ATTRS_010100D4_7F040392_INDEX_2 = 2;
        ATTRS_7F040096_7F040422_INDEX_0 = 0;
        ATTRS_0101000E_7F04039B_INDEX_9 = 9;
        ATTRS_01010139_7F040414_INDEX_3 = 3;
        ATTRS_01010034_7F0403E0_INDEX_25 = 25;
        ATTRS_010100D4_7F040392_INDEX_3 = 3;
        ATTRS_7F040096_7F040422_INDEX_1 = 1;
        ATTRS_7F04029A_INDEX_0 = 0;
        ATTRS_0101000E_7F04039B_INDEX_10 = 10;
        ATTRS_01010034_7F040178_INDEX_0 = 0;
        ATTRS_01010139_7F040414_INDEX_4 = 4;
        ATTRS_01010034_7F0403E0_INDEX_26 = 26;
        ATTRS_010100D4_7F040392_INDEX_4 = 4;
        ATTRS_0101000E_7F04039B_INDEX_11 = 11;
        ATTRS_01010034_7F040178_INDEX_1 = 1;
        ATTRS_01010139_7F040414_INDEX_5 = 5;
        ATTRS_01010034_7F0403E0_INDEX_27 = 27;
        ATTRS_010100D4_7F040392_INDEX_5 = 5;
        // Valid only against ATTRS_7F040096_7F040422_DUPLICATE. Using it with the other two-entry
        // array gives the same value today, because both hold identical contents.
        ATTRS_7F040096_7F040422_DUPLICATE_INDEX_0 = 0;
        ATTRS_7F0401FC_INDEX_0 = 0;
        ATTRS_0101000E_7F04039B_INDEX_12 = 12;
        ATTRS_01010034_7F040178_INDEX_2 = 2;
        ATTRS_01010139_7F040414_INDEX_6 = 6;
        ATTRS_01010034_7F0403E0_INDEX_28 = 28;
        ATTRS_010100D4_7F040392_INDEX_6 = 6;
        ATTRS_7F040096_7F040422_DUPLICATE_INDEX_1 = 1;
        ATTRS_0101000E_7F04039B_INDEX_13 = 13;
        ATTRS_01010139_7F040414_INDEX_7 = 7;
        ATTRS_01010034_7F0403E0_INDEX_29 = 29;
        ATTRS_010100D4_7F040392_INDEX_7 = 7;
        ATTRS_7F040070_INDEX_0 = 0;
        ATTRS_0101000E_7F04039B_INDEX_14 = 14;
        ATTRS_01010139_7F040414_INDEX_8 = 8;
        ATTRS_01010034_7F0403E0_INDEX_30 = 30;
        ATTRS_010100D4_7F040392_INDEX_8 = 8;
        ATTRS_7F040354_7F040357_INDEX_0 = 0;
        ATTRS_0101000E_7F04039B_INDEX_15 = 15;
        ATTRS_01010034_7F0403E0_INDEX_31 = 31;
        ATTRS_010100D4_7F040392_INDEX_9 = 9;
        ATTRS_7F040354_7F040357_INDEX_1 = 1;
        ATTRS_7F04011F_7F040129_INDEX_0 = 0;
        ATTRS_0101000E_7F04039B_INDEX_16 = 16;
        ATTRS_7F040203_INDEX_0 = 0;
        ATTRS_01010034_7F0403E0_INDEX_32 = 32;
        ATTRS_010100D4_7F040392_INDEX_10 = 10;
        ATTRS_7F04011F_7F040129_INDEX_1 = 1;
        ATTRS_0101000E_7F04039B_INDEX_17 = 17;
        ATTRS_01010034_7F0403E0_INDEX_33 = 33;
        ATTRS_010100D4_7F040392_INDEX_11 = 11;
        ATTRS_010104B6_7F040265_INDEX_0 = 0;
        ATTRS_7F04011F_7F040129_INDEX_2 = 2;
        ATTRS_0101000E_7F04039B_INDEX_18 = 18;
        // Index 0 of ATTRS_01010440_7F040357 holds 16843840, its only entry below 2130968576.
        ATTRS_01010440_7F040357_INDEX_0 = 0;
        ATTRS_01010034_7F0403E0_INDEX_34 = 34;
        ATTRS_010100D4_7F040392_INDEX_12 = 12;
        ATTRS_010104B6_7F040265_INDEX_1 = 1;
        ATTRS_7F04011F_7F040129_INDEX_3 = 3;
        ATTRS_0101000E_7F04039B_INDEX_19 = 19;
        ATTRS_01010440_7F040357_INDEX_1 = 1;
        ATTRS_01010034_7F0403E0_INDEX_35 = 35;
        ATTRS_010100D4_7F040392_INDEX_13 = 13;
        ATTRS_010104B6_7F040265_INDEX_2 = 2;
        ATTRS_7F04011F_7F040129_INDEX_4 = 4;
        ATTRS_0101000E_7F04039B_INDEX_20 = 20;
        ATTRS_01010440_7F040357_INDEX_2 = 2;
        ATTRS_01010034_7F0403E0_INDEX_36 = 36;
        ATTRS_010100D4_7F040392_INDEX_14 = 14;
        ATTRS_7F04011F_7F040129_INDEX_5 = 5;
        ATTRS_0101000E_7F04039B_INDEX_21 = 21;
        ATTRS_01010440_7F040357_INDEX_3 = 3;
        ATTRS_01010034_7F0403E0_INDEX_37 = 37;
        ATTRS_010100D4_7F040392_INDEX_15 = 15;
        ATTRS_01010034_7F040265_INDEX_0 = 0;
        ATTRS_7F04011F_7F040129_INDEX_6 = 6;
        ATTRS_0101000E_7F04039B_INDEX_22 = 22;
        ATTRS_01010440_7F040357_INDEX_4 = 4;
        // Index 39 of ATTRS_01010034_7F0403E0 holds 2130969437.
        ATTRS_01010034_7F0403E0_INDEX_39 = 39;
        ATTRS_010100D4_7F040392_INDEX_16 = 16;
        ATTRS_01010034_7F040265_INDEX_1 = 1;
        ATTRS_7F04011F_7F040129_INDEX_7 = 7;
        ATTRS_0101000E_7F04039B_INDEX_23 = 23;
        ATTRS_01010440_7F040357_INDEX_5 = 5;
        ATTRS_01010034_7F0403E0_INDEX_40 = 40;
        ATTRS_010100D4_7F040392_INDEX_19 = 19;
        ATTRS_01010034_7F040265_INDEX_2 = 2;
        ATTRS_7F04011F_7F040129_INDEX_8 = 8;
        ATTRS_0101000E_7F04039B_INDEX_24 = 24;
        ATTRS_01010440_7F040357_INDEX_6 = 6;
        ATTRS_01010034_7F0403E0_INDEX_41 = 41;
        ATTRS_010100D4_7F040392_INDEX_20 = 20;
        ATTRS_7F04011F_7F040129_INDEX_9 = 9;
        ATTRS_0101000E_7F04039B_INDEX_25 = 25;
        ATTRS_01010440_7F040357_INDEX_7 = 7;
        ATTRS_7F0402EF_INDEX_0 = 0;
        ATTRS_0101000E_7F04039B_INDEX_26 = 26;
        ATTRS_01010440_7F040357_INDEX_8 = 8;
        ATTRS_7F0400B5_7F040365_INDEX_0 = 0;
        ATTRS_7F0400B4_7F040365_INDEX_0 = 0;
        ATTRS_0101011F_7F0402A0_INDEX_0 = 0;
        ATTRS_0101000E_7F04039B_INDEX_27 = 27;
        ATTRS_01010440_7F040357_INDEX_9 = 9;
        ATTRS_7F0400B5_7F040365_INDEX_1 = 1;
        ATTRS_7F0400B4_7F040365_INDEX_1 = 1;
        ATTRS_7F040057_7F0402BB_INDEX_0 = 0;
        ATTRS_0101011F_7F0402A0_INDEX_1 = 1;
        ATTRS_0101000E_7F04039B_INDEX_28 = 28;
        ATTRS_01010440_7F040357_INDEX_10 = 10;
        ATTRS_7F0400B5_7F040365_INDEX_2 = 2;
        ATTRS_7F0400B4_7F040365_INDEX_2 = 2;
        ATTRS_7F040057_7F0402BB_INDEX_1 = 1;
        ATTRS_0101011F_7F0402A0_INDEX_2 = 2;
        // Last assignment in the block. Once it completes, class initialization ends and every
        // array and index constant holds its final value for the rest of the run.
        ATTRS_0101000E_7F04039B_INDEX_29 = 29;
    }
}
