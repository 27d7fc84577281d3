/*
 * Chooses a Stemmer from given text; callers must handle any checked exception.
 */
package com.calnobex.commons.util.stemmer;

public interface StemmerFactory {

    public Stemmer getStemmer(String text) throws Exception;
}
