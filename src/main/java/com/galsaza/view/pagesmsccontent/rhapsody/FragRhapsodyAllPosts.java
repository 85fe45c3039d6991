/*
 * Shows a list of editorial posts in one of two modes chosen through setMode before the fragment
 * is created. In mode 1 it takes tags from a cache or fetches them, fills a drop-down popup with
 * their names, and loads posts for the first genre of the selected tag. In mode 2 it hides the
 * drop-down and shows the posts given through setPosts, or an empty message. The popup, the
 * callbacks and the list click listener share tags, tagNames, selectedTagIndex and posts.
 * onCreateView inflates the layout once and runs onLayoutReady, onViewsReady and showContent in
 * that order, and onActivityCreated starts loading.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.RhapsodyCache2;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.adapter.rhapsody.PostAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.view.pagesmsccontent.rhapsody.combobox.ComboBoxPopup;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragRhapsodyAllPosts extends FragRhapsodyBase {
    private RelativeLayout pullDownLayout = null;
    private TextView typeText = null;
    private ImageView arrowImage = null;
    View forgroundView;

    private ComboBoxPopup popup = null;
    private RelativeLayout container = null;
    private List<Tag> tags = null;
    /**
     * Parallel to tags by index; built once from the first tag list that arrives.
     */
    private List<String> tagNames = null;
    private List<Posts> posts = null;
    private PostAdapter postAdapter = null;
    /**
     * Set when posts for a tag are requested; PostsCallback reads it to label the result, and the
     * popup preselects it.
     */
    private int selectedTagIndex ;
    /**
     * Only 1 or 2 are accepted through setMode; the default is 1.
     */
    private int mode=1;
    /**
     * On success it stores the tags and runs onTagsLoaded.
     */
    private ListResultCallback tagsCallback = new ListResultCallback<Tag>() {

        private int errorCount =0;
        @Override
        public void onError(Throwable e) {
            errorCount ++;
            if (errorCount <= 3) {

            }
        }

        @Override
        public void onSuccess(List<Tag> data) {
            errorCount = 0;
            tags = data;
            onTagsLoaded();

        }
    };

    /**
     * Returns null for null input, and otherwise the names in the same order, so names.get(i)
     * belongs to tags.get(i).
     */
    private List<String> toTagNames(List<Tag> tags) {
        if (tags == null) return null;

        List<String> names = new ArrayList<>();
        for (int i =0;i < tags.size(); i++) {
            names.add(tags.get(i).name);
        }
        return names;
    }

    private void onTagsLoaded() {
        // Runs its body only while tagNames is still empty, so later calls change nothing; the
        // first run labels the first tag and loads its posts.
        if (tagNames == null || tagNames.size() ==0) {
            tagNames = toTagNames(tags);
            typeText.setText(tagNames.get(0));
            loadPostsForTag(0);
        }
    }
    /**
     * Turning down rotates from 0 to 180 degrees and turning back rotates from 180 to 360, about
     * the view's centre; fillAfter keeps the final angle after the 100-unit duration.
     */
    private void rotateArrow(boolean down) {
        RotateAnimation animation = null;
        if (down) {
            animation = new RotateAnimation(0.0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation
                    .RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(180.0f, 360f, RotateAnimation.RELATIVE_TO_SELF,
                                            0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }

        animation.setDuration(100);
        animation.setFillAfter(true);
        arrowImage.startAnimation(animation);
    }


    private View.OnClickListener pullDownClickListener = new View.OnClickListener() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View v) {
            if (v == pullDownLayout) {
                if (popup == null) {
                    // Created on the first click, as wide as the pull-down row and five sixths of
                    // the container height, e.g. a 600 px container gives 600*5/6 = 500 px.
                    popup = new ComboBoxPopup(getContext(), pullDownLayout.getWidth(), container.getHeight()*5/6);
                    // Runs on every dismissal, whether from a selection, a second click or outside
                    // touches, and resets the background, overlay and arrow.
                    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                            pullDownLayout.setBackgroundResource(R.drawable.icon_libg_f);
                            forgroundView.setVisibility(View.GONE);
                            rotateArrow(false);
                        }
                    });
                    popup.setItems(tagNames);
                    popup.setSelectedIndex(0);
                    popup.setItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The clicked position is shifted down by one before indexing tags, so
                            // position 1 picks tag 0; position 0 gives -1 and is ignored, as is
                            // any index past the end.
                            int index = position - 1;
                            if (index >=0 && index < tags.size()) {
                                loadPostsForTag(index);
                                popup.setSelectedIndex(index);
                                popup.dismiss();
                            }

                        }
                    });
                }

                // Each click toggles the popup: when hidden it refreshes the items and selection
                // from selectedTagIndex before showing below the pull-down row, and when showing
                // it is dismissed.
                if (!popup.isShowing()) {
                    forgroundView.setVisibility(View.VISIBLE);
                    popup.setItems(tagNames);
                    popup.setSelectedIndex(selectedTagIndex);
                    popup.showAsDropDown(pullDownLayout,0, 0,0);
                    pullDownLayout.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
                    rotateArrow(true);
                } else {
                    forgroundView.setVisibility(View.GONE);
                    popup.dismiss();
                }
            }
        }
    };

    private void loadPostsForTag(int at) {
        // Stored before the request so PostsCallback labels the result with the name of the tag
        // just chosen.
        selectedTagIndex = at;
        Tag tag = tags.get(at);
        // A tag without genres makes no request and shows a toast, though selectedTagIndex has
        // already changed.
        if (tag.genres != null && tag.genres.size() > 0) {
            showLoadingDelayed(5000);
            // One callback instance is reused for every tag.
            if (postsCallback == null) {
                postsCallback = new PostsCallback();
            }
            RhapsodyService.getEditorialPostsByGenre(tag.genres.get(0).id, 50, postsCallback);
        } else {
            LPStringUtils.showToast(MusicManager.context, SkinUtils.localize("content_Fail"));
        }
    }

    @Override
    public void showContent() {

        // The subtitle colour is used both for the label text and to tint the arrow icon; the icon
        // is left unchanged if the lookup or the tint returns null.
        int subtitleColor = ThemeColors.subtitleColor;
        if(typeText!=null){
            typeText.setTextColor(subtitleColor);
        }
        Drawable arrow = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,"sourcemanage_iheartliveradio_001_default");
        if(arrow!=null){
            Drawable arrowDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,arrow,subtitleColor);
            if(arrowDrawable!=null){
                arrowImage.setImageDrawable(arrowDrawable);
            }
        }
    }
    @Override
    public void onLayoutReady() {
        listView = rootView.findViewById(R.id.vlist);
        pullDownLayout = (RelativeLayout)rootView.findViewById(R.id.pull_down);
        typeText = (TextView)rootView.findViewById(R.id.type);
        arrowImage = (ImageView)rootView.findViewById(R.id.iv_arrow);
        container = (RelativeLayout)rootView.findViewById(R.id.container);
        forgroundView = rootView.findViewById(R.id.view_forground);
        initPageView(rootView);
        // The overlay starts hidden and is shown only while the popup is open.
        forgroundView.setVisibility(View.GONE);
        postAdapter = new PostAdapter(this);
        listView.setAdapter(postAdapter);

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(mode ==1){

            // Cached tags are used at once; an empty or missing cache triggers a fetch that calls
            // onTagsLoaded on success.
            tags = RhapsodyCache2.getInstance().getTags();
            if(tags == null ||tags.size() == 0){
                RhapsodyCache2.getInstance().fetchTags(tagsCallback);
            }else{
                onTagsLoaded();
            }
        }else if(mode==2){
            // Mode 2 makes no request: it hides the tag selector and shows only the posts passed
            // in through setPosts.
            pullDownLayout.setVisibility(View.GONE);
            if (posts != null && posts.size() >0) {
                postAdapter.setPosts(posts);
                showEmptyLayout(rootView,false,null);
            } else {
                String empty = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_No_posts_are_available_for_this_genre_");
                showEmptyLayout(rootView,true,empty);
            }
        }
    }

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The inflated view is kept, so a recreated view reuses it and skips the setup steps.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.frag_rhapsody_all_posts, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    class PostsCallback implements ListResultCallback<Posts> {
        int errorCount = 0;

        @Override
        public void onError(Throwable e) {
            errorCount ++;
            if (errorCount >= 3) {

            }
        }

        @Override
        public void onSuccess(List<Posts> data) {

            // The field is replaced so the list click listener reads the posts now shown, and the
            // empty message is shown for a null or empty result.
            posts =  data;
            postAdapter.setPosts(posts);
            // Relies on selectedTagIndex still pointing at the tag whose posts were requested.
            typeText.setText(tagNames.get(selectedTagIndex));
            hideLoading();
            if (posts == null || posts.size() == 0) {
                String empty = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_No_posts_are_available_for_this_genre_");
                showEmptyLayout(rootView,true,empty);
            } else {

                showEmptyLayout(rootView,false,null);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // An open popup is dismissed and dropped, and its overlay hidden, when the fragment is
        // destroyed.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
            forgroundView.setVisibility(View.GONE);
        }
    }

    PostsCallback postsCallback = null;

    /**
     * Only read in mode 2, and only when set before onActivityCreated.
     */
    public void setPosts(List<Posts> posts) {
        this.posts = posts;
    }

    @Override
    public void onViewsReady() {
        pullDownLayout.setOnClickListener(pullDownClickListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is shifted down by one as in the popup, so position 0 opens
                // nothing.
                int index = position -1;
                if(index >=0 && index < posts.size()){
                    FragRhapsodyPostDetail frag = new FragRhapsodyPostDetail();
                    frag.setPost(posts.get(index));
                    Fragment    fragment = FragmentUtils.getRootFragment(FragRhapsodyAllPosts.this);
                    if(fragment!= null){
                        FragmentUtils.replaceFragment(fragment,frag,true);
                    }else{
                        replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                    }

                }
            }
        });
    }

    public void setMode(int mode) {
        // Any other value is ignored and the current mode stays.
        if(mode ==1 || mode ==2){
            this.mode = mode;
        }

    }
}
