package com.galsaza.view.dialog;

import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQItemType;

// Ordinal lookup tables for switches over EQItemType.
public final class EqItemTypeSwitchMap {
   public static final int[] $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType = new int[EQItemType.values().length];
   /**
    * These two tables are declared without an initializer. The static block below must assign
    * them.
    */
   public static final int[] $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType$;
   public static final int[] $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType$$;

   static {
      EQItemType qType = EQItemType.Q;
      $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType[qType.ordinal()] = 1;
      EQItemType gainType = EQItemType.Gain;
      $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType[gainType.ordinal()] = 2;
      EQItemType freqType = EQItemType.Freq;
      $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType[freqType.ordinal()] = 3;
      $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType$ = new int[EQItemType.values().length];
      $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType$[qType.ordinal()] = 1;
      $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType$[gainType.ordinal()] = 2;
      $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType$[freqType.ordinal()] = 3;
      $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType$$ = new int[EQItemType.values().length];
      // This table uses a different case order from the other two. Freq is 1, Q is 2, Gain is 3.
      $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType$$[freqType.ordinal()] = 1;
      $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType$$[qType.ordinal()] = 2;
      $SwitchMap$com$galsaza$view$pagesdevcenter$equalizersettings$model$EQItemType$$[gainType.ordinal()] = 3;
   }
}
