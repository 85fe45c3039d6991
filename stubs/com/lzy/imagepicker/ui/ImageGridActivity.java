/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker): the picking screen. Own code written
 * from the app's callers. It lists the phone's pictures (the media store) in a grid; tapping marks
 * up to the select limit and "OK" returns them with result code 1004 in the extra
 * "extra_result_items". With the extra "TAKE" it asks the camera for one photo instead.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    private static final int REQUEST_CAMERA = 1001;

    private final List<Uri> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private Uri photoUri;
    private Button okButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(ImagePicker.EXTRA_TAKE, false)) {
            takePhoto();
            return;
        }
        loadImages();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        okButton = new Button(this);
        okButton.setGravity(Gravity.CENTER);
        okButton.setOnClickListener(v -> finishWithSelection());
        updateOkText();
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                int size = parent.getWidth() / 3;
                view.setLayoutParams(new GridView.LayoutParams(size > 0 ? size : 200, size > 0 ? size : 200));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Uri uri = images.get(position);
                view.setAlpha(indexOf(uri) >= 0 ? 0.5f : 1f);
                if (ImagePicker.getInstance().getImageLoader() != null) {
                    ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, uri, view, 0, 0);
                } else {
                    view.setImageURI(uri);
                }
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        root.addView(okButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private void loadImages() {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = getContentResolver().query(collection,
                new String[]{MediaStore.Images.Media._ID}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
            }
        } catch (RuntimeException e) {
            // No media store (or no permission): the grid stays empty.
        }
    }

    private int indexOf(Uri uri) {
        for (int n = 0; n < selected.size(); n++) {
            if (uri.equals(selected.get(n).uri)) {
                return n;
            }
        }
        return -1;
    }

    private void toggle(Uri uri) {
        int index = indexOf(uri);
        ImagePicker picker = ImagePicker.getInstance();
        if (index >= 0) {
            selected.remove(index);
        } else if (!picker.isMultiMode()) {
            selected.clear();
            selected.add(new ImageItem(uri));
        } else if (selected.size() < picker.getSelectLimit()) {
            selected.add(new ImageItem(uri));
        }
        updateOkText();
        adapter.notifyDataSetChanged();
    }

    private void updateOkText() {
        okButton.setText("OK (" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
    }

    private void finishWithSelection() {
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }

    private void takePhoto() {
        try {
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new android.content.ContentValues());
        } catch (RuntimeException e) {
            photoUri = null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (photoUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK && photoUri != null) {
            selected.add(new ImageItem(photoUri));
            Intent result = new Intent();
            result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
            setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
