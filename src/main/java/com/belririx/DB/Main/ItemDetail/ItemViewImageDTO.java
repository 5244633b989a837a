package com.belririx.DB.Main.ItemDetail;

import java.util.ArrayList;

/**
 * Image URLs of an item's description: imageUrl and the renewal list reimageUrl. Both lists start
 * empty.
 */
public class ItemViewImageDTO {
    private ArrayList<String> imageUrl = new ArrayList<>();
    private ArrayList<String> reimageUrl = new ArrayList<>();

    public ArrayList<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ArrayList<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<String> getReimageUrl() {
        return reimageUrl;
    }

    public void setReimageUrl(ArrayList<String> reimageUrl) {
        this.reimageUrl = reimageUrl;
    }
}
