/*
 * Declares 94 int constants, styleIndex1 to styleIndex94, with small values from 0 to 35, and 15
 * int arrays of larger values, each array in ascending order. There is no logic; everything is a
 * public static field.
 */
package com.synevik.library;

/**
 * Nothing here needs an instance; every member is static.
 */
public final class ThemeAttrIds {
    /**
     * Each styleIndex field is a compile-time constant, so Java copies its value into any class
     * that reads it; changing a value takes effect there only after that class is recompiled.
     */
    public static final int styleIndex1 = 2;
    public static final int styleIndex2 = 3;
    public static final int styleIndex3 = 3;
    public static final int styleIndex4 = 4;
    public static final int styleIndex5 = 1;
    /**
     * Values repeat across names: styleIndex6, styleIndex15 and styleIndex17 are all 0, so a value
     * doesn't identify the field it came from.
     */
    public static final int styleIndex6 = 0;
    public static final int styleIndex7 = 2;
    public static final int styleIndex8 = 1;
    public static final int styleIndex9 = 3;
    public static final int styleIndex10 = 2;
    public static final int styleIndex11 = 4;
    public static final int styleIndex12 = 3;
    public static final int styleIndex13 = 5;
    public static final int styleIndex14 = 6;
    public static final int styleIndex15 = 0;
    public static final int styleIndex16 = 1;
    public static final int styleIndex17 = 0;
    public static final int styleIndex18 = 2;
    public static final int styleIndex19 = 1;
    public static final int styleIndex20 = 3;
    public static final int styleIndex21 = 2;
    public static final int styleIndex22 = 4;
    public static final int styleIndex23 = 3;
    public static final int styleIndex24 = 5;
    public static final int styleIndex25 = 4;
    public static final int styleIndex26 = 6;
    public static final int styleIndex27 = 5;
    public static final int styleIndex28 = 7;
    public static final int styleIndex29 = 6;
    public static final int styleIndex30 = 8;
    public static final int styleIndex31 = 7;
    public static final int styleIndex32 = 9;
    public static final int styleIndex33 = 8;
    public static final int styleIndex34 = 10;
    public static final int styleIndex35 = 9;
    public static final int styleIndex36 = 11;
    public static final int styleIndex37 = 12;
    /**
     * From here to styleIndex50 the values alternate between a run counting up from 0 and a run
     * continuing from 13.
     */
    public static final int styleIndex38 = 0;
    public static final int styleIndex39 = 13;
    public static final int styleIndex40 = 1;
    public static final int styleIndex41 = 14;
    public static final int styleIndex42 = 2;
    public static final int styleIndex43 = 15;
    public static final int styleIndex44 = 3;
    public static final int styleIndex45 = 16;
    public static final int styleIndex46 = 4;
    public static final int styleIndex47 = 17;
    public static final int styleIndex48 = 5;
    public static final int styleIndex49 = 18;
    public static final int styleIndex50 = 6;
    public static final int styleIndex51 = 0;
    public static final int styleIndex52 = 19;
    public static final int styleIndex53 = 7;
    public static final int styleIndex54 = 1;
    public static final int styleIndex55 = 20;
    public static final int styleIndex56 = 8;
    public static final int styleIndex57 = 2;
    public static final int styleIndex58 = 21;
    public static final int styleIndex59 = 9;
    public static final int styleIndex60 = 3;
    public static final int styleIndex61 = 22;
    public static final int styleIndex62 = 4;
    public static final int styleIndex63 = 23;
    public static final int styleIndex64 = 5;
    public static final int styleIndex65 = 24;
    public static final int styleIndex66 = 25;
    public static final int styleIndex67 = 0;
    public static final int styleIndex68 = 26;
    public static final int styleIndex69 = 1;
    public static final int styleIndex70 = 27;
    public static final int styleIndex71 = 2;
    public static final int styleIndex72 = 28;
    public static final int styleIndex73 = 3;
    public static final int styleIndex74 = 29;
    public static final int styleIndex75 = 4;
    public static final int styleIndex76 = 30;
    public static final int styleIndex77 = 5;
    public static final int styleIndex78 = 31;
    public static final int styleIndex79 = 6;
    public static final int styleIndex80 = 32;
    public static final int styleIndex81 = 7;
    public static final int styleIndex82 = 33;
    public static final int styleIndex83 = 8;
    public static final int styleIndex84 = 34;
    public static final int styleIndex85 = 9;
    /**
     * styleIndex86 holds 35, the largest value in this class.
     */
    public static final int styleIndex86 = 35;
    public static final int styleIndex87 = 10;
    public static final int styleIndex88 = 11;
    /**
     * The last six fields repeat 0, 1, 2 twice.
     */
    public static final int styleIndex89 = 0;
    public static final int styleIndex90 = 1;
    public static final int styleIndex91 = 2;
    public static final int styleIndex92 = 0;
    public static final int styleIndex93 = 1;
    public static final int styleIndex94 = 2;
    /**
     * Lengths range from 1 (hintAttrs) to 36 (viewAttrs); reading at a position outside 0 to
     * length minus 1 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] textAttrs = new int[]{16843534, 2130969728};
    /**
     * All six values also appear in itemAttrs and buttonAttrs.
     */
    public static final int[] paddingAttrs = new int[]{16843247, 16843248, 16843249, 2130968960, 2130969838, 2130969839};
    /**
     * Twelve entries: six consecutive values followed by six larger ones.
     */
    public static final int[] layoutAttrs = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968953, 2130968954, 2130968955, 2130968959, 2130969606, 2130969659};
    /**
     * Its one value is also the last entry of cardAttrs.
     */
    public static final int[] hintAttrs = new int[]{2130970026};
    /**
     * Same first four values as frameAttrs, plus one more at position 4.
     */
    public static final int[] cardAttrs = new int[]{16842930, 16843256, 2130969019, 2130969020, 2130970026};
    public static final int[] frameAttrs = new int[]{16842930, 16843256, 2130969019, 2130969020};
    /**
     * 36 entries, valid positions 0 to 35; its value at position 3 also begins pathAttrs,
     * iconAttrs and shapeAttrs.
     */
    public static final int[] viewAttrs = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968624, 2130968626, 2130968946, 2130968950, 2130969007, 2130969009, 2130969107, 2130969196, 2130969204, 2130969233, 2130969269, 2130969283, 2130969619, 2130969646, 2130969727, 2130969760, 2130969778, 2130969837, 2130969969, 2130970046};
    public static final int[] pathAttrs = new int[]{16842994, 16843049, 16843050, 2130968625};
    /**
     * Same contents as pathAttrs but a separate array object, so == between them is false while
     * Arrays.equals is true.
     */
    public static final int[] iconAttrs = new int[]{16842994, 16843049, 16843050, 2130968625};
    public static final int[] colorAttrs = new int[]{16843239, 2130969227, 2130969620};
    public static final int[] tintAttrs = new int[]{16843039, 16843040, 2130969538, 2130969544};
    /**
     * 17 entries, valid positions 0 to 16.
     */
    public static final int[] toolbarAttrs = new int[]{2130968760, 2130968956, 2130968991, 2130968996, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969725, 2130969845, 2130969846};
    public static final int[] shapeAttrs = new int[]{16842994, 16843062, 2130968617, 2130969549, 2130969724, 2130969770, 2130970023};
    /**
     * paddingAttrs positions 0 to 2 match positions 0 to 2 here, but its positions 3 to 5 sit at 5
     * to 7, because two values come before them in this array.
     */
    public static final int[] itemAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130968960, 2130969838, 2130969839, 2130969849, 2130969850};
    /**
     * Same ten values as itemAttrs, held in a separate array object.
     */
    public static final int[] buttonAttrs = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130968960, 2130969838, 2130969839, 2130969849, 2130969850};
}
