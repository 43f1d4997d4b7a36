/*
 * Plain mutable holder. setShareData overwrites all six fields at once, so a null argument clears
 * that field. Which image field a share uses is left to whoever reads it.
 */
package com.zenraren.cms.hnsrst.share;

import android.graphics.Bitmap;

/**
 * What a share sends: title, text, an image (local path, URL or bitmap) and the link.
 */
public class ShareData {

    public String title;
    public String text;
    public String imagePath;
    public String imageUrl;
    public Bitmap imageData;
    public String url;

    public void setShareData(String title, String text, String imagePath, String imageUrl, Bitmap imageData, String url) {
        this.title = title;
        this.text = text;
        this.imagePath = imagePath;
        this.imageUrl = imageUrl;
        this.imageData = imageData;
        this.url = url;
    }
}
