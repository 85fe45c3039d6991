/*
 * Shows one artist's picture, name and biography, and uses the name as the page title as well. The
 * caller passes the artist and the bio HTML through setArtistInfo before the fragment is attached.
 * onCreateView inflates and wires the view once, and onActivityCreated then fills it, returning
 * early if no artist was given. Links in the bio are tinted with the theme's primary color and
 * made tappable. The back button pops the parent fragment's back stack or, with no parent, the
 * host activity's.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.Stream.R;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;

import config.ThemeColors;

public class FragRhapsodyBiosBlurbs extends FragRhapsodyBase {

    private TextView titleView;

    private Button backButton;
    private Button moreButton;

    private ImageView artistImage;
    private TextView artistName;
    private TextView artistBio;

    private Artist artist;
    private String bio;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(FragRhapsodyBiosBlurbs.this.getHostActivity());
                }
            }
        }
    };

    @Override
    public void showContent() {
        ViewUtils.applyViewStyle(rootView, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {

        scrollView = (PTRScrollView)rootView.findViewById(R.id.main_view);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        backButton = (Button)rootView.findViewById(R.id.vback);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        // INVISIBLE rather than GONE keeps the button's space, so the header layout stays the
        // same.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);

        artistImage = (ImageView)rootView.findViewById(R.id.artist_image);
        artistName = (TextView)rootView.findViewById(R.id.artist_name);
        artistBio = (TextView)rootView.findViewById(R.id.artist_bio);
    }

    /**
     * Must be called before onActivityCreated, and bio is expected whenever artist is non-null,
     * because it is rewritten there.
     */
    public void setArtistInfo(Artist artist, String bio) {
        this.artist = artist;
        this.bio = bio;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (artist == null) {
            return;
        }

        // Builds the picture URL from the artist id with a fixed 500x500 single-tile image.
        String artistImageUrl = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/500x500.png?montage=1x1", artist.id);

        loadStringImage(artistImage, artistImageUrl);
        artistName.setText(artist.name);
        titleView.setText(artist.name);

        String colorValue = HtmlImageUtils.colorToHex(ThemeColors.primaryColor);
        // Wraps each anchor in a font tag of the theme color: for example, <a href=x>y</a> becomes
        // <font color='C'><a href=x>y</a> </font>, which adds a space after each link.
        bio = bio.replaceAll("<a", "<font color='" + colorValue + "'><a").replaceAll("/a>", "/a> </font>");
        artistBio.setText(Html.fromHtml(bio));
        artistBio.setClickable(true);
        // LinkMovementMethod makes taps on the rendered links open them; setText alone would leave
        // them inert.
        artistBio.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_rhapsody_bioblurbs, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(backClickListener);
    }

    private void applyColors() {

    }
}
