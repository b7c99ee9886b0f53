/*
 * Holds constant int arrays of identifier values, one array per field, for other code to read
 * through the class name; there is no state beyond these fields and no methods. Every array lists
 * its values in ascending order, so values below 17000000 (the lower range) always come before
 * values above 2130000000 (the higher range). Several values recur in more than one array. Code
 * that reads an entry by position depends on the exact order and count, so inserting or removing a
 * value shifts the index of every later entry.
 */
package app.ui.attrs;

/**
 * Declared abstract and given only static fields, so the arrays are reached as AttributeIds.name
 * without an instance.
 */
public abstract class AttributeIds {
    /**
     * 29 values, all in the higher range; the trailing comma after the last one adds no element.
     * Five of them, the first two and last two among them, also make up most of dividerAttrs, and
     * 2130968992 reappears in searchAttrs and menuAttrs.
     */
    public static final int[] layoutAttrs = new int[]{
        2130968640,
        2130968641,
        2130968642,
        2130968719,
        2130968720,
        2130968721,
        2130968722,
        2130968723,
        2130968724,
        2130968737,
        2130968750,
        2130968751,
        2130968775,
        2130968814,
        2130968815,
        2130968816,
        2130968817,
        2130968818,
        2130968831,
        2130968834,
        2130968923,
        2130968961,
        2130968992,
        2130968995,
        2130968996,
        2130969051,
        2130969054,
        2130969100,
        2130969109,
    };

    /**
     * Holds one value, so 0 is its only valid index.
     */
    public static final int[] navigationAttrs = new int[]{
        16842931
    };

    /**
     * Also a single value, read at index 0.
     */
    public static final int[] checkableAttrs = new int[]{
        16843071
    };

    /**
     * Six values; every one except 2130968694 is also in layoutAttrs.
     */
    public static final int[] dividerAttrs = new int[]{
        2130968640,
        2130968641,
        2130968694,
        2130968814,
        2130969054,
        2130969109
    };

    /**
     * Eight values; the first, 16842994, is shared with stateAttrs, where it sits at index 1.
     */
    public static final int[] drawerAttrs = new int[]{
        16842994,
        2130968661,
        2130968662,
        2130968912,
        2130968913,
        2130968958,
        2130969033,
        2130969034
    };

    /**
     * Four values: one in the lower range ahead of three in the higher one.
     */
    public static final int[] expandableAttrs = new int[]{
        16843033,
        2130969045,
        2130969098,
        2130969099
    };

    /**
     * Four values, likewise one lower-range value ahead of three higher-range ones.
     */
    public static final int[] fontAttrs = new int[]{
        16843074,
        2130969095,
        2130969096,
        2130969097
    };

    /**
     * Seven values, all in the lower range; its first entry, 16842804, is also the first entry of
     * iconAttrs.
     */
    public static final int[] gradientAttrs = new int[]{
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };

    /**
     * 22 values; the last four also close sliderAttrs, in the same order.
     */
    public static final int[] iconAttrs = new int[]{
        16842804,
        2130968634,
        2130968635,
        2130968636,
        2130968637,
        2130968638,
        2130968759,
        2130968760,
        2130968761,
        2130968762,
        2130968764,
        2130968765,
        2130968766,
        2130968767,
        2130968776,
        2130968778,
        2130968799,
        2130968808,
        2130968838,
        2130968907,
        2130969064,
        2130969081
    };

    /**
     * The longest array here. It skips 2130968591, 2130968611 and 2130968612, which toolbarAttrs
     * holds, and its second value, 16842926, is also the first of spinnerAttrs.
     */
    public static final int[] textAppearanceAttrs = new int[]{
        16842839,
        16842926,
        2130968578,
        2130968579,
        2130968580,
        2130968581,
        2130968582,
        2130968583,
        2130968584,
        2130968585,
        2130968586,
        2130968587,
        2130968588,
        2130968589,
        2130968590,
        2130968592,
        2130968593,
        2130968594,
        2130968595,
        2130968596,
        2130968597,
        2130968598,
        2130968599,
        2130968600,
        2130968601,
        2130968602,
        2130968603,
        2130968604,
        2130968605,
        2130968606,
        2130968607,
        2130968608,
        2130968609,
        2130968610,
        2130968613,
        2130968617,
        2130968618,
        2130968619,
        2130968620,
        2130968633,
        2130968652,
        2130968654,
        2130968655,
        2130968656,
        2130968657,
        2130968658,
        2130968664,
        2130968665,
        2130968682,
        2130968683,
        2130968698,
        2130968699,
        2130968700,
        2130968701,
        2130968702,
        2130968703,
        2130968704,
        2130968705,
        2130968706,
        2130968708,
        2130968726,
        2130968747,
        2130968748,
        2130968749,
        2130968752,
        2130968754,
        2130968769,
        2130968770,
        2130968772,
        2130968773,
        2130968774,
        2130968816,
        2130968826,
        2130968908,
        2130968909,
        2130968910,
        2130968911,
        2130968914,
        2130968915,
        2130968916,
        2130968917,
        2130968918,
        2130968919,
        2130968920,
        2130968921,
        2130968922,
        2130968978,
        2130968979,
        2130968980,
        2130968991,
        2130968993,
        2130969003,
        2130969004,
        2130969005,
        2130969006,
        2130969023,
        2130969024,
        2130969025,
        2130969026,
        2130969037,
        2130969038,
        2130969058,
        2130969065,
        2130969066,
        2130969067,
        2130969068,
        2130969069,
        2130969070,
        2130969071,
        2130969072,
        2130969078,
        2130969079,
        2130969110,
        2130969111,
        2130969112,
        2130969113,
        2130969131,
        2130969145,
        2130969146,
        2130969147,
        2130969148,
        2130969149,
        2130969150,
        2130969151,
        2130969152,
        2130969153,
        2130969154
    };

