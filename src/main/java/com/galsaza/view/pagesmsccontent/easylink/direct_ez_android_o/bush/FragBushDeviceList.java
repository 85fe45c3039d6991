/*
 * Shows a list of compatible speaker names taken from a skin string array, with a search field and
 * a cancel control that returns to the previous step. onCreateView inflates the layout once and
 * keeps it in rootView. It then calls initViews, bindListeners and setupHeader in that order,
 * because the listener and header code rely on the views that initViews looks up. Tapping any row
 * hides the keyboard, records speaker index 1 through the base class and asks the host
 * LinkDeviceAddActivity to switch to the direct select-device step. Cancel runs onPrevClicked,
 * which hides the keyboard and pops the fragment back stack.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.bush;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

public class FragBushDeviceList extends FragDirectLinkBase {
   private View rootView = null;
   private TextView searchCancel = null;
   private EditText searchEdit = null;
   private ListView listView = null;
   private String[] speakerNames;

   /**
    * Focus is cleared first so the field stops holding input. The input method manager then hides
    * the soft keyboard for the view's window. If the service is missing or inactive, nothing else
    * happens.
    */
   private void hideKeyboard2(View v) {
      v.clearFocus();
      InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null && imm.isActive()) {
         imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }

   }

   /**
    * This handler acts only when the click comes from the cancel text view, so any other view
    * given this listener is ignored.
    */
   View.OnClickListener cancelClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         if (v == FragBushDeviceList.this.searchCancel) {
            FragBushDeviceList.this.onPrevClicked();
         }

      }
   };

   public void bindListeners() {
      this.searchCancel.setOnClickListener(this.cancelClickListener);
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            FragBushDeviceList.this.hideKeyboard2(FragBushDeviceList.this.searchEdit);
            // The tapped position is not passed on: every row records the same index 1 before the
            // host moves to the select-device step. The cast assumes the host is a
            // LinkDeviceAddActivity.
            FragBushDeviceList.this.selectSpeakerAt(1);
            ((LinkDeviceAddActivity)FragBushDeviceList.this.getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
         }
      });
   }

   public void setupHeader() {
      this.clearHeaderBackground();
   }

   public void initViews() {
      this.searchCancel = (TextView)this.rootView.findViewById(R.id.search_cancel);
      this.listView = (ListView)this.rootView.findViewById(R.id.vlist);
      this.searchEdit = (EditText)this.rootView.findViewById(R.id.et_search);
      this.searchCancel.setText(SkinUtils.localize("adddevice_Cancel"));
      this.searchEdit.setHint(SkinUtils.localize("adddevice_Search"));
      // This is null when the skin has no such array; the adapter then reports zero rows instead
      // of failing.
      this.speakerNames = SkinUtils.getStringArrayOrNull("compatible_speaker_name");
      FragBushDeviceList.SpeakerNameAdapter adapter = new FragBushDeviceList.SpeakerNameAdapter();
      adapter.setNames(this.speakerNames);
      this.listView.setAdapter(adapter);
   }

   public void clearHeaderBackground() {
      View searchHead = this.rootView.findViewById(R.id.search_head);
      // Fully transparent, so the header shows whatever lies behind it.
      searchHead.setBackgroundColor(Color.TRANSPARENT);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The inflated view is reused across repeated onCreateView calls, but the views are looked
      // up, relabelled and rebound on every call.
      if (this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.frag_bush_device_list, null);
      }

      this.initViews();
      this.bindListeners();
      this.setupHeader();
      return this.rootView;
   }

   @Override
   public void onPrevClicked() {
      // The base handling runs first. The keyboard is hidden before the pop so it doesn't stay
      // open over the previous page, and the pop is skipped when there is no host activity.
      super.onPrevClicked();
      this.hideKeyboard2(this.searchEdit);
      if (this.getHostActivity() != null) {
         FragmentUtils.popBackStack(this.getHostActivity());
      }

   }

   /**
    * Adapter over a plain array of names; getView builds a new white text view for each row it is
    * asked for.
    */
   class SpeakerNameAdapter extends BaseAdapter {
      private String[] names;

      public void setNames(String[] names) {
         this.names = names;
      }

      @Override
      public int getCount() {
         // A null array counts as empty, which is how a missing skin array ends up as an empty
         // list.
         return this.names == null ? 0 : this.names.length;
      }

      @Override
      public Object getItem(int position) {
         return this.names[position];
      }

      @Override
      public long getItemId(int position) {
         return 0L;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         TextView result = new TextView(FragBushDeviceList.this.getHostActivity());
         result.setTextColor(Color.WHITE);
         // Sized in pixels, which match the pixel size read from the
         // dimension.
         result.setTextSize(TypedValue.COMPLEX_UNIT_PX, FragBushDeviceList.this.getResources().getDimensionPixelSize(R.dimen.font_16));
         // Padding of width_10 on the left, top and bottom, with none on the right.
         result.setPadding(FragBushDeviceList.this.getResources().getDimensionPixelSize(R.dimen.width_10), FragBushDeviceList.this.getResources().getDimensionPixelSize(R.dimen.width_10), 0, FragBushDeviceList.this.getResources().getDimensionPixelSize(R.dimen.width_10));
         result.setText(this.names[position]);
         return result;
      }
   }
}
