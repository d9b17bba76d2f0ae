package com.synevik.library;

/**
 * String checks for JndiLookup.
 */
final class StringUtils2 {
    private StringUtils2() {
    }

    /**
     * Null and zero-length sequences count as empty; a sequence of only spaces does not.
     */
    static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
