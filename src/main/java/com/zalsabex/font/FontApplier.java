/*
 * Loads typefaces from app assets, caches them per key and applies them to text views through one
 * shared instance. applyFont, under a lock, checks the cache with containsFont, fetches a hit with
 * findFontItem, or builds and stores a new item through createFontItem, then hands it to
 * applyTypeface. The cache list and the lock belong to the instance, so every caller of
 * getInstance shares them. getTypeface and getTypefaceById take a separate path through font
 * resources and never read or fill the cache.
 */
package com.zalsabex.font;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.zalsabex.ResourceLookup;
import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class FontApplier
{
    /**
     * Cache of loaded fonts in insertion order; items are only added here, never removed.
     */
    private List<FontInfoItem> fontItems = new ArrayList<FontInfoItem>();
    
    private static FontApplier instance = null;
    
    private ReentrantLock lock = new ReentrantLock();
    
    private FontApplier()
    {
    }
    
    /**
     * A load failure is swallowed, so the returned item still carries the key but has no typeface;
     * the method never returns null.
     */
    private FontInfoItem createFontItem(String fontKey)
    {
        FontInfoItem info = new FontInfoItem();
        Typeface typeface = null;
        try
        {
            typeface = Typeface.createFromAsset(WAApplication.applicationInstance.getAssets(),
                    fontKey);
        }
        catch (Exception e)
        {
        	
        }
        
        info.setFont_key(fontKey);
        
        if (typeface != null)
        {
            info.setTypeface(typeface);
        }
        
        return info;
    }
    
    private FontInfoItem findFontItem(String fontKey)
    {
        FontInfoItem item = null;
        if (fontItems == null || fontItems.size() <= 0)
        {
            return item;
        }
        // Only called after containsFont succeeded, so the loop returns the first item whose key
        // contains fontKey.
        for (int i = 0; i < fontItems.size(); i++)
        {
            item = fontItems.get(i);
            if (item.getFont_key().contains(fontKey))
            {
                return item;
            }
        }
        
        return item;
    }
    
    public static FontApplier getInstance()
    {
        // The second null check inside the class lock keeps two racing first callers from each
        // building an instance.
        if (instance == null)
        {
            synchronized (FontApplier.class)
            {
                if (instance == null)
                {
                    instance = new FontApplier();
                }
            }
        }
        return instance;
    }
    
    private boolean containsFont(String fontKey)
    {
        if (fontItems == null || fontItems.size() <= 0)
        {
            return false;
        }
        
        for (FontInfoItem item : fontItems)
        {
            // Matching is by substring in list order, so a key of "Poppins-Bold.ttf" hits a cached
            // "fonts/Poppins-Bold.ttf".
            if (item.getFont_key().contains(fontKey))
            {
                return true;
            }
        }
        return false;
    }
    
    private void applyTypeface(View view, FontInfoItem item)
    {
        if (view == null)
        {
            return;
        }
        
        // A cached item whose asset failed to load has no typeface, so the view keeps its current
        // one.
        if (item == null || item.getTypeface() == null)
        {
            return;
        }
        
        if (view instanceof TextView)
        {
            ((TextView) view).setTypeface(item.getTypeface());
        }
        else if (view instanceof Button)
        {
            ((Button) view).setTypeface(item.getTypeface());
        }
        else if (view instanceof EditText)
        {
            ((EditText) view).setTypeface(item.getTypeface());
        }
        else if (view instanceof RadioButton)
        {
            ((RadioButton) view).setTypeface(item.getTypeface());
        }
    }

    public Typeface getTypefaceById(int fontId){
        Typeface font = ResourcesCompat.getFont(WAApplication.applicationInstance.getApplicationContext(), fontId);
        return font;
    }

    public Typeface getTypeface(String fontKey){
        // Resolves the key through ResourceLookup to a font resource id, unlike applyFont, which
        // treats keys as asset paths.
        int id =  ResourceLookup.getFontId(fontKey);
        return getTypefaceById(id);
    }
    
    public void applyFont(View view, String fontKey)
    {
        // The lock spans lookup and insert so two threads cannot both miss the cache and add the
        // same key.
        lock.lock();
        if (view == null)
        {
            // Released before the early return, otherwise the lock would stay held and block later
            // callers.
            lock.unlock();
            return;
        }
        
        if (containsFont(fontKey))
        {
            FontInfoItem item = findFontItem(fontKey);
            if (item != null)
            {
                applyTypeface(view, item);
            }
        }
        else
        {
            // Failed loads are cached too, so later calls with this key reuse the typeface-less
            // item instead of retrying the asset.
            FontInfoItem item = createFontItem(fontKey);
            if (item != null)
            {
                if (null == fontItems)
                {
                    fontItems = new ArrayList<FontInfoItem>();
                }
                fontItems.add(item);
                applyTypeface(view, item);
            }
        }
        lock.unlock();
    }
}
