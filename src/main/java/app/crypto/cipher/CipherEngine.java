/*
 * A CipherState carries the mode, the padding flag and a 32-word key array, and init must run
 * before process, because process only reads state.keys. init expands the key once into round keys
 * and, for decryption, reverses their order, so that cryptBlock runs the same 32 rounds in both
 * directions. process pads on encryption or unpads on decryption, then runs each 16-byte block
 * separately through cryptBlock with no chaining between blocks.
 */
package app.crypto.cipher;

import java.io.ByteArrayOutputStream;

/**
 * SM4 block cipher (GB/T 32907) in ECB mode; with state.enabled the data is padded PKCS#7 style.
 * state.mode 1 encrypts, 0 decrypts. The key must be 16 bytes.
 */
public class CipherEngine {

    /**
     * The one-byte substitution table; substitute applies it to each of the four bytes of a word.
     */
    private static final byte[] SBOX = {
            (byte) 0xd6, (byte) 0x90, (byte) 0xe9, (byte) 0xfe, (byte) 0xcc, (byte) 0xe1, (byte) 0x3d, (byte) 0xb7, (byte) 0x16, (byte) 0xb6, (byte) 0x14, (byte) 0xc2, (byte) 0x28, (byte) 0xfb, (byte) 0x2c, (byte) 0x05,
            (byte) 0x2b, (byte) 0x67, (byte) 0x9a, (byte) 0x76, (byte) 0x2a, (byte) 0xbe, (byte) 0x04, (byte) 0xc3, (byte) 0xaa, (byte) 0x44, (byte) 0x13, (byte) 0x26, (byte) 0x49, (byte) 0x86, (byte) 0x06, (byte) 0x99,
            (byte) 0x9c, (byte) 0x42, (byte) 0x50, (byte) 0xf4, (byte) 0x91, (byte) 0xef, (byte) 0x98, (byte) 0x7a, (byte) 0x33, (byte) 0x54, (byte) 0x0b, (byte) 0x43, (byte) 0xed, (byte) 0xcf, (byte) 0xac, (byte) 0x62,
            (byte) 0xe4, (byte) 0xb3, (byte) 0x1c, (byte) 0xa9, (byte) 0xc9, (byte) 0x08, (byte) 0xe8, (byte) 0x95, (byte) 0x80, (byte) 0xdf, (byte) 0x94, (byte) 0xfa, (byte) 0x75, (byte) 0x8f, (byte) 0x3f, (byte) 0xa6,
            (byte) 0x47, (byte) 0x07, (byte) 0xa7, (byte) 0xfc, (byte) 0xf3, (byte) 0x73, (byte) 0x17, (byte) 0xba, (byte) 0x83, (byte) 0x59, (byte) 0x3c, (byte) 0x19, (byte) 0xe6, (byte) 0x85, (byte) 0x4f, (byte) 0xa8,
            (byte) 0x68, (byte) 0x6b, (byte) 0x81, (byte) 0xb2, (byte) 0x71, (byte) 0x64, (byte) 0xda, (byte) 0x8b, (byte) 0xf8, (byte) 0xeb, (byte) 0x0f, (byte) 0x4b, (byte) 0x70, (byte) 0x56, (byte) 0x9d, (byte) 0x35,
            (byte) 0x1e, (byte) 0x24, (byte) 0x0e, (byte) 0x5e, (byte) 0x63, (byte) 0x58, (byte) 0xd1, (byte) 0xa2, (byte) 0x25, (byte) 0x22, (byte) 0x7c, (byte) 0x3b, (byte) 0x01, (byte) 0x21, (byte) 0x78, (byte) 0x87,
            (byte) 0xd4, (byte) 0x00, (byte) 0x46, (byte) 0x57, (byte) 0x9f, (byte) 0xd3, (byte) 0x27, (byte) 0x52, (byte) 0x4c, (byte) 0x36, (byte) 0x02, (byte) 0xe7, (byte) 0xa0, (byte) 0xc4, (byte) 0xc8, (byte) 0x9e,
            (byte) 0xea, (byte) 0xbf, (byte) 0x8a, (byte) 0xd2, (byte) 0x40, (byte) 0xc7, (byte) 0x38, (byte) 0xb5, (byte) 0xa3, (byte) 0xf7, (byte) 0xf2, (byte) 0xce, (byte) 0xf9, (byte) 0x61, (byte) 0x15, (byte) 0xa1,
            (byte) 0xe0, (byte) 0xae, (byte) 0x5d, (byte) 0xa4, (byte) 0x9b, (byte) 0x34, (byte) 0x1a, (byte) 0x55, (byte) 0xad, (byte) 0x93, (byte) 0x32, (byte) 0x30, (byte) 0xf5, (byte) 0x8c, (byte) 0xb1, (byte) 0xe3,
            (byte) 0x1d, (byte) 0xf6, (byte) 0xe2, (byte) 0x2e, (byte) 0x82, (byte) 0x66, (byte) 0xca, (byte) 0x60, (byte) 0xc0, (byte) 0x29, (byte) 0x23, (byte) 0xab, (byte) 0x0d, (byte) 0x53, (byte) 0x4e, (byte) 0x6f,
            (byte) 0xd5, (byte) 0xdb, (byte) 0x37, (byte) 0x45, (byte) 0xde, (byte) 0xfd, (byte) 0x8e, (byte) 0x2f, (byte) 0x03, (byte) 0xff, (byte) 0x6a, (byte) 0x72, (byte) 0x6d, (byte) 0x6c, (byte) 0x5b, (byte) 0x51,
            (byte) 0x8d, (byte) 0x1b, (byte) 0xaf, (byte) 0x92, (byte) 0xbb, (byte) 0xdd, (byte) 0xbc, (byte) 0x7f, (byte) 0x11, (byte) 0xd9, (byte) 0x5c, (byte) 0x41, (byte) 0x1f, (byte) 0x10, (byte) 0x5a, (byte) 0xd8,
            (byte) 0x0a, (byte) 0xc1, (byte) 0x31, (byte) 0x88, (byte) 0xa5, (byte) 0xcd, (byte) 0x7b, (byte) 0xbd, (byte) 0x2d, (byte) 0x74, (byte) 0xd0, (byte) 0x12, (byte) 0xb8, (byte) 0xe5, (byte) 0xb4, (byte) 0xb0,
            (byte) 0x89, (byte) 0x69, (byte) 0x97, (byte) 0x4a, (byte) 0x0c, (byte) 0x96, (byte) 0x77, (byte) 0x7e, (byte) 0x65, (byte) 0xb9, (byte) 0xf1, (byte) 0x09, (byte) 0xc5, (byte) 0x6e, (byte) 0xc6, (byte) 0x84,
            (byte) 0x18, (byte) 0xf0, (byte) 0x7d, (byte) 0xec, (byte) 0x3a, (byte) 0xdc, (byte) 0x4d, (byte) 0x20, (byte) 0x79, (byte) 0xee, (byte) 0x5f, (byte) 0x3e, (byte) 0xd7, (byte) 0xcb, (byte) 0x39, (byte) 0x48,
    };

