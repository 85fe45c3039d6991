/*
 * Lets the user pick or type a name for one audio input source and send it to the device. The list
 * shows AudioInputHelper's default names and marks the one equal to the current name. Tapping a
 * row copies it into the text field and moves the mark. Save in the title bar rejects an empty
 * field with a title message. Otherwise it calls AudioInputHelper.setRename for the injected
 * device and source type and closes the screen. The clear button empties the field and reopens the
 * keyboard.
 */
package com.galsaza.view.pagesdevcenter.audioinput.devicesource.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentalia.wiimu.common.app.XFragment;
import com.zentalia.wiimu.common.net.callback.base.ApiCallback;
import com.zentalia.wiimu.common.utils.RecyclerViewUtils;
import com.zentalia.wiimu.common.widget.titlebar.TitleBar;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.databinding.FragRecommendNameBinding;
import com.galsaza.model.DeviceItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.MenuItem;
import com.galsaza.view.pagesdevcenter.audioinput.source.AudioInputHelper;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import config.ThemeColors;

@Route(path = "/fragment/audio/input/device/recommend/name")
public class RecommendNameFragment extends XFragment<FragRecommendNameBinding> {
    @Autowired MenuItem mMenuItem;
    @Autowired DeviceItem mDeviceItem;

    private RecommendNameAdapter adapter;

    /**
     * currentName alone decides which row shows the check mark. Typing in the field does not move
     * the mark; only a row tap or setCurrentName does.
     */
    static class RecommendNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private String currentName;

        public RecommendNameAdapter(String currentName) {
            super(R.layout.item_recommended_name);
            this.currentName = currentName;
        }

        /**
         * TextUtils.equals accepts nulls, so a null currentName marks no row rather than throwing.
         */
        private boolean isChosen(String name) {
            return TextUtils.equals(currentName, name);
        }

        /**
         * Compares the item's position with the final index. With four names, only the row at
         * index 3 hides its divider.
         */
        private boolean isLast(String name) {
            return getItemPosition(name) == getItemCount() - 1;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.recommendedName, item);
            helper.setVisible(R.id.recommendedChoose, isChosen(item));
            helper.setVisible(R.id.divider, !isLast(item));
        }

        /**
         * This does not redraw any rows, so the caller must notify the adapter, as
         * onRecommendItemClick does.
         */
        public void setCurrentName(String currentName) {
            this.currentName = currentName;
        }
    }

    /**
     * Back goes through dismiss so the keyboard is hidden before closing. The save action passes
     * the binding on so onSaveClick can read the text field.
     */
    private void setupTitleBar(FragRecommendNameBinding binding) {
        initTitleBar(AudioInputHelper.InputStrings.sourceNameLabel)
                .setTitleColor(Color.WHITE)
                .setBackListener(v -> onBackClick(v))
                .newAction(AudioInputHelper.InputStrings.saveLabel, TitleBar.APosition.RIGHT)
                .getActionByIndex(Color.parseColor("#50E0C0"))
                .getActionById(16)
                .setClickListener(v -> onSaveClick(binding, v))
                .addToTitleBar();
    }

    /**
     * The adapter field is assigned inside the setAdapter call, before the names are added,
     * because onRecommendItemClick reads that field.
     */
    private void setupList(FragRecommendNameBinding binding) {
        applyListBackground(binding);
        RecyclerViewUtils.setupVertical(binding.rv)
                .setAdapter(adapter = createAdapter(binding));
        adapter.addData(AudioInputHelper.getDefaultNames());
    }

    private RecommendNameAdapter createAdapter(FragRecommendNameBinding binding) {
        // The adapter starts with the same recommended name that setBinding puts in the text
        // field, so the mark and the field agree when the screen opens.
        RecommendNameAdapter adapter = new RecommendNameAdapter(mMenuItem.getRecommendName());
        adapter.setOnItemClickListener((quickAdapter, v, position) -> onRecommendItemClick(binding, quickAdapter, v, position));
        return adapter;
    }

    /**
     * The keyboard is hidden only when it is showing, then ContainerActivity closes this fragment.
     */
    private void dismiss() {
        if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(getBinding().customNameInput);
        }
        ContainerActivity.closeFragment(this);
    }

    private void onBackClick(View v) {
        dismiss();
    }

    private void onSaveClick(FragRecommendNameBinding binding, View v) {
        KeyboardUtils.hideSoftInput(binding.customNameInput);
        saveCustomName(binding.customNameInput.getText().toString());
    }

    /**
     * notifyDataSetChanged redraws every row because both the previously marked row and the new
     * one must change their check mark.
     */
    private void onRecommendItemClick(FragRecommendNameBinding binding, BaseQuickAdapter quickAdapter, View v, int position) {
        String name = adapter.getItem(position);
        binding.customNameInput.setText(name);
        adapter.setCurrentName(name);
        adapter.notifyDataSetChanged();
    }

    /**
     * The name is sent only to the device; mMenuItem is not updated here. dismiss runs right after
     * the request is issued, without waiting for a callback, so the success or failure title is
     * set after closing has begun.
     */
    private void saveCustomName(String name) {
        if (StringUtils2.isEmpty(name)) {
            setTitle("Name is empty, Please input name");
            return;
        }
        AudioInputHelper.setRename(mDeviceItem, mMenuItem.getType(), name, new ApiCallback<String>(getContext()) {
            @Override
            public void onSuccess(String response) {
                RecommendNameFragment.this.setTitle("success");
            }

            @Override
            public void onFailure(Throwable ex) {
                RecommendNameFragment.this.setTitle(ex.getMessage());
            }
        });
        dismiss();
    }

    /**
     * The list background is the "bg_ticket_item" drawable tinted with the subtitle color at 0.08
     * alpha.
     */
    private void applyListBackground(FragRecommendNameBinding binding) {
        Drawable background = SkinUtils.getDrawableWithTint("bg_ticket_item", SkinUtils.withAlpha(0.08f, ThemeColors.subtitleColor));
        binding.rv.setBackground(background);
    }

    /**
     * Clearing the field does not clear the list's check mark. The field gets focus before the
     * keyboard is shown, so typing goes straight into it.
     */
    @Override
    public void setRootBinding(FragRecommendNameBinding binding) {
        binding.customDelete.setOnClickListener(v -> {
            binding.customNameInput.setText("");
            binding.customNameInput.requestFocus();
            KeyboardUtils.showSoftInput();
        });
    }

    /**
     * The two section titles are drawn at 0.55 alpha. The field is prefilled with the current
     * recommended name, so saving without edits resends that name, and an empty one triggers the
     * empty-name message.
     */
    @Override
    public void setBinding(FragRecommendNameBinding binding) {
        hideKeyboard();
        setupTitleBar(binding);
        setupList(binding);
        binding.customNameTitle.setAlpha(0.55f);
        binding.recommendedNamesTitle.setAlpha(0.55f);
        binding.customNameTitle.setText(AudioInputHelper.InputStrings.customNameLabel);
        binding.recommendedNamesTitle.setText(AudioInputHelper.InputStrings.recommendedNameLabel);
        binding.customNameInput.setText(mMenuItem.getRecommendName());
        binding.customNameInput.setHint(AudioInputHelper.InputStrings.enterNameHint);
    }
}
