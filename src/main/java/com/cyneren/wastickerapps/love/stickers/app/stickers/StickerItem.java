/*
 * One sticker entry parsed from contents.json; readCatalogue fills in size and
 * StickerPack.getTotalSize sums it.
 */
package com.cyneren.wastickerapps.love.stickers.app.stickers;

import java.io.Serializable;
import java.util.List;

/**
 * One sticker of a pack: its file name inside the pack folder and the emojis it stands for.
 */
public class StickerItem implements Serializable {
    public final String fileName;
    /**
     * For the item to serialize, this list must be serializable too; readCatalogue passes an
     * ArrayList.
     */
    public final List<String> emojis;
    /**
     * Size of the file in bytes, 0 until it is read.
     */
    long size;

    public StickerItem(String fileName, List<String> emojis) {
        this.fileName = fileName;
        this.emojis = emojis;
    }
}