    /**
     * These are XORed into the four key words before expansion, as the standard's key schedule
     * requires.
     */
    private static final int[] FK = {0xa3b1bac6, 0x56aa3350, 0x677d9197, 0xb27022dc};

    /**
     * Prepares state for its mode: the 32 round keys, reversed for decryption.
     */
    public void init(CipherState state, byte[] key) {
        // setKey throws for a key that is not 16 bytes before it writes anything, so a bad key
        // leaves state.keys as it was. state.keys needs at least 32 slots.
        setKey(state.keys, key);
        // Decryption uses the same rounds with the keys in reverse order. Swapping i with 31-i
        // over the first 16 positions reverses all 32, so keys[0] and keys[31] change places. Any
        // mode other than 0 keeps the encryption order.
        if (state.mode == 0) {
            for (int i = 0; i < 16; i++) {
                int t = state.keys[i];
                state.keys[i] = state.keys[31 - i];
                state.keys[31 - i] = t;
            }
        }
    }

    /**
     * Expands a 16-byte key into the 32 encryption round keys.
     */
    public void setKey(int[] roundKeys, byte[] key) {
        if (key == null || key.length != 16) {
            throw new IllegalArgumentException("key error!");
        }
        // k holds the 4 seed words followed by 32 derived words. Each derived word depends on the
        // four before it, so the array records the whole expansion.
        int[] k = new int[36];
        for (int i = 0; i < 4; i++) {
            k[i] = getInt(key, i * 4) ^ FK[i];
        }
        for (int i = 0; i < 32; i++) {
            // Round i passes the three latest words and ck(i) through keyTransform, then XORs the
            // result with the word four places back.
            k[i + 4] = k[i] ^ keyTransform(k[i + 1] ^ k[i + 2] ^ k[i + 3] ^ ck(i));
            roundKeys[i] = k[i + 4];
        }
    }

