/*
 * Encodes bytes to standard Base64 text, using the A-Z, a-z, 0-9, + and / alphabet with '='
 * padding, and decodes such text back. Both directions use lookup tables that the static
 * initializer fills once: decodeTable maps an ASCII char to its 6-bit value or to -1, and
 * encodeTable maps a 6-bit value to its char. decode first removes spaces, tabs, CR and LF, and
 * returns null for any text it rejects. encode returns null for null and an empty string for an
 * empty array.
 */
package app.util.crypto;

public final class Base642 {

    // 解码
    static public byte[] decode(String s) {
        if (s == null) return null;
        char[] buf = s.toCharArray();
        // drop whitespace, moving the remaining characters to the start of the array
        int len = 0;
        if (buf != null) {
            for (int ix = 0; ix < buf.length; ix++) {
                char c = buf[ix];
                if (c != ' ' && c != '\r' && c != '\n' && c != '\t') buf[len++] = c;
            }
        }
        // After whitespace is removed, the length must be a multiple of 4: "QUJD" passes, while
        // "QUJ" returns null.
        if (len % 4 == 0) {
            int quadrapUpto = len / 4;
            byte[] out;
            // Empty or all-whitespace input gives an empty array.
            if (quadrapUpto == 0) return new byte[0];
            // The array is sized for full groups; a padded final group is copied into a shorter
            // array instead.
            out = new byte[quadrapUpto * 3];
            int top = quadrapUpto - 1;
            int x = 0;
            int i;
            int j;
            // Every group except the last is decoded here and must hold four alphabet characters,
            // so '=' is accepted only in the final group.
            for (i = 0, j = 0; i < top; i++) {
                char a1 = buf[j++];
                if (!isBase64(a1)) return null;
                char a2 = buf[j++];
                if (!isBase64(a2)) return null;
                char a3 = buf[j++];
                if (!isBase64(a3)) return null;
                char a4 = buf[j++];
                if (!isBase64(a4)) return null;

                byte b1 = decodeTable[a1];
                byte b2 = decodeTable[a2];
                byte b3 = decodeTable[a3];
                byte b4 = decodeTable[a4];

                // Four 6-bit values pack into three bytes. For "QUJD", Q=16, U=20, J=9 and D=3
                // give 16<<2|20>>4 = 65, then (20&15)<<4|9>>2 = 66, then 9<<6|3 cut to a byte =
                // 67, which is "ABC".
                out[x++] = (byte) ((b1 << 2) | (b2 >> 4));
                out[x++] = (byte)
                        (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                out[x++] = (byte) ((b3 << 6) | b4);
            }
            // The last group decides the output length: four alphabet chars give three bytes,
            // "xx==" gives one, and "xxx=" gives two.
            char a1 = buf[j++];
            char a2;
            char a3;
            char a4;
            if (!isBase64(a1)) return null;
            a2 = buf[j++];
            if (!isBase64(a2)) return null;
            a3 = buf[j++];
            a4 = buf[j++];
            if (isBase64(a3) && isBase64(a4)) {
                byte b1 = decodeTable[a1];
                byte b2 = decodeTable[a2];
                byte b3 = decodeTable[a3];
                byte b4 = decodeTable[a4];
                out[x++] = (byte) ((b1 << 2) | (b2 >> 4));
                out[x++] = (byte)
                        (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                out[x++] = (byte) ((b3 << 6) | b4);
            } else if (isPadding(a3) && isPadding(a4)) {
                byte b1 = decodeTable[a1];
                byte b2 = decodeTable[a2];
                // With one data byte, the low 4 bits of b2 lie past that byte and must be zero.
                // "QQ==" has b2=16, so it passes and decodes to 65.
                if ((b2 & 0xf) != 0) // last 4 bits should be zero
                    return null;
                // i counts the full groups decoded and x equals i*3 here, so the last byte lands
                // right after the copied ones.
                byte[] tmp = new byte[i * 3 + 1];
                System.arraycopy(out, 0, tmp, 0, i * 3);
                tmp[x] = (byte) ((b1 << 2) | (b2 >> 4));
                return tmp;
            } else if (!isPadding(a3) && isPadding(a4)) {
                byte b1 = decodeTable[a1];
                byte b2 = decodeTable[a2];
                byte b3 = decodeTable[a3];
                // With two data bytes, only the low 2 bits of b3 fall outside them, and those bits
                // must be zero.
                if ((b3 & 0x3) != 0) // last 2 bits should be zero
                    return null;
                byte[] tmp = new byte[i * 3 + 2];
                System.arraycopy(out, 0, tmp, 0, i * 3);
                tmp[x++] = (byte) ((b1 << 2) | (b2 >> 4));
                tmp[x] = (byte)
                        (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return tmp;
            } else {
                return null;
            }
            return out;
        } else {
            return null;
        }
    }

    /**
     * Chars at or above 128 are rejected before indexing, which keeps lookups within decodeTable's
     * 128 entries.
     */
    static public boolean isBase64(char octect) {
        if (octect >= 128) return false;
        return decodeTable[octect] != -1;
    }

    static public boolean isPadding(char octect) {
        return (octect == PADDING_CHAR);
    }

    static public String encode(byte[] buf) {
        if (buf == null) {
            return null;
        } else if (buf.length * 8 == 0) {
            return "";
        } else {
            int size = buf.length;
            char[] ar = null;
            int a1, a2, a3, b1, b2, b3, b4, c1, c2;
            boolean D1, D2;

            int a = 0;
            int i = 0;
            // r is the number of bits left after whole 3-byte groups: 0, 8 or 16. For 5 bytes, n=1
            // and r=16, so l=2 and the output is 8 chars.
            int r = (size * 8) % 24;
            int n = (size * 8) / 24;
            int l = r != 0 ? n + 1 : n;
            ar = new char[l * 4];

            for (int j = 0; j < n; j++) {
                a1 = buf[a++];
                a2 = buf[a++];
                a3 = buf[a++];
                b1 = (byte) (a1 & 0x3);
                b2 = (byte) (a2 & 0xf);

                // Java bytes are signed, so >> copies the sign bit into the high bits. The XOR
                // flips bits 6 and 7 and the byte cast drops the rest, which keeps the index
                // within 0..63; for 0xFF, -1 ^ 0xc0 cast to a byte gives 63.
                c1 = (byte) (((a1 & 0x80) == 0) ? a1 >> 2 : (a1 >> 2) ^ 0xc0);
                c2 = (byte) (((a2 & 0x80) == 0) ? a2 >> 4 : (a2 >> 4) ^ 0xf0);
                b3 = (byte) (((a3 & 0x80) == 0) ? a3 >> 6 : (a3 >> 6) ^ 0xfc);
                b4 = (byte) (a3 & 0x3f);

                ar[i++] = encodeTable[c1];
                // The second index puts a1's low 2 bits above a2's high 4 bits, and the third puts
                // a2's low 4 bits above a3's high 2 bits.
                ar[i++] = encodeTable[c2 | (b1 << 4)];
                ar[i++] = encodeTable[b2 << 2 | b3];
                ar[i++] = encodeTable[b4];
            }

            // One leftover byte yields two characters and two '=' chars. Its low 2 bits are
            // shifted up to form the second character.
            if (r == 8) {
                a1 = buf[a++];
                b1 = (byte) (a1 & 0x3);
                D1 = ((a1 & 0x80) != 0);
                c1 = (byte) (D1 ? (a1 >> 2) ^ 0xc0 : (a1 >> 2));
                ar[i++] = encodeTable[c1];
                ar[i++] = encodeTable[b1 << 4];
                ar[i++] = (char) PADDING_CHAR;
                ar[i++] = (char) PADDING_CHAR;
            } else if (r == 16) { // two bytes left: three characters and one padding character
                a1 = buf[a++];
                a2 = buf[a++];
                b1 = (byte) (a1 & 0x3);
                b2 = (byte) (a2 & 0xf);
                D1 = ((a1 & 0x80) != 0);
                D2 = ((a2 & 0x80) != 0);
                c1 = (byte) (D1 ? (a1 >> 2) ^ 0xc0 : (a1 >> 2));
                c2 = (byte) (D2 ? (a2 >> 4) ^ 0xf0 : (a2 >> 4));
                ar[i++] = encodeTable[c1];
                ar[i++] = encodeTable[c2 | (b1 << 4)];
                // Shifting by 2 puts a2's low 4 bits at the top of the third 6-bit value and
                // leaves the bottom 2 bits zero, which decode requires.
                ar[i++] = encodeTable[b2 << 2];
                ar[i++] = (char) PADDING_CHAR;
            }
            String result = new String(ar);
            return result;
        }
    }

    /**
     * Indexed by ASCII code; -1 marks chars outside the alphabet, including '=' and whitespace.
     */
    static public byte[] decodeTable = new byte[128];
    static public char[] encodeTable = new char[64];
    private static final int PADDING_CHAR = '=';

    static {
        int i;
        int j;
        // initialize everything to -1, which marks characters outside the alphabet
        for (i = 0; i < 128; i++)
            decodeTable[i] = -1;

        // set A-Z
        for (i = 'Z'; i >= 'A'; i--)
            decodeTable[i] = (byte) (i - 'A');

        // set a-z
        for (i = 'z'; i >= 'a'; i--)
            decodeTable[i] = (byte) (i - 'a' + 26);

        // set 0-9
        for (i = '9'; i >= '0'; i--)
            decodeTable[i] = (byte) (i - '0' + 52);

        // set +
        decodeTable['+'] = 62;

        // set /
        decodeTable['/'] = 63;

        // set encode table A-Z  a-z 0-9
        for (i = 0; i <= 25; i++)
            encodeTable[i] = (char) ('A' + i);
        // a-z continue from index 26 and 0-9 from index 52, matching the values set in
        // decodeTable.
        for (i = 0, j = 26; i <= 25; i++, j++)
            encodeTable[j] = (char) ('a' + i);
        for (i = 0, j = 52; i <= 9; i++, j++)
            encodeTable[j] = (char) ('0' + i);
        encodeTable[62] = '+';
        encodeTable[63] = '/';

    }
}
