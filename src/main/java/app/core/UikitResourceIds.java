/*
 * Holds int resource identifiers as static fields. Two come from the generated R.id class, and the
 * rest are set to fixed literals in the static initializer. The class is abstract and has no
 * instance members, so it is used only through its static fields.
 */
package app.core;

import com.garvivan.mwcapp.R;

// Resource identifiers, each named after the value it holds.
public abstract class UikitResourceIds {
   /**
    * The root and the fragment container of the UIKit's activity layout (activity_main).
    */
   public static final int rootLayout = R.id.sb_root;
   /**
    * Values taken from R.id follow whatever ids the build assigns to those resources.
    */
   public static final int fragmentContainer = R.id.sb_fragment_container;

   /**
    * These fields are blank finals assigned in the static block, so under Java's rules they are
    * not compile-time constants. Other classes read them at run time, the values are not inlined
    * into callers, and they cannot be used as switch case labels.
    */
   public static final int RES_7F0D018C;
   public static final int RES_7F0D01C1;
   public static final int RES_7F0D018D;
   public static final int RES_7F0D01C2;
   public static final int RES_7F0D018E;
   public static final int RES_7F0D01C3;
   public static final int RES_7F0D018F;
   public static final int RES_7F0D01C4;
   public static final int RES_7F0D0190;
   public static final int RES_7F0D01C5;
   public static final int RES_7F0D0191;
   public static final int RES_7F0D01C6;
   public static final int RES_7F0D0192;
   public static final int RES_7F0D01C8;
   public static final int RES_7F0D0193;
   public static final int RES_7F0D01C9;
   public static final int RES_7F0D0194;
   public static final int RES_7F0D01CA;
   public static final int RES_7F0D0195;
   public static final int RES_7F0D01CB;
   public static final int RES_7F0D0196;
   public static final int RES_7F0D01CC;
   public static final int RES_7F0D0197;
   public static final int RES_7F0D01CD;
   public static final int RES_7F0D0198;
   public static final int RES_7F0D01CE;
   public static final int RES_7F0D0199;
   public static final int RES_7F0D01CF;
   public static final int RES_7F0D019A;
   public static final int RES_7F0D01D0;
   public static final int RES_7F0D019B;
   public static final int RES_7F0D01D1;
   public static final int RES_7F0D019C;
   public static final int RES_7F0D01D2;
   public static final int RES_7F0D019D;
   public static final int RES_7F0D01D3;
   public static final int RES_7F0D019E;
   public static final int RES_7F0D01D4;
   public static final int RES_7F0D019F;
   public static final int RES_7F0D01D5;
   public static final int RES_7F0D01A0;
   public static final int RES_7F0D01D6;
   public static final int RES_7F0D01A1;
   public static final int RES_7F0D01D7;
   public static final int RES_7F0D01A2;
   public static final int RES_7F0D01D8;
   public static final int RES_7F0D01A3;
   public static final int RES_7F0D01D9;
   public static final int RES_7F0D01A4;
   public static final int RES_7F0D01DA;
   public static final int RES_7F0D01A5;
   public static final int RES_7F0D01DB;
   public static final int RES_7F0D0171;
   public static final int RES_7F0D01A6;
   public static final int RES_7F0D01DD;
   public static final int RES_7F0D0172;
   public static final int RES_7F0D01A7;
   public static final int RES_7F0D01DE;
   public static final int RES_7F0D0173;
   public static final int RES_7F0D01A9;
   public static final int RES_7F0D01DF;
   public static final int RES_7F0D0174;
   public static final int RES_7F0D01AA;
   public static final int RES_7F0D01E0;
   public static final int RES_7F0D0175;
   public static final int RES_7F0D01AB;
   public static final int RES_7F0D01E1;
   public static final int RES_7F0D0176;
   public static final int RES_7F0D01AC;
   public static final int RES_7F0D01E2;
   public static final int RES_7F0D0177;
   public static final int RES_7F0D01AD;
   public static final int RES_7F0D01E3;
   public static final int RES_7F0D0178;
   public static final int RES_7F0D01AE;
   public static final int RES_7F0D01E4;
   public static final int RES_7F0D0179;
   public static final int RES_7F0D01AF;
   public static final int RES_7F0D01E5;
   public static final int RES_7F0D017A;
   public static final int RES_7F0D01B0;
   public static final int RES_7F0D01E6;
   public static final int RES_7F0D017C;
   public static final int RES_7F0D01B1;
   public static final int RES_7F0D01E7;
   public static final int RES_7F0D017D;
   public static final int RES_7F0D01B2;
   public static final int RES_7F0D01E8;
   public static final int RES_7F0D017E;
   public static final int RES_7F0D01B3;
   public static final int RES_7F0D01E9;
   public static final int RES_7F0D017F;
   public static final int RES_7F0D01B4;
   public static final int RES_7F0D01EA;
   public static final int RES_7F0D0180;
   public static final int RES_7F0D01B5;
   public static final int RES_7F0D01EB;
   public static final int RES_7F0D0181;
   public static final int RES_7F0D01B6;
   public static final int RES_7F0D01EC;
   public static final int RES_7F0D0182;
   public static final int RES_7F0D01B7;
   public static final int RES_7F0D01ED;
   public static final int RES_7F0D0183;
   public static final int RES_7F0D01B8;
   public static final int RES_7F0D01EE;
   public static final int RES_7F0D0184;
   public static final int RES_7F0D01B9;
   public static final int RES_7F0D0185;
   public static final int RES_7F0D01BA;
   public static final int RES_7F0D0186;
   public static final int RES_7F0D01BB;
   public static final int RES_7F0D0187;
   public static final int RES_7F0D01BC;
   public static final int RES_7F0D0188;
   public static final int RES_7F0D01BD;
   public static final int RES_7F0D0189;
   public static final int RES_7F0D01BE;
   public static final int RES_7F0D018A;
   public static final int RES_7F0D01BF;
   public static final int RES_7F0D018B;
   public static final int RES_7F0D01C0;