    /**
     * One value, at index 0.
     */
    public static final int[] barAttrs = new int[]{
        2130968621
    };

    /**
     * Four values, none of which appears in any other array here.
     */
    public static final int[] cardAttrs = new int[]{
        16843016,
        2130968679,
        2130968680,
        2130968681
    };

    /**
     * Four values, also unshared with the other arrays.
     */
    public static final int[] chipAttrs = new int[]{
        16843015,
        2130968659,
        2130968666,
        2130968667
    };

    /**
     * Nine values; its first, 16842927, also opens menuAttrs, and 2130968751 appears in
     * layoutAttrs as well.
     */
    public static final int[] buttonAttrs = new int[]{
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130968751,
        2130968753,
        2130968930,
        2130969030
    };

    /**
     * Two consecutive lower-range values.
     */
    public static final int[] tabAttrs = new int[]{
        16843436,
        16843437
    };

    /**
     * Six values; the first five also appear in toolbarAttrs, but the sixth, 16843232, does not.
     */
    public static final int[] viewAttrs = new int[]{
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };

    /**
     * 23 values: 13 in the lower range, then 10 in the higher one.
     */
    public static final int[] toolbarAttrs = new int[]{
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130968591,
        2130968611,
        2130968612,
        2130968623,
        2130968718,
        2130968819,
        2130968820,
        2130968964,
        2130969029,
        2130969114
    };

    /**
     * Nine values; the lower-range ones are 16842926 and the run from 16843052 to 16843057.
     */
    public static final int[] spinnerAttrs = new int[]{
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130968994,
        2130969049
    };

    /**
     * Three values; 16843126 is shared with searchAttrs.
     */
    public static final int[] switchAttrs = new int[]{
        16843126,
        16843465,
        2130968972
    };

    /**
     * Only two values, both in the higher range.
     */
    public static final int[] pagerAttrs = new int[]{
        2130968974,
        2130968977
    };

    /**
     * Five values; its last, 2130968992, is also present in layoutAttrs and menuAttrs.
     */
    public static final int[] searchAttrs = new int[]{
        16842930,
        16843126,
        16843131,
        16843362,
        2130968992
    };

    /**
     * 16 values: 12 in the lower range, then the four that also end iconAttrs.
     */
    public static final int[] sliderAttrs = new int[]{
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130968799,
        2130968808,
        2130969064,
        2130969081
    };

    /**
     * 30 values; 2130968719 to 2130968724, 2130968923, 2130968992, 2130969051 and 2130969100 are
     * shared with layoutAttrs.
     */
    public static final int[] menuAttrs = new int[]{
        16842927,
        16843072,
        2130968660,
        2130968695,
        2130968696,
        2130968719,
        2130968720,
        2130968721,
        2130968722,
        2130968723,
        2130968724,
        2130968923,
        2130968924,
        2130968926,
        2130968931,
        2130968959,
        2130968960,
        2130968992,
        2130969051,
        2130969052,
        2130969053,
        2130969100,
        2130969101,
        2130969102,
        2130969103,
        2130969104,
        2130969105,
        2130969106,
        2130969107,
        2130969108
    };

    /**
     * Five values, two in the lower range and three in the higher.
     */
    public static final int[] sheetAttrs = new int[]{
        16842752,
        16842970,
        2130968975,
        2130968976,
        2130969090
    };

    /**
     * Three values: one lower-range value, then two consecutive higher-range ones.
     */
    public static final int[] snackbarAttrs = new int[]{
        16842964,
        2130968643,
        2130968644
    };

    /**
     * Three values, all in the lower range; 16842960 is also in viewAttrs and toolbarAttrs, and
     * 16842994 is also in drawerAttrs.
     */
    public static final int[] stateAttrs = new int[]{
        16842960,
        16842994,
        16842995
    };
}
