/*
 * Supplies RecyclerView rows for products. Each row shows an icon looked up by the profile's
 * productImage name and the profile's productName, and a tap hands the SpeakerProfile to a
 * ProductClickListener. setItems replaces the list by reference without refreshing the view, and
 * getItemCount treats a null list as empty.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.speaker.SpeakerProfile;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    private ProductClickListener listener;
    private Context context;
    private List<SpeakerProfile> items;

    public ProductAdapter(Context context) {
        this.items = new ArrayList<SpeakerProfile>();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(ProductAdapter.ProductViewHolder holder, int position) {
        final SpeakerProfile profile = this.items.get(position);
        // When no drawable is found, the icon is left unchanged, so a recycled row can keep the
        // previous product's image. The label below behaves the same way for an empty name.
        Drawable iconDrawable = SkinUtils.getDrawableByName(profile.productImage);
        if (iconDrawable != null) {
            holder.iconView.setImageDrawable(iconDrawable);
        }

        if (!TextUtils.isEmpty(profile.productName)) {
            holder.labelView.setText(profile.productName);
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The profile passed is the one captured when the row was bound.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProductAdapter.this.listener != null) {
                    ProductAdapter.this.listener.onProductClick(profile);
                }
            }
        });
    }

    @Override
    public ProductAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's XML layout parameters are not applied.
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_blelink3_product, null);
        ProductAdapter.ProductViewHolder holder = new ProductAdapter.ProductViewHolder(v);
        return holder;
    }

    /**
     * Keeps the caller's list rather than copying it, and does not notify the view.
     */
    public void setItems(List<SpeakerProfile> items) {
        this.items = items;
    }

    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }

    public interface ProductClickListener {
        void onProductClick(SpeakerProfile profile);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        private ImageView iconView;
        private TextView labelView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.labelView = (TextView) itemView.findViewById(R.id.tv_label);
        }
    }
}
