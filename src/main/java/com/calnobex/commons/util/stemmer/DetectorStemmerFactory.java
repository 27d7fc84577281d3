package com.calnobex.commons.util.stemmer;

import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.i18n.LdLocale;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfile;
import com.optimaize.langdetect.profiles.LanguageProfileReader;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class DetectorStemmerFactory implements StemmerFactory {

    private static final DetectorStemmerFactory instance;
    private final Object lock = new Object();
    private volatile LanguageDetector detector;
    private static final String[] constants;

    public static DetectorStemmerFactory getInstance() {
        return instance;
    }

    private DetectorStemmerFactory() {
    }

    /**
     * Uses the detector to determine the language of the text and returns a matching stemmer,
     * or {@link Stemmer#EMPTY} if no stemmer fits the detected language.
     *
     * @param text text whose language is detected
     * @return a new Stemmer instance
     * @throws Exception if an error occurred while loading language profiles
     */
    @Override
    public Stemmer getStemmer(String text) throws Exception {
        String detected = detectLanguage(text);
        switch (detected.hashCode()) {
            case 3201:
                if (detected.equals(constants[0])) {
                    return new GermanStemmer();
                }
                break;
            case 3276:
                if (detected.equals(constants[2])) {
                    return new FrenchStemmer();
                }
                break;
            case 3246:
                if (detected.equals(constants[3])) {
                    return new SpanishStemmer();
                }
                break;
            case 3651:
                if (detected.equals(constants[9])) {
                    return new RussianStemmerAggressive();
                }
                break;
            case 3241:
                if (detected.equals(constants[1])) {
                    return new EnglishPorterStemmer();
                }
                break;
            default:
                break;
        }
        return Stemmer.EMPTY;
    }

    private String detectLanguage(String text) throws IOException {
        LanguageDetector detector = getDetector();
        try {
            return detector.detect(text)
                    .transform(LdLocale::getLanguage)
                    .or(constants[8]);
        } catch (Exception e) {
            e.printStackTrace();
            return constants[7];
        }
    }

    private LanguageDetector getDetector() throws IOException {
        if (detector == null) {
            synchronized (lock) {
                if (detector == null) {
                    LanguageProfileReader reader = new LanguageProfileReader();
                    List<LanguageProfile> profiles = reader.read(Arrays.asList(constants[4], constants[5], constants[11], constants[6], constants[10]));
                    detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                            .withProfiles(profiles)
                            .minimalConfidence(0.7)
                            .build();
                }
            }
        }
        return detector;
    }

    static {
        // Decodes the constant table from two encoded chunks of length-prefixed parts
        String[] decoded = new String[12];
        int[] key = {67, 121, 126, 93, 98, 2, 76};
        int count = 0;
        String chunk = "'\u001c\u0002&\u0017\u0002%\u000b\u0002&\n\u0002&\u0017\u0002'\u001c\u0002&\n\u00076\u0017\u00153\ru\"\u00076\u0017\u00153\ru\"";
        int chunkLength = chunk.length();
        char partLength = '\u0002';
        boolean lastChunk = false;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = chunk.substring(pos, pos + partLength).toCharArray();
            int k = 0;
            do {
                chars[k] ^= key[k % 7];
                k++;
            } while (k < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += partLength) < chunkLength) {
                partLength = chunk.charAt(pos);
                continue;
            }
            if (lastChunk) {
                break;
            }
            chunk = "1\u000c\u00021\u000c\u0002%\u000b";
            chunkLength = chunk.length();
            partLength = '\u0002';
            pos = -1;
            lastChunk = true;
        }
        constants = decoded;
        instance = new DetectorStemmerFactory();
    }
}
