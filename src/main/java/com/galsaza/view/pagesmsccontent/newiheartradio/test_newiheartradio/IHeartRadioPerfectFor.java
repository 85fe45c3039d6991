/*
 * Shows a grid of station sections and opens a detail page for the section the user taps. Loading
 * starts in onActivityCreated when no sections are held. PerfectForLoadCallback then gives the
 * same list to the adapter and to items, so a grid position is also an index into items.
 * openDetail passes the section at that position to IHeartRadioActivityDetail, replacing this page
 * either in the parent fragment or in the activity's fragment container.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iheart.endpoints.IHeartRadioApi;
import com.galsaza.adapter.iheartradio.CategoryAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.model.StationSection;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragPrivateMainContent;

import java.util.List;

public class IHeartRadioPerfectFor extends IHeartRadioBase {

	private CategoryAdapter perfectForAdapter = null;
	private List<StationSection> items = null;

	/**
	 * items is set together with the adapter's categories, so position picks the section that was
	 * tapped. The replacement is added to the back stack.
	 */
	private void openDetail(int position) {
		IHeartRadioActivityDetail detailFrag = new IHeartRadioActivityDetail();
		detailFrag.setSection(items.get(position));
		detailFrag.setItemInfo(itemInfo);

		if (getParentFragment() != null)
			FragmentUtils.replaceFragment(getParentFragment(), detailFrag, true);
		else
			IHeartRadioBase.replaceFragment2(itemInfo.getFragmentActivity(), itemInfo.getFragId(), detailFrag, true);
	}

	private void loadItems() {
		showLoading();

		// The load callback is created once and reused for later loads.
		if (loadCallback == null) loadCallback = new PerfectForLoadCallback();
		IHeartRadioApi.getPerfectFor(loadCallback);
	}

	/**
	 * On an empty reply or a failure, both the adapter and items are cleared and the no-results
	 * view is shown. Only a failure can also raise a toast.
	 */
	class PerfectForLoadCallback implements IHeartRadioApi.ListCallback<StationSection> {
		@Override
		public void onSuccess(List<StationSection> result, boolean isEOD) {
			if (result == null || result.size() == 0) {
				perfectForAdapter.setCategories(null);
				items = null;
				showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results"));
				hideLoading();
				return;
			}

			perfectForAdapter.setCategories(result);
			items = result;
			showEmptyView(rootView, false, null);
			hideLoading();
		}

		@Override
		public void onFailure(Throwable error) {
			perfectForAdapter.setCategories(null);
			items = null;
			hideLoading();
			showEmptyView(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_No_results"));
			showLoadError();
		}
	}

	private void showLoadError() {
		// The failure toast appears only while NFragPrivateMainContent.selectedTab is 2. On any
		// other tab, a failure shows only the empty view.
		int selectedTab = NFragPrivateMainContent.selectedTab;
		if (selectedTab == 2) {
			String msg = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Fail");
			WAApplication.applicationInstance.showToast(itemInfo.getFragmentActivity(), true, msg);
		}
	}

	PerfectForLoadCallback loadCallback = null;

	// From Fragment ---------------------------------------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_niheartradio_listview, null);
			onLayoutReady();
			onViewsReady();
			showContent();
			initPageView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loads only when nothing is held yet, so a fragment returning with its kept rootView and
		// items does not fetch again.
		if (items == null || items.size() == 0) loadItems();
	}

	// Fragment Interface ----------------------------------------------------------------------------------------------
	@Override
	protected boolean isLoadMoreEnabled() { return false; }

	@Override
	protected int getContentBackgroundColor() {
		return 0;
	}

	@Override
	public void showContent() {
		// Uses the same dimension for side padding and for both grid spacings. It does not call
		// the base showContent.
		gridView.setPadding((int) resources.getDimension(R.dimen.width_20), 0, (int) resources.getDimension(R.dimen.width_20), 0);
		gridView.getRefreshableView().setVerticalSpacing((int) resources.getDimension(R.dimen.width_20));
		gridView.getRefreshableView().setHorizontalSpacing((int) resources.getDimension(R.dimen.width_20));
	}

	@Override
	public void onLayoutReady() {
		// resources is assigned here because onCreateView calls showContent after this method, and
		// showContent reads it.
		resources = WAApplication.applicationInstance.getResources();
		gridView = (PTRGridView) rootView.findViewById(R.id.vgrid);
		perfectForAdapter = new CategoryAdapter(this);
		gridView.setAdapter(perfectForAdapter);
	}

	@Override
	public void onViewsReady() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openDetail(position);
			}
		});
	}
}
