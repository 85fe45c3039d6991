/*
 * Shared base for the radio list fragments, adding a handler, cached Resources and lifecycle hooks
 * to FragTabBackBase. On resume it restarts image loading through GlideMgtUtil. On pause it
 * cancels that loading and drops all pending work on its handler. On destroy it dismisses the
 * options dialog if it is showing. It also provides a static fragment-replace helper with slide
 * animations, an empty-state toggle, and an onAnimationFinished hook that subclasses can override.
 */
package com.galsaza.view.pagesmsccontent.radionet;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.utils.glide.GlideMgtUtil;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

public class FragTabRadioNetBase extends FragTabBackBase {
    /**
     * Holds the runtime class's simple name, so each subclass gets its own value.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Pending runnables on this handler are removed in onPause.
     */
    protected Handler handler = new Handler();

    protected Resources resources56;

    boolean resumed = false;


    /**
     * Does nothing when the activity or its fragment manager is null. With add set, the
     * replacement goes on the back stack, so pressing back restores the previous fragment.
     */
    public static void replaceFragment2(FragmentActivity activity, int resContainer, Fragment fragment, boolean add) {
        if (activity == null) return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The four animations are, in order, for enter, exit, pop enter and pop exit.
        ft.setCustomAnimations(R.anim.frag_left_in,
                R.anim.frag_left_out,
                R.anim.frag_anim_right_in,
                R.anim.frag_anim_right_out);
        ft.replace(resContainer, fragment);
        if (add) ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded only once per instance; the null check skips it on later onCreate calls.
        if (resources56 == null) resources56 = WAApplication.applicationInstance.getResources();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, final int nextAnim) {
        // A zero nextAnim means no custom animation, so the superclass decides.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            final Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);

            // Only the entering frag_left_in animation triggers onAnimationFinished. Other
            // animations are returned without a listener.
            if (enter && (animation != null) && (nextAnim == R.anim.frag_left_in)) {
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(final Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        onAnimationFinished();
                    }
                });
            }

            return animation;
        }
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume and never cleared in this class.
        resumed = true;
        GlideMgtUtil.resumeAllTasks(getActivity());
    }


    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every callback and message queued on this handler.
        handler.removeCallbacksAndMessages(null);
        GlideMgtUtil.cancelAllTasks(getActivity());
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed only when showing, so that closing a hidden dialog is avoided.
        if (optionsDialog != null) {
            if (optionsDialog.isShowing()) {
                optionsDialog.dismiss();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initPageView(View v) {
        super.initPageView(v);
    }


    /**
     * Returns silently when the view has no empty layout.
     */
    protected void showEmptyState(View view, boolean show, String text) {
        RelativeLayout emptyLayout = (RelativeLayout) view.findViewById(R.id.emtpy_layout);
        if (emptyLayout == null) return;
        emptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);

        TextView emptyText = (TextView) view.findViewById(R.id.emtpy_textview);
        if (emptyText != null) {
            // Null or empty text keeps whatever text the view already shows.
            if (!StringUtils2.isEmpty(text))
                emptyText.setText(text);
        }
    }

    /**
     * Does nothing by default. Subclasses override it to act once the slide-in animation ends.
     */
    protected void onAnimationFinished() {

    }

}
