package com.alvalix.numbers.game.view

/**
 * The number on one bubble: a power of two and its magnitude. Equal values and types are equal
 * scores, which is what chains and ScoreRules.getScores().indexOf compare.
 */
data class Score(val value: ScoreValues, val type: ScoreTypes)
