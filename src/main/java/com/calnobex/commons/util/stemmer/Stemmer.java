/*
 * Declares the word-stemmer contract: stem reduces a word and language reports a name. EMPTY is
 * one shared implementation that returns input unchanged and computes its language name once from
 * a packed string.
 */
package com.calnobex.commons.util.stemmer;

public interface Stemmer {

    public String stem(String string);

    public String language();

    public static final Stemmer EMPTY = new Stemmer() {

        // Final and set at construction, so the decode runs once for the shared instance.
        private final String languageName = decode("Q_\u0017s-WJ");

        // XORs each char with a mask picked by index modulo 7, so index 8 reuses the index-1 mask,
        // 49; the result is interned.
        private String decode(String encoded) {
            char[] chars = encoded.toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 36;
                        break;
                    case 1:
                        mask = 49;
                        break;
                    case 2:
                        mask = 124;
                        break;
                    case 3:
                        mask = 29;
                        break;
                    case 4:
                        mask = 66;
                        break;
                    case 5:
                        mask = 32;
                        break;
                    default:
                        mask = 36;
                        break;
                }
                chars[index] = (char) (chars[index] ^ mask);
                index++;
            } while (index < chars.length);
            return new String(chars).intern();
        }

        @Override
        public String stem(String string) {
            // Returns the same reference, so null passes through as null.
            return string;
        }

        @Override
        public String language() {
            return languageName;
        }
    };
}
