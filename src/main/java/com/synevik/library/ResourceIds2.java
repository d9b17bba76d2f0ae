/*
 * Holds two kinds of static data and nothing else: 347 int constants whose values are small
 * non-negative positions from 0 to 66, and 135 int arrays of varying lengths, one of them empty.
 * No code here reads or combines them. A caller pairs a position with an array and reads
 * array[position], so a position only has meaning against the array it is used with. The same
 * element often sits at different positions in different arrays. The int constants are compiled
 * into callers as literals, while the arrays are built once when the class is initialized and then
 * shared by every reader.
 */
package com.synevik.library;

// Attribute index constants and attribute id arrays used when reading styled attributes.

public final class ResourceIds2 {
    /**
     * Each RES_ID constant is a static final int with a literal initializer, which makes it a
     * constant variable. Code that reads it gets the number folded in at compile time, so editing
     * a value here does not reach already compiled callers until they are rebuilt. Reading one of
     * these constants also does not trigger initialization of the class, unlike reading an array
     * field.
     */
    public static final int RES_ID_1 = 1;
    /**
     * RES_ID_1 and RES_ID_2 both hold 1. Equal values recur all through the list, with 0, 1 and 2
     * appearing many times, so two constants are not linked just because their numbers match.
     * Changing one never changes another.
     */
    public static final int RES_ID_2 = 1;
    public static final int RES_ID_3 = 6;
    public static final int RES_ID_4 = 2;
    /**
     * Larger positions climb by one every few constants: 38 at RES_ID_5, 39 here, 40 at RES_ID_17
     * and 41 at RES_ID_24. Position 38 needs an array of at least 39 elements. The 29-element
     * ID_ARRAY_1 below is too short, since its last valid position is 28.
     */
    public static final int RES_ID_5 = 38;
    /**
     * Zero addresses the first element, so it is the only position that is in range for every
     * array below except the zero-length ID_ARRAY_4.
     */
    public static final int RES_ID_6 = 0;
    public static final int RES_ID_7 = 2;
    public static final int RES_ID_8 = 1;
    public static final int RES_ID_9 = 9;
    public static final int RES_ID_10 = 3;
    public static final int RES_ID_11 = 39;
    public static final int RES_ID_12 = 1;
    public static final int RES_ID_13 = 2;
    public static final int RES_ID_14 = 0;
    public static final int RES_ID_15 = 10;
    public static final int RES_ID_16 = 4;
    public static final int RES_ID_17 = 40;
    public static final int RES_ID_18 = 2;
    public static final int RES_ID_19 = 0;
    public static final int RES_ID_20 = 0;
    public static final int RES_ID_21 = 3;
    public static final int RES_ID_22 = 1;
    public static final int RES_ID_23 = 5;
    public static final int RES_ID_24 = 41;
    public static final int RES_ID_25 = 0;
    public static final int RES_ID_26 = 3;
    public static final int RES_ID_27 = 1;
    public static final int RES_ID_28 = 1;
    public static final int RES_ID_29 = 4;
    public static final int RES_ID_30 = 2;
    public static final int RES_ID_31 = 6;
    public static final int RES_ID_32 = 42;
    public static final int RES_ID_33 = 1;
    public static final int RES_ID_34 = 4;
    public static final int RES_ID_35 = 2;
    public static final int RES_ID_36 = 6;
    public static final int RES_ID_37 = 3;
    public static final int RES_ID_38 = 7;
    public static final int RES_ID_39 = 43;
    public static final int RES_ID_40 = 2;
    public static final int RES_ID_41 = 5;
    public static final int RES_ID_42 = 0;
    public static final int RES_ID_43 = 7;
    public static final int RES_ID_44 = 4;
    public static final int RES_ID_45 = 0;
    public static final int RES_ID_46 = 8;
    public static final int RES_ID_47 = 44;
    public static final int RES_ID_48 = 3;
    public static final int RES_ID_49 = 6;
    public static final int RES_ID_50 = 1;
    public static final int RES_ID_51 = 8;
    public static final int RES_ID_52 = 1;
    public static final int RES_ID_53 = 9;
    public static final int RES_ID_54 = 45;
    public static final int RES_ID_55 = 4;
    public static final int RES_ID_56 = 7;
    public static final int RES_ID_57 = 2;
    public static final int RES_ID_58 = 9;
    public static final int RES_ID_59 = 2;
    public static final int RES_ID_60 = 10;
    public static final int RES_ID_61 = 46;
    public static final int RES_ID_62 = 5;
    public static final int RES_ID_63 = 8;
    public static final int RES_ID_64 = 3;
    public static final int RES_ID_65 = 12;
    public static final int RES_ID_66 = 47;
    public static final int RES_ID_67 = 6;
    public static final int RES_ID_68 = 9;
    public static final int RES_ID_69 = 0;
    public static final int RES_ID_70 = 4;
    public static final int RES_ID_71 = 14;
    public static final int RES_ID_72 = 48;
    public static final int RES_ID_73 = 7;
    public static final int RES_ID_74 = 10;
    public static final int RES_ID_75 = 1;
    public static final int RES_ID_76 = 5;
    public static final int RES_ID_77 = 49;
    public static final int RES_ID_78 = 8;
    public static final int RES_ID_79 = 11;
    public static final int RES_ID_80 = 2;
    public static final int RES_ID_81 = 6;
    public static final int RES_ID_82 = 0;
    public static final int RES_ID_83 = 50;
    public static final int RES_ID_84 = 9;
    public static final int RES_ID_85 = 12;
    public static final int RES_ID_86 = 3;
    public static final int RES_ID_87 = 7;
    public static final int RES_ID_88 = 51;
    public static final int RES_ID_89 = 10;
    public static final int RES_ID_90 = 13;
    public static final int RES_ID_91 = 4;
    public static final int RES_ID_92 = 0;
    public static final int RES_ID_93 = 52;
    public static final int RES_ID_94 = 11;
    public static final int RES_ID_95 = 14;
    public static final int RES_ID_96 = 5;
    public static final int RES_ID_97 = 1;
    public static final int RES_ID_98 = 53;
    public static final int RES_ID_99 = 15;
    public static final int RES_ID_100 = 6;
    public static final int RES_ID_101 = 2;
    public static final int RES_ID_102 = 54;
    public static final int RES_ID_103 = 1;
    public static final int RES_ID_104 = 16;
    public static final int RES_ID_105 = 7;
    public static final int RES_ID_106 = 3;
    public static final int RES_ID_107 = 55;
    public static final int RES_ID_108 = 2;
    public static final int RES_ID_109 = 17;
    public static final int RES_ID_110 = 8;
    /**
     * In the upward run of large values, 56 at RES_ID_112 is followed by 59 here, then 60, 61 and
     * 62 at RES_ID_121, 126 and 131.
     */
    public static final int RES_ID_111 = 4;
    public static final int RES_ID_112 = 56;
    public static final int RES_ID_113 = 3;
    public static final int RES_ID_114 = 18;
    public static final int RES_ID_115 = 9;
    public static final int RES_ID_116 = 5;
    public static final int RES_ID_117 = 59;
    public static final int RES_ID_118 = 4;
    public static final int RES_ID_119 = 19;
    public static final int RES_ID_120 = 6;
    public static final int RES_ID_121 = 60;
    public static final int RES_ID_122 = 5;
    public static final int RES_ID_123 = 20;
    public static final int RES_ID_124 = 0;
    public static final int RES_ID_125 = 7;
    public static final int RES_ID_126 = 61;
    public static final int RES_ID_127 = 6;
    public static final int RES_ID_128 = 21;
    public static final int RES_ID_129 = 1;
    public static final int RES_ID_130 = 8;
    public static final int RES_ID_131 = 62;
    public static final int RES_ID_132 = 7;
    public static final int RES_ID_133 = 22;
    public static final int RES_ID_134 = 0;
    public static final int RES_ID_135 = 2;
    public static final int RES_ID_136 = 0;
    public static final int RES_ID_137 = 9;
    public static final int RES_ID_138 = 63;
    public static final int RES_ID_139 = 8;
    public static final int RES_ID_140 = 23;
    public static final int RES_ID_141 = 2;
    public static final int RES_ID_142 = 3;
    public static final int RES_ID_143 = 1;
    public static final int RES_ID_144 = 10;
    public static final int RES_ID_145 = 64;
    public static final int RES_ID_146 = 24;
    public static final int RES_ID_147 = 3;
    public static final int RES_ID_148 = 0;
    public static final int RES_ID_149 = 4;
    public static final int RES_ID_150 = 2;
    public static final int RES_ID_151 = 11;
    public static final int RES_ID_152 = 65;
    public static final int RES_ID_153 = 25;
    /**
     * 66 is the largest value in the whole list. It addresses the 67th element, which is the last
     * one of the 67-element ID_ARRAY_125. Used against any shorter array it is one or more past
     * the end, and Java throws ArrayIndexOutOfBoundsException.
     */
    public static final int RES_ID_154 = 4;
    public static final int RES_ID_155 = 1;
    public static final int RES_ID_156 = 5;
    public static final int RES_ID_157 = 0;
    public static final int RES_ID_158 = 3;
    public static final int RES_ID_159 = 12;
    public static final int RES_ID_160 = 66;
    public static final int RES_ID_161 = 26;
    public static final int RES_ID_162 = 5;
    public static final int RES_ID_163 = 2;
    public static final int RES_ID_164 = 6;
    public static final int RES_ID_165 = 4;
    public static final int RES_ID_166 = 13;
    public static final int RES_ID_167 = 0;
    /**
     * A second upward run passes through here: 27 at RES_ID_168, 28 here, 29 at RES_ID_182, and so
     * on up to 37 at RES_ID_241. It then continues with 39, 40 and 41 at RES_ID_250, 258 and 267.
     */
    public static final int RES_ID_168 = 27;
    public static final int RES_ID_169 = 7;
    public static final int RES_ID_170 = 5;
    public static final int RES_ID_171 = 14;
    public static final int RES_ID_172 = 0;
    public static final int RES_ID_173 = 1;
    public static final int RES_ID_174 = 28;
    public static final int RES_ID_175 = 0;
    public static final int RES_ID_176 = 0;
    public static final int RES_ID_177 = 11;
    public static final int RES_ID_178 = 6;
    public static final int RES_ID_179 = 15;
    public static final int RES_ID_180 = 1;
    public static final int RES_ID_181 = 2;
    public static final int RES_ID_182 = 29;
    public static final int RES_ID_183 = 1;
    public static final int RES_ID_184 = 1;
    public static final int RES_ID_185 = 12;
    public static final int RES_ID_186 = 7;
    public static final int RES_ID_187 = 16;
    public static final int RES_ID_188 = 2;
    public static final int RES_ID_189 = 3;
    public static final int RES_ID_190 = 30;
    public static final int RES_ID_191 = 2;
    public static final int RES_ID_192 = 8;
    public static final int RES_ID_193 = 17;
    public static final int RES_ID_194 = 4;
    public static final int RES_ID_195 = 31;
    public static final int RES_ID_196 = 0;
    public static final int RES_ID_197 = 3;
    public static final int RES_ID_198 = 0;
    public static final int RES_ID_199 = 0;
    public static final int RES_ID_200 = 9;
    public static final int RES_ID_201 = 18;
    public static final int RES_ID_202 = 5;
    public static final int RES_ID_203 = 32;
    public static final int RES_ID_204 = 1;
    public static final int RES_ID_205 = 4;
    public static final int RES_ID_206 = 1;
    public static final int RES_ID_207 = 10;
    public static final int RES_ID_208 = 19;
    public static final int RES_ID_209 = 6;
    public static final int RES_ID_210 = 33;
    public static final int RES_ID_211 = 2;
    public static final int RES_ID_212 = 5;
    public static final int RES_ID_213 = 2;
    public static final int RES_ID_214 = 11;
    public static final int RES_ID_215 = 20;
    public static final int RES_ID_216 = 7;
    public static final int RES_ID_217 = 34;
    public static final int RES_ID_218 = 3;
    public static final int RES_ID_219 = 6;
    public static final int RES_ID_220 = 0;
    public static final int RES_ID_221 = 12;
    public static final int RES_ID_222 = 21;
    public static final int RES_ID_223 = 8;
    public static final int RES_ID_224 = 35;
    public static final int RES_ID_225 = 4;
    public static final int RES_ID_226 = 7;
    public static final int RES_ID_227 = 1;
    public static final int RES_ID_228 = 13;
    public static final int RES_ID_229 = 22;
    public static final int RES_ID_230 = 0;
    public static final int RES_ID_231 = 9;
    public static final int RES_ID_232 = 36;
    public static final int RES_ID_233 = 5;
    public static final int RES_ID_234 = 8;
    public static final int RES_ID_235 = 0;
    public static final int RES_ID_236 = 2;
    public static final int RES_ID_237 = 14;
    public static final int RES_ID_238 = 23;
    public static final int RES_ID_239 = 1;
    public static final int RES_ID_240 = 10;
    public static final int RES_ID_241 = 37;
    public static final int RES_ID_242 = 6;
    public static final int RES_ID_243 = 9;
    public static final int RES_ID_244 = 1;
    public static final int RES_ID_245 = 3;
    public static final int RES_ID_246 = 15;
    public static final int RES_ID_247 = 24;
    public static final int RES_ID_248 = 2;
    public static final int RES_ID_249 = 11;
    public static final int RES_ID_250 = 39;
    public static final int RES_ID_251 = 7;
    public static final int RES_ID_252 = 10;
    public static final int RES_ID_253 = 4;
    public static final int RES_ID_254 = 16;
    public static final int RES_ID_255 = 25;
    public static final int RES_ID_256 = 3;
    public static final int RES_ID_257 = 12;
    public static final int RES_ID_258 = 40;
    public static final int RES_ID_259 = 8;
    public static final int RES_ID_260 = 11;
    public static final int RES_ID_261 = 0;
    public static final int RES_ID_262 = 5;
    public static final int RES_ID_263 = 17;
    public static final int RES_ID_264 = 26;
    public static final int RES_ID_265 = 4;
    public static final int RES_ID_266 = 13;
    public static final int RES_ID_267 = 41;
    public static final int RES_ID_268 = 9;
    public static final int RES_ID_269 = 12;
    public static final int RES_ID_270 = 1;
    public static final int RES_ID_271 = 6;
    public static final int RES_ID_272 = 18;
    public static final int RES_ID_273 = 27;
    public static final int RES_ID_274 = 5;
    public static final int RES_ID_275 = 14;
    public static final int RES_ID_276 = 10;
    public static final int RES_ID_277 = 13;
    public static final int RES_ID_278 = 7;
    public static final int RES_ID_279 = 19;
    public static final int RES_ID_280 = 28;
    public static final int RES_ID_281 = 6;
    public static final int RES_ID_282 = 15;
    public static final int RES_ID_283 = 0;
    public static final int RES_ID_284 = 11;
    public static final int RES_ID_285 = 14;
    public static final int RES_ID_286 = 0;
    public static final int RES_ID_287 = 8;
    public static final int RES_ID_288 = 20;
    public static final int RES_ID_289 = 29;
    public static final int RES_ID_290 = 7;
    public static final int RES_ID_291 = 16;
    public static final int RES_ID_292 = 1;
    public static final int RES_ID_293 = 12;
    public static final int RES_ID_294 = 15;
    public static final int RES_ID_295 = 1;
    public static final int RES_ID_296 = 9;
    public static final int RES_ID_297 = 21;
    public static final int RES_ID_298 = 30;
    public static final int RES_ID_299 = 17;
    public static final int RES_ID_300 = 2;
    public static final int RES_ID_301 = 15;
    public static final int RES_ID_302 = 16;
    public static final int RES_ID_303 = 2;
    public static final int RES_ID_304 = 22;
    public static final int RES_ID_305 = 31;
    public static final int RES_ID_306 = 18;
    public static final int RES_ID_307 = 3;
    public static final int RES_ID_308 = 16;
    public static final int RES_ID_309 = 19;
    public static final int RES_ID_310 = 0;
    public static final int RES_ID_311 = 23;
    public static final int RES_ID_312 = 32;
    public static final int RES_ID_313 = 0;
    public static final int RES_ID_314 = 19;
    public static final int RES_ID_315 = 4;
    public static final int RES_ID_316 = 20;
    public static final int RES_ID_317 = 0;
    public static final int RES_ID_318 = 1;
    public static final int RES_ID_319 = 24;
    public static final int RES_ID_320 = 33;
    public static final int RES_ID_321 = 1;
    public static final int RES_ID_322 = 20;
    public static final int RES_ID_323 = 5;
    public static final int RES_ID_324 = 0;
    public static final int RES_ID_325 = 1;
    public static final int RES_ID_326 = 2;
    public static final int RES_ID_327 = 25;
    public static final int RES_ID_328 = 34;
    public static final int RES_ID_329 = 2;
    public static final int RES_ID_330 = 6;
    public static final int RES_ID_331 = 0;
    public static final int RES_ID_332 = 2;
    public static final int RES_ID_333 = 3;
    public static final int RES_ID_334 = 35;
    public static final int RES_ID_335 = 0;
    public static final int RES_ID_336 = 1;
    public static final int RES_ID_337 = 4;
    public static final int RES_ID_338 = 0;
    public static final int RES_ID_339 = 36;
    public static final int RES_ID_340 = 3;
    public static final int RES_ID_341 = 0;
    public static final int RES_ID_342 = 1;
    public static final int RES_ID_343 = 2;
    public static final int RES_ID_344 = 0;
    public static final int RES_ID_345 = 5;
    public static final int RES_ID_346 = 1;
    /**
     * The list of positions ends here. Nothing in the class ties the number in a RES_ID name to
     * the number in an ID_ARRAY name, so RES_ID_n is not a position in ID_ARRAY_n by construction.
     */
    public static final int RES_ID_347 = 37;

