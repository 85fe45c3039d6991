/*
 * Builds three int arrays indexed by EQItemType ordinal, so a switch can branch on a plain case
 * number. The first two map Q, Gain and Freq to 1, 2 and 3. The third maps Freq, Q and Gain to 1,
 * 2 and 3. Slots of any other constant keep the default 0.
 */
package com.galsaza.view.dialog;

import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQItemType;

// Ordinal lookup tables for switches over EQItemType.
public final class EqItemTypeSwitchMap {
   public static final int[] qGainFreqCases = new int[EQItemType.values().length];
   public static final int[] qGainFreqCases2;
   public static final int[] freqQGainCases;

   static {
      EQItemType qType = EQItemType.Q;
      qGainFreqCases[qType.ordinal()] = 1;
      EQItemType gainType = EQItemType.Gain;
      qGainFreqCases[gainType.ordinal()] = 2;
      EQItemType freqType = EQItemType.Freq;
      qGainFreqCases[freqType.ordinal()] = 3;
      qGainFreqCases2 = new int[EQItemType.values().length];
      qGainFreqCases2[qType.ordinal()] = 1;
      qGainFreqCases2[gainType.ordinal()] = 2;
      qGainFreqCases2[freqType.ordinal()] = 3;
      freqQGainCases = new int[EQItemType.values().length];
      freqQGainCases[freqType.ordinal()] = 1;
      freqQGainCases[qType.ordinal()] = 2;
      freqQGainCases[gainType.ordinal()] = 3;
   }
}
