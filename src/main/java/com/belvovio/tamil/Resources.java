/*
 * Holds fixed lookup data for a letter-keyed Tamil text scheme: sets of allowed key letters, a
 * table from each key letter to a character, and lists of n-gram properties resource names, each
 * paired with a short tag. Only constants are declared, and every field in an interface is
 * implicitly public static final. The second entry of each characterMap row is a code point in the
 * Tamil Unicode block U+0B80 to U+0BFF, except '~', which maps to 32, the space.
 */
package com.belvovio.tamil;

public interface Resources {
    /**
     * Every letter here also occurs in TOTAL_CHAR, once each: 39 of its 47 letters, leaving out W,
     * X, P, N, M, l, K and d.
     */
    public static final String INITIAL_CHAR = "wZQUxpYRoqkJIhVSifjHvteEDGFgusnrOmzCLTy";
    /**
     * These 47 letters match the keys of characterMap letter for letter and in the same order, so
     * the two stay aligned by position; characterMap adds only '~' after 'C'.
     */
    public static final String TOTAL_CHAR = "zZyYXxwWVvuUtTsSrRqQPpOoNnMmlLkKJjIiHhgGfFeEDdC";
    /**
     * None of these nine symbols is a letter of TOTAL_CHAR or a key of characterMap.
     */
    public static final String extraSymbols = "?&@!:$#-+";
    // Key letter to Tamil character.
    public static final char[][] characterMap = {new char[]{'z', 3021}, new char[]{'Z', 2965}, new char[]{'y', 3009}, new char[]{'Y', 2980}, new char[]{'X', 3007}, new char[]{'x', 2990}, new char[]{'w', 2986}, new char[]{'W', 3006}, new char[]{'V', 2992}, new char[]{'v', 2975}, new char[]{'u', 2985}, new char[]{'U', 2997}, new char[]{'t', 2994}, new char[]{'T', 3016}, new char[]{'s', 2993}, new char[]{'S', 2991}, new char[]{'r', 2995}, new char[]{'R', 2970}, new char[]{'q', 2984}, new char[]{'Q', 2949}, new char[]{'P', 3015}, new char[]{'p', 2951}, new char[]{'O', 2979}, new char[]{'o', 2958}, new char[]{'N', 3014}, new char[]{'n', 2996}, new char[]{'M', 3019}, new char[]{'m', 2969}, new char[]{'l', 3018}, new char[]{'L', 3010}, new char[]{'k', 2953}, new char[]{'K', 3008}, new char[]{'J', 2950}, new char[]{'j', 3000}, new char[]{'I', 2962}, new char[]{'i', 2972}, new char[]{'H', 3001}, new char[]{'h', 2959}, new char[]{'g', 2974}, new char[]{'G', 2999}, new char[]{'f', 2963}, new char[]{'F', 2947}, new char[]{'e', 2952}, new char[]{'E', 2954}, new char[]{'D', 2960}, new char[]{'d', 3020}, new char[]{'C', 2964}, new char[]{'~', 32}};
    /**
     * Each row is a properties file name followed by a four-character tag. The tag's final digit
     * rises with the gram size named in the file: 1 for the bigram, 2 for the trigram, 3 for the
     * four tetragram files.
     */
    public static final String[][] INIT_GRAMS = {new String[]{"initBigram.properties", "iDx1"}, new String[]{"initTrigram.properties", "iDx2"}, new String[]{"initTetragram1.properties", "iDV3"}, new String[]{"initTetragram2.properties", "iVo3"}, new String[]{"initTetragram3.properties", "iox3"}, new String[]{"initTetragram4.properties", "ixx3"}};
    /**
     * Same row layout as INIT_GRAMS, with 31 rows: 1 bigram, 2 trigram, 7 tetragram, 9 pentagram
     * and 12 hexagram files. The tag digits continue the same pattern, with 4 for pentagram and 5
     * for hexagram.
     */
    public static final String[][] MID_GRAMS = {new String[]{"midBigram.properties", "mIz1"}, new String[]{"midTrigram1.properties", "mFg2"}, new String[]{"midTrigram2.properties", "mgz2"}, new String[]{"midTetragram1.properties", "mDR3"}, new String[]{"midTetragram2.properties", "mRV3"}, new String[]{"midTetragram3.properties", "mVY3"}, new String[]{"midTetragram4.properties", "mYe3"}, new String[]{"midTetragram5.properties", "mes3"}, new String[]{"midTetragram6.properties", "msx3"}, new String[]{"midTetragram7.properties", "mxz3"}, new String[]{"midPentagram1.properties", "mDR4"}, new String[]{"midPentagram2.properties", "mRV4"}, new String[]{"midPentagram3.properties", "mVY4"}, new String[]{"midPentagram4.properties", "mYe4"}, new String[]{"midPentagram5.properties", "mer4"}, new String[]{"midPentagram6.properties", "mrv4"}, new String[]{"midPentagram7.properties", "mvx4"}, new String[]{"midPentagram8.properties", "mxz4"}, new String[]{"midPentagram9.properties", "mzz4"}, new String[]{"midHexagram1.properties", "mDQ5"}, new String[]{"midHexagram2.properties", "mQT5"}, new String[]{"midHexagram3.properties", "mTV5"}, new String[]{"midHexagram4.properties", "mVX5"}, new String[]{"midHexagram5.properties", "mXY5"}, new String[]{"midHexagram6.properties", "mYe5"}, new String[]{"midHexagram7.properties", "meq5"}, new String[]{"midHexagram8.properties", "mqt5"}, new String[]{"midHexagram9.properties", "mtw5"}, new String[]{"midHexagram10.properties", "mwx5"}, new String[]{"midHexagram11.properties", "mxz5"}, new String[]{"midHexagram12.properties", "mzz5"}};
}