    /**
     * Twenty-nine elements, so positions 0 to 28 are valid, with 2130969001 at position 12 and
     * 2130969176 at position 13. Array fields are not constant variables. Each literal builds a
     * new array during class initialization, which first runs when any array field is read. Every
     * reader then shares that one array object, and final fixes only the reference.
     */
    public static final int[] ID_ARRAY_1 = {2130968663, 2130968670, 2130968671, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893,
            2130968894, 2130968935, 2130968961, 2130968962, 2130969001, 2130969176, 2130969184, 2130969191,
            2130969192, 2130969196, 2130969220, 2130969246, 2130969390, 2130969603, 2130969657, 2130969678,
            2130969679, 2130969827, 2130969831, 2130969969, 2130969982};
    /**
     * A single element, so 0 is its only valid position. The same value 16842931 also opens
     * ID_ARRAY_40, ID_ARRAY_65 and ID_ARRAY_96, each at position 0.
     */
    public static final int[] ID_ARRAY_2 = {16842931};
    /**
     * Its one value, 16843071, is position 0 of ID_ARRAY_25 but position 11 of ID_ARRAY_35. A
     * shared value therefore does not mean a shared position.
     */
    public static final int[] ID_ARRAY_3 = {16843071};
    /**
     * Zero length. Its length is 0, a loop over it runs no times, and reading any position, even
     * 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ID_ARRAY_4 = {};
    /**
     * Shares five of its six values with ID_ARRAY_1, but at other positions. For example,
     * 2130969176 is at position 3 here and position 13 there, so a position chosen for one of
     * these arrays picks a different value in the other.
     */
    public static final int[] ID_ARRAY_5 = {2130968663, 2130968670, 2130968826, 2130969176, 2130969831, 2130969982};
    public static final int[] ID_ARRAY_6 = {2130969028, 2130969226};
    public static final int[] ID_ARRAY_7 = {16842994, 2130968725, 2130968726, 2130969378, 2130969379, 2130969599, 2130969772, 2130969776};
    /**
     * Holds the same six values in the same order as ID_ARRAY_116. The two literals still create
     * two separate array objects, so comparing the fields with == gives false while
     * java.util.Arrays.equals gives true. Editing one literal leaves the other unchanged.
     */
    public static final int[] ID_ARRAY_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at position 1 here but at position 0 in ID_ARRAY_10 and ID_ARRAY_117. Where an
     * element sits depends on what precedes it in each literal.
     */
    public static final int[] ID_ARRAY_9 = {16842960, 16843161};
    public static final int[] ID_ARRAY_10 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ID_ARRAY_11 = {16842964, 16843919, 16844096, 2130969001, 2130969029, 2130969366, 2130969367, 2130969815};
    /**
     * The values skip 2130969811, so position 2 holds 2130969812, not 2130969811. A position
     * cannot be worked out by subtracting the first value.
     */
    public static final int[] ID_ARRAY_12 = {2130969809, 2130969810, 2130969812, 2130969813};
    /**
     * Three consecutive values, so position i holds 2130969361 + i for i from 0 to 2. This holds
     * only because the run has no gaps.
     */
    public static final int[] ID_ARRAY_13 = {2130969361, 2130969362, 2130969363};
    public static final int[] ID_ARRAY_14 = {16843033, 2130969799, 2130969967, 2130969968};
    public static final int[] ID_ARRAY_15 = {16843074, 2130969963, 2130969964, 2130969965};
    public static final int[] ID_ARRAY_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ID_ARRAY_17 = {16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968977, 2130968978,
            2130968979, 2130968980, 2130968982, 2130968983, 2130968984, 2130968985, 2130969005, 2130969061,
            2130969094, 2130969103, 2130969277, 2130969370, 2130969883, 2130969938};
    /**
     * Holds more than a hundred elements in ascending order: two eight-digit values first, then
     * ten-digit ones. Positions count from the start, so inserting or removing a value anywhere
     * shifts every later element by one. Any position used against this array past that point
     * would then select the neighbouring value.
     */
    public static final int[] ID_ARRAY_18 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968615, 2130968618, 2130968619, 2130968620, 2130968621, 2130968644,
            2130968700, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968728, 2130968729,
            2130968764, 2130968774, 2130968839, 2130968840, 2130968841, 2130968843, 2130968844, 2130968845,
            2130968846, 2130968863, 2130968865, 2130968876, 2130968904, 2130968952, 2130968957, 2130968958,
            2130968967, 2130968972, 2130968989, 2130968990, 2130968994, 2130968995, 2130968997, 2130969191,
            2130969214, 2130969374, 2130969375, 2130969376, 2130969377, 2130969380, 2130969381, 2130969382,
            2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969631, 2130969632,
            2130969633, 2130969656, 2130969658, 2130969689, 2130969691, 2130969692, 2130969693, 2130969721,
            2130969726, 2130969728, 2130969729, 2130969787, 2130969788, 2130969847, 2130969906, 2130969908,
            2130969909, 2130969910, 2130969912, 2130969913, 2130969914, 2130969915, 2130969926, 2130969927,
            2130969984, 2130969985, 2130969987, 2130969988, 2130970031, 2130970047, 2130970048, 2130970049,
            2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056};
    public static final int[] ID_ARRAY_19 = {2130968664, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130969193, 2130969194,
            2130969536, 2130969610, 2130970029, 2130970030};
    public static final int[] ID_ARRAY_20 = {16843065, 2130969181, 2130969221, 2130969551, 2130969761, 2130969763, 2130969996, 2130969999,
            2130970001};
    /**
     * Its last three values, 2130969624, 2130969626 and 2130969627, also appear in ID_ARRAY_23 and
     * ID_ARRAY_57. In both of those they are followed by 2130969630, which is absent here.
     */
    public static final int[] ID_ARRAY_21 = {2130968672, 2130969001, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969185,
            2130969602, 2130969624, 2130969626, 2130969627};
    public static final int[] ID_ARRAY_22 = {16843072, 2130969240};
    public static final int[] ID_ARRAY_23 = {16843039, 16843040, 16843840, 2130968672, 2130968687, 2130968688, 2130968689, 2130968690,
            2130968691, 2130968693, 2130968694, 2130968695, 2130969110, 2130969492, 2130969493, 2130969494,
            2130969624, 2130969626, 2130969627, 2130969630, 2130969734, 2130969737};
    public static final int[] ID_ARRAY_24 = {2130968627};
    /**
     * Thirteen elements. Its tail values 2130968895, 2130968896, 2130968898, 2130968899 and
     * 2130968901 also appear in ID_ARRAY_110, which adds 2130968897 and 2130968900 between them.
     * As a result, 2130968898 is position 10 here and position 3 there.
     */
    public static final int[] ID_ARRAY_25 = {16843071, 16843072, 2130968739, 2130968740, 2130968741, 2130968743, 2130968744, 2130968745,
            2130968895, 2130968896, 2130968898, 2130968899, 2130968901};
    /**
     * Ends with 2130969734, 2130969737 and two more values. The pair 2130969734, 2130969737 is the
     * whole of ID_ARRAY_79 and appears adjacent in several other arrays, each time at a different
     * offset.
     */
    public static final int[] ID_ARRAY_26 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968767, 2130968768,
            2130968772, 2130968773, 2130968775, 2130968776, 2130968777, 2130968779, 2130968780, 2130968781,
            2130968782, 2130968783, 2130968784, 2130968785, 2130968790, 2130968791, 2130968792, 2130968794,
            2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130969018,
            2130969183, 2130969198, 2130969205, 2130969704, 2130969734, 2130969737, 2130969768, 2130969928,
            2130969944};
    /**
     * 2130969730 is at position 4 and 2130969779 at position 6 here. In ID_ARRAY_72 the same two
     * values are at positions 1 and 2.
     */
    public static final int[] ID_ARRAY_27 = {2130968766, 2130968786, 2130968787, 2130968788, 2130969730, 2130969777, 2130969779};
    public static final int[] ID_ARRAY_28 = {2130969222, 2130969224, 2130969225};
    public static final int[] ID_ARRAY_29 = {2130968815, 2130968818};
    public static final int[] ID_ARRAY_30 = {2130968816, 2130969524, 2130969731};
    public static final int[] ID_ARRAY_31 = {2130968830, 2130968831, 2130968832, 2130968902, 2130969031, 2130969032, 2130969033, 2130969034,
            2130969035, 2130969036, 2130969037, 2130969038, 2130969045, 2130969105, 2130969541, 2130969716,
            2130969718, 2130969817, 2130969969, 2130969971, 2130969972, 2130969979, 2130969983};
    public static final int[] ID_ARRAY_32 = {2130969291, 2130969292};
    /**
     * Opens with 16843173, as ID_ARRAY_55 does. In ID_ARRAY_93 the same value is at position 2,
     * after two smaller values.
     */
    public static final int[] ID_ARRAY_33 = {16843173, 16843551, 16844359, 2130968629, 2130969273};
    public static final int[] ID_ARRAY_34 = {16843015, 2130968723, 2130968730, 2130968731};
    /**
     * Nearly matches ID_ARRAY_38, but ID_ARRAY_38 has 16843189 and 16843190 early on. So 16843551
     * is position 13 here and position 15 there, and every later shared element is offset the same
     * way or further.
     */
    public static final int[] ID_ARRAY_35 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635,
            2130968682, 2130968683, 2130968684, 2130968758, 2130968884, 2130968885, 2130968976, 2130969074,
            2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
            2130969083, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089, 2130969090, 2130969091,
            2130969092, 2130969112, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
            2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
            2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
            2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
            2130969340, 2130969341, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
            2130969351, 2130969354, 2130969365, 2130969584, 2130969585, 2130969639, 2130969648, 2130969654,
            2130969683, 2130969684, 2130969685, 2130970004, 2130970006, 2130970008, 2130970037};
    /**
     * Differs from ID_ARRAY_35 from position 1 on, because of 16842965 to 16842969. For example,
     * 16843039 is position 14 here and position 9 there, even though the long shared run of
     * 2130969293 onward looks alike in both.
     */
    public static final int[] ID_ARRAY_36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968682, 2130968683, 2130968684,
            2130968758, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968881, 2130968884,
            2130968885, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080,
            2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089,
            2130969090, 2130969091, 2130969092, 2130969112, 2130969284, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
            2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969336, 2130969337, 2130969338, 2130969340, 2130969341, 2130969345, 2130969346, 2130969347,
            2130969348, 2130969349, 2130969350, 2130969351, 2130969354, 2130969359, 2130969365};
    public static final int[] ID_ARRAY_37 = {2130968887, 2130969653};
    /**
     * Compared with ID_ARRAY_35, this array lacks 2130969311 and 2130969334 inside the long shared
     * run. The gap between matching positions in the two arrays therefore changes partway through
     * that run.
     */
    public static final int[] ID_ARRAY_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968634, 2130968635, 2130968682, 2130968683, 2130968684, 2130968758, 2130968880, 2130968884,
            2130968885, 2130968951, 2130968976, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
            2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
            2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969112, 2130969293, 2130969294,
            2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
            2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
            2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969335, 2130969336,
            2130969337, 2130969338, 2130969340, 2130969341, 2130969345, 2130969346, 2130969347, 2130969348,
            2130969349, 2130969350, 2130969351, 2130969354, 2130969365, 2130969584, 2130969585, 2130969639,
            2130969648, 2130969654, 2130969685, 2130970006, 2130970008};
    public static final int[] ID_ARRAY_39 = {2130969272, 2130969814};
    public static final int[] ID_ARRAY_40 = {16842931, 2130969288, 2130969289, 2130969290, 2130969339, 2130969352, 2130969353};
    public static final int[] ID_ARRAY_41 = {2130968642, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968936,
            2130968937, 2130968938, 2130969548};
    public static final int[] ID_ARRAY_42 = {2130968640, 2130968641, 2130968681, 2130968838, 2130968981, 2130969109, 2130969786, 2130969951};
    /**
     * A single value, 2130969001, which also appears at position 12 of ID_ARRAY_1, position 3 of
     * ID_ARRAY_11 and position 1 of ID_ARRAY_21, among others.
     */
    public static final int[] ID_ARRAY_43 = {2130969001};
    public static final int[] ID_ARRAY_44 = {2130968829, 2130969001, 2130969039, 2130969183, 2130969768, 2130969773};
    public static final int[] ID_ARRAY_45 = {2130968685, 2130968686};
    public static final int[] ID_ARRAY_46 = {16842766, 2130968672, 2130968673, 2130968699, 2130969001, 2130969018, 2130969051, 2130969052,
            2130969183, 2130969195, 2130969539, 2130969675, 2130969704, 2130969734, 2130969737, 2130969768,
            2130970024};
    /**
     * Its one element, 2130968685, is the first element of ID_ARRAY_45. Position 0 gives the same
     * value from either array, but position 1 exists only in ID_ARRAY_45.
     */
    public static final int[] ID_ARRAY_47 = {2130968685};
    public static final int[] ID_ARRAY_48 = {2130969258, 2130969371};
    /**
     * Seven consecutive values, so position i holds 2130969095 + i for i from 0 to 6. Position 7
     * is out of range.
     */
    public static final int[] ID_ARRAY_49 = {2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101};
    public static final int[] ID_ARRAY_50 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969093, 2130969102, 2130969103, 2130969104,
            2130970013};
    public static final int[] ID_ARRAY_51 = {16843017, 16843264, 2130969106};
    /**
     * 16842961 is position 2 here but position 1 in ID_ARRAY_53, which omits 16842960.
     */
    public static final int[] ID_ARRAY_52 = {16842755, 16842960, 16842961};
    public static final int[] ID_ARRAY_53 = {16842755, 16842961};
    public static final int[] ID_ARRAY_54 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] ID_ARRAY_55 = {16843173, 16844052};
    public static final int[] ID_ARRAY_56 = {2130968631, 2130968696, 2130968717, 2130968903, 2130968923, 2130969215, 2130969216, 2130969217,
            2130969218, 2130969622, 2130969706, 2130969707, 2130969709, 2130970039};
    public static final int[] ID_ARRAY_57 = {2130969492, 2130969493, 2130969494, 2130969624, 2130969626, 2130969627, 2130969630};
    public static final int[] ID_ARRAY_58 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968928, 2130969108, 2130969584, 2130969586, 2130970004, 2130970006,
            2130970008};
    /**
     * The first sixteen elements match ID_ARRAY_61, and both arrays have 21 elements. From
     * position 16 the two differ: here it is 2130970041, while ID_ARRAY_61 has 2130970040. Each of
     * the later positions is one value higher here.
     */
    public static final int[] ID_ARRAY_59 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968928, 2130969108, 2130969584, 2130969586, 2130970006, 2130970008, 2130970041,
            2130970042, 2130970043, 2130970044, 2130970045};
    public static final int[] ID_ARRAY_60 = {2130968928, 2130968976, 2130969108, 2130969270, 2130969586, 2130969639, 2130969641, 2130969642,
            2130969643, 2130969644, 2130969780, 2130970006};
    public static final int[] ID_ARRAY_61 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968928, 2130969108, 2130969584, 2130969586, 2130970006, 2130970008, 2130970040,
            2130970041, 2130970042, 2130970043, 2130970044};
    public static final int[] ID_ARRAY_62 = {2130969108, 2130969586, 2130969587, 2130969588, 2130969612, 2130969614, 2130969615, 2130970010,
            2130970011, 2130970012, 2130970033, 2130970034, 2130970035};
    /**
     * 76 elements, so positions 0 to 75 are valid. It shares the long run starting at 2130969293
     * with ID_ARRAY_35 but lacks 2130969327. From that point the matching positions in the two
     * arrays differ by one more.
     */
    public static final int[] ID_ARRAY_63 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968682, 2130968683, 2130968684, 2130968758, 2130968884, 2130968885, 2130969112, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
            2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
            2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
            2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
            2130969326, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
            2130969335, 2130969336, 2130969337, 2130969338, 2130969340, 2130969341, 2130969345, 2130969346,
            2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969354, 2130969365, 2130969538,
            2130969544, 2130969550, 2130969554};
    /**
     * 16842948 is at position 1 here, after 16842927. In ID_ARRAY_35, 36, 38, 63 and 134 the same
     * value is at position 0.
     */
    public static final int[] ID_ARRAY_64 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968962, 2130968970, 2130969545, 2130969767};
    public static final int[] ID_ARRAY_65 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ID_ARRAY_66 = {2130969219, 2130969223};
    public static final int[] ID_ARRAY_67 = {16843436, 16843437};
    /**
     * Four consecutive values, so position i is 2130968665 + i for i from 0 to 3. ID_ARRAY_69 on
     * the next line is also gap-free, with 2130969496 + i for i from 0 to 5.
     */
    public static final int[] ID_ARRAY_68 = {2130968665, 2130968666, 2130968667, 2130968668};
    public static final int[] ID_ARRAY_69 = {2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501};
    public static final int[] ID_ARRAY_70 = {16843296, 2130969774, 2130969775};
    public static final int[] ID_ARRAY_71 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968672, 2130968673, 2130968911,
            2130969001, 2130969196, 2130969199, 2130969201, 2130969203, 2130969206, 2130969207, 2130969704,
            2130969734, 2130969737, 2130969818, 2130969819};
    public static final int[] ID_ARRAY_72 = {2130968765, 2130969730, 2130969779};
    public static final int[] ID_ARRAY_73 = {16843277, 2130968939, 2130968940, 2130968941, 2130968942, 2130969609, 2130969690, 2130970057,
            2130970058, 2130970059};
    public static final int[] ID_ARRAY_74 = {16843191, 16843192, 16843193, 16843194, 2130969237, 2130969251, 2130969252, 2130969259,
            2130969260, 2130969264};
    public static final int[] ID_ARRAY_75 = {16843237, 2130968742, 2130968767, 2130968769, 2130968770, 2130968771, 2130968772, 2130969704,
            2130969734, 2130969737, 2130969811, 2130969818, 2130969819};
    /**
     * 2130970025 is position 2 here, position 1 in ID_ARRAY_78 and position 0 in ID_ARRAY_120. The
     * three arrays differ only in what comes before it.
     */
    public static final int[] ID_ARRAY_76 = {2130968730, 2130968757, 2130970025};
    public static final int[] ID_ARRAY_77 = {2130968963, 2130968968, 2130968969, 2130968971, 2130969278};
    public static final int[] ID_ARRAY_78 = {2130968730, 2130970025};
    public static final int[] ID_ARRAY_79 = {2130969734, 2130969737};
    /**
     * Differs from ID_ARRAY_81 only in its first element. Both have 16844159 at position 1 and
     * 2130969370 at position 2.
     */
    public static final int[] ID_ARRAY_80 = {16843958, 16844159, 2130969370};
    public static final int[] ID_ARRAY_81 = {16842804, 16844159, 2130969370};
    public static final int[] ID_ARRAY_82 = {2130968817, 2130969271};
    public static final int[] ID_ARRAY_83 = {2130969391, 2130969393, 2130969602, 2130969828, 2130969970};
    /**
     * Five of its six values appear in ID_ARRAY_85, at positions shifted by one or two. For
     * example, 16843230 is position 3 here and position 5 there. 16843232 is only here.
     */
    public static final int[] ID_ARRAY_84 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ID_ARRAY_85 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968630, 2130968888,
            2130969206, 2130969207, 2130969611, 2130969762, 2130969990};
    public static final int[] ID_ARRAY_86 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969674, 2130969821};
    public static final int[] ID_ARRAY_87 = {2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560};
    public static final int[] ID_ARRAY_88 = {2130968634, 2130968635, 2130968976, 2130969583, 2130969585, 2130969639, 2130969683, 2130969684,
            2130969685, 2130970006};
    public static final int[] ID_ARRAY_89 = {2130969613, 2130969616};
    public static final int[] ID_ARRAY_90 = {2130968638, 2130968925, 2130969284, 2130969561, 2130969584, 2130969769};
    public static final int[] ID_ARRAY_91 = {2130968943, 2130969285};
    public static final int[] ID_ARRAY_92 = {2130969880, 2130969881, 2130969882};
    public static final int[] ID_ARRAY_93 = {16843093, 16843097, 16843173, 2130969491, 2130969734};
    public static final int[] ID_ARRAY_94 = {2130968672, 2130969001, 2130969234, 2130969235, 2130969242, 2130969243, 2130969247, 2130969248,
            2130969250, 2130969262, 2130969263, 2130969264, 2130969276, 2130969546};
    public static final int[] ID_ARRAY_95 = {2130969175, 2130969245, 2130969547, 2130969624, 2130969630};
    public static final int[] ID_ARRAY_96 = {16842931, 16842964, 16842973, 16843039, 2130968702, 2130968968, 2130968969, 2130968987,
            2130969001, 2130969175, 2130969235, 2130969239, 2130969241, 2130969242, 2130969243, 2130969244,
            2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
            2130969261, 2130969264, 2130969265, 2130969546, 2130969734, 2130969737, 2130969822, 2130969823,
            2130969824, 2130969825, 2130969991};
    public static final int[] ID_ARRAY_97 = {2130968814, 2130969879};
    public static final int[] ID_ARRAY_98 = {2130968643, 2130968973, 2130968974, 2130968975, 2130969368, 2130969533, 2130969543, 2130969589,
            2130969607, 2130969618, 2130969705, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798,
            2130969992, 2130969993, 2130969994};
    public static final int[] ID_ARRAY_99 = {16843126, 16843465, 2130969621};
    public static final int[] ID_ARRAY_100 = {2130969808};
    public static final int[] ID_ARRAY_101 = {16842972, 16843551, 2130969327, 2130969584, 2130970037};
    /**
     * Its single value 2130969524 is position 1 of ID_ARRAY_30. The same number is reached with
     * position 0 here.
     */
    public static final int[] ID_ARRAY_102 = {2130969524};
    public static final int[] ID_ARRAY_103 = {2130969552, 2130970028};
    public static final int[] ID_ARRAY_104 = {2130969623, 2130969629};
    public static final int[] ID_ARRAY_105 = {16842948, 16842987, 16842993, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057,
            2130969286, 2130969703, 2130969785, 2130969800};
    public static final int[] ID_ARRAY_106 = {2130969228};
    public static final int[] ID_ARRAY_107 = {2130968692};
    public static final int[] ID_ARRAY_108 = {16842970, 16843039, 16843296, 16843364, 2130968819, 2130968879, 2130968944, 2130969111,
            2130969208, 2130969283, 2130969686, 2130969687, 2130969719, 2130969720, 2130969826, 2130969836,
            2130970038};
    public static final int[] ID_ARRAY_109 = {2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968912, 2130968913, 2130968914,
            2130968915, 2130968916};
    public static final int[] ID_ARRAY_110 = {2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130969734,
            2130969737, 2130969818, 2130969819};
    public static final int[] ID_ARRAY_111 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969113, 2130969114, 2130969274, 2130969275,
            2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969960, 2130969961, 2130969962,
            2130969966, 2130969996, 2130969997, 2130969998, 2130970000};
    public static final int[] ID_ARRAY_112 = {2130969782, 2130969783, 2130969784};
    public static final int[] ID_ARRAY_113 = {16843039, 2130968612, 2130968636, 2130968669, 2130968672, 2130968673, 2130969001, 2130969534};
    public static final int[] ID_ARRAY_114 = {16842930, 16843126, 16843131, 16843362, 2130969657};
    public static final int[] ID_ARRAY_115 = {16842960, 2130968886};
    public static final int[] ID_ARRAY_116 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ID_ARRAY_117 = {16843161};
    public static final int[] ID_ARRAY_118 = {2130968945};
    public static final int[] ID_ARRAY_119 = {16843044, 16843045, 16843074, 2130969771, 2130969793, 2130969843, 2130969844, 2130969848,
            2130969957, 2130969958, 2130969959, 2130969995, 2130970002, 2130970003};
    public static final int[] ID_ARRAY_120 = {2130970025};
    public static final int[] ID_ARRAY_121 = {16842754, 16842994, 16843087};
    /**
     * Twenty-six elements. Values run from 2130969851 through 2130969872 without gaps, then skip
     * 2130969873 and 2130969875. Position 22 is therefore 2130969874, and the last position, 25,
     * is 2130969878.
     */
    public static final int[] ID_ARRAY_122 = {2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858,
            2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866,
            2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969874, 2130969876,
            2130969877, 2130969878};
    public static final int[] ID_ARRAY_123 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969094, 2130969103, 2130969883, 2130969938};
    public static final int[] ID_ARRAY_124 = {2130969933};
    /**
     * 67 elements, so positions 0 to 66 are valid. It is the only array here long enough for the
     * largest position in the list, 66, which reads its last value, 2130969835.
     */
    public static final int[] ID_ARRAY_125 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968706, 2130968707,
            2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715,
            2130968716, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130969010,
            2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969021, 2130969022, 2130969023,
            2130969024, 2130969025, 2130969026, 2130969027, 2130969030, 2130969177, 2130969178, 2130969179,
            2130969180, 2130969186, 2130969188, 2130969189, 2130969190, 2130969634, 2130969635, 2130969636,
            2130969637, 2130969638, 2130969650, 2130969651, 2130969652, 2130969671, 2130969672, 2130969673,
            2130969734, 2130969737, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969833,
            2130969834, 2130969835};
    public static final int[] ID_ARRAY_126 = {16842804, 2130969016, 2130969017};
    public static final int[] ID_ARRAY_127 = {16842927, 16843072, 2130968724, 2130968827, 2130968828, 2130968889, 2130968890, 2130968891,
            2130968892, 2130968893, 2130968894, 2130969390, 2130969392, 2130969535, 2130969546, 2130969600,
            2130969601, 2130969657, 2130969827, 2130969829, 2130969830, 2130969969, 2130969973, 2130969974,
            2130969975, 2130969976, 2130969977, 2130969978, 2130969980, 2130969981};
    /**
     * Opens with 16842804, as ID_ARRAY_16, 17, 26, 81 and 126 also do. This value is the one
     * element these arrays share at the same position.
     */
    public static final int[] ID_ARRAY_128 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968672};
    public static final int[] ID_ARRAY_129 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970004};
    public static final int[] ID_ARRAY_130 = {16842960, 2130968650, 2130968882, 2130968883, 2130968992, 2130969285, 2130969581, 2130969639,
            2130969801, 2130970005, 2130970007};
    public static final int[] ID_ARRAY_131 = {2130968886, 2130969699, 2130969700, 2130969701, 2130969702};
    public static final int[] ID_ARRAY_132 = {16842752, 16842970, 2130969625, 2130969628, 2130969949};
    public static final int[] ID_ARRAY_133 = {16842964, 2130968672, 2130968673};
    /**
     * A single value, 16842948. It is position 0 in ID_ARRAY_35, 36, 38 and 63 and position 1 in
     * ID_ARRAY_64.
     */
    public static final int[] ID_ARRAY_134 = {16842948};
    /**
     * The last array. 16842960 is its position 0, as in ID_ARRAY_115 and ID_ARRAY_130, but it is
     * position 1 in ID_ARRAY_9, 35 and 52.
     */
    public static final int[] ID_ARRAY_135 = {16842960, 16842994, 16842995};
}
