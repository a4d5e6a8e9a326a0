/*
 * Holds integer ids under names, most of them letter placeholders and five of them accelerate
 * names. The fields are static but not final, so they are not compile-time constants. They cannot
 * serve as switch case labels, and a write to any one changes the id that every later reader gets.
 */
package com.transsion.gameaccelerator;

public abstract class IdRes {
    public static int idA = 2131296363;
    public static int idA0 = 2131297259;
    public static int idB = 2131296379;
    public static int idB0 = 2131297260;
    public static int idC = 2131296385;
    public static int idC0 = 2131297261;
    public static int idCapA = 2131296641;
    public static int idCapB = 2131296651;
    public static int idCapC = 2131296667;
    public static int idCapD = 2131296669;
    public static int idCapE = 2131296672;
    public static int idCapF = 2131296676;
    public static int idCapG = 2131296679;
    public static int idCapH = 2131296739;
    public static int idCapI = 2131297001;
    public static int idCapJ = 2131297002;
    public static int idCapK = 2131297004;
    public static int idCapL = 2131297005;
    public static int accelerateTabs = 2131297089;
    public static int idCapN = 2131297237;
    public static int idCapO = 2131297238;
    public static int idCapP = 2131297240;
    public static int idCapQ = 2131297241;
    public static int idCapR = 2131297242;
    public static int idCapS = 2131297246;
    public static int idCapT = 2131297250;
    public static int idCapU = 2131297251;
    public static int idCapV = 2131297253;
    public static int idCapW = 2131297255;
    public static int idCapX = 2131297256;
    public static int idCapY = 2131297257;
    public static int idCapZ = 2131297258;
    public static int idD = 2131296386;
    public static int idD0 = 2131297262;
    public static int idE = 2131296387;
    public static int idE0 = 2131297263;
    public static int idF = 2131296389;
    public static int idF0 = 2131297264;
    public static int idG = 2131296390;
    public static int idG0 = 2131297265;
    public static int idH = 2131296391;
    public static int idH0 = 2131297266;
    public static int accelerateClose = 2131296392;
    public static int idI0 = 2131297267;
    public static int idJ = 2131296393;
    public static int idJ0 = 2131297268;
    public static int idK = 2131296396;
    public static int idK0 = 2131297269;
    public static int idL = 2131296400;
    public static int idL0 = 2131297270;
    public static int accelerateWelcomeClaim = 2131296401;
    public static int idM0 = 2131297272;
    public static int idN = 2131296443;
    public static int idN0 = 2131297273;
    public static int idO = 2131296444;
    public static int idO0 = 2131297274;
    public static int idP = 2131296445;
    public static int idP0 = 2131297275;
    public static int idQ = 2131296446;
    public static int idQ0 = 2131297276;
    public static int idR = 2131296447;
    public static int idR0 = 2131297277;
    public static int idS = 2131296448;
    public static int idS0 = 2131297279;
    public static int idT = 2131296449;
    public static int idT0 = 2131297280;
    public static int idU = 2131296450;
    public static int idU0 = 2131297281;
    public static int idV = 2131296538;
    public static int idV0 = 2131297282;
    public static int idW = 2131296558;
    public static int accelerateWelcomeText = 2131297283;
    public static int idX = 2131296559;
    public static int idX0 = 2131297284;
    public static int idY = 2131296638;
    public static int idY0 = 2131297285;
    public static int idZ = 2131296639;
    public static int acceleratePager = 2131297308;
}
