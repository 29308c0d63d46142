/*
 * Holds one pack's contract fields, its sticker list and its optional decoded icons; readCatalogue
 * builds it, then sets the store links and the stickers.
 */
package com.cyneren.wastickerapps.love.stickers.app.stickers;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

/**
 * A pack as WhatsApp's content provider contract describes it. The preview icons are loaded later
 * and are not stored with the pack.
 */
public class StickerPack implements Serializable {
    public final String identifier;
    public final String name;
    public final String publisher;
    public final String iconFile;
    public final String publisherEmail;
    public final String publisherWebsite;
    public final String privacyPolicyWebsite;
    public final String licenseAgreementWebsite;
    /**
     * Not final because readCatalogue fills both links after construction, from the catalogue's
     * top level.
     */
    public String androidPlayStoreLink;
    public String iosAppDownloadLink;
    private List<StickerItem> stickers;
    /**
     * Transient, so after deserialization this is null and StickerPackAdapter shows no previews
     * until setIcons runs again.
     */
    private transient List<Bitmap> icons;

    public StickerPack(String identifier, String name, String publisher, String iconFile, String publisherEmail,
                       String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.iconFile = iconFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }

    public List<StickerItem> getStickers() {
        return stickers;
    }

    public void setStickers(List<StickerItem> stickers) {
        this.stickers = stickers;
    }

    public List<Bitmap> getIcons() {
        return icons;
    }

    public void setIcons(List<Bitmap> icons) {
        this.icons = icons;
    }

    /**
     * setStickers must have run first. For stickers of 10, 20 and 30 bytes the total is 60, and a
     * sticker whose size was never read adds 0.
     */
    public long getTotalSize() {
        long total = 0;
        for (StickerItem sticker : stickers) {
            total += sticker.size;
        }
        return total;
    }
}
