/*
 * Lists the voice skills that belong to the app's project and opens FragIOTLinkSkill for the one
 * the user taps. setSkillType has to be called before the view is created, because initViews only
 * loads the list when the type is 0. Loading chains two requests: project ids are fetched by the
 * stored app id, the first one is taken, and the skills for that project are then fetched and
 * parsed into skillList. The adapter shares skillList and is refreshed through the handler after
 * parsing. The type also travels to the detail screen in the DataInfo built for each tap.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.FragIOTAccountLoginBase;
import com.galsaza.view.iotaccountcontrol.model.callback.GetPidByAppid;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragIOTLinkSkillsHome extends FragIOTAccountLoginBase {

    private View rootView = null;
    RecyclerView recyclerView;
    private SkillAdapter skillAdapter;
    /**
     * The adapter shares this list instance; requestSkillsByProject appends parsed skills to it
     * without clearing it first.
     */
    private List<LPIoTSkillInfo> skillList = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Decides whether this screen loads anything, and is copied into DataInfo.type for the detail
     * screen.
     */
    int skillType;

    public void setSkillType(int type) {
        this.skillType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_link_skill_home, null);
            // initViews has to run before setItemClickListener, because it creates skillAdapter,
            // which the listener setup dereferences.
            initViews();
            setItemClickListener();
            initSkin();
            bindClicks(rootView);
        }
        return rootView;
    }

    @Override
    public void onMoreClick() {
        super.onMoreClick();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    public void setItemClickListener() {

        this.skillAdapter.setItemClickListener(new SkillAdapter.SkillItemListener() {
            @Override
            public void onItemClick(int position) {
                openSkillDetail(position);
            }
        });

    }

    public void initSkin() {
        refreshSkin();
    }

    public void initViews() {

        recyclerView = rootView.findViewById(R.id.recycle_view);

        setBackVisible(rootView, true);
        // The Skip action is hidden on this screen, although its text and colors are still set.
        setMoreVisible(rootView, false);
        setTitleText(rootView, SkinUtils.localize("Link alexa skill"));
        setMoreText(rootView, SkinUtils.localize("Skip"));

        ColorStateList stateList = SkinUtils.createColorStateList(ThemeColors.panelColor, ThemeColors.grayColor);
        setMoreTextColor(rootView, stateList);
        setMoreBackground(rootView, null);

        // 初始化RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        skillAdapter = new SkillAdapter(getActivity());
        // The list is still empty at this point; the requests fill it later and notify the
        // adapter.
        skillAdapter.setSkills(skillList);
        recyclerView.setAdapter(skillAdapter);
        // For any type other than 0, no request is made and the list stays empty.
        if (skillType == 0) {
            requestPid();
        }
    }

    /**
     * Builds a new DataInfo on each tap, taking the content frame id, the device the application
     * has selected and the current skill type.
     */
    private DataInfo buildDataInfo() {
        DataInfo dataInfo = new DataInfo();
        dataInfo.frameId = R.id.activity_content;
        dataInfo.deviceItem = WAApplication.applicationInstance.selectedDevice;
        dataInfo.type = skillType;
        return dataInfo;
    }

    /**
     * Hands the tapped skill and a freshly built DataInfo to a new detail fragment, then swaps it
     * in with back-stack support.
     */
    private void openSkillDetail(int position) {
        FragIOTLinkSkill linkSkill = new FragIOTLinkSkill();
        if (skillList != null && skillList.size() >= position) {
            linkSkill.setSkillInfo(skillList.get(position));
        }
        linkSkill.setDataInfo(this.buildDataInfo());
        ((AccountLoginActivity) getActivity()).replaceFragment(linkSkill, true);
    }


    private void refreshSkin() {
        applyTheme(rootView);
    }

    private void showLoading(int time) {
        showLoadingDelayed(time);
    }

    private void dismissLoading() {
        hideLoading();
    }

    private void requestPid() {
        // The indicator stays up until requestSkillsByProject finishes or one of the two requests
        // fails.
        showLoading(30000);
        IotAccountService.Companion.getInstance().getPidByAppId(IOTLocalPreference.Companion.getAppId(), new HttpClientBase.ResultCallback<Object>() {
            @Override
            public void onError(Exception e) {
                dismissLoading();
                LogManager.logger.error("IOT_SERVICE", "get GetPid Failed: " + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(Object data) {
                HttpResult httpResult = (HttpResult) data;
                GetPidByAppid bean = GsonUtil.parseJsonToBean(httpResult.text, GetPidByAppid.class);

                LogManager.logger.error("IOT_SERVICE", "get GetPid Success: " + httpResult.text);
                // A reply that fails to parse, has no result, or has an empty result ends the
                // chain with the loading hidden and the list empty.
                if (bean == null || bean.getResult() == null || bean.getResult().size() <= 0) {
                    dismissLoading();
                    return;
                }
                // If several projects come back, only the first one's id is used.
                GetPidByAppid.ResultBean pidInfo = bean.getResult().get(0);
                String projectId = pidInfo.getProjectId();
                requestSkillsByProject(projectId);
            }
        });
    }

    /**
     * Fetches the skills for one project, appends each element it can parse to skillList, and then
     * refreshes the list.
     */
    private void requestSkillsByProject(String projectId) {
        IotAccountService.Companion.getInstance().getSkillByProjectId(projectId, new HttpClientBase.ResultCallback<Object>() {
            @Override
            public void onError(Exception e) {
                dismissLoading();
                LogManager.logger.error("IOT_SERVICE", "get Skill by project faile: " + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(Object data) {
                HttpResult httpResult = (HttpResult) data;
                LogManager.logger.error("IOT_SERVICE", "get Skill by project Success: " + httpResult.text);
                try {
                    JSONObject jsonObject = new JSONObject(httpResult.text);
                    // A reply without a "result" key leaves the list unchanged, but the finally
                    // block still runs.
                    if (jsonObject.has("result")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is turned back into JSON text and parsed with
                                // Gson; elements that come back as null are skipped.
                                String skillInfoStr = ((JSONObject) jsonArray.get(i)).toString();
                                LPIoTSkillInfo info = GsonUtil.parseJsonToBean(skillInfoStr, LPIoTSkillInfo.class);
                                if (info != null) {
                                    skillList.add(info);
                                }
                            }

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    // This runs on success and after a JSON error alike, so the loading is always
                    // hidden and the adapter shows whatever was parsed before any failure.
                    dismissLoading();
                    // The adapter update is posted to the handler's thread rather than run on the
                    // callback's thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            skillAdapter.setSkills(skillList);
                            skillAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        });
    }
}
