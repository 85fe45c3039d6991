/*
 * Wraps the cloud device list-item layout. inflate builds the view tree from
 * R.layout.layout_cloud_device_item and hands it to bind, which looks up three text views and
 * three guidelines by id and stores them in final fields. Callers can also call bind directly on a
 * tree they inflated themselves. The root ConstraintLayout is stored twice, as rootView for
 * getRoot and as cloudDeviceItem, so both fields refer to the same object. A missing child makes
 * bind throw instead of returning a partly filled holder.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class LayoutCloudDeviceItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind casts the root view itself rather than looking up a
     * child.
     */
    @NonNull
    public final ConstraintLayout cloudDeviceItem;

    @NonNull
    public final TextView cloudDeviceName;

    @NonNull
    public final TextView cloudDeviceStatus;

    @NonNull
    public final TextView cloudDeviceUid;

    /**
     * Each guideline must exist in the layout even though nothing is read from it here; bind fails
     * without it.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    private LayoutCloudDeviceItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cloudDeviceItem, @NonNull TextView cloudDeviceName,
            @NonNull TextView cloudDeviceStatus, @NonNull TextView cloudDeviceUid,
            @NonNull Guideline guideline, @NonNull Guideline guideline2,
            @NonNull Guideline guideline3) {
        this.rootView = rootView;
        this.cloudDeviceItem = cloudDeviceItem;
        this.cloudDeviceName = cloudDeviceName;
        this.cloudDeviceStatus = cloudDeviceStatus;
        this.cloudDeviceUid = cloudDeviceUid;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static LayoutCloudDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only so the root's layout params are built for that
     * container. Attaching is a separate addView call, so parent must be non-null whenever
     * attachToParent is true.
     */
    @NonNull
    public static LayoutCloudDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_cloud_device_item, parent, false);
        // Attaching after inflation keeps the returned view as the layout root, whereas inflating
        // with attachToRoot true would return parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child in a fixed order, and the first id not found ends the block, so later
     * ids are never checked. Example: if cloud_device_uid is absent, id still holds
     * R.id.cloud_device_uid when the break happens, and the message names that entry in the form
     * package:id/cloud_device_uid.
     */
    @NonNull
    public static LayoutCloudDeviceItemBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            // Throws ClassCastException if the tree's top view is not a ConstraintLayout. No
            // lookup is needed because the item is the root.
            ConstraintLayout cloudDeviceItem = (ConstraintLayout) rootView;

            id = R.id.cloud_device_name;
            TextView cloudDeviceName = rootView.findViewById(id);
            if (cloudDeviceName == null) {
                break missingId;
            }

            id = R.id.cloud_device_status;
            TextView cloudDeviceStatus = rootView.findViewById(id);
            if (cloudDeviceStatus == null) {
                break missingId;
            }

            id = R.id.cloud_device_uid;
            TextView cloudDeviceUid = rootView.findViewById(id);
            if (cloudDeviceUid == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = rootView.findViewById(id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = rootView.findViewById(id);
            if (guideline3 == null) {
                break missingId;
            }

            return new LayoutCloudDeviceItemBinding((ConstraintLayout) rootView, cloudDeviceItem,
                    cloudDeviceName, cloudDeviceStatus, cloudDeviceUid, guideline, guideline2,
                    guideline3);
        }
        // Reached only through a break, so id is always the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
