package com.image.ui.obgallarylib.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.ImageStickerJson;
import com.core.pojo.JsonListObj;
import com.onestory.storymaker.R;

import java.util.ArrayList;

import unnamed.BasePhotoPickerActivity;
import unnamed.ClickDispatcher2;
import unnamed.GalleryLib;
import unnamed.ImageLoaderImpl;

/**
 * Lists the device's photos from MediaStore, newest first. Each tap picks one photo; once
 * image_count photos are picked they replace the card's image sticker images in order, and the
 * card is returned under "bg_image_res".
 */
public class PhotoPickerActivity extends BasePhotoPickerActivity {

    public View subsPurchaseButton;
    public final ArrayList<String> photos = new ArrayList<>();
    public final ArrayList<String> picked = new ArrayList<>();
    public JsonListObj cardData;
    public int imageCount;
    public ImageLoaderImpl imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        cardData = (JsonListObj) intent.getSerializableExtra("card_data");
        imageCount = Math.max(1, intent.getIntExtra("image_count", intent.getIntExtra("limit", 1)));
        imageLoader = GalleryLib.config != null && GalleryLib.config.imageLoader != null ? GalleryLib.config.imageLoader : new ImageLoaderImpl(this);
        subsPurchaseButton = rootView.findViewById(R.id.btnSubsPurchase);
        rootView.findViewById(R.id.btnBack).setOnClickListener(new ClickDispatcher2(this, 22));
        loadPhotos();
        RecyclerView listAllImg = rootView.findViewById(R.id.listAllImg);
        listAllImg.setLayoutManager(new GridLayoutManager(this, 3));
        listAllImg.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                int size = parent.getWidth() / 3;
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String path = photos.get(position);
                imageLoader.loadImage((ImageView) holder.itemView, path, null);
                holder.itemView.setOnClickListener(v -> onPhotoPicked(path));
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
    }

    public final void loadPhotos() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
        }
    }

    public final void onPhotoPicked(String path) {
        picked.add(path);
        if (picked.size() < imageCount) {
            return;
        }
        Intent result = new Intent();
        if (cardData != null && cardData.getImageStickerJson() != null) {
            int i = 0;
            for (ImageStickerJson sticker : cardData.getImageStickerJson()) {
                if (sticker != null && i < picked.size()) {
                    sticker.setImageStickerImage(picked.get(i++));
                }
            }
            result.putExtra("bg_image_res", cardData);
        }
        result.putExtra("img_path", path);
        setResult(RESULT_OK, result);
        finish();
    }
}
