package app.gamepad.ui;

// Resource id constants, named after their values
public abstract class ResourceIds
{
    /**
     * Each suffix is the value in hex, e.g. 0x7f080079 = 2131230841. A changed value needs a
     * matching rename, or the name misleads.
     */
    public final static int resId7f080079 = 2131230841;
    public final static int resId7f080083 = 2131230851;
    public final static int resId7f080084 = 2131230852;
    public final static int resId7f080085 = 2131230853;
    public final static int resId7f080086 = 2131230854;
    public final static int resId7f080087 = 2131230855;
    public final static int resId7f080088 = 2131230856;
    public final static int resId7f080089 = 2131230857;
    public final static int resId7f08008a = 2131230858;
    public final static int resId7f08008b = 2131230859;
    public final static int resId7f08008c = 2131230860;
    public final static int resId7f08008d = 2131230861;
    public final static int resId7f08008e = 2131230862;
    public final static int resId7f08008f = 2131230863;
    public final static int resId7f080090 = 2131230864;
    public final static int resId7f080091 = 2131230865;
    public final static int resId7f080092 = 2131230866;
    public final static int resId7f080093 = 2131230867;
    public final static int resId7f080094 = 2131230868;
    /**
     * The values skip here (0x7f080094 to 0x7f080098), so an id cannot be found by adding one to
     * its neighbour.
     */
    public final static int resId7f080098 = 2131230872;
    public final static int resId7f080099 = 2131230873;
    public final static int resId7f08009a = 2131230874;
    public final static int resId7f08009b = 2131230875;
    public final static int resId7f0800b9 = 2131230905;
    public final static int resId7f0800bb = 2131230907;
    public final static int resId7f0800bd = 2131230909;
    public final static int resId7f0800c0 = 2131230912;
    public final static int resId7f0800c1 = 2131230913;
    public final static int resId7f0800c4 = 2131230916;
    public final static int resId7f0800cf = 2131230927;
    public final static int resId7f0800d1 = 2131230929;
    public final static int resId7f0800d3 = 2131230931;
    public final static int resId7f0800d6 = 2131230934;
    public final static int resId7f0800dc = 2131230940;
    public final static int resId7f0800fb = 2131230971;
    public final static int resId7f080105 = 2131230981;
    public final static int resId7f080106 = 2131230982;
    public final static int resId7f080107 = 2131230983;
    public final static int resId7f080108 = 2131230984;
    public final static int resId7f08010d = 2131230989;
    public final static int resId7f080112 = 2131230994;
    public final static int resId7f08011f = 2131231007;
    public final static int resId7f080127 = 2131231015;
    /**
     * Another jump, from 0x7f080127 to 0x7f080154; only values listed here are defined.
     */
    public final static int resId7f080154 = 2131231060;
    public final static int resId7f080155 = 2131231061;
    public final static int resId7f080156 = 2131231062;
    public final static int resId7f080157 = 2131231063;
    public final static int resId7f080158 = 2131231064;
    public final static int resId7f080159 = 2131231065;
    public final static int resId7f08015a = 2131231066;
    public final static int resId7f08015b = 2131231067;
    public final static int resId7f08015c = 2131231068;
    public final static int resId7f08015d = 2131231069;
    public final static int resId7f08015e = 2131231070;
    public final static int resId7f08015f = 2131231071;
    public final static int resId7f08017a = 2131231098;
    public final static int resId7f08017b = 2131231099;
    public final static int resId7f08017c = 2131231100;
    public final static int resId7f0801bf = 2131231167;
    public final static int resId7f0801c0 = 2131231168;
    public final static int resId7f0801c1 = 2131231169;
    public final static int resId7f0801c2 = 2131231170;
    /**
     * As above, 0x7f0801d0 = 2131231184; name and value must change together.
     */
    public final static int resId7f0801d0 = 2131231184;
    public final static int resId7f0801d1 = 2131231185;
    public final static int resId7f0801d2 = 2131231186;
    public final static int resId7f0801d3 = 2131231187;
    public final static int resId7f0801d4 = 2131231188;
    public final static int resId7f0801d5 = 2131231189;
    public final static int resId7f0801d6 = 2131231190;
    public final static int resId7f0801d7 = 2131231191;
    public final static int resId7f0801d8 = 2131231192;
    public final static int resId7f0801d9 = 2131231193;
    public final static int resId7f0801da = 2131231194;
    public final static int resId7f0801db = 2131231195;
    public final static int resId7f0801dc = 2131231196;
    public final static int resId7f0801dd = 2131231197;
    public final static int resId7f0801e1 = 2131231201;
    public final static int resId7f0801e2 = 2131231202;
    public final static int resId7f0801e3 = 2131231203;
    public final static int resId7f0801e4 = 2131231204;
    public final static int resId7f0801e6 = 2131231206;
    public final static int resId7f0801eb = 2131231211;
    public final static int resId7f0801ec = 2131231212;
    public final static int resId7f0801ed = 2131231213;
    public final static int resId7f0801ee = 2131231214;
    public final static int resId7f0801f3 = 2131231219;
    public final static int resId7f0801f4 = 2131231220;
    public final static int resId7f0801f5 = 2131231221;
    public final static int resId7f0801f6 = 2131231222;
    public final static int resId7f0801fb = 2131231227;
    public final static int resId7f0801fc = 2131231228;
    public final static int resId7f0801fd = 2131231229;
    public final static int resId7f0801fe = 2131231230;
    public final static int resId7f080207 = 2131231239;
    public final static int resId7f080208 = 2131231240;
    public final static int resId7f08020c = 2131231244;
    public final static int resId7f08020d = 2131231245;
    public final static int resId7f080214 = 2131231252;
    public final static int resId7f080215 = 2131231253;
    public final static int resId7f080226 = 2131231270;
    public final static int resId7f080227 = 2131231271;
    public final static int resId7f08022e = 2131231278;
    public final static int resId7f08022f = 2131231279;
    public final static int resId7f08024b = 2131231307;
    public final static int resId7f08024c = 2131231308;
    public final static int resId7f080253 = 2131231315;
    public final static int resId7f080254 = 2131231316;
    public final static int resId7f080262 = 2131231330;
    public final static int resId7f08026c = 2131231340;
    public final static int resId7f08026d = 2131231341;
    public final static int resId7f08026e = 2131231342;
    public final static int resId7f08026f = 2131231343;
    public final static int resId7f080270 = 2131231344;
    public final static int resId7f080279 = 2131231353;
    public final static int resId7f08027a = 2131231354;
    public final static int resId7f08027b = 2131231355;
    public final static int resId7f08027c = 2131231356;
    public final static int resId7f08027d = 2131231357;
    public final static int resId7f08027e = 2131231358;
    public final static int resId7f08027f = 2131231359;
    public final static int resId7f080280 = 2131231360;
}
