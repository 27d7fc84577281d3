package com.calnobex.commons.util.stemmer;

public class SpanishStemmer implements Stemmer {

    private static final String[] suffixes;

    static {
        String[] decoded = new String[11];
        int count = unpack("o\u0019\u0002e\u0019\u0006Q\u0086\u00ff\u0089\u00f3\u007f\u0006Q\u0098\u00e1\u0093\u00ea\u007f\u0002o\u0019\u0004o\u0019w\u0014\u0002k\u0019", (char) 2, decoded, 0);
        unpack("Q\u008a\u00f3\u0085\u00f8\u00c1(\u0003i\u000fa\u0006Q\u0093\u00e8\u009c\u00e0\u007f\u0006Q\u0082\u00fb\u008d\u00f7\u007f", (char) 7, decoded, count);
        suffixes = decoded;
    }

    // Splits a packed blob into length-prefixed pieces (the first piece's length is passed in) and decodes each one.
    private static int unpack(String packed, char firstLength, String[] target, int count) {
        int length = packed.length();
        char pieceLength = firstLength;
        int offset = 0;
        while (true) {
            target[count++] = decode(packed.substring(offset, offset + pieceLength));
            offset += pieceLength;
            if (offset >= length) {
                return count;
            }
            pieceLength = packed.charAt(offset);
            offset++;
        }
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 10;
                    break;
                case 1:
                    mask = 106;
                    break;
                case 2:
                    mask = 18;
                    break;
                case 3:
                    mask = 103;
                    break;
                case 4:
                    mask = 28;
                    break;
                case 5:
                    mask = 34;
                    break;
                default:
                    mask = 117;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    @Override
    public String stem(String string) {
        int lastIndex = string.length() - 1;
        if (lastIndex > 3) {
            string = removeAccents(string);

            if (string.endsWith(suffixes[5])) {
                return string.substring(0, lastIndex - 1);
            }
            if (string.endsWith(suffixes[8])) {
                return string.substring(0, lastIndex - 2) + 'z';
            }
            if (string.endsWith(suffixes[1]) ||
                    string.endsWith(suffixes[6]) ||
                    string.endsWith(suffixes[4])) {
                return string.substring(0, lastIndex - 1);
            }

            if (string.endsWith("o") ||
                    string.endsWith("a") ||
                    string.endsWith("e")) {
                return string.substring(0, lastIndex);
            }
        }
        return string;
    }

    @Override
    public String language() {
        return suffixes[0];
    }

    private String removeAccents(String string) {
        return string.replaceAll(suffixes[7], "a")
                .replaceAll(suffixes[10], "e")
                .replaceAll(suffixes[2], "i")
                .replaceAll(suffixes[3], "o")
                .replaceAll(suffixes[9], "u");
    }
}
