package com.calnobex.commons.util.stemmer;

public class RussianStemmerAggressive implements Stemmer {

    private static final String[] suffixes;

    static {
        String[] attempt = new String[86];
        int count = unpack("", (char) 2, attempt, 0);
        unpack("", (char) 2, attempt, count);
        suffixes = attempt;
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
                    mask = 98;
                    break;
                case 1:
                    mask = 122;
                    break;
                case 2:
                    mask = 56;
                    break;
                case 3:
                    mask = 54;
                    break;
                case 4:
                    mask = 113;
                    break;
                case 5:
                    mask = 32;
                    break;
                default:
                    mask = 76;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    @Override
    public String stem(String string) {
        StringBuffer sb = new StringBuffer(string);
        removeSuffixesLevelOne(sb);
        removeSuffixesLevelTwo(sb);
        removeLastLetter(sb);
        return sb.toString();
    }

    @Override
    public String language() {
        return suffixes[63];
    }

    private void removeLastLetter(StringBuffer buffer) {
        int length = buffer.length();
        if (length > 3) {
            if (buffer.substring(length - 1, length).equals("")) {
                buffer.delete(length - 1, length);
            } else if (buffer.substring(length - 2, length).equals(suffixes[69])) {
                buffer.delete(length - 1, length);
            } else if (buffer.substring(length - 1, length).equals("")) {
                buffer.delete(length - 1, length);
            }
        }
    }

    private void removeSuffixesLevelOne(StringBuffer buffer) {
        int length = buffer.length();
        if (length > 6) {
            if (buffer.substring(length - 4, length).equals(suffixes[36]) ||
                    buffer.substring(length - 4, length).equals(suffixes[2])) {
                buffer.delete(length - 4, length);
                return;
            }
        }
        if (length > 5) {
            if (buffer.substring(length - 3, length).equals(suffixes[44]) ||
                    buffer.substring(length - 3, length).equals(suffixes[66]) ||
                    buffer.substring(length - 3, length).equals(suffixes[5]) ||
                    buffer.substring(length - 3, length).equals(suffixes[67]) ||
                    buffer.substring(length - 3, length).equals(suffixes[24]) ||
                    buffer.substring(length - 3, length).equals(suffixes[81]) ||
                    buffer.substring(length - 3, length).equals(suffixes[40]) ||
                    buffer.substring(length - 3, length).equals(suffixes[10]) ||
                    buffer.substring(length - 3, length).equals(suffixes[25]) ||
                    buffer.substring(length - 3, length).equals(suffixes[17]) ||
                    buffer.substring(length - 3, length).equals(suffixes[9]) ||
                    buffer.substring(length - 3, length).equals(suffixes[45]) ||
                    buffer.substring(length - 3, length).equals(suffixes[57]) ||
                    buffer.substring(length - 3, length).equals(suffixes[6]) ||
                    buffer.substring(length - 3, length).equals(suffixes[60])
                    ) {
                buffer.delete(length - 3, length);
                return;
            }
        }
        if (length > 4) {
            if (buffer.substring(length - 2, length).equals(suffixes[32]) ||
                    buffer.substring(length - 2, length).equals(suffixes[84]) ||
                    buffer.substring(length - 2, length).equals(suffixes[42]) ||
                    buffer.substring(length - 2, length).equals(suffixes[73]) ||
                    buffer.substring(length - 2, length).equals(suffixes[85]) ||
                    buffer.substring(length - 2, length).equals(suffixes[71]) ||
                    buffer.substring(length - 2, length).equals(suffixes[78]) ||
                    buffer.substring(length - 2, length).equals(suffixes[7]) ||
                    buffer.substring(length - 2, length).equals(suffixes[0]) ||
                    buffer.substring(length - 2, length).equals(suffixes[34]) ||
                    buffer.substring(length - 2, length).equals(suffixes[77]) ||
                    buffer.substring(length - 2, length).equals(suffixes[28]) ||
                    buffer.substring(length - 2, length).equals(suffixes[62]) ||
                    buffer.substring(length - 2, length).equals(suffixes[43]) ||
                    buffer.substring(length - 2, length).equals(suffixes[11]) ||
                    buffer.substring(length - 2, length).equals(suffixes[58]) ||
                    buffer.substring(length - 2, length).equals(suffixes[12]) ||
                    buffer.substring(length - 2, length).equals(suffixes[33]) ||
                    buffer.substring(length - 2, length).equals(suffixes[53]) ||
                    buffer.substring(length - 2, length).equals(suffixes[20]) ||
                    buffer.substring(length - 2, length).equals(suffixes[8]) ||
                    buffer.substring(length - 2, length).equals(suffixes[79]) ||
                    buffer.substring(length - 2, length).equals(suffixes[65]) ||
                    buffer.substring(length - 2, length).equals(suffixes[49]) ||
                    buffer.substring(length - 2, length).equals(suffixes[76]) ||
                    buffer.substring(length - 2, length).equals(suffixes[29]) ||
                    buffer.substring(length - 2, length).equals(suffixes[37]) ||
                    buffer.substring(length - 2, length).equals(suffixes[14]) ||
                    buffer.substring(length - 2, length).equals(suffixes[19]) ||
                    buffer.substring(length - 2, length).equals(suffixes[56])) {
                buffer.delete(length - 2, length);
                return;
            }
        }
        if (length > 3) {
            if (buffer.substring(length - 1, length).equals("") ||
                    buffer.substring(length - 1, length).equals("") ||
                    buffer.substring(length - 1, length).equals("") ||
                    buffer.substring(length - 1, length).equals("") ||
                    buffer.substring(length - 1, length).equals("") ||
                    buffer.substring(length - 1, length).equals("") ||
                    buffer.substring(length - 1, length).equals("") ||
                    buffer.substring(length - 1, length).equals("") ||
                    buffer.substring(length - 1, length).equals("")) {
                buffer.delete(length - 1, length);
            }
        }
    }

    private void removeSuffixesLevelTwo(StringBuffer buffer) {
        int length = buffer.length();
        if (length > 7) {
            if (buffer.substring(length - 5, length).equals(suffixes[72]) ||
                    buffer.substring(length - 5, length).equals(suffixes[83])
                    ) {
                buffer.delete(length - 5, length);
                return;
            }
        }
        if (length > 6) {
            if (buffer.substring(length - 4, length).equals(suffixes[74]) ||
                    buffer.substring(length - 4, length).equals(suffixes[68]) ||
                    buffer.substring(length - 4, length).equals(suffixes[18]) ||
                    buffer.substring(length - 4, length).equals(suffixes[61]) ||
                    buffer.substring(length - 4, length).equals(suffixes[41]) ||
                    buffer.substring(length - 4, length).equals(suffixes[15])
                    ) {
                buffer.delete(length - 4, length);
                return;
            }
        }
        if (length > 5) {
            if (buffer.substring(length - 3, length).equals(suffixes[31]) ||
                    buffer.substring(length - 3, length).equals(suffixes[59]) ||
                    buffer.substring(length - 3, length).equals(suffixes[21]) ||
                    buffer.substring(length - 3, length).equals(suffixes[46]) ||
                    buffer.substring(length - 3, length).equals(suffixes[3]) ||
                    buffer.substring(length - 3, length).equals(suffixes[82]) ||
                    buffer.substring(length - 3, length).equals(suffixes[50]) ||
                    buffer.substring(length - 3, length).equals(suffixes[13]) ||
                    buffer.substring(length - 3, length).equals(suffixes[52]) ||
                    buffer.substring(length - 3, length).equals(suffixes[38]) ||
                    buffer.substring(length - 3, length).equals(suffixes[39]) ||
                    buffer.substring(length - 3, length).equals(suffixes[51]) ||
                    buffer.substring(length - 3, length).equals(suffixes[35]) ||
                    buffer.substring(length - 3, length).equals(suffixes[27]) ||
                    buffer.substring(length - 3, length).equals(suffixes[48])
                    ) {
                buffer.delete(length - 3, length);
                return;
            }
        }
        if (length > 4) {
            if (buffer.substring(length - 2, length).equals(suffixes[54]) ||
                    buffer.substring(length - 2, length).equals(suffixes[22]) ||
                    buffer.substring(length - 2, length).equals(suffixes[4]) ||
                    buffer.substring(length - 2, length).equals(suffixes[64]) ||
                    buffer.substring(length - 2, length).equals(suffixes[47]) ||
                    buffer.substring(length - 2, length).equals(suffixes[16]) ||
                    buffer.substring(length - 2, length).equals(suffixes[75]) ||
                    buffer.substring(length - 2, length).equals(suffixes[30]) ||
                    buffer.substring(length - 2, length).equals(suffixes[70]) ||
                    buffer.substring(length - 2, length).equals(suffixes[55]) ||
                    buffer.substring(length - 2, length).equals(suffixes[23]) ||
                    buffer.substring(length - 2, length).equals(suffixes[1]) ||
                    buffer.substring(length - 2, length).equals(suffixes[26]) ||
                    buffer.substring(length - 2, length).equals(suffixes[80])
                    ) {
                buffer.delete(length - 2, length);
                return;
            }
        }
        if (length > 3) {
            if (buffer.substring(length - 1, length).equals("") || buffer.substring(length - 1, length).equals("")) {
                buffer.delete(length - 1, length);
            }
        }
    }
}
