/*
 * Holds a table of integer ids that other code reads by name. Most fields are blank finals set
 * from literals in a single static initializer; the last ten alias entries of the generated R.id
 * class. Nothing is computed or changed after class initialization, and the class has no methods.
 * The literal table is grouped into families per letter, uppercase A to Z then lowercase a to z,
 * each with a base field and numbered variants.
 */
package com.synevik.library;

/**
 * Holds only static state and is final, so it cannot be extended. Callers read fields directly,
 * for example ViewIds.resIdA. The first such read triggers class initialization and so runs the
 * static block.
 */
public final class ViewIds {

    /**
     * Public blank final: any class can read it, but none can reassign it. The compiler requires
     * exactly one assignment in the static block below, so a new field here needs a matching line
     * there, and a removed field needs its line deleted there too.
     */
    public static final int resIdA;
    public static final int resIdA0;
    public static final int resIdA1;
    public static final int resIdA2;

    public static final int resIdB;
    public static final int resIdB0;
    public static final int resIdB1;
    public static final int resIdB2;

    /**
     * C is the last uppercase family with a suffix-2 member; only A, B and C have four members.
     */
    public static final int resIdC;
    public static final int resIdC0;
    public static final int resIdC1;
    public static final int resIdC2;

    /**
     * From D through Z, each uppercase family has exactly three members (base, 0 and 1), so there
     * is no resIdD2 to read.
     */
    public static final int resIdD;
    public static final int resIdD0;
    public static final int resIdD1;

    public static final int resIdE;
    public static final int resIdE0;
    public static final int resIdE1;

    public static final int resIdF;
    public static final int resIdF0;
    public static final int resIdF1;

    public static final int resIdG;
    public static final int resIdG0;
    public static final int resIdG1;

    public static final int resIdH;
    public static final int resIdH0;
    public static final int resIdH1;

    public static final int resIdI;
    public static final int resIdI0;
    public static final int resIdI1;

    public static final int resIdJ;
    public static final int resIdJ0;
    public static final int resIdJ1;

    public static final int resIdK;
    public static final int resIdK0;
    public static final int resIdK1;

    public static final int resIdL;
    public static final int resIdL0;
    public static final int resIdL1;

    public static final int resIdM;
    public static final int resIdM0;
    public static final int resIdM1;

    public static final int resIdN;
    public static final int resIdN0;
    public static final int resIdN1;

    public static final int resIdO;
    public static final int resIdO0;
    public static final int resIdO1;

    public static final int resIdP;
    public static final int resIdP0;
    public static final int resIdP1;

    public static final int resIdQ;
    public static final int resIdQ0;
    public static final int resIdQ1;

    public static final int resIdR;
    public static final int resIdR0;
    public static final int resIdR1;

    public static final int resIdS;
    public static final int resIdS0;
    public static final int resIdS1;

    public static final int resIdT;
    public static final int resIdT0;
    public static final int resIdT1;

    public static final int resIdU;
    public static final int resIdU0;
    public static final int resIdU1;

    public static final int resIdV;
    public static final int resIdV0;
    public static final int resIdV1;

    public static final int resIdW;
    public static final int resIdW0;
    public static final int resIdW1;

    public static final int resIdX;
    public static final int resIdX0;
    public static final int resIdX1;

    public static final int resIdY;
    public static final int resIdY0;
    public static final int resIdY1;

    /**
     * Z ends the uppercase families; all twenty-six lowercase families that follow have four
     * members, from base through suffix 2.
     */
    public static final int resIdZ;
    public static final int resIdZ0;
    public static final int resIdZ1;

    /**
     * Lowercase names carry the Lower infix, so resIdLowerA and resIdA are separate fields holding
     * different values.
     */
    public static final int resIdLowerA;
    public static final int resIdLowerA0;
    public static final int resIdLowerA1;
    public static final int resIdLowerA2;

    public static final int resIdLowerB;
    public static final int resIdLowerB0;
    public static final int resIdLowerB1;
    public static final int resIdLowerB2;

    public static final int resIdLowerC;
    public static final int resIdLowerC0;
    public static final int resIdLowerC1;
    public static final int resIdLowerC2;

