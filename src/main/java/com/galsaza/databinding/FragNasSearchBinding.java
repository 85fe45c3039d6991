/*
 * Holds typed references to fifteen views of the frag_nas_search layout under its LinearLayout
 * root. These are a back image, an EditText with icon and delete images, the nasSearchView
 * LinearLayout, a RadioGroup and four RadioButtons, two LPRecyclerView lists, a tips
 * RelativeLayout and two TextViews. bind resolves the children in a fixed order, checking each
 * against null before the next, and builds the object only when all fifteen are found. The inflate
 * overloads create the tree and send it through bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.Stream.R;

/**
 * Every field is final and set once in the private constructor, so an instance exists only after a
 * complete, successful bind.
 */
public final class FragNasSearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView emptyDec;
    /**
     * The history and result lists are found under separate ids, and bind casts both to
     * LPRecyclerView, so the layout must use that class for each.
     */
    public final LPRecyclerView fragNasSearchHistoryRv;
    public final LPRecyclerView fragNasSearchResultRv;
    public final ImageView nasHeaderBack;
    /**
     * Field order follows the alphabetical order of the ids, which is also the order bind checks
     * them; that is why nasRadioFour comes before nasRadioOne.
     */
    public final RadioButton nasRadioFour;
    public final RadioGroup nasRadioGroup;
    public final RadioButton nasRadioOne;
    public final RadioButton nasRadioThree;
    public final RadioButton nasRadioTwo;
    public final ImageView nasSearchDel;
    public final EditText nasSearchEd;
    public final ImageView nasSearchIcon;
    public final RelativeLayout nasSearchTips;
    public final LinearLayout nasSearchView;
    public final TextView vsearchMsg;

    /**
     * The constructor is private, so instances come only from bind, which passes views it has
     * already checked against null.
     */
    private FragNasSearchBinding(LinearLayout rootView, TextView emptyDec, LPRecyclerView fragNasSearchHistoryRv, LPRecyclerView fragNasSearchResultRv, ImageView nasHeaderBack, RadioButton nasRadioFour, RadioGroup nasRadioGroup, RadioButton nasRadioOne, RadioButton nasRadioThree, RadioButton nasRadioTwo, ImageView nasSearchDel, EditText nasSearchEd, ImageView nasSearchIcon, RelativeLayout nasSearchTips, LinearLayout nasSearchView, TextView vsearchMsg) {
        this.rootView = rootView;
        this.emptyDec = emptyDec;
        this.fragNasSearchHistoryRv = fragNasSearchHistoryRv;
        this.fragNasSearchResultRv = fragNasSearchResultRv;
        this.nasHeaderBack = nasHeaderBack;
        this.nasRadioFour = nasRadioFour;
        this.nasRadioGroup = nasRadioGroup;
        this.nasRadioOne = nasRadioOne;
        this.nasRadioThree = nasRadioThree;
        this.nasRadioTwo = nasRadioTwo;
        this.nasSearchDel = nasSearchDel;
        this.nasSearchEd = nasSearchEd;
        this.nasSearchIcon = nasSearchIcon;
        this.nasSearchTips = nasSearchTips;
        this.nasSearchView = nasSearchView;
        this.vsearchMsg = vsearchMsg;
    }

    /**
     * missingId is set just before each lookup, so the exception names the first missing id. If
     * every view through nas_radio_two exists but nas_search_del does not, the message is built
     * from nas_search_del, and the later ids are never looked up.
     */
    public static FragNasSearchBinding bind(View view) {
        int missingId = R.id.empty_dec;
        // Each cast assumes the view under that id has the declared type; a mismatch throws
        // ClassCastException instead of the missing-view message.
        TextView emptyDec = (TextView) view.findViewById(R.id.empty_dec);
        if (emptyDec != null) {
            missingId = R.id.frag_nas_search_history_rv;
            LPRecyclerView fragNasSearchHistoryRv = (LPRecyclerView) view.findViewById(R.id.frag_nas_search_history_rv);
            if (fragNasSearchHistoryRv != null) {
                missingId = R.id.frag_nas_search_result_rv;
                LPRecyclerView fragNasSearchResultRv = (LPRecyclerView) view.findViewById(R.id.frag_nas_search_result_rv);
                if (fragNasSearchResultRv != null) {
                    missingId = R.id.nas_header_back;
                    ImageView nasHeaderBack = (ImageView) view.findViewById(R.id.nas_header_back);
                    if (nasHeaderBack != null) {
                        missingId = R.id.nas_radio_four;
                        RadioButton nasRadioFour = (RadioButton) view.findViewById(R.id.nas_radio_four);
                        if (nasRadioFour != null) {
                            missingId = R.id.nas_radio_group;
                            RadioGroup nasRadioGroup = (RadioGroup) view.findViewById(R.id.nas_radio_group);
                            if (nasRadioGroup != null) {
                                missingId = R.id.nas_radio_one;
                                RadioButton nasRadioOne = (RadioButton) view.findViewById(R.id.nas_radio_one);
                                if (nasRadioOne != null) {
                                    missingId = R.id.nas_radio_three;
                                    RadioButton nasRadioThree = (RadioButton) view.findViewById(R.id.nas_radio_three);
                                    if (nasRadioThree != null) {
                                        missingId = R.id.nas_radio_two;
                                        RadioButton nasRadioTwo = (RadioButton) view.findViewById(R.id.nas_radio_two);
                                        if (nasRadioTwo != null) {
                                            missingId = R.id.nas_search_del;
                                            ImageView nasSearchDel = (ImageView) view.findViewById(R.id.nas_search_del);
                                            if (nasSearchDel != null) {
                                                missingId = R.id.nas_search_ed;
                                                // nasSearchEd is the only EditText, and it is
                                                // exposed with that type so callers can read its
                                                // text without casting.
                                                EditText nasSearchEd = (EditText) view.findViewById(R.id.nas_search_ed);
                                                if (nasSearchEd != null) {
                                                    missingId = R.id.nas_search_icon;
                                                    ImageView nasSearchIcon = (ImageView) view.findViewById(R.id.nas_search_icon);
                                                    if (nasSearchIcon != null) {
                                                        missingId = R.id.nas_search_tips;
                                                        RelativeLayout nasSearchTips = (RelativeLayout) view.findViewById(R.id.nas_search_tips);
                                                        if (nasSearchTips != null) {
                                                            missingId = R.id.nas_search_view;
                                                            LinearLayout nasSearchView = (LinearLayout) view.findViewById(R.id.nas_search_view);
                                                            if (nasSearchView != null) {
                                                                missingId = R.id.vsearch_msg;
                                                                TextView vsearchMsg = (TextView) view.findViewById(R.id.vsearch_msg);
                                                                if (vsearchMsg != null) {
                                                                    // All fifteen references are non-null here. The root
                                                                    // cast requires the layout's top view to be a
                                                                    // LinearLayout.
                                                                    return new FragNasSearchBinding((LinearLayout) view, emptyDec, fragNasSearchHistoryRv, fragNasSearchResultRv, nasHeaderBack, nasRadioFour, nasRadioGroup, nasRadioOne, nasRadioThree, nasRadioTwo, nasSearchDel, nasSearchEd, nasSearchIcon, nasSearchTips, nasSearchView, vsearchMsg);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. The
        // exception type is NullPointerException even though no null was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragNasSearchBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the view is built without parent layout params and is
        // never added anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static FragNasSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is always inflated detached. When attachToParent is true it is added with
        // addView, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.frag_nas_search, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
