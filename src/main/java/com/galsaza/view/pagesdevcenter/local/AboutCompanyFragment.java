package com.galsaza.view.pagesdevcenter.local;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 *
 *《关于公司》页面
 *
 */
public class AboutCompanyFragment extends Fragment
{
    /**
     * Inflated on the first onCreateView and kept for later calls, so the page reuses the same
     * view tree each time its view is recreated.
     */
    private View rootView;
    // 返回
    private ImageView backButton;
    // header标题
    private TextView titleText;
    // 内容
    private TextView introText;

    /**
     * Assigned in onCreateView before initViews; the link span also reads it every time its draw
     * state is updated.
     */
    private Resources resources;
    // 版权信息
    private TextView copyrightText;

    private ImageView companyImage;

    private void openWebsite()
    {
        Intent intent = new Intent();
        // The generic VIEW action with the localized address as data lets the system choose an
        // app, such as a browser, to open it.
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(SkinUtils.localize("ggmm_http___www_ggmm_com")));
        getActivity().startActivity(intent);
    }

    private void setupIntroText()
    {
        if(introText == null)
        {
            return;
        }

        // The span covers the first occurrence of the localized link text inside the localized
        // note, so the note must contain that text; for a note "Visit x.com today" and link
        // "x.com" the span runs from index 6 to 11.
        String toDispaly = SkinUtils.localize("setting_About_ggmm_note_001");
        String toClick = SkinUtils.localize("ggmm_www_ggmm_com");
        SpannableString spanText = new SpannableString(toDispaly);

        spanText.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                openWebsite();
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                // Keeps the default link styling, then replaces its colour with the theme colour
                // and drops the underline.
                super.updateDrawState(ds);
                ds.setColor(resources.getColor(R.color.bg_theme));
                ds.setUnderlineText(false);
            }
        }, toDispaly.indexOf(toClick), toDispaly.indexOf(toClick) + toClick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        introText.setText(spanText);
        // A transparent highlight stops the text from flashing a colour when the link is tapped;
        // LinkMovementMethod is what routes touches to the ClickableSpan, so without it the link
        // would not respond.
        introText.setHighlightColor(Color.TRANSPARENT);
        introText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupCopyright()
    {
        copyrightText.setText(SkinUtils.localize("setting_About_ggmm_note_002"));
    }

    // 返回按钮监听
    public void setupBackButton(){
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                FragmentUtils.popBackStack(getActivity());
            }
        });
    }

    public void loadCopyright(){
        setupCopyright();
    }


    /**
     * 初始化View
     */
    public void initViews(){
        // 初始化页面资源
        introText = (TextView)rootView.findViewById(R.id.txt_introduction);
        copyrightText = (TextView)rootView.findViewById(R.id.txt_copyright);
        companyImage = (ImageView)rootView.findViewById(R.id.vimg_company);
        backButton = (ImageView)rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        titleText.setText(resources.getString(R.string.app_title));

        // The logo replaces the image only when the skin lookup returns one; otherwise the image
        // set in the layout stays.
        Drawable logo = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance,
                0, "ggmm_logo");
        if(logo != null){
            companyImage.setImageDrawable(logo);
        }
        setupIntroText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.frag_about_company, null);
        }
        else
        {
            // A reused rootView may still be attached to the container from the previous view
            // creation; a view can have only one parent, so it is detached before being returned
            // again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeView(rootView);
            }
        }

        resources=WAApplication.applicationInstance.getResources();
        // initViews must run first, since setupBackButton and loadCopyright use views that it
        // looks up.
        initViews();
        setupBackButton();
        loadCopyright();
        return rootView;
    }
}
