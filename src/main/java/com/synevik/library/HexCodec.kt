/*
 * Maps a code point position in UTF-8 bytes to a UTF-16 char position while validating each
 * character, and converts between hex digits and their values. The public static functions
 * delegate to private helpers. The UTF-8 walk decodes each sequence, rejects malformed or overlong
 * forms and surrogates, and asks getValidationHandle about every decoded code point before
 * counting it.
 */
package com.synevik.library

import okio.Buffer
import okio.ByteString

object HexCodec {
    /**
     * Here index counts code points, not bytes; for the bytes 61 C3 A9 ("aé"), index 1 gives 1 and
     * index 2 gives 2.
     */
    @JvmStatic
    fun byteOffsetToCharIndex(bytes: ByteArray, index: Int): Int = bytes.utf8ToCharIndex(index)

    @JvmStatic
    fun hexDigitValue(c: Char): Int = parseHexDigit(c)

    // Walks the UTF-8 bytes and returns the UTF-16 char index of the code point at [index],
    // or -1 when malformed input or a rejected character comes first.
    private fun ByteArray.utf8ToCharIndex(index: Int): Int {
        // When index is at or beyond the number of code points, the loop runs out and the full
        // UTF-16 length is returned. A malformed sequence sitting exactly at index also stops the
        // walk and returns the count so far.
        var pos = 0
        var charCount = 0
        var cpCount = 0
        while (pos < size) {
            val lead = this[pos].toInt()
            // A non-negative signed byte is ASCII, so the supplementary test below is always false
            // and each such byte adds one char.
            if (lead >= 0) {
                if (cpCount++ == index) break
                if (!getValidationHandle(lead)) return -1
                charCount += if (lead < Character.MIN_SUPPLEMENTARY_CODE_POINT) 1 else 2
                pos++
                while (pos < size && this[pos] >= 0) {
                    // Fast path for a run of ASCII bytes; it uses return because a break here
                    // would leave only this inner loop.
                    val b = this[pos].toInt()
                    if (cpCount++ == index) return charCount
                    if (!getValidationHandle(b)) return -1
                    charCount += if (b < Character.MIN_SUPPLEMENTARY_CODE_POINT) 1 else 2
                    pos++
                }
                continue
            }
            // Shifting the signed lead byte gives -2 exactly for the 110xxxxx, 1110xxxx and
            // 11110xxx patterns, which select two-, three- and four-byte sequences. Any other
            // negative byte, such as a stray 10xxxxxx, falls to the malformed branch.
            if (lead shr 5 == -2) {
                if (pos + 1 >= size) {
                    if (cpCount == index) break
                    return -1
                }
                val cont1 = this[pos + 1].toInt()
                // Each continuation byte must have the form 10xxxxxx.
                if (cont1 and 192 != 128) {
                    if (cpCount == index) break
                    return -1
                }
                // Folds the lead and continuation payload bits into one code point. A result under
                // 128 is an overlong encoding. Example: C3 A9 yields 233, "é", which counts as one
                // UTF-16 char.
                val cp = lead shl 6 xor cont1 xor 3968
                if (cp < 128) {
                    if (cpCount == index) break
                    return -1
                }
                if (cpCount++ == index) break
                if (!getValidationHandle(cp)) return -1
                charCount += if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) 1 else 2
                pos += 2
            } else if (lead shr 4 == -2) {
                if (pos + 2 >= size) {
                    if (cpCount == index) break
                    return -1
                }
                val cont1 = this[pos + 1].toInt()
                if (cont1 and 192 != 128) {
                    if (cpCount == index) break
                    return -1
                }
                val cont2 = this[pos + 2].toInt()
                if (cont2 and 192 != 128) {
                    if (cpCount == index) break
                    return -1
                }
                val cp = lead shl 12 xor (cont1 shl 6) xor cont2 xor -123008
                if (cp < 2048) {
                    if (cpCount == index) break
                    return -1
                }
                // Surrogate code points are not valid on their own in UTF-8.
                if (cp in 55296..57343) {
                    if (cpCount == index) break
                    return -1
                }
                if (cpCount++ == index) break
                if (!getValidationHandle(cp)) return -1
                charCount += if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) 1 else 2
                pos += 3
            } else if (lead shr 3 == -2) {
                if (pos + 3 >= size) {
                    if (cpCount == index) break
                    return -1
                }
                val cont1 = this[pos + 1].toInt()
                if (cont1 and 192 != 128) {
                    if (cpCount == index) break
                    return -1
                }
                val cont2 = this[pos + 2].toInt()
                if (cont2 and 192 != 128) {
                    if (cpCount == index) break
                    return -1
                }
                val cont3 = this[pos + 3].toInt()
                if (cont3 and 192 != 128) {
                    if (cpCount == index) break
                    return -1
                }
                // An accepted four-byte result lies in U+10000..U+10FFFF, so it always adds two
                // chars, a surrogate pair.
                val cp = lead shl 18 xor (cont1 shl 12) xor (cont2 shl 6) xor cont3 xor 3678080
                if (cp > Character.MAX_CODE_POINT) {
                    if (cpCount == index) break
                    return -1
                }
                if (cp in 55296..57343) {
                    if (cpCount == index) break
                    return -1
                }
                if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                    if (cpCount == index) break
                    return -1
                }
                if (cpCount++ == index) break
                if (!getValidationHandle(cp)) return -1
                charCount += if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) 1 else 2
                pos += 4
            } else {
                // A continuation byte or an unusable lead byte in lead position.
                if (cpCount == index) break
                return -1
            }
        }
        return charCount
    }

    @JvmStatic
    fun ByteString.writeBuffer(buffer: Buffer, from: Int, to: Int) {
        buffer.write(toByteArray(), from, to)
    }

    /**
     * A false result for any decoded code point before index makes utf8ToCharIndex return -1.
     */
    private fun getValidationHandle(cp: Int) = when (cp) {
        // Line feed and carriage return are accepted
        10, 13 -> true

        // Other control characters and the replacement character are rejected
        in 0x0000..0x001f, 0x007f, in 0x0080..0x009f, 0xfffd -> {
            false
        }

        else -> true
    }

    /**
     * Accepts both cases, so 'B' and 'b' both give 11; any other char throws.
     */
    private fun parseHexDigit(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }

    /**
     * Position i holds the lowercase digit for value i, so a 4-bit value maps directly to its
     * char.
     */
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /**
     * Returns this same array on every call.
     */
    @JvmStatic
    fun hexDigitChars(): CharArray = HEX_DIGITS
}
