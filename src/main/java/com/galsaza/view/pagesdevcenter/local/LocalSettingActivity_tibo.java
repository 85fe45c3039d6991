/*
 * Shows a settings list whose titles come from the skin's list_setting string array, and opens a
 * page for the first two rows. onCreate looks up the views and builds the adapter, then wires the
 * back button and row clicks, then registers the activity with ActivityStack, which the back
 * button also uses to finish it. As an Observer, it reacts only when notified with a
 * SkinPlaceholder, and then calls onSkinUpdated.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.action.skin.SkinViews;
import com.galsaza.app.ActivityStack;
import com.galsaza.utils.SkinLayoutHelper;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class LocalSettingActivity_tibo extends FragmentActivity implements Observer
{ private ListView listView;
    private BaseAdapter adapter; 
    private String[] menuTitles;
    TextView titleView;

    private RelativeLayout headerLayout;
    private ImageView backImage = null;
    List<Map<String, Object>> menuItems = new ArrayList<Map<String, Object>>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    { super.onCreate(savedInstanceState);
        // initViews must run before setListeners, because listView, which setListeners attaches
        // the click listener to, is only assigned there.
        setContentView(R.layout.act_local_settings_tibo);
        initViews();
        setListeners();
        onInitData();
        ActivityStack.getInstance().push(this);
    }

    @Override
    public void update(Observable o, Object arg)
    { if (arg != null && arg instanceof SkinPlaceholder)
    { onSkinUpdated();
    }
    }

    public void onInitData()
    {
    }

    public void onSkinUpdated()
    {
    }

    /**
     * Rows read menuTitles directly, so the count is the array length, and getItem and getItemId
     * both return the position rather than data. Each bind reapplies the skin to the row, its text
     * and its child views, so recycled rows pick up the current skin.
     */
    private BaseAdapter createAdapter()
    { return adapter = new BaseAdapter()
    { @Override
        public int getCount()
        { return menuTitles.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        { if (null == convertView)
        { convertView = LayoutInflater.from(LocalSettingActivity_tibo.this).inflate(R.layout.item_setting_layout, null);
        } final TextView textView = (TextView) convertView.findViewById(R.id.item_setting_text);
            textView.setText(menuTitles[position]);
            SkinViews.applyViewSkin(convertView);
            SkinViews.applyTextSkin(textView);
            SkinLayoutHelper.applySkin((ViewGroup) convertView);
            return convertView;
        }

        @Override
        public Object getItem(int position)
        { return position;
        }

        @Override
        public long getItemId(int position)
        { return position;
        }
    };
    }

    public void setListeners()
    { this.findViewById(R.id.vback).setOnClickListener(new View.OnClickListener()
    { @Override
        public void onClick(View v)
        { ActivityStack.getInstance().finishActivity(LocalSettingActivity_tibo.this);
        }
    });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        { @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            { if (position == 0)
            { LogoFragment logoFragment = new LogoFragment();
                FragmentUtils.replaceFragment(LocalSettingActivity_tibo.this, R.id.vcontent, logoFragment, true);
            } else if (position == 1)
            { FragQualityChooser frag = new FragQualityChooser();
                FragmentUtils.replaceFragment(LocalSettingActivity_tibo.this, R.id.vcontent, frag, true);
            }
            }
        });
    }

    public void initViews()
    { backImage = (ImageView) findViewById(R.id.vback);
        menuTitles = SkinUtils.getStringArrayOrNull("list_setting");
        headerLayout = (RelativeLayout) findViewById(R.id.vheader);
        titleView = findViewById(R.id.vtitle);
        if (titleView != null)
        { titleView.setText(SkinUtils.localize("setting_Settings"));
        }

        int length = menuTitles.length;
        listView = (ListView) findViewById(R.id.vlist);
        // menuItems gets one map per title, pairing the localized title with the same arrow icon
        // for every row.
        for (int i = 0; i < length; i++)
        { Map<String, Object> m = new HashMap<String, Object>();
            m.put("setting", SkinUtils.localize(menuTitles[i]));
            m.put("image", R.drawable.icon_local_more_n);
            menuItems.add(m);
        }
        adapter = createAdapter();
        listView.setAdapter(adapter);
    }
}
