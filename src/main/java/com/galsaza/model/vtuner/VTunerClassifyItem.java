package com.galsaza.model.vtuner;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a vTuner page: its name and its entries.
 */
public class VTunerClassifyItem {
    public String strClassifyName = "";
    public List<VTunerBaseItem> mCurrList = new ArrayList<VTunerBaseItem>();
}
