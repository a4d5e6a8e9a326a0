package com.transsion.gameaccelerator;

/**
 * String resource ids. Each value must match the generated resource table; a stale number resolves
 * to another string or throws when looked up. The letter names are placeholders that say nothing about
 * the text, so check the usage site before reusing one, and regenerate rather than hand-edit the
 * numbers.
 */
public abstract class StringRes {
    public static int stringA = 2131755036;
    public static int stringB = 2131755037;
    public static int stringC = 2131755038;
    public static int stringCapA = 2131755732;
    public static int stringCapB = 2131755746;
    public static int stringCapC = 2131755761;
    public static int stringCapD = 2131755771;
    public static int accelerateWelcomeDays = 2131755774;
    public static int stringCapF = 2131755776;
    public static int stringCapG = 2131755780;
    public static int stringD = 2131755043;
    public static int stringE = 2131755044;
    public static int stringF = 2131755056;
    public static int stringG = 2131755057;
    public static int accelerateTabBoost = 2131755188;
    public static int accelerateTrialClaimed = 2131755264;
    public static int accelerateTrialFailed = 2131755324;
    public static int stringK = 2131755484;
    public static int stringL = 2131755485;
    public static int stringM = 2131755499;
    public static int stringN = 2131755507;
    public static int stringO = 2131755510;
    public static int stringP = 2131755637;
    public static int stringQ = 2131755649;
    public static int stringR = 2131755650;
    public static int accelerateTabVip = 2131755659;
    public static int stringT = 2131755660;
    public static int stringU = 2131755662;
    public static int stringV = 2131755676;
    public static int accelerateTabQna = 2131755677;
    public static int stringX = 2131755705;
    public static int stringY = 2131755707;
    public static int stringZ = 2131755730;
}
