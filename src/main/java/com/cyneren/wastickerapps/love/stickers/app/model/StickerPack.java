/*
 * Plain bean with fourteen String properties. Each property has its own getter and setter, which
 * store and return the reference as given. No method touches more than one field, so the
 * properties are independent and can be set in any order.
 */
package com.cyneren.wastickerapps.love.stickers.app.model;

/**
 * Mutable holder for one avatar's choices: the file name picked for each part, and the sticker
 * overlay. Every field starts null and no setter validates input, so readers must handle null for
 * any field.
 */
public class StickerPack {
    /**
     * The explicit null matches Java's default. A reader cannot tell a part that was never set
     * from one cleared with a null setter call.
     */
    private String body = null;
    private String airRing = null;
    private String cap = null;
    private String cloth = null;
    private String eyebrow = null;
    private String eye = null;
    private String hair = null;
    private String lips = null;
    private String nose = null;
    private String sticker = null;
    private String headphone = null;
    private String beard = null;
    private String glasses = null;
    private String shirt = null;

    /**
     * Each getter returns the stored reference with no fallback value.
     */
    public String getBody() {
        return body;
    }

    /**
     * Each setter overwrites without comparing or trimming, so repeated or empty values are stored
     * exactly as passed.
     */
    public void setBody(String body) {
        this.body = body;
    }

    public String getAirRing() {
        return airRing;
    }

    public void setAirRing(String airRing) {
        this.airRing = airRing;
    }

    public String getCap() {
        return cap;
    }

    public void setCap(String cap) {
        this.cap = cap;
    }

    public String getCloth() {
        return cloth;
    }

    public void setCloth(String cloth) {
        this.cloth = cloth;
    }

    public String getEyebrow() {
        return eyebrow;
    }

    public void setEyebrow(String eyebrow) {
        this.eyebrow = eyebrow;
    }

    public String getEye() {
        return eye;
    }

    public void setEye(String eye) {
        this.eye = eye;
    }

    public String getHair() {
        return hair;
    }

    public void setHair(String hair) {
        this.hair = hair;
    }

    public String getLips() {
        return lips;
    }

    public void setLips(String lips) {
        this.lips = lips;
    }

    public String getNose() {
        return nose;
    }

    public void setNose(String nose) {
        this.nose = nose;
    }

    public String getSticker() {
        return sticker;
    }

    public void setSticker(String sticker) {
        this.sticker = sticker;
    }

    public String getHeadphone() {
        return headphone;
    }

    public void setHeadphone(String headphone) {
        this.headphone = headphone;
    }

    public String getBeard() {
        return beard;
    }

    public void setBeard(String beard) {
        this.beard = beard;
    }

    public String getGlasses() {
        return glasses;
    }

    public void setGlasses(String glasses) {
        this.glasses = glasses;
    }

    public String getShirt() {
        return shirt;
    }

    public void setShirt(String shirt) {
        this.shirt = shirt;
    }
}
