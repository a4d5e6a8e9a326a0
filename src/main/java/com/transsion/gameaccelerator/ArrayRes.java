/*
 * Static int fields giving code named access to two array resource ids.
 */
package com.transsion.gameaccelerator;

/**
 * Array resource ids; they must match the generated resource table of the build they ship with.
 */
public abstract class ArrayRes {
    public static int accelerateQnaAnswers = 2130903040;
    public static int accelerateQnaTitles = 2130903043;
}
