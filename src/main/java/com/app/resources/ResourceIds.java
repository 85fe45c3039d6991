/*
 * Holds fixed integer tables as static members: 94 id arrays named STYLEABLE_1 to STYLEABLE_94,
 * and int constants STYLEABLE_n_INDEX_m whose value is m in every case here. A caller reads one id
 * by pairing an array with a constant that carries the same n; for example,
 * STYLEABLE_87[STYLEABLE_87_INDEX_2] gives 16843088. There are no methods and no instance state,
 * and everything is set once when the class is initialised. Each constant is only correct for the
 * current order of ids in its own array, so an array and its constants have to be edited together.
 */
package com.app.resources;

/**
 * Attribute id arrays ({@code STYLEABLE_n}) and the positions of single attributes
 * within them ({@code STYLEABLE_n_INDEX_m}).
 */
public final class ResourceIds {
    /**
     * Every constant here is a compile-time int constant, so Java copies its value into each using
     * class when that class is compiled; a changed value reaches callers only after they are
     * recompiled. Declaration order carries no meaning, since constants for different arrays are
     * interleaved and STYLEABLE_25's are spread through the whole block. Here 0 picks the first id
     * of STYLEABLE_25, which is 16842804.
     */
    public static final int STYLEABLE_25_INDEX_0 = 0;
    /**
     * Slot 3 of the seventeen-entry STYLEABLE_27 holds 2130969035. Slots 3 to 9 run through the
     * consecutive ids 2130969035 to 2130969041, so for those slots the id equals 2130969032 plus
     * the index; index 9, for example, gives 2130969041.
     */
    public static final int STYLEABLE_27_INDEX_3 = 3;
    /**
     * STYLEABLE_54 has ten entries, and its constants cover slots 0 to 9. The first four slots
     * hold 16843191 to 16843194, so index 0 reads 16843191, and the larger ids start at slot 4
     * with 2130969154.
     */
    public static final int STYLEABLE_54_INDEX_0 = 0;
    /**
     * In STYLEABLE_64, slots 11 to 17 hold the consecutive ids 2130969164 to 2130969170, so there
     * the id is 2130969153 plus the index. Index 14 therefore reads 2130969167.
     */
    public static final int STYLEABLE_64_INDEX_14 = 14;
    public static final int STYLEABLE_77_INDEX_0 = 0;
    public static final int STYLEABLE_85_INDEX_7 = 7;
    /**
     * In STYLEABLE_87, slots 41 to 45 hold the consecutive ids 2130969379 to 2130969383, so the id
     * there is 2130969338 plus the index. Index 43 gives 2130969381.
     */
    public static final int STYLEABLE_87_INDEX_43 = 43;
    public static final int STYLEABLE_25_INDEX_1 = 1;
    public static final int STYLEABLE_27_INDEX_4 = 4;
    public static final int STYLEABLE_54_INDEX_1 = 1;
    public static final int STYLEABLE_64_INDEX_15 = 15;
    public static final int STYLEABLE_77_INDEX_1 = 1;
    public static final int STYLEABLE_85_INDEX_8 = 8;
    public static final int STYLEABLE_87_INDEX_44 = 44;
    public static final int STYLEABLE_25_INDEX_2 = 2;
    public static final int STYLEABLE_27_INDEX_5 = 5;
    public static final int STYLEABLE_41_INDEX_0 = 0;
    public static final int STYLEABLE_54_INDEX_2 = 2;
    public static final int STYLEABLE_64_INDEX_16 = 16;
    public static final int STYLEABLE_77_INDEX_2 = 2;
    public static final int STYLEABLE_85_INDEX_9 = 9;
    public static final int STYLEABLE_87_INDEX_45 = 45;
    public static final int STYLEABLE_19_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_3 = 3;
    public static final int STYLEABLE_27_INDEX_6 = 6;
    public static final int STYLEABLE_41_INDEX_1 = 1;
    public static final int STYLEABLE_54_INDEX_3 = 3;
    public static final int STYLEABLE_64_INDEX_17 = 17;
    public static final int STYLEABLE_77_INDEX_3 = 3;
    public static final int STYLEABLE_85_INDEX_10 = 10;
    public static final int STYLEABLE_87_INDEX_46 = 46;
    public static final int STYLEABLE_19_INDEX_1 = 1;
    public static final int STYLEABLE_25_INDEX_4 = 4;
    public static final int STYLEABLE_27_INDEX_7 = 7;
    public static final int STYLEABLE_41_INDEX_2 = 2;
    public static final int STYLEABLE_54_INDEX_4 = 4;
    public static final int STYLEABLE_64_INDEX_18 = 18;
    public static final int STYLEABLE_77_INDEX_4 = 4;
    /**
     * STYLEABLE_85 has sixteen entries: slots 0 to 11 hold the smaller ids and slots 12 to 15 the
     * larger ones. Index 12 is the first larger one, 2130969069, and index 14 reads 2130969672.
     */
    public static final int STYLEABLE_85_INDEX_12 = 12;
    public static final int STYLEABLE_87_INDEX_47 = 47;
    public static final int STYLEABLE_19_INDEX_2 = 2;
    public static final int STYLEABLE_25_INDEX_5 = 5;
    public static final int STYLEABLE_27_INDEX_8 = 8;
    public static final int STYLEABLE_54_INDEX_5 = 5;
    public static final int STYLEABLE_64_INDEX_19 = 19;
    public static final int STYLEABLE_77_INDEX_5 = 5;
    public static final int STYLEABLE_85_INDEX_14 = 14;
    public static final int STYLEABLE_87_INDEX_48 = 48;
    public static final int STYLEABLE_19_INDEX_3 = 3;
    public static final int STYLEABLE_25_INDEX_6 = 6;
    public static final int STYLEABLE_27_INDEX_9 = 9;
    public static final int STYLEABLE_54_INDEX_6 = 6;
    public static final int STYLEABLE_64_INDEX_20 = 20;
    public static final int STYLEABLE_77_INDEX_6 = 6;
    public static final int STYLEABLE_87_INDEX_49 = 49;
    public static final int STYLEABLE_19_INDEX_4 = 4;
    public static final int STYLEABLE_25_INDEX_7 = 7;
    public static final int STYLEABLE_27_INDEX_10 = 10;
    public static final int STYLEABLE_54_INDEX_7 = 7;
    public static final int STYLEABLE_77_INDEX_7 = 7;
    /**
     * STYLEABLE_86 has one entry, so 0 is its only valid index, and reading it gives 2130969703.
     */
    public static final int STYLEABLE_86_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_50 = 50;
    public static final int STYLEABLE_19_INDEX_5 = 5;
    public static final int STYLEABLE_25_INDEX_8 = 8;
    public static final int STYLEABLE_27_INDEX_11 = 11;
    /**
     * STYLEABLE_44 holds 2130969367, 2130969369 and 2130969370 at slots 0 to 2. The same three ids
     * sit at slots 8 to 10 of STYLEABLE_20, so the same id needs a different constant depending on
     * which array is read.
     */
    public static final int STYLEABLE_44_INDEX_0 = 0;
    public static final int STYLEABLE_54_INDEX_8 = 8;
    public static final int STYLEABLE_87_INDEX_51 = 51;
    public static final int STYLEABLE_19_INDEX_6 = 6;
    public static final int STYLEABLE_25_INDEX_9 = 9;
    public static final int STYLEABLE_27_INDEX_12 = 12;
    public static final int STYLEABLE_44_INDEX_1 = 1;
    public static final int STYLEABLE_54_INDEX_9 = 9;
    /**
     * Index 0 of STYLEABLE_87 reads 16842766. Slots 3 to 13 hold the consecutive ids 2130968792 to
     * 2130968802, where the id is 2130968789 plus the index; index 3, for example, gives
     * 2130968792.
     */
    public static final int STYLEABLE_87_INDEX_0 = 0;
    /**
     * STYLEABLE_87 slots 54 to 58 hold 2130969589 to 2130969593, one apart, so index 54 reads
     * 2130969589 and index 58 reads 2130969593.
     */
    public static final int STYLEABLE_87_INDEX_54 = 54;
    public static final int STYLEABLE_25_INDEX_10 = 10;
    public static final int STYLEABLE_27_INDEX_13 = 13;
    public static final int STYLEABLE_44_INDEX_2 = 2;
    public static final int STYLEABLE_87_INDEX_1 = 1;
    public static final int STYLEABLE_87_INDEX_55 = 55;
    /**
     * Slot 0 of STYLEABLE_20 is 2130968714. That id appears in several arrays at different
     * positions: slot 0 of STYLEABLE_21, slot 1 of STYLEABLE_22, STYLEABLE_36 and STYLEABLE_92,
     * slot 4 of STYLEABLE_77, and slot 6 of STYLEABLE_51 and STYLEABLE_90.
     */
    public static final int STYLEABLE_20_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_11 = 11;
    public static final int STYLEABLE_27_INDEX_14 = 14;
    public static final int STYLEABLE_55_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_2 = 2;
    public static final int STYLEABLE_87_INDEX_56 = 56;
    public static final int STYLEABLE_20_INDEX_1 = 1;
    public static final int STYLEABLE_25_INDEX_12 = 12;
    public static final int STYLEABLE_27_INDEX_15 = 15;
    public static final int STYLEABLE_55_INDEX_1 = 1;
    public static final int STYLEABLE_87_INDEX_3 = 3;
    public static final int STYLEABLE_87_INDEX_57 = 57;
    public static final int STYLEABLE_20_INDEX_2 = 2;
    public static final int STYLEABLE_25_INDEX_13 = 13;
    public static final int STYLEABLE_27_INDEX_16 = 16;
    public static final int STYLEABLE_55_INDEX_2 = 2;
    /**
     * STYLEABLE_70 and STYLEABLE_82 each hold a single id, so index 0 is the only value that reads
     * without an ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_70_INDEX_0 = 0;
    public static final int STYLEABLE_82_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_4 = 4;
    public static final int STYLEABLE_87_INDEX_58 = 58;
    public static final int STYLEABLE_20_INDEX_3 = 3;
    public static final int STYLEABLE_25_INDEX_14 = 14;
    public static final int STYLEABLE_55_INDEX_3 = 3;
    public static final int STYLEABLE_87_INDEX_5 = 5;
    public static final int STYLEABLE_87_INDEX_59 = 59;
    public static final int STYLEABLE_20_INDEX_4 = 4;
    public static final int STYLEABLE_25_INDEX_15 = 15;
    /**
     * STYLEABLE_28 has two entries, 2130969188 and 2130969189, so indexes 0 and 1 cover the whole
     * array.
     */
    public static final int STYLEABLE_28_INDEX_0 = 0;
    public static final int STYLEABLE_55_INDEX_4 = 4;
    public static final int STYLEABLE_71_INDEX_0 = 0;
    public static final int STYLEABLE_83_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_6 = 6;
    public static final int STYLEABLE_87_INDEX_60 = 60;
    public static final int STYLEABLE_20_INDEX_5 = 5;
    public static final int STYLEABLE_25_INDEX_16 = 16;
    public static final int STYLEABLE_28_INDEX_1 = 1;
    /**
     * 2130969608 sits at slot 8 of STYLEABLE_55, slot 2 of STYLEABLE_74 and slot 19 of
     * STYLEABLE_51. Mixing an array with another array's constant therefore reads a different id
     * or runs past the end; for example, STYLEABLE_74 has four entries, so index 8 would throw.
     */
    public static final int STYLEABLE_55_INDEX_8 = 8;
    public static final int STYLEABLE_83_INDEX_1 = 1;
    public static final int STYLEABLE_87_INDEX_7 = 7;
    public static final int STYLEABLE_87_INDEX_61 = 61;
    public static final int STYLEABLE_20_INDEX_6 = 6;
    public static final int STYLEABLE_25_INDEX_17 = 17;
    /**
     * STYLEABLE_50 is the one-element array {16843296}. The same id is at slot 2 of STYLEABLE_72.
     */
    public static final int STYLEABLE_50_INDEX_0 = 0;
    public static final int STYLEABLE_55_INDEX_9 = 9;
    public static final int STYLEABLE_83_INDEX_2 = 2;
    public static final int STYLEABLE_87_INDEX_8 = 8;
    public static final int STYLEABLE_20_INDEX_7 = 7;
    public static final int STYLEABLE_25_INDEX_18 = 18;
    /**
     * STYLEABLE_73 holds 2130968918 to 2130968922 in slots 0 to 4, then 2130968924 to 2130968928
     * in slots 5 to 9. The id is therefore 2130968918 plus the index up to 4, and one more than
     * that from 5 on; index 5 gives 2130968924.
     */
    public static final int STYLEABLE_73_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_9 = 9;
    /**
     * STYLEABLE_88 has three entries and constants 0 to 2, with 16842804 at slot 0, followed by
     * 2130969021 and 2130969022.
     */
    public static final int STYLEABLE_88_INDEX_0 = 0;
    public static final int STYLEABLE_20_INDEX_8 = 8;
    public static final int STYLEABLE_25_INDEX_19 = 19;
    /**
     * STYLEABLE_51 has twenty-one entries: 16842964 at slot 0, the four ids 16843191 to 16843194
     * at slots 1 to 4, and the larger ids from slot 6.
     */
    public static final int STYLEABLE_51_INDEX_0 = 0;
    public static final int STYLEABLE_56_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_1 = 1;
    /**
     * STYLEABLE_84 runs 2130969645 to 2130969666 in slots 0 to 21, so there the id is 2130969645
     * plus the index. From slot 22 on it is one more, because 2130969667 is not in the array;
     * index 24 reads 2130969670.
     */
    public static final int STYLEABLE_84_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_10 = 10;
    public static final int STYLEABLE_88_INDEX_1 = 1;
    public static final int STYLEABLE_20_INDEX_9 = 9;
    public static final int STYLEABLE_25_INDEX_20 = 20;
    public static final int STYLEABLE_51_INDEX_1 = 1;
    public static final int STYLEABLE_56_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_2 = 2;
    public static final int STYLEABLE_84_INDEX_1 = 1;
    public static final int STYLEABLE_87_INDEX_11 = 11;
    public static final int STYLEABLE_88_INDEX_2 = 2;
    public static final int STYLEABLE_20_INDEX_10 = 10;
    public static final int STYLEABLE_25_INDEX_21 = 21;
    public static final int STYLEABLE_51_INDEX_2 = 2;
    public static final int STYLEABLE_73_INDEX_3 = 3;
    public static final int STYLEABLE_84_INDEX_2 = 2;
    public static final int STYLEABLE_87_INDEX_12 = 12;
    public static final int STYLEABLE_25_INDEX_22 = 22;
    public static final int STYLEABLE_51_INDEX_3 = 3;
    /**
     * STYLEABLE_56 and STYLEABLE_57 hold the same two ids, 2130968814 and 2130969787, but they are
     * separate array objects. A write to one leaves the other unchanged, and == between them is
     * false even though their contents match.
     */
    public static final int STYLEABLE_57_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_4 = 4;
    public static final int STYLEABLE_84_INDEX_3 = 3;
    public static final int STYLEABLE_87_INDEX_13 = 13;
    public static final int STYLEABLE_21_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_23 = 23;
    /**
     * STYLEABLE_34 holds five ids, and its constants cover slots 1 to 4. Index 1 reads 2130969043
     * and index 4 reads 2130969567.
     */
    public static final int STYLEABLE_34_INDEX_1 = 1;
    public static final int STYLEABLE_51_INDEX_4 = 4;
    public static final int STYLEABLE_57_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_5 = 5;
    public static final int STYLEABLE_84_INDEX_4 = 4;
    public static final int STYLEABLE_87_INDEX_14 = 14;
    /**
     * STYLEABLE_90 has seven entries: 16842804 at slot 0, five more smaller ids, and 2130968714 at
     * slot 6, its last slot.
     */
    public static final int STYLEABLE_90_INDEX_0 = 0;
    public static final int STYLEABLE_21_INDEX_1 = 1;
    public static final int STYLEABLE_25_INDEX_24 = 24;
    public static final int STYLEABLE_34_INDEX_2 = 2;
    public static final int STYLEABLE_51_INDEX_5 = 5;
    public static final int STYLEABLE_73_INDEX_6 = 6;
    public static final int STYLEABLE_84_INDEX_5 = 5;
    public static final int STYLEABLE_87_INDEX_15 = 15;
    public static final int STYLEABLE_90_INDEX_1 = 1;
    public static final int STYLEABLE_21_INDEX_2 = 2;
    public static final int STYLEABLE_25_INDEX_25 = 25;
    public static final int STYLEABLE_34_INDEX_3 = 3;
    public static final int STYLEABLE_51_INDEX_6 = 6;
    public static final int STYLEABLE_58_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_7 = 7;
    public static final int STYLEABLE_84_INDEX_6 = 6;
    public static final int STYLEABLE_87_INDEX_16 = 16;
    public static final int STYLEABLE_90_INDEX_2 = 2;
    public static final int STYLEABLE_21_INDEX_3 = 3;
    public static final int STYLEABLE_25_INDEX_26 = 26;
    public static final int STYLEABLE_34_INDEX_4 = 4;
    public static final int STYLEABLE_51_INDEX_7 = 7;
    public static final int STYLEABLE_58_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_8 = 8;
    public static final int STYLEABLE_84_INDEX_7 = 7;
    public static final int STYLEABLE_87_INDEX_17 = 17;
    public static final int STYLEABLE_90_INDEX_3 = 3;
    public static final int STYLEABLE_21_INDEX_4 = 4;
    public static final int STYLEABLE_25_INDEX_27 = 27;
    public static final int STYLEABLE_51_INDEX_8 = 8;
    public static final int STYLEABLE_73_INDEX_9 = 9;
    public static final int STYLEABLE_84_INDEX_8 = 8;
    public static final int STYLEABLE_87_INDEX_18 = 18;
    public static final int STYLEABLE_90_INDEX_4 = 4;
    public static final int STYLEABLE_21_INDEX_5 = 5;
    public static final int STYLEABLE_25_INDEX_28 = 28;
    /**
     * STYLEABLE_35 is {2130968762, 2130968763}. Its slot 0 holds the same id as the single slot of
     * STYLEABLE_37.
     */
    public static final int STYLEABLE_35_INDEX_0 = 0;
    public static final int STYLEABLE_51_INDEX_9 = 9;
    public static final int STYLEABLE_59_INDEX_0 = 0;
    public static final int STYLEABLE_84_INDEX_9 = 9;
    public static final int STYLEABLE_87_INDEX_19 = 19;
    public static final int STYLEABLE_90_INDEX_5 = 5;
    public static final int STYLEABLE_21_INDEX_6 = 6;
    public static final int STYLEABLE_25_INDEX_29 = 29;
    public static final int STYLEABLE_35_INDEX_1 = 1;
    public static final int STYLEABLE_51_INDEX_10 = 10;
    public static final int STYLEABLE_59_INDEX_1 = 1;
    /**
     * Slot 2 of STYLEABLE_74 is 2130969608, the same id found at slot 8 of STYLEABLE_55 and slot
     * 19 of STYLEABLE_51.
     */
    public static final int STYLEABLE_74_INDEX_2 = 2;
    public static final int STYLEABLE_84_INDEX_10 = 10;
    public static final int STYLEABLE_87_INDEX_20 = 20;
    public static final int STYLEABLE_90_INDEX_6 = 6;
    public static final int STYLEABLE_21_INDEX_7 = 7;
    public static final int STYLEABLE_25_INDEX_30 = 30;
    public static final int STYLEABLE_51_INDEX_11 = 11;
    public static final int STYLEABLE_74_INDEX_3 = 3;
    public static final int STYLEABLE_84_INDEX_11 = 11;
    public static final int STYLEABLE_87_INDEX_21 = 21;
    public static final int STYLEABLE_21_INDEX_8 = 8;
    public static final int STYLEABLE_25_INDEX_31 = 31;
    /**
     * STYLEABLE_36 has seventeen entries. 16842766 at slot 0 is its only smaller id, so every slot
     * from 1 to 16 holds an id of 2130968714 or above.
     */
    public static final int STYLEABLE_36_INDEX_0 = 0;
    public static final int STYLEABLE_51_INDEX_12 = 12;
    public static final int STYLEABLE_60_INDEX_0 = 0;
    public static final int STYLEABLE_84_INDEX_12 = 12;
    public static final int STYLEABLE_87_INDEX_22 = 22;
    public static final int STYLEABLE_21_INDEX_9 = 9;
    public static final int STYLEABLE_25_INDEX_32 = 32;
    public static final int STYLEABLE_36_INDEX_1 = 1;
    public static final int STYLEABLE_51_INDEX_13 = 13;
    public static final int STYLEABLE_60_INDEX_1 = 1;
    /**
     * STYLEABLE_75 has nineteen entries, and index 0 reads 16842766. Its largest constant, 18,
     * reads the final id, 2130969769.
     */
    public static final int STYLEABLE_75_INDEX_0 = 0;
    public static final int STYLEABLE_84_INDEX_13 = 13;
    public static final int STYLEABLE_87_INDEX_23 = 23;
    public static final int STYLEABLE_21_INDEX_10 = 10;
    public static final int STYLEABLE_25_INDEX_33 = 33;
    public static final int STYLEABLE_36_INDEX_2 = 2;
    public static final int STYLEABLE_51_INDEX_14 = 14;
    public static final int STYLEABLE_60_INDEX_2 = 2;
    /**
     * Index 2 of STYLEABLE_75 reads 16843078, the third of its five smaller ids.
     */
    public static final int STYLEABLE_75_INDEX_2 = 2;
    public static final int STYLEABLE_84_INDEX_14 = 14;
    public static final int STYLEABLE_87_INDEX_24 = 24;
    public static final int STYLEABLE_21_INDEX_11 = 11;
    public static final int STYLEABLE_25_INDEX_34 = 34;
    public static final int STYLEABLE_36_INDEX_3 = 3;
    public static final int STYLEABLE_51_INDEX_15 = 15;
    public static final int STYLEABLE_75_INDEX_3 = 3;
    public static final int STYLEABLE_84_INDEX_15 = 15;
    public static final int STYLEABLE_87_INDEX_25 = 25;
    public static final int STYLEABLE_25_INDEX_35 = 35;
    public static final int STYLEABLE_36_INDEX_4 = 4;
    public static final int STYLEABLE_51_INDEX_16 = 16;
    public static final int STYLEABLE_75_INDEX_4 = 4;
    public static final int STYLEABLE_84_INDEX_16 = 16;
    public static final int STYLEABLE_87_INDEX_26 = 26;
    public static final int STYLEABLE_22_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_36 = 36;
    public static final int STYLEABLE_36_INDEX_5 = 5;
    /**
     * Index 19 of STYLEABLE_51 reads 2130969608, and index 20 reads the last entry, 2130969609.
     */
    public static final int STYLEABLE_51_INDEX_19 = 19;
    public static final int STYLEABLE_75_INDEX_5 = 5;
    public static final int STYLEABLE_84_INDEX_17 = 17;
    public static final int STYLEABLE_87_INDEX_27 = 27;
    /**
     * STYLEABLE_11 has eight entries, and constants 0 to 7 reach every slot. Index 0 reads
     * 16842964, and index 3 is the first larger id, 2130969010.
     */
    public static final int STYLEABLE_11_INDEX_0 = 0;
    public static final int STYLEABLE_22_INDEX_1 = 1;
    public static final int STYLEABLE_25_INDEX_38 = 38;
    public static final int STYLEABLE_36_INDEX_6 = 6;
    public static final int STYLEABLE_51_INDEX_20 = 20;
    public static final int STYLEABLE_75_INDEX_6 = 6;
    public static final int STYLEABLE_84_INDEX_18 = 18;
    public static final int STYLEABLE_87_INDEX_28 = 28;
    public static final int STYLEABLE_11_INDEX_1 = 1;
    public static final int STYLEABLE_22_INDEX_2 = 2;
    public static final int STYLEABLE_25_INDEX_39 = 39;
    public static final int STYLEABLE_36_INDEX_7 = 7;
    /**
     * Index 0 of STYLEABLE_64 reads 16842964, the same first id as STYLEABLE_11 and STYLEABLE_51.
     */
    public static final int STYLEABLE_64_INDEX_0 = 0;
    public static final int STYLEABLE_75_INDEX_7 = 7;
    public static final int STYLEABLE_84_INDEX_19 = 19;
    public static final int STYLEABLE_87_INDEX_29 = 29;
    public static final int STYLEABLE_11_INDEX_2 = 2;
    public static final int STYLEABLE_22_INDEX_3 = 3;
    public static final int STYLEABLE_25_INDEX_40 = 40;
    public static final int STYLEABLE_36_INDEX_8 = 8;
    /**
     * STYLEABLE_52 is {2130968826, 2130969534, 2130969570}. Its last two ids also sit at slots 4
     * and 6 of STYLEABLE_26.
     */
    public static final int STYLEABLE_52_INDEX_0 = 0;
    public static final int STYLEABLE_64_INDEX_1 = 1;
    public static final int STYLEABLE_75_INDEX_8 = 8;
    public static final int STYLEABLE_84_INDEX_20 = 20;
    public static final int STYLEABLE_87_INDEX_30 = 30;
    public static final int STYLEABLE_11_INDEX_3 = 3;
    public static final int STYLEABLE_22_INDEX_4 = 4;
    public static final int STYLEABLE_36_INDEX_9 = 9;
    public static final int STYLEABLE_52_INDEX_1 = 1;
    public static final int STYLEABLE_64_INDEX_2 = 2;
    public static final int STYLEABLE_75_INDEX_9 = 9;
    public static final int STYLEABLE_84_INDEX_21 = 21;
    public static final int STYLEABLE_87_INDEX_31 = 31;
    public static final int STYLEABLE_11_INDEX_4 = 4;
    public static final int STYLEABLE_22_INDEX_5 = 5;
    /**
     * STYLEABLE_26 has seven entries, and constants 0 to 6 reach each one. Index 0 reads
     * 2130968827.
     */
    public static final int STYLEABLE_26_INDEX_0 = 0;
    public static final int STYLEABLE_36_INDEX_10 = 10;
    public static final int STYLEABLE_52_INDEX_2 = 2;
    public static final int STYLEABLE_64_INDEX_3 = 3;
    public static final int STYLEABLE_75_INDEX_10 = 10;
    public static final int STYLEABLE_84_INDEX_22 = 22;
    public static final int STYLEABLE_87_INDEX_32 = 32;
    public static final int STYLEABLE_11_INDEX_5 = 5;
    public static final int STYLEABLE_22_INDEX_6 = 6;
    public static final int STYLEABLE_26_INDEX_1 = 1;
    public static final int STYLEABLE_36_INDEX_11 = 11;
    public static final int STYLEABLE_64_INDEX_4 = 4;
    public static final int STYLEABLE_75_INDEX_11 = 11;
    public static final int STYLEABLE_84_INDEX_23 = 23;
    public static final int STYLEABLE_87_INDEX_33 = 33;
    public static final int STYLEABLE_11_INDEX_6 = 6;
    public static final int STYLEABLE_22_INDEX_7 = 7;
    public static final int STYLEABLE_26_INDEX_2 = 2;
    public static final int STYLEABLE_36_INDEX_12 = 12;
    /**
     * STYLEABLE_53 has nine entries, and its constants cover slots 1 to 8. Index 1 reads
     * 2130968966, and index 8 reads the last id, 2130969823.
     */
    public static final int STYLEABLE_53_INDEX_1 = 1;
    public static final int STYLEABLE_64_INDEX_5 = 5;
    public static final int STYLEABLE_75_INDEX_12 = 12;
    public static final int STYLEABLE_84_INDEX_24 = 24;
    public static final int STYLEABLE_87_INDEX_34 = 34;
    public static final int STYLEABLE_11_INDEX_7 = 7;
    public static final int STYLEABLE_22_INDEX_8 = 8;
    public static final int STYLEABLE_26_INDEX_3 = 3;
    public static final int STYLEABLE_36_INDEX_15 = 15;
    public static final int STYLEABLE_53_INDEX_2 = 2;
    public static final int STYLEABLE_64_INDEX_6 = 6;
    public static final int STYLEABLE_75_INDEX_13 = 13;
    public static final int STYLEABLE_87_INDEX_35 = 35;
    public static final int STYLEABLE_22_INDEX_9 = 9;
    public static final int STYLEABLE_26_INDEX_4 = 4;
    public static final int STYLEABLE_36_INDEX_16 = 16;
    public static final int STYLEABLE_53_INDEX_3 = 3;
    public static final int STYLEABLE_64_INDEX_7 = 7;
    public static final int STYLEABLE_75_INDEX_14 = 14;
    /**
     * Index 0 of STYLEABLE_85 reads 16842901. Slots 0 to 3 hold 16842901 to 16842904, so the id
     * there is 16842901 plus the index.
     */
    public static final int STYLEABLE_85_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_36 = 36;
    public static final int STYLEABLE_22_INDEX_10 = 10;
    public static final int STYLEABLE_26_INDEX_5 = 5;
    public static final int STYLEABLE_53_INDEX_4 = 4;
    public static final int STYLEABLE_64_INDEX_8 = 8;
    public static final int STYLEABLE_75_INDEX_15 = 15;
    public static final int STYLEABLE_85_INDEX_1 = 1;
    public static final int STYLEABLE_87_INDEX_37 = 37;
    /**
     * STYLEABLE_13 is {2130969260, 2130969261}, so index 0 reads 2130969260 and index 1 reads
     * 2130969261.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_22_INDEX_11 = 11;
    public static final int STYLEABLE_26_INDEX_6 = 6;
    /**
     * STYLEABLE_37 has a single entry, 2130968762, which is read with index 0.
     */
    public static final int STYLEABLE_37_INDEX_0 = 0;
    public static final int STYLEABLE_53_INDEX_5 = 5;
    public static final int STYLEABLE_64_INDEX_9 = 9;
    public static final int STYLEABLE_75_INDEX_16 = 16;
    public static final int STYLEABLE_85_INDEX_2 = 2;
    public static final int STYLEABLE_87_INDEX_38 = 38;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_53_INDEX_6 = 6;
    public static final int STYLEABLE_64_INDEX_10 = 10;
    public static final int STYLEABLE_75_INDEX_17 = 17;
    public static final int STYLEABLE_85_INDEX_3 = 3;
    public static final int STYLEABLE_87_INDEX_39 = 39;
    public static final int STYLEABLE_27_INDEX_0 = 0;
    /**
     * STYLEABLE_38 is {2130969171, 2130969272}, and index 0 reads 2130969171.
     */
    public static final int STYLEABLE_38_INDEX_0 = 0;
    public static final int STYLEABLE_53_INDEX_7 = 7;
    public static final int STYLEABLE_64_INDEX_11 = 11;
    public static final int STYLEABLE_75_INDEX_18 = 18;
    public static final int STYLEABLE_85_INDEX_4 = 4;
    public static final int STYLEABLE_87_INDEX_40 = 40;
    /**
     * STYLEABLE_24 has thirteen entries, and index 3 reads 2130968817.
     */
    public static final int STYLEABLE_24_INDEX_3 = 3;
    public static final int STYLEABLE_27_INDEX_1 = 1;
    public static final int STYLEABLE_38_INDEX_1 = 1;
    public static final int STYLEABLE_53_INDEX_8 = 8;
    public static final int STYLEABLE_64_INDEX_12 = 12;
    public static final int STYLEABLE_85_INDEX_5 = 5;
    public static final int STYLEABLE_87_INDEX_41 = 41;
    public static final int STYLEABLE_27_INDEX_2 = 2;
    public static final int STYLEABLE_64_INDEX_13 = 13;
    public static final int STYLEABLE_85_INDEX_6 = 6;
    /**
     * Index 42 of STYLEABLE_87 reads 2130969380, one below the 2130969381 at index 43.
     */
    public static final int STYLEABLE_87_INDEX_42 = 42;
    /**
     * Each array below is in strictly ascending order with no repeats, and every index constant
     * above is below its array's length; STYLEABLE_87, for example, has 62 entries and its largest
     * constant is 61. Adding an id in the middle shifts every later slot up by one, so each
     * constant at or after that point would then read the next id along. The fields are final, but
     * the elements are not: a write through any reference changes the single shared array.
     * STYLEABLE_1 has 29 entries.
     */
    public static final int[] STYLEABLE_1 = new int[]{2130968705, 2130968712, 2130968713, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968965, 2130968978, 2130968980, 2130969010, 2130969096, 2130969102, 2130969109, 2130969110, 2130969114, 2130969124, 2130969162, 2130969292, 2130969357, 2130969393, 2130969407, 2130969408, 2130969613, 2130969616, 2130969743, 2130969754};
    /**
     * STYLEABLE_2 and STYLEABLE_3 each hold one id. The 16843071 in STYLEABLE_3 also sits at slot
     * 0 of STYLEABLE_24 and slot 3 of STYLEABLE_90.
     */
    public static final int[] STYLEABLE_2 = new int[]{16842931};
    public static final int[] STYLEABLE_3 = new int[]{16843071};
    /**
     * STYLEABLE_4 has length 0: a loop over it runs zero times, and any index read throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_4 = new int[0];
    public static final int[] STYLEABLE_5 = new int[]{2130968705, 2130968712, 2130968866, 2130969096, 2130969616, 2130969754};
    public static final int[] STYLEABLE_6 = new int[]{2130969032, 2130969129};
    public static final int[] STYLEABLE_7 = new int[]{16842994, 2130968810, 2130968811, 2130969277, 2130969278, 2130969354, 2130969563, 2130969568};
    /**
     * STYLEABLE_8 and STYLEABLE_79 have identical contents but are distinct objects, so a change
     * to one is not seen through the other.
     */
    public static final int[] STYLEABLE_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_9 = new int[]{16842960, 16843161};
    public static final int[] STYLEABLE_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_11 = new int[]{16842964, 16843919, 16844096, 2130969010, 2130969033, 2130969269, 2130969270, 2130969603};
    public static final int[] STYLEABLE_12 = new int[]{2130969597, 2130969598, 2130969600, 2130969601};
    public static final int[] STYLEABLE_13 = new int[]{2130969260, 2130969261};
    public static final int[] STYLEABLE_14 = new int[]{16843033, 2130969587, 2130969741, 2130969742};
    public static final int[] STYLEABLE_15 = new int[]{16843074, 2130969725, 2130969726, 2130969727};
    public static final int[] STYLEABLE_16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] STYLEABLE_17 = new int[]{16842804, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968990, 2130968991, 2130968992, 2130968993, 2130968995, 2130968996, 2130968997, 2130968998, 2130969060, 2130969069, 2130969077, 2130969182, 2130969271, 2130969672, 2130969705};
    /**
     * STYLEABLE_18 is the longest array, with over a hundred ids. It starts with the two smaller
     * ids 16842839 and 16842926, and the larger ids follow in ascending order from slot 2.
     */
    public static final int[] STYLEABLE_18 = new int[]{16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968595, 2130968596, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968696, 2130968786, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968812, 2130968813, 2130968825, 2130968832, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968888, 2130968889, 2130968895, 2130968916, 2130968975, 2130968976, 2130968977, 2130968981, 2130968983, 2130969001, 2130969003, 2130969007, 2130969008, 2130969009, 2130969109, 2130969123, 2130969273, 2130969274, 2130969275, 2130969276, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969374, 2130969376, 2130969377, 2130969392, 2130969394, 2130969449, 2130969452, 2130969453, 2130969454, 2130969525, 2130969529, 2130969531, 2130969532, 2130969582, 2130969584, 2130969643, 2130969683, 2130969685, 2130969686, 2130969687, 2130969689, 2130969690, 2130969691, 2130969693, 2130969697, 2130969701, 2130969756, 2130969757, 2130969758, 2130969759, 2130969795, 2130969808, 2130969809, 2130969810, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819};
    public static final int[] STYLEABLE_19 = new int[]{2130968706, 2130968716, 2130968718, 2130969112, 2130969319, 2130969362, 2130969792};
    public static final int[] STYLEABLE_20 = new int[]{2130968714, 2130969010, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969103, 2130969367, 2130969369, 2130969370};
    public static final int[] STYLEABLE_21 = new int[]{2130968714, 2130969010, 2130969153, 2130969156, 2130969159, 2130969160, 2130969163, 2130969175, 2130969176, 2130969177, 2130969181, 2130969346};
    public static final int[] STYLEABLE_22 = new int[]{16843840, 2130968714, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968770, 2130968771, 2130968772, 2130969088, 2130969549, 2130969552};
    public static final int[] STYLEABLE_23 = new int[]{2130968688};
    public static final int[] STYLEABLE_24 = new int[]{16843071, 16843072, 2130968816, 2130968817, 2130968818, 2130968820, 2130968821, 2130968822, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911};
    /**
     * STYLEABLE_25 has 41 entries, and its constants reach slots 0 to 36 and 38 to 40. Index 36
     * reads 2130969549, and index 40 reads the last id, 2130969709.
     */
    public static final int[] STYLEABLE_25 = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968828, 2130968829, 2130968830, 2130968831, 2130968833, 2130968834, 2130968835, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968848, 2130968849, 2130968850, 2130968852, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130969023, 2130969101, 2130969115, 2130969119, 2130969480, 2130969549, 2130969552, 2130969560, 2130969702, 2130969709};
    public static final int[] STYLEABLE_26 = new int[]{2130968827, 2130968844, 2130968845, 2130968846, 2130969534, 2130969569, 2130969570};
    /**
     * In STYLEABLE_27, index 16 reads the last id, 2130969755, and index 14 reads 2130969743,
     * which is also the fourth-to-last id of STYLEABLE_1.
     */
    public static final int[] STYLEABLE_27 = new int[]{2130968870, 2130968871, 2130968912, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969323, 2130969493, 2130969495, 2130969604, 2130969743, 2130969744, 2130969755};
    public static final int[] STYLEABLE_28 = new int[]{2130969188, 2130969189};
    public static final int[] STYLEABLE_29 = new int[]{16843173, 16843551, 2130968689};
    public static final int[] STYLEABLE_30 = new int[]{16843015, 2130968808, 2130968814, 2130968815};
    public static final int[] STYLEABLE_31 = new int[]{2130969178, 2130969602};
    public static final int[] STYLEABLE_32 = new int[]{16842931, 2130969185, 2130969186, 2130969187, 2130969231, 2130969241, 2130969242};
    public static final int[] STYLEABLE_33 = new int[]{2130968694, 2130968695, 2130968742, 2130968874, 2130968994, 2130969087, 2130969580, 2130969714};
    public static final int[] STYLEABLE_34 = new int[]{2130969010, 2130969043, 2130969101, 2130969560, 2130969567};
    public static final int[] STYLEABLE_35 = new int[]{2130968762, 2130968763};
    public static final int[] STYLEABLE_36 = new int[]{16842766, 2130968714, 2130968715, 2130968783, 2130969010, 2130969023, 2130969050, 2130969051, 2130969101, 2130969113, 2130969322, 2130969401, 2130969480, 2130969549, 2130969552, 2130969560, 2130969786};
    public static final int[] STYLEABLE_37 = new int[]{2130968762};
    public static final int[] STYLEABLE_38 = new int[]{2130969171, 2130969272};
    public static final int[] STYLEABLE_39 = new int[]{2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075};
    public static final int[] STYLEABLE_40 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969068, 2130969076, 2130969077, 2130969078, 2130969774};
    public static final int[] STYLEABLE_41 = new int[]{16843017, 16843264, 2130969082};
    public static final int[] STYLEABLE_42 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_43 = new int[]{16843173, 16844052};
    /**
     * The three ids of STYLEABLE_44 are the same as the last three of STYLEABLE_20, in the same
     * order.
     */
    public static final int[] STYLEABLE_44 = new int[]{2130969367, 2130969369, 2130969370};
    public static final int[] STYLEABLE_45 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968980, 2130968982, 2130969345, 2130969559};
    public static final int[] STYLEABLE_46 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_47 = new int[]{16843436, 16843437};
    public static final int[] STYLEABLE_48 = new int[]{2130968707, 2130968708, 2130968709, 2130968710};
    public static final int[] STYLEABLE_49 = new int[]{2130969296, 2130969297, 2130969298, 2130969299, 2130969300};
    public static final int[] STYLEABLE_50 = new int[]{16843296};
    public static final int[] STYLEABLE_51 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968714, 2130968715, 2130968923, 2130969010, 2130969114, 2130969116, 2130969117, 2130969118, 2130969120, 2130969121, 2130969480, 2130969549, 2130969552, 2130969608, 2130969609};
    public static final int[] STYLEABLE_52 = new int[]{2130968826, 2130969534, 2130969570};
    public static final int[] STYLEABLE_53 = new int[]{16843277, 2130968966, 2130968967, 2130968968, 2130968969, 2130969451, 2130969821, 2130969822, 2130969823};
    public static final int[] STYLEABLE_54 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969154, 2130969164, 2130969165, 2130969172, 2130969173, 2130969177};
    public static final int[] STYLEABLE_55 = new int[]{16843237, 2130968819, 2130968828, 2130968830, 2130969480, 2130969549, 2130969552, 2130969599, 2130969608, 2130969609};
    /**
     * These two arrays have equal contents, so Arrays.equals reports true for them while ==
     * reports false.
     */
    public static final int[] STYLEABLE_56 = new int[]{2130968814, 2130969787};
    public static final int[] STYLEABLE_57 = new int[]{2130968814, 2130969787};
    public static final int[] STYLEABLE_58 = new int[]{2130969549, 2130969552};
    public static final int[] STYLEABLE_59 = new int[]{16844159, 2130969271};
    public static final int[] STYLEABLE_60 = new int[]{16842804, 16844159, 2130969271};
    public static final int[] STYLEABLE_61 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_62 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968613, 2130968616, 2130968690, 2130968900, 2130969120, 2130969121, 2130969363, 2130969558, 2130969761};
    public static final int[] STYLEABLE_63 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969400, 2130969611};
    /**
     * STYLEABLE_64 has 21 entries, and constants 0 to 20 name each slot once. Index 20 reads
     * 2130969346, which is also the last id of STYLEABLE_21, where it sits at slot 11.
     */
    public static final int[] STYLEABLE_64 = new int[]{16842964, 16842973, 16843039, 2130969010, 2130969095, 2130969153, 2130969155, 2130969158, 2130969159, 2130969160, 2130969161, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969174, 2130969177, 2130969346};
    public static final int[] STYLEABLE_65 = new int[]{16843126, 16843465, 2130969364};
    public static final int[] STYLEABLE_66 = new int[]{2130969596};
    public static final int[] STYLEABLE_67 = new int[]{2130969790};
    public static final int[] STYLEABLE_68 = new int[]{2130969366, 2130969372};
    public static final int[] STYLEABLE_69 = new int[]{16842948, 16842987, 16842993, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969184, 2130969470, 2130969578, 2130969588};
    public static final int[] STYLEABLE_70 = new int[]{2130969132};
    public static final int[] STYLEABLE_71 = new int[]{2130968769};
    public static final int[] STYLEABLE_72 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968859, 2130968896, 2130968971, 2130969091, 2130969122, 2130969183, 2130969447, 2130969448, 2130969517, 2130969518, 2130969612, 2130969638, 2130969796};
    /**
     * For example, index 9 of STYLEABLE_73 gives 2130968919 plus 9, which is 2130968928, the last
     * entry.
     */
    public static final int[] STYLEABLE_73 = new int[]{2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928};
    public static final int[] STYLEABLE_74 = new int[]{2130969549, 2130969552, 2130969608, 2130969609};
    public static final int[] STYLEABLE_75 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969092, 2130969093, 2130969179, 2130969180, 2130969716, 2130969717, 2130969718, 2130969722, 2130969723, 2130969724, 2130969766, 2130969767, 2130969768, 2130969769};
    public static final int[] STYLEABLE_76 = new int[]{2130969574, 2130969575, 2130969576};
    public static final int[] STYLEABLE_77 = new int[]{16843039, 2130968615, 2130968692, 2130968711, 2130968714, 2130968715, 2130969010, 2130969317};
    public static final int[] STYLEABLE_78 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969393};
    /**
     * The contents match STYLEABLE_8 exactly, but any write to either array is seen only through
     * that array.
     */
    public static final int[] STYLEABLE_79 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_80 = new int[]{16843161};
    public static final int[] STYLEABLE_81 = new int[]{16843044, 16843045, 16843074, 2130969562, 2130969585, 2130969641, 2130969642, 2130969644, 2130969719, 2130969720, 2130969721, 2130969765, 2130969770, 2130969771};
    public static final int[] STYLEABLE_82 = new int[]{2130969787};
    public static final int[] STYLEABLE_83 = new int[]{16842754, 16842994, 16843087};
    /**
     * 25 entries in total: for example, index 10 gives 2130969645 plus 10, which is 2130969655,
     * and index 22 gives 2130969668.
     */
    public static final int[] STYLEABLE_84 = new int[]{2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969668, 2130969669, 2130969670};
    /**
     * STYLEABLE_85 ends with 2130969069, 2130969077, 2130969672 and 2130969705, the same four ids
     * that end STYLEABLE_17.
     */
    public static final int[] STYLEABLE_85 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969069, 2130969077, 2130969672, 2130969705};
    public static final int[] STYLEABLE_86 = new int[]{2130969703};
    /**
     * STYLEABLE_87 holds 62 ids, three smaller ones and then 59 larger ones. The pair 2130969549
     * and 2130969552 appears here at slots 52 and 53, at slots 36 and 37 of STYLEABLE_25, and at
     * slots 0 and 1 of STYLEABLE_58.
     */
    public static final int[] STYLEABLE_87 = new int[]{16842766, 16842906, 16843088, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969097, 2130969098, 2130969099, 2130969100, 2130969104, 2130969105, 2130969106, 2130969107, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969385, 2130969386, 2130969387, 2130969397, 2130969398, 2130969399, 2130969549, 2130969552, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969634, 2130969635, 2130969636};
    public static final int[] STYLEABLE_88 = new int[]{16842804, 2130969021, 2130969022};
    public static final int[] STYLEABLE_89 = new int[]{16842927, 16843072, 2130968809, 2130968867, 2130968868, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130969292, 2130969293, 2130969318, 2130969346, 2130969355, 2130969356, 2130969393, 2130969613, 2130969614, 2130969615, 2130969743, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969752, 2130969753};
    /**
     * With constants 0 to 6 for seven entries, every slot of STYLEABLE_90 has a name, and index 6
     * reads 2130968714.
     */
    public static final int[] STYLEABLE_90 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968714};
    public static final int[] STYLEABLE_91 = new int[]{16842752, 16842970, 2130969368, 2130969371, 2130969712};
    public static final int[] STYLEABLE_92 = new int[]{16842964, 2130968714, 2130968715};
    public static final int[] STYLEABLE_93 = new int[]{16842948};
    /**
     * The final array, STYLEABLE_94, holds three smaller ids: 16842960, 16842994 and 16842995.
     */
    public static final int[] STYLEABLE_94 = new int[]{16842960, 16842994, 16842995};
}
