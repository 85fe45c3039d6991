package com.galsaza.model.vtuner;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a vTuner page (an entry of the page like the others): its name and its entries.
 */
public class VTunerClassifyItem extends VTunerBaseItem {
    public String strClassifyName = "";
    public List<VTunerBaseItem> mCurrList = new ArrayList<VTunerBaseItem>();
}
