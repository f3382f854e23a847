package com.app.engine;

public class StringDecoder {

    // Each pair of letters from 'a' encodes one character as two 4-bit nibbles.
    public static String decode(String hexInput) {
        byte aByte = 97;
        StringBuffer sb = new StringBuffer();
        sb.ensureCapacity(hexInput.length() * 2 + 10);
        byte bytes[] = hexInput.getBytes();
        // Odd-length input drops its last letter. For example, "ea" gives (4 << 4) + 0 = 64, which
        // is '@'.
        for (int i = 0; i < hexInput.length() / 2; i++) {
            sb.append((char)
                    (((bytes[i * 2] - aByte) << 4) +
                            (bytes[i * 2 + 1] - aByte)));
        }
        return sb.toString();
    }

}
