/*
 * A French snowball stemmer, reporting language "fr".
 */
package com.calnobex.commons.util.stemmer;

import org.tartarus.snowball.ext.frenchStemmer;

public class FrenchStemmer extends SnowballStemmerAdapter {

    public FrenchStemmer() {
        super(new frenchStemmer(), "fr");
    }
}
