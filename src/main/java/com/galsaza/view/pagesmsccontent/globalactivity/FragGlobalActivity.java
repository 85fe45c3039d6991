/*
 * Hosts one of the two global pages in a single frame, chosen by an integer intent extra: 0 is the
 * timer page and 1 is the play-mode page. onCreate sets the layout, registers the activity with
 * ActivityStack so the pages can finish it, and shows the requested page without adding it to the
 * back stack. replaceFragment commits on the UI thread and adds animations only when FeatureFlags
 * enables them.
 */
package com.galsaza.view.pagesmsccontent.globalactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.galsaza.Stream.R;
import com.galsaza.app.ActivityStack;
import config.FeatureFlags;

public class FragGlobalActivity extends FragmentActivity
{
    /**
     * Callers put the page index under this key; the field is public and not final.
     */
    public static String PAGE_EXTRA_KEY = "FragGlobalActivity";
    /**
     * Stays -1 when the intent has no page extra, which leaves the frame empty.
     */
    private int currentPage;

    private Fragment createFragment(int pageIndex) {
        switch(pageIndex) {
            case 0:
                return new FragAudioPlayTimer();
            case 1:
                return new FragAudioPlayPlayModeHome();
            default:
                // Any other index returns null, and showPage then shows no page.
                return null;
        }
    }

    public void showPage(int pageIndex, boolean b) {
        Fragment fragment = createFragment(pageIndex);
        if (fragment == null) {
            return;
        }
        replaceFragment(fragment, b);
    }

    public void replaceFragment(final Fragment fragment, final boolean addToBackStack) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                if (FeatureFlags.fragmentAnimationsEnabled) {
                    fragmentTransaction.setCustomAnimations(R.anim.frag_left_in,
                            R.anim.frag_left_out,
                            R.anim.frag_anim_right_in,
                            R.anim.frag_anim_right_out);
                }

                // replace removes whatever fragment currently sits in the frame; a true flag adds
                // an unnamed back-stack entry, so Back returns to the previous page.
                fragmentTransaction.replace(R.id.vlink_add_frame, fragment);
                if (addToBackStack) {
                    fragmentTransaction.addToBackStack(null);
                }

                fragmentTransaction.commit();
            }
        });
    }

    protected void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
      setContentView(R.layout.act_link_add);
      ActivityStack.getInstance().push(this);

      Intent intent = getIntent();
      if (intent != null) {
        currentPage = intent.getIntExtra(PAGE_EXTRA_KEY, -1);
        showPage(currentPage, false);
      }
    }

    /**
     * Default key handling runs only while one of the two pages fills the frame. Otherwise the
     * method returns false without calling super, so no key is handled here, Back included.
     */
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
        if (fragment instanceof FragAudioPlayPlayModeHome) {
            return super.onKeyDown(paramInt, paramKeyEvent);
        }
        else if (fragment instanceof FragAudioPlayTimer) {
            return super.onKeyDown(paramInt, paramKeyEvent);
        }

        return false;
      }
}