    public byte[] process(CipherState state, byte[] data) {
        // Padding is added only when encrypting with enabled set. A 5-byte input becomes 16 bytes,
        // and a 16-byte input becomes 32. In every other case the caller must supply whole blocks.
        byte[] input = state.enabled && state.mode == 1 ? pad(data) : data;
        // Empty input with padding off passes this check and yields an empty result, but an empty
        // input to padded decryption throws in unpad.
        if (input.length % 16 != 0) {
            throw new IllegalArgumentException("data length is not a multiple of 16");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(input.length);
        byte[] block = new byte[16];
        // Each 16-byte slice is processed on its own with the same round keys.
        for (int offset = 0; offset < input.length; offset += 16) {
            cryptBlock(state.keys, input, offset, block);
            out.write(block, 0, 16);
        }
        byte[] output = out.toByteArray();
        // Removes as many trailing bytes as the value of the last byte, for example 11 bytes when
        // the last byte is 11.
        return state.enabled && state.mode == 0 ? unpad(output) : output;
    }

    private static void cryptBlock(int[] roundKeys, byte[] in, int offset, byte[] out) {
        // x[0..3] are the input words read big-endian, and each x[i+4] is built from x[i..i+3], so
        // after 32 rounds x[32..35] hold the last four words.
        int[] x = new int[36];
        for (int i = 0; i < 4; i++) {
            x[i] = getInt(in, offset + i * 4);
        }
        for (int i = 0; i < 32; i++) {
            x[i + 4] = x[i] ^ roundTransform(x[i + 1] ^ x[i + 2] ^ x[i + 3] ^ roundKeys[i]);
        }
        // Writes the last four words in reverse, x[35] first. This is the cipher's final reverse
        // step, and it is what lets decryption reuse this routine.
        for (int i = 0; i < 4; i++) {
            putInt(x[35 - i], out, i * 4);
        }
    }

    private static byte[] pad(byte[] data) {
        // The padding is always 1 to 16 bytes. A length that is already a multiple of 16 gets a
        // full block of sixteen bytes, each with the value 16, so unpad can always read the count
        // from the last byte.
        int padding = 16 - data.length % 16;
        byte[] out = new byte[data.length + padding];
        System.arraycopy(data, 0, out, 0, data.length);
        for (int i = data.length; i < out.length; i++) {
            out[i] = (byte) padding;
        }
        return out;
    }

    private static byte[] unpad(byte[] data) {
        int padding = data.length == 0 ? 0 : data[data.length - 1] & 0xff;
        // A count of 0, above 16, or larger than the data is rejected with an exception rather
        // than used to slice the array.
        if (padding < 1 || padding > 16 || padding > data.length) {
            throw new IllegalArgumentException("bad padding");
        }
        byte[] out = new byte[data.length - padding];
        System.arraycopy(data, 0, out, 0, out.length);
        return out;
    }

    /**
     * Builds constant i byte by byte, most significant first, where byte j is (4i+j)*7 mod 256.
     * For i=1 the bytes are 28, 35, 42 and 49, giving 0x1c232a31; the & 0xff wraps larger
     * products, as with i=10, where 280 becomes 24.
     */
    private static int ck(int i) {
        int value = 0;
        for (int j = 0; j < 4; j++) {
            value = (value << 8) | (((4 * i + j) * 7) & 0xff);
        }
        return value;
    }

    /**
     * Each byte of a is replaced on its own. The & 0xff on both the index and the table entry
     * stops sign extension from spreading into the other bytes.
     */
    private static int substitute(int a) {
        return ((SBOX[(a >>> 24) & 0xff] & 0xff) << 24) | ((SBOX[(a >>> 16) & 0xff] & 0xff) << 16)
                | ((SBOX[(a >>> 8) & 0xff] & 0xff) << 8) | (SBOX[a & 0xff] & 0xff);
    }

    private static int roundTransform(int a) {
        int b = substitute(a);
        // Differs from keyTransform only in its set of rotations; swapping the two functions would
        // produce a cipher whose output other implementations of the standard cannot read.
        return b ^ Integer.rotateLeft(b, 2) ^ Integer.rotateLeft(b, 10) ^ Integer.rotateLeft(b, 18) ^ Integer.rotateLeft(b, 24);
    }

    private static int keyTransform(int a) {
        int b = substitute(a);
        // The key-schedule counterpart, with rotations of 13 and 23; only setKey uses it.
        return b ^ Integer.rotateLeft(b, 13) ^ Integer.rotateLeft(b, 23);
    }

    private static int getInt(byte[] b, int i) {
        // Reads big-endian, with b[i] as the high byte, so the bytes 01 02 03 04 read as
        // 0x01020304. The & 0xff stops a negative byte from setting the upper bits.
        return ((b[i] & 0xff) << 24) | ((b[i + 1] & 0xff) << 16) | ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
    }

    private static void putInt(int n, byte[] b, int i) {
        // The inverse of getInt; each cast keeps only the low 8 bits of its shift.
        b[i] = (byte) (n >>> 24);
        b[i + 1] = (byte) (n >>> 16);
        b[i + 2] = (byte) (n >>> 8);
        b[i + 3] = (byte) n;
    }
}