    public static final int resIdLowerD;
    public static final int resIdLowerD0;
    public static final int resIdLowerD1;
    public static final int resIdLowerD2;

    public static final int resIdLowerE;
    public static final int resIdLowerE0;
    public static final int resIdLowerE1;
    public static final int resIdLowerE2;

    public static final int resIdLowerF;
    public static final int resIdLowerF0;
    public static final int resIdLowerF1;
    public static final int resIdLowerF2;

    public static final int resIdLowerG;
    public static final int resIdLowerG0;
    public static final int resIdLowerG1;
    public static final int resIdLowerG2;

    public static final int resIdLowerH;
    public static final int resIdLowerH0;
    public static final int resIdLowerH1;
    public static final int resIdLowerH2;

    public static final int resIdLowerI;
    public static final int resIdLowerI0;
    public static final int resIdLowerI1;
    public static final int resIdLowerI2;

    public static final int resIdLowerJ;
    public static final int resIdLowerJ0;
    public static final int resIdLowerJ1;
    public static final int resIdLowerJ2;

    public static final int resIdLowerK;
    public static final int resIdLowerK0;
    public static final int resIdLowerK1;
    public static final int resIdLowerK2;

    public static final int resIdLowerL;
    public static final int resIdLowerL0;
    public static final int resIdLowerL1;
    public static final int resIdLowerL2;

    public static final int resIdLowerM;
    public static final int resIdLowerM0;
    public static final int resIdLowerM1;
    public static final int resIdLowerM2;

    public static final int resIdLowerN;
    public static final int resIdLowerN0;
    public static final int resIdLowerN1;
    public static final int resIdLowerN2;

    public static final int resIdLowerO;
    public static final int resIdLowerO0;
    public static final int resIdLowerO1;
    public static final int resIdLowerO2;

    public static final int resIdLowerP;
    public static final int resIdLowerP0;
    public static final int resIdLowerP1;
    public static final int resIdLowerP2;

    public static final int resIdLowerQ;
    public static final int resIdLowerQ0;
    public static final int resIdLowerQ1;
    public static final int resIdLowerQ2;

    public static final int resIdLowerR;
    public static final int resIdLowerR0;
    public static final int resIdLowerR1;
    public static final int resIdLowerR2;

    public static final int resIdLowerS;
    public static final int resIdLowerS0;
    public static final int resIdLowerS1;
    public static final int resIdLowerS2;

    public static final int resIdLowerT;
    public static final int resIdLowerT0;
    public static final int resIdLowerT1;
    public static final int resIdLowerT2;

    public static final int resIdLowerU;
    public static final int resIdLowerU0;
    public static final int resIdLowerU1;
    public static final int resIdLowerU2;

    public static final int resIdLowerV;
    public static final int resIdLowerV0;
    public static final int resIdLowerV1;
    public static final int resIdLowerV2;

    public static final int resIdLowerW;
    public static final int resIdLowerW0;
    public static final int resIdLowerW1;
    public static final int resIdLowerW2;

    public static final int resIdLowerX;
    public static final int resIdLowerX0;
    public static final int resIdLowerX1;
    public static final int resIdLowerX2;

    public static final int resIdLowerY;
    public static final int resIdLowerY0;
    public static final int resIdLowerY1;
    public static final int resIdLowerY2;

    public static final int resIdLowerZ;
    public static final int resIdLowerZ0;
    public static final int resIdLowerZ1;
    public static final int resIdLowerZ2;

