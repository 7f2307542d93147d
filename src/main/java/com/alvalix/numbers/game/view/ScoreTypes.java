/*
 * Units for showing large scores, listed from SIMPLE upward by factors named thousand, million and
 * so on. Each carries a case-sensitive display suffix, so "q" and "Q" or "t" and "T" mean
 * different units.
 */
package com.alvalix.numbers.game.view;

public enum ScoreTypes {
    SIMPLE(""),
    THOUSAND("k"),
    MILLION("M"),
    BILLION("B"),
    TRILLION("t"),
    QUADRILLION("q"),
    QUINTILLION("Q"),
    SEXTILLION("s"),
    SEPTILLION("S"),
    OCTILLION("O"),
    NONILLION("N"),
    DECILLION("D"),
    UNDECILLION("U"),
    DUODECILLION("d"),
    TREDECILLION("T"),
    QUATTUORDECELLION("qu"),
    QUINDECILLION("Qu"),
    SEXDECILLION("se"),
    SEPTENDECILLION("Se"),
    OCTODECILLION("Ok");

    private final String type;

    private ScoreTypes(String sign) {
        this.type = sign;

    }

    /**
     * Returns the suffix unchanged, which is empty for SIMPLE.
     */
    public final String getType() {
        return type;
    }
}
