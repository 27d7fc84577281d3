package com.calnobex.commons.util.stemmer;

public interface StemmerFactory {

    public Stemmer getStemmer(String string) throws Exception;
}