    static {
        {
            // These are assigned in a static initializer rather than at declaration, so none is a
            // compile-time constant. Readers get the value at run time instead of an inlined copy,
            // and the fields cannot serve as switch case labels. The surrounding extra braces form
            // a plain block that adds no scope, since it declares no locals.
            resIdA = 2131427538;
            resIdA0 = 2131427922;
            resIdA1 = 2131428254;
            resIdA2 = 2131428847;

            resIdB = 2131427540;
            resIdB0 = 2131427923;
            resIdB1 = 2131428292;
            resIdB2 = 2131428867;

            resIdC = 2131427550;
            resIdC0 = 2131427924;
            resIdC1 = 2131428293;
            resIdC2 = 2131428871;

            resIdD = 2131427551;
            resIdD0 = 2131427925;
            resIdD1 = 2131428296;

            resIdE = 2131427553;
            resIdE0 = 2131427926;
            resIdE1 = 2131428297;

            resIdF = 2131427562;
            resIdF0 = 2131427927;
            resIdF1 = 2131428298;

            resIdG = 2131427563;
            resIdG0 = 2131427928;
            resIdG1 = 2131428299;

            resIdH = 2131427564;
            resIdH0 = 2131427930;
            resIdH1 = 2131428300;

            resIdI = 2131427565;
            resIdI0 = 2131427931;
            resIdI1 = 2131428329;

            resIdJ = 2131427568;
            resIdJ0 = 2131427932;
            resIdJ1 = 2131428332;

            resIdK = 2131427592;
            resIdK0 = 2131427944;
            resIdK1 = 2131428344;

            resIdL = 2131427625;
            resIdL0 = 2131427945;
            resIdL1 = 2131428345;

            resIdM = 2131427683;
            resIdM0 = 2131427947;
            resIdM1 = 2131428346;

            resIdN = 2131427685;
            resIdN0 = 2131427948;
            resIdN1 = 2131428347;

            resIdO = 2131427686;
            resIdO0 = 2131427949;
            resIdO1 = 2131428348;

            resIdP = 2131427690;
            resIdP0 = 2131427951;
            resIdP1 = 2131428351;

            resIdQ = 2131427699;
            resIdQ0 = 2131427953;
            resIdQ1 = 2131428360;

            resIdR = 2131427700;
            resIdR0 = 2131427954;
            resIdR1 = 2131428361;

            resIdS = 2131427701;
            resIdS0 = 2131427955;
            resIdS1 = 2131428367;

            resIdT = 2131427705;
            resIdT0 = 2131427956;
            resIdT1 = 2131428368;

            resIdU = 2131427709;
            resIdU0 = 2131427958;
            resIdU1 = 2131428371;

            resIdV = 2131427713;
            resIdV0 = 2131427959;
            resIdV1 = 2131428374;

            resIdW = 2131427728;
            resIdW0 = 2131427961;
            resIdW1 = 2131428400;

            resIdX = 2131427736;
            resIdX0 = 2131427962;
            resIdX1 = 2131428408;

            resIdY = 2131427737;
            resIdY0 = 2131427965;
            resIdY1 = 2131428410;

            resIdZ = 2131427749;
            resIdZ0 = 2131427966;
            resIdZ1 = 2131428413;

            // The literals reference nothing in R, so a regenerated R class leaves them exactly as
            // written. Whether they agree with current resource ids has to be checked by hand
            // whenever resources change.
            resIdLowerA = 2131427391;
            resIdLowerA0 = 2131427814;
            resIdLowerA1 = 2131427969;
            resIdLowerA2 = 2131428425;

            resIdLowerB = 2131427392;
            resIdLowerB0 = 2131427836;
            resIdLowerB1 = 2131427970;
            resIdLowerB2 = 2131428426;

            resIdLowerC = 2131427400;
            resIdLowerC0 = 2131427837;
            resIdLowerC1 = 2131427971;
            resIdLowerC2 = 2131428437;

            resIdLowerD = 2131427404;
            resIdLowerD0 = 2131427839;
            resIdLowerD1 = 2131427978;
            resIdLowerD2 = 2131428458;

            resIdLowerE = 2131427411;
            resIdLowerE0 = 2131427850;
            resIdLowerE1 = 2131427979;
            resIdLowerE2 = 2131428496;

            resIdLowerF = 2131427412;
            resIdLowerF0 = 2131427851;
            resIdLowerF1 = 2131427982;
            resIdLowerF2 = 2131428505;

            resIdLowerG = 2131427413;
            resIdLowerG0 = 2131427852;
            resIdLowerG1 = 2131427984;
            resIdLowerG2 = 2131428509;

            resIdLowerH = 2131427426;
            resIdLowerH0 = 2131427853;
            resIdLowerH1 = 2131427988;
            resIdLowerH2 = 2131428514;

            resIdLowerI = 2131427427;
            resIdLowerI0 = 2131427854;
            resIdLowerI1 = 2131428055;
            resIdLowerI2 = 2131428534;

            resIdLowerJ = 2131427454;
            resIdLowerJ0 = 2131427877;
            resIdLowerJ1 = 2131428058;
            resIdLowerJ2 = 2131428723;

            resIdLowerK = 2131427455;
            resIdLowerK0 = 2131427878;
            resIdLowerK1 = 2131428078;
            resIdLowerK2 = 2131428727;

            resIdLowerL = 2131427456;
            resIdLowerL0 = 2131427879;
            resIdLowerL1 = 2131428082;
            resIdLowerL2 = 2131428730;

            resIdLowerM = 2131427457;
            resIdLowerM0 = 2131427880;
            resIdLowerM1 = 2131428085;
            resIdLowerM2 = 2131428734;

            resIdLowerN = 2131427458;
            resIdLowerN0 = 2131427882;
            resIdLowerN1 = 2131428086;
            resIdLowerN2 = 2131428736;

            resIdLowerO = 2131427470;
            resIdLowerO0 = 2131427883;
            resIdLowerO1 = 2131428130;
            resIdLowerO2 = 2131428739;

            resIdLowerP = 2131427471;
            resIdLowerP0 = 2131427896;
            resIdLowerP1 = 2131428167;
            resIdLowerP2 = 2131428740;

            resIdLowerQ = 2131427479;
            resIdLowerQ0 = 2131427911;
            resIdLowerQ1 = 2131428168;
            resIdLowerQ2 = 2131428741;

            resIdLowerR = 2131427505;
            resIdLowerR0 = 2131427912;
            resIdLowerR1 = 2131428170;
            resIdLowerR2 = 2131428742;

            resIdLowerS = 2131427506;
            resIdLowerS0 = 2131427913;
            resIdLowerS1 = 2131428171;
            resIdLowerS2 = 2131428743;

            resIdLowerT = 2131427507;
            resIdLowerT0 = 2131427914;
            resIdLowerT1 = 2131428172;
            resIdLowerT2 = 2131428744;

            resIdLowerU = 2131427513;
            resIdLowerU0 = 2131427915;
            resIdLowerU1 = 2131428173;
            resIdLowerU2 = 2131428759;

            resIdLowerV = 2131427514;
            resIdLowerV0 = 2131427916;
            resIdLowerV1 = 2131428174;
            resIdLowerV2 = 2131428778;

            resIdLowerW = 2131427515;
            resIdLowerW0 = 2131427917;
            resIdLowerW1 = 2131428180;
            resIdLowerW2 = 2131428780;

            resIdLowerX = 2131427516;
            resIdLowerX0 = 2131427919;
            resIdLowerX1 = 2131428214;
            resIdLowerX2 = 2131428797;

            resIdLowerY = 2131427520;
            resIdLowerY0 = 2131427920;
            resIdLowerY1 = 2131428216;
            resIdLowerY2 = 2131428799;

            // The assignments follow the declaration order letter by letter, so comparing the two
            // lists side by side shows a missing or doubled field at once.
            resIdLowerZ = 2131427530;
            resIdLowerZ0 = 2131427921;
            resIdLowerZ1 = 2131428233;
            // Static initializers run in textual order, so this block finishes before the R.id
            // aliases below are assigned. Neither side reads the other, so that order has no
            // effect on any value.
            resIdLowerZ2 = 2131428843;
        }
    }

    /** Ids the hand-written bindings of the knowledge base and its widgets look up. */
    public static final int fragmentContainer = R.id.childFragmentContainer;
    /**
     * Unlike the literal table, these read R.id during class initialization. A renamed or removed
     * id therefore fails the build here instead of leaving a stale number.
     */
    public static final int brandingView = R.id.brandingView;
    public static final int toolbarView = R.id.toolbarView;
    /**
     * This and most aliases keep their resource's own name, whereas fragmentContainer maps to
     * childFragmentContainer under a different name.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int backImage = R.id.backImage;
    public static final int closeImage = R.id.closeImage;
    public static final int progressBar = R.id.progressBar;
    public static final int contentContainer = R.id.contentContainer;

    /** Ids the chat list's holders and the knowledge base search header look up. */
    public static final int loadingIndicator = R.id.loadingIndicator;
    /**
     * Keeps the underscore spelling of its resource name, unlike the camelCase fields around it.
     */
    public static final int header_title = R.id.header_title;
}
