package com.transsion.gameaccelerator;

/**
 * Style resource ids; they must match the generated resource table of the build they ship with.
 */
public abstract class StyleRes {
    public static int accelerateQnaAnswers = 2130903040;
    public static int accelerateQnaTitles = 2130903043;
}
