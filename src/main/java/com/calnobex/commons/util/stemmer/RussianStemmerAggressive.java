package com.calnobex.commons.util.stemmer;

public class RussianStemmerAggressive implements Stemmer {

    private static final String[] suffixes;

    static {
        String[] decoded = new String[86];
        int count = unpack("\u045a\u0434\u0002\u0421\u0438\u0004\u045c\u0435\u0404\u040e\u0003\u0425\u0442\u0402\u0002\u042d\u0433\u0003\u045c\u0435\u047d\u0003\u0429\u0446\u0400\u0002\u045a\u0435\u0002\u045a\u0443\u0003\u045a\u0446\u0400\u0003\u0457\u0449\u0406\u0002\u0457\u0435\u0002\u0457\u0446\u0003\u045a\u043b\u047a\u0002\u0429\u0443\u0004\u0452\u0441\u0474\u040b\u0002\u0423\u0440\u0003\u0457\u043a\u0400\u0004\u0457\u0448\u0408\u0474\u0002\u0429\u0446\u0002\u0457\u0448\u0003\u0420\u044f\u0403\u0002\u0452\u0433\u0002\u0457\u0438\u0003\u045c\u0435\u0404\u0003\u0457\u0446\u047b\u0002\u0457\u0432\u0003\u0457\u0443\u0470\u0002\u0421\u0434\u0002\u045c\u0448\u0002\u045a\u0438\u0003\u045c\u043b\u047a\u0002\u0452\u0435\u0002\u0457\u0443\u0002\u042e\u0448\u0003\u045c\u0447\u0405\u0004\u045a\u0435\u0404\u040e\u0002\u0429\u044f\u0003\u042d\u0434\u0471\u0003\u0421\u0434\u0471\u0003\u0452\u0446\u0400\u0004\u0429\u0448\u0408\u0474\u0002\u042d\u043f", (char) 2, decoded, 0);
        unpack("\u0429\u043f\u0003\u045a\u0435\u0404\u0003\u045c\u0449\u0406\u0003\u045f\u0442\u0402\u0002\u0450\u0432\u0003\u0452\u0443\u0470\u0002\u045c\u0443\u0003\u045a\u044d\u0404\u0003\u0457\u0447\u0405\u0003\u0452\u0434\u0471\u0002\u0433\u0446\u0002\u042c\u0433\u0002\u042d\u0438\u0002\u045e\u0442\u0003\u045c\u0446\u047b\u0002\u0452\u0446\u0003\u0423\u0438\u040a\u0003\u045c\u044f\u040a\u0004\u045a\u0448\u0408\u0474\u0002\u042d\u0446\u0002\u0010\u000f\u0002\u0421\u0433\u0002\u045c\u044f\u0003\u045a\u0435\u047d\u0003\u042d\u0446\u0400\u0004\u045c\u0448\u0408\u0474\u0002\u045f\u0447\u0002\u0452\u0438\u0002\u0457\u0434\u0005\u045a\u043d\u040d\u0477\u044b\u0002\u042c\u0434\u0004\u045f\u0444\u0479\u0474\u0002\u0457\u0447\u0002\u045c\u0446\u0002\u045c\u0434\u0002\u045a\u043f\u0002\u045a\u0446\u0002\u045a\u0432\u0003\u045c\u0436\u040a\u0003\u042b\u0442\u0402\u0005\u045c\u0448\u0408\u040b\u044c\u0002\u042d\u0435\u0002\u0452\u043f", (char) 2, decoded, count);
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
            if (buffer.substring(length - 1, length).equals("ь")) {
                buffer.delete(length - 1, length);
            } else if (buffer.substring(length - 2, length).equals(suffixes[69])) {
                buffer.delete(length - 1, length);
            } else if (buffer.substring(length - 1, length).equals("и")) {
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
            if (buffer.substring(length - 1, length).equals("а") ||
                    buffer.substring(length - 1, length).equals("е") ||
                    buffer.substring(length - 1, length).equals("и") ||
                    buffer.substring(length - 1, length).equals("й") ||
                    buffer.substring(length - 1, length).equals("о") ||
                    buffer.substring(length - 1, length).equals("у") ||
                    buffer.substring(length - 1, length).equals("ы") ||
                    buffer.substring(length - 1, length).equals("ь") ||
                    buffer.substring(length - 1, length).equals("я")) {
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
            if (buffer.substring(length - 1, length).equals("ю") || buffer.substring(length - 1, length).equals("л")) {
                buffer.delete(length - 1, length);
            }
        }
    }
}