   static {
      // Unlike the two R.id fields, these literals stay the same across builds. A changed value
      // needs its field renamed to match. The assignments follow the declaration order one for
      // one.
      RES_7F0D018C = 2131558796;
      RES_7F0D01C1 = 2131558849;
      RES_7F0D018D = 2131558797;
      RES_7F0D01C2 = 2131558850;
      RES_7F0D018E = 2131558798;
      RES_7F0D01C3 = 2131558851;
      RES_7F0D018F = 2131558799;
      RES_7F0D01C4 = 2131558852;
      RES_7F0D0190 = 2131558800;
      RES_7F0D01C5 = 2131558853;
      RES_7F0D0191 = 2131558801;
      RES_7F0D01C6 = 2131558854;
      RES_7F0D0192 = 2131558802;
      RES_7F0D01C8 = 2131558856;
      RES_7F0D0193 = 2131558803;
      RES_7F0D01C9 = 2131558857;
      RES_7F0D0194 = 2131558804;
      RES_7F0D01CA = 2131558858;
      RES_7F0D0195 = 2131558805;
      RES_7F0D01CB = 2131558859;
      RES_7F0D0196 = 2131558806;
      RES_7F0D01CC = 2131558860;
      RES_7F0D0197 = 2131558807;
      RES_7F0D01CD = 2131558861;
      RES_7F0D0198 = 2131558808;
      RES_7F0D01CE = 2131558862;
      RES_7F0D0199 = 2131558809;
      RES_7F0D01CF = 2131558863;
      RES_7F0D019A = 2131558810;
      RES_7F0D01D0 = 2131558864;
      RES_7F0D019B = 2131558811;
      RES_7F0D01D1 = 2131558865;
      RES_7F0D019C = 2131558812;
      RES_7F0D01D2 = 2131558866;
      RES_7F0D019D = 2131558813;
      RES_7F0D01D3 = 2131558867;
      RES_7F0D019E = 2131558814;
      RES_7F0D01D4 = 2131558868;
      RES_7F0D019F = 2131558815;
      RES_7F0D01D5 = 2131558869;
      RES_7F0D01A0 = 2131558816;
      RES_7F0D01D6 = 2131558870;
      RES_7F0D01A1 = 2131558817;
      RES_7F0D01D7 = 2131558871;
      RES_7F0D01A2 = 2131558818;
      RES_7F0D01D8 = 2131558872;
      RES_7F0D01A3 = 2131558819;
      RES_7F0D01D9 = 2131558873;
      RES_7F0D01A4 = 2131558820;
      RES_7F0D01DA = 2131558874;
      RES_7F0D01A5 = 2131558821;
      RES_7F0D01DB = 2131558875;
      RES_7F0D0171 = 2131558769;
      RES_7F0D01A6 = 2131558822;
      RES_7F0D01DD = 2131558877;
      RES_7F0D0172 = 2131558770;
      RES_7F0D01A7 = 2131558823;
      RES_7F0D01DE = 2131558878;
      RES_7F0D0173 = 2131558771;
      RES_7F0D01A9 = 2131558825;
      RES_7F0D01DF = 2131558879;
      RES_7F0D0174 = 2131558772;
      RES_7F0D01AA = 2131558826;
      RES_7F0D01E0 = 2131558880;
      RES_7F0D0175 = 2131558773;
      RES_7F0D01AB = 2131558827;
      RES_7F0D01E1 = 2131558881;
      RES_7F0D0176 = 2131558774;
      RES_7F0D01AC = 2131558828;
      RES_7F0D01E2 = 2131558882;
      RES_7F0D0177 = 2131558775;
      RES_7F0D01AD = 2131558829;
      RES_7F0D01E3 = 2131558883;
      RES_7F0D0178 = 2131558776;
      RES_7F0D01AE = 2131558830;
      RES_7F0D01E4 = 2131558884;
      RES_7F0D0179 = 2131558777;
      RES_7F0D01AF = 2131558831;
      RES_7F0D01E5 = 2131558885;
      RES_7F0D017A = 2131558778;
      RES_7F0D01B0 = 2131558832;
      RES_7F0D01E6 = 2131558886;
      RES_7F0D017C = 2131558780;
      RES_7F0D01B1 = 2131558833;
      RES_7F0D01E7 = 2131558887;
      RES_7F0D017D = 2131558781;
      RES_7F0D01B2 = 2131558834;
      RES_7F0D01E8 = 2131558888;
      RES_7F0D017E = 2131558782;
      RES_7F0D01B3 = 2131558835;
      RES_7F0D01E9 = 2131558889;
      RES_7F0D017F = 2131558783;
      RES_7F0D01B4 = 2131558836;
      RES_7F0D01EA = 2131558890;
      RES_7F0D0180 = 2131558784;
      RES_7F0D01B5 = 2131558837;
      RES_7F0D01EB = 2131558891;
      RES_7F0D0181 = 2131558785;
      RES_7F0D01B6 = 2131558838;
      RES_7F0D01EC = 2131558892;
      RES_7F0D0182 = 2131558786;
      RES_7F0D01B7 = 2131558839;
      RES_7F0D01ED = 2131558893;
      RES_7F0D0183 = 2131558787;
      RES_7F0D01B8 = 2131558840;
      RES_7F0D01EE = 2131558894;
      RES_7F0D0184 = 2131558788;
      RES_7F0D01B9 = 2131558841;
      RES_7F0D0185 = 2131558789;
      RES_7F0D01BA = 2131558842;
      RES_7F0D0186 = 2131558790;
      RES_7F0D01BB = 2131558843;
      RES_7F0D0187 = 2131558791;
      RES_7F0D01BC = 2131558844;
      RES_7F0D0188 = 2131558792;
      RES_7F0D01BD = 2131558845;
      RES_7F0D0189 = 2131558793;
      RES_7F0D01BE = 2131558846;
      RES_7F0D018A = 2131558794;
      RES_7F0D01BF = 2131558847;
      RES_7F0D018B = 2131558795;
      RES_7F0D01C0 = 2131558848;
   }
}
